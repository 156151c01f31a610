/*
 * Wraps the authenticated request for a heater's alarm, addressed by the MAC given at
 * construction, as a Single built on demand by build().
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class GetHeaterAlarm extends Tokenized<Response<BaseBody<Alarm>>> {
//--- variables
    private final String mac;

    public GetHeaterAlarm(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<BaseBody<Alarm>>> build() {
        // The request goes out only when the returned Single is subscribed, and then on the io
        // scheduler.
        return service.getHeaterAlarm(auth(), mac).subscribeOn(Schedulers.io());
    }
}
