/*
 * Wraps the authenticated fetch of a single heater, looked up by the MAC given at construction, as
 * a Single produced by build().
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class GetHeater extends Tokenized<Response<BaseBody<Heater>>> {
//--- variables
    private final String mac;

    public GetHeater(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<BaseBody<Heater>>> build() {
        // auth() supplies the Authorization header value; subscribeOn(Schedulers.io()) runs the
        // HTTP call on the io pool whatever thread subscribes.
        return service.getHeater(auth(), mac).subscribeOn(Schedulers.io());
    }
}
