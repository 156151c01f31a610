/*
 * Renames a heater. It looks the heater up locally, posts the new title to the server with that
 * heater's user and mac through RequestFlow, and writes the title into the local heater repository
 * only when the HTTP response is successful. Any other response becomes a retrofit HttpException
 * error.
 */
package it.prilabex.remotecontrol.mvp.usecases.titlepost;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostTitle;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.utils.Logs;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class TitlePostModel implements TitlePostMVP.Model {
    private final Context mAppContext;
    private final WebApi.WebService api;
    private final RequeryHeaterRepository heaterRepository;

    public TitlePostModel(Context context) {
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
        heaterRepository = new RequeryHeaterRepository(context);
    }

    @Override
    public Single<Heater> post(String heaterId, String heaterTitle) {
        // This logs when post is called, not when the returned Single is subscribed.
        Logs.model("Updating heater's title to " + heaterTitle);
        // The first non-null heater is used, and if none arrives first fails with
        // NoSuchElementException. On success the Single from updateTitle becomes the result.
        return heaterRepository.retrieve(heaterId)
                .first(heater -> heater != null)
                .toSingle()
                .flatMap(heater -> postToServer(heater, heaterTitle))
                .flatMap(res -> {
                    // isSuccessful is true for 2xx codes only, so a rejected post, such as a 404,
                    // leaves the local title unchanged.
                    if (res.isSuccessful())
                        return heaterRepository.updateTitle(heaterId, heaterTitle);
                    else
                        return Single.error(new HttpException(res));
                });
    }

    private Single<Response<ResponseBody>> postToServer(Heater heater, String heaterTitle) {
        // subscribeOn here applies only to this inner request, so the network call runs on the io
        // scheduler while the outer heater lookup stays on the subscriber's thread.
        return new RequestFlow<>(mAppContext, heater.getUser(), new PostTitle(api, heater.getMac(), heaterTitle))
                .requestWithToken()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        heaterRepository.onDestroy();
    }
}
