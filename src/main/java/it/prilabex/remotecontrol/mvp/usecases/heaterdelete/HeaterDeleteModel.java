/*
 * Removes a heater first on the server and then from the local database. delete looks up the
 * stored heater to learn its owning user and sends an unregister request for that user through
 * RequestFlow. Only after the server reports success does it delete the local row. The result is
 * true when that local delete removed at least one row.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdelete;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostUnregisterHeater;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class HeaterDeleteModel implements HeaterDeleteMVP.Model
{
    private final WebApi.WebService api;
    private final Context mAppContext;
    private final IHeaterRepository repository;

    public HeaterDeleteModel(Context context)
    {
        // Only the application context is kept and shared with the repository and RequestFlow.
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
        repository = new RequeryHeaterRepository(mAppContext);
    }

    @Override public Single<Boolean> delete(String id)
    {
        // Takes the first non-null heater emitted for the id; if the stream completes without one,
        // the Single fails with NoSuchElementException and nothing is deleted.
        return repository.retrieve(id).first(heater -> heater != null)
                         .toSingle()
                         .flatMap(heater -> deleting(heater.getUser(), id))
                         .flatMap(done -> {
                             // A false result from the server step skips the local delete and ends
                             // the Single with an error.
                             if(done) {
                                 // The repository reports a row count: for example, 1 row removed
                                 // maps to true and 0 maps to false.
                                 return repository.delete(id)
                                                  .map(integer -> integer > 0);
                             } else {
                                 return Single.error(new RuntimeException("Heater deletion failed before deleting on local db"));
                             }
                         });
    }

    /**
     * Delete for the provided accountId, the heater of which is identified by the heaterHexId.
     */
    private Single<Boolean> deleting(String accountId, String heaterHexId)
    {
        // The request runs for the heater's owning account; a non-successful HTTP response becomes
        // an HttpException, so the local delete never runs after a rejected request.
        return new RequestFlow<>(mAppContext, accountId, new PostUnregisterHeater(api, heaterHexId)).requestWithToken()
                .flatMap(response -> {
                    if(response.isSuccessful()) return Single.just(response);
                    else return Single.error(new HttpException(response));
                })
                .map(Response::isSuccessful)
                .subscribeOn(Schedulers.io());
    }

    @Override public void onDestroy()
    {
        repository.onDestroy();
    }
}
