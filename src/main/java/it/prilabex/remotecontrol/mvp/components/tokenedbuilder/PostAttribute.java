/*
 * Builds the authenticated POST that sets one named heater parameter to an integer value, with
 * mac, attribute and value all fixed at construction.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostAttribute extends Tokenized<Response<BaseBody<Status>>> {
//--- variables
    private final String mac;
    private final String attr;
    private final int value;

    public PostAttribute(WebApi.WebService service, String mac, String attr, int value) {
        super(service);
        this.mac = mac;
        this.attr = attr;
        this.value = value;
    }

    @Override
    protected Single<Response<BaseBody<Status>>> build() {
        // attr and value become path segments, so attr x with value 3 hits
        // /heaters/{mac}/parameter/x/3; the reply carries a Status inside BaseBody.
        return service.postAttribute(auth(), mac, attr, value).subscribeOn(Schedulers.io());
    }
}
