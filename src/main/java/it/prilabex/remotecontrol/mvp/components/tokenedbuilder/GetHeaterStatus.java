/*
 * Builds the authenticated request that reads a heater's current state update from
 * /heaters/{mac}/state, for the MAC fixed at construction.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.HeaterStateUpdate;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class GetHeaterStatus extends Tokenized<Response<BaseBody<HeaterStateUpdate>>> {
//--- variables
    private final String mac;

    public GetHeaterStatus(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<BaseBody<HeaterStateUpdate>>> build() {
        // Each build() call returns a new Single; subscribeOn(Schedulers.io()) keeps the network
        // call off the subscriber's thread.
        return service.getHeaterStatus(auth(), mac).subscribeOn(Schedulers.io());
    }
}
