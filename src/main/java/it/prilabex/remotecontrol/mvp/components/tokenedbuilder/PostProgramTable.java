package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Uploads a program table for one heater as the JSON request body.
 */
public class PostProgramTable extends Tokenized<Response<BaseBody<String>>> {
//--- variables
    private final String path;
    private final ProgramTable value;

    /**
     * path fills the {mac} segment of the URL. value is serialized as the request body.
     */
    public PostProgramTable(WebApi.WebService service, String path, ProgramTable value) {
        super(service);
        this.path = path;
        this.value = value;
    }

    @Override
    protected Single<Response<BaseBody<String>>> build() {
        return service.postProgramTable(auth(), path, value).subscribeOn(Schedulers.io());
    }
}
