/*
 * Sends an edited program table to the api for one heater. post waits for the heater stored under
 * the mac, builds a token-backed request as that heater's user, upserts the table locally, and
 * only then sends the request. The Single emits the String data from the response body and fails
 * if the upsert or the request fails.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtablepost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IProgramTableRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryProgramTableRepository;
import it.prilabex.remotecontrol.utils.Logs;

import rx.Single;
import rx.schedulers.Schedulers;

public class ProgramTablePostModel implements ProgramTablePostMVP.Model {

    private final Context mAppContext;
    private final WebApi.WebService api;
    private final RequeryHeaterRepository heaterRepository;
    private final IProgramTableRepository repository;

    public ProgramTablePostModel(Context appContext) {
        mAppContext = appContext.getApplicationContext();
        api = WebApi.get().getService();
        repository = new RequeryProgramTableRepository(mAppContext);
        heaterRepository = new RequeryHeaterRepository(appContext);

    }

    @Override
    public Single<String> post(String mac, ProgramTable data) {
        // Logs the full table before any work starts.
        Logs.model(data.toString());
        // Only the first non-null heater is used; toSingle errors if the stream ends without one.
        return heaterRepository.retrieve(mac)
            .first(heater -> heater != null)
            .toSingle()
            .flatMap(heater -> {

                RequestFlow<BaseBody<String>> request = new RequestFlow<>(mAppContext,
                    heater.getUser(),
                    new PostProgramTable(api, mac, data));

                // store locally first, then send to the api
                return repository.upsert(data)
                    .flatMap(v -> request.requestWithToken()
                        .map(BaseBody::data)
                        .subscribeOn(Schedulers.io()));
            });
    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
        heaterRepository.onDestroy();
    }

}
