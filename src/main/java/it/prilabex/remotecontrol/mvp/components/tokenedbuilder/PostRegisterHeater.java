/*
 * Builds the authenticated POST that registers a heater from a HeaterCreator, which supplies both
 * the MAC for the path and the request body.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostRegisterHeater extends Tokenized<Response<BaseBody>> {
//--- variables
    private final HeaterCreator creator;

    public PostRegisterHeater(WebApi.WebService service, HeaterCreator creator) {
        super(service);
        this.creator = creator;
    }

    @Override
    protected Single<Response<BaseBody>> build() {
        // creator.getMac() is read at build time, so a null creator throws NullPointerException
        // here, not at construction.
        return service.postRegisterHeater(auth(), creator.getMac(), creator).subscribeOn(Schedulers.io());
    }
}
