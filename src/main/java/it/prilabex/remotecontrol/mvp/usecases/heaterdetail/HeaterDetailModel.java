/*
 * Reads and refreshes one heater. get streams the stored heater from the local repository. Both
 * fetch variants call the server with GetHeater through RequestFlow, unwrap the response body and
 * upsert the heater locally, then emit the saved copy. The one-argument fetch first takes the
 * account id from the last-account repository, while save and delete forward straight to the
 * heater repository.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdetail;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.ILastAccountRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeater;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

public class HeaterDetailModel implements HeaterDetailMVP.Model
{
    private final WebApi.WebService api;
    private final Context mAppContext;
    private final IHeaterRepository repository;
    private final ILastAccountRepository accountRepository;

    public HeaterDetailModel(Context context)
    {
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
        repository = new RequeryHeaterRepository(mAppContext);
        accountRepository = new PrefLastAccountRepository(mAppContext);
    }

    @Override public Observable<Heater> get(String id)
    {
        return repository.retrieve(id).subscribeOn(Schedulers.io());
    }

    @Override public Single<Heater> fetch(String id)
    {
        // Waits for the first non-null account id; if the stream completes without one, the Single
        // fails with NoSuchElementException and no request is made.
        return accountRepository.retrieve().first(s -> s != null)
                                .toSingle()
                                .flatMap(s -> fetching(s, id));
    }

    @Override public Single<Heater> fetch(String accountId, String id)
    {
        return fetching(accountId, id);
    }

    @Override public Single<Heater> save(Heater heater)
    {
        return repository.upsert(heater);
    }

    @Override public Single<Integer> delete(String id)
    {
        return repository.delete(id);
    }

    private Single<Heater> fetching(String accountId, String id)
    {
        // The response body's data is upserted, so the Single emits what the repository's upsert
        // returns, not the raw server object.
        return new RequestFlow<>(mAppContext, accountId, new GetHeater(api, id))
                .requestWithToken()
                .map(BaseBody::data)
                .flatMap(repository::upsert)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only the heater repository is released here; the account repository gets no teardown call.
     */
    @Override public void onDestroy()
    {
        repository.onDestroy();
    }
}
