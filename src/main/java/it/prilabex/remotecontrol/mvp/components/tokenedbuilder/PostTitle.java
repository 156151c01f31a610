/*
 * Builds the authenticated POST that renames a heater, sending the new title as a quoted
 * plain-text body.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostTitle extends Tokenized<Response<ResponseBody>> {
//--- variables
    private final String mac;
    private final String title;

    public PostTitle(WebApi.WebService service, String mac, String title) {
        super(service);
        this.mac = mac;
        this.title = title;
    }

    @Override
    protected Single<Response<ResponseBody>> build() {
        // The title is wrapped in double quotes by concatenation, so the body for Kitchen is
        // "Kitchen" with both quote marks, sent as text/plain.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "\"" + title + "\"");
        return service.postTitle(auth(), mac, body).subscribeOn(Schedulers.io());
    }
}
