/*
 * Loads the heater list for an account. get reads from the local repository, either for each
 * account id emitted by the last-account repository or for a given id. fetch calls the server with
 * GetHeaters through RequestFlow, stamps every heater with the same update time, and replaces the
 * account's stored heaters with the new list, emitting the repository's Boolean result. getRequest
 * and fetchRequest map an account id to the matching stream and are shared by both forms of each
 * call.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterlist;

import android.content.Context;
import android.support.annotation.NonNull;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeaters;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HeaterListModel implements HeaterListMVP.Model
{
    private final WebApi.WebService api;
    private final Context mAppContext;
    private final IHeaterRepository repository;
    private final PrefLastAccountRepository accountRepository;

    public HeaterListModel(Context context)
    {
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
        repository = new RequeryHeaterRepository(mAppContext);
        accountRepository = new PrefLastAccountRepository(mAppContext);
    }

    @Override public Observable<List<Heater>> get() //on default account, retrieve from db
    {
        // Each emitted account id starts its own retrieval, and the lists from all of them are
        // merged into one stream.
        return accountRepository.retrieve()
                                .flatMap(getRequest());
    }

    @Override public Observable<List<Heater>> get(String accountId)
    {
        return Observable.just(accountId)
                         .flatMap(getRequest());
    }

    @Override public Single<Boolean> fetch(String accountId)
    {
        return Single.just(accountId)
                     .flatMap(fetchRequest());
    }

    @Override public Single<Boolean> fetch()
    {
        // Only the first non-null account id is used; if none arrives before completion, the
        // Single fails with NoSuchElementException.
        return accountRepository.retrieve()
                                .first(s -> s != null)
                                .toSingle()
                                .flatMap(fetchRequest());
    }

    /**
     * Passes a failure to ErrorHandler for analysis.
     */
    private void onUpdateFailed(Throwable throwable)
    {
        ErrorHandler.analyzeError(throwable);
    }

    private Func1<String, Observable<List<Heater>>> getRequest()
    {
        // The repository read is subscribed on io, so it leaves the subscribing thread.
        return accountId -> repository.retrieveList(accountId)
                                      .subscribeOn(Schedulers.io());
    }

    @NonNull private Func1<String, Single<Boolean>> fetchRequest()
    {
        return accountId -> {
            Logs.model("FetchRequest for " + accountId);
            // Because the RequestFlow is built inside map, it is created only when the chain is
            // subscribed, while the log line runs as soon as the function is applied.
            return Single.just(accountId)
                    .map(id -> new RequestFlow<>(mAppContext, id, new GetHeaters(api)))
                    .flatMap(flow -> {
                        return flow.requestWithToken()
                                   .map(BaseBody::data)
                                   .map(this::addUpdateTime)
                                   .flatMap(heaters -> repository.deleteOldAndInsertNewForUser(accountId, heaters));
                    });
        };
    }

    private List<Heater> addUpdateTime(List<Heater> heaterList)
    {
        // One Date is shared by the whole batch, so a list of three heaters gets three identical
        // lastEdited values. The list is changed in place and returned, and an empty list passes
        // through unchanged.
        final Date now = new Date();
        for(Heater heater : heaterList)
        {
            heater.setLastEdited(now);
        }
        return heaterList;
    }

    @Override public void onDestroy()
    {
        repository.onDestroy();
    }
}
