/*
 * Builds the authenticated request listing the heaters, needing only the service and no MAC.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import java.util.List;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class GetHeaters extends Tokenized<Response<BaseBody<List<Heater>>>> {
    public GetHeaters(WebApi.WebService service) {
        super(service);
    }

    @Override
    protected Single<Response<BaseBody<List<Heater>>>> build() {
        // The list arrives wrapped in BaseBody inside a Retrofit Response; because the call is
        // subscribed on the io scheduler, the result is emitted on an io thread.
        return service.getHeaters(auth()).subscribeOn(Schedulers.io());
    }
}
