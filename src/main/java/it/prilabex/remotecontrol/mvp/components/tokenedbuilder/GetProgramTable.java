package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Fetches the program table of one heater.
 */
public class GetProgramTable extends Tokenized<Response<BaseBody<ProgramTable>>> {
//--- variables
    private final String path;

    /**
     * path is placed into the {mac} segment of the URL, so it must be a heater mac.
     */
    public GetProgramTable(WebApi.WebService service, String path) {
        super(service);
        this.path = path;
    }

    @Override
    protected Single<Response<BaseBody<ProgramTable>>> build() {
        return service.getProgramTable(auth(), path).subscribeOn(Schedulers.io());
    }
}
