/*
 * Builds the authenticated read of a heater's program table from /heaters/{mac}/Chrono, the same
 * route PostProgramTable writes to.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class GetProgramTable extends Tokenized<Response<BaseBody<ProgramTable>>> {
//--- variables
    private final String mac;

    public GetProgramTable(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<BaseBody<ProgramTable>>> build() {
        // The auth() value goes in the Authorization header and mac fills the {mac} segment;
        // subscription happens on Schedulers.io().
        return service.getProgramTable(auth(), mac).subscribeOn(Schedulers.io());
    }
}
