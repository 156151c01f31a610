/*
 * Builds the authenticated POST that uploads a whole program table for one heater to
 * /heaters/{mac}/Chrono, the route GetProgramTable reads from.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostProgramTable extends Tokenized<Response<BaseBody<String>>> {
//--- variables
    private final String mac;
    private final ProgramTable value;

    /**
     * value is serialized as the request body.
     */
    public PostProgramTable(WebApi.WebService service, String mac, ProgramTable value) {
        super(service);
        this.mac = mac;
        this.value = value;
    }

    @Override
    protected Single<Response<BaseBody<String>>> build() {
        // The response payload is a String inside BaseBody, and the request runs on
        // Schedulers.io() when subscribed.
        return service.postProgramTable(auth(), mac, value).subscribeOn(Schedulers.io());
    }
}
