/*
 * Looks up a heater in the local heater repository by id, asks the web service for its current
 * status through a token-handling RequestFlow, and stores the result. Saving upserts the status
 * into the status repository and then passes the saved status to the alarm repository's
 * deleteOnStatusUpdate. All three repositories are built from the application context and are
 * released together in onDestroy.
 */
package it.prilabex.remotecontrol.mvp.usecases.statusrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetHeaterStatus;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;

import rx.Single;
import rx.schedulers.Schedulers;

public class StatusRefreshModel implements StatusRefreshMVP.Model {

    private final Context mAppContext;
    private final WebApi.WebService api;
    private final IStatusRepository statusRepository;
    private final IHeaterRepository heaterRepository;
    private final IAlarmRepository alarmRepository;

    public StatusRefreshModel(Context context) {
        // The application context outlives any activity passed in, so the repositories and request
        // flows built from it do not hold the caller's context.
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
        statusRepository = new RequeryStatusRepository(mAppContext);
        heaterRepository = new RequeryHeaterRepository(mAppContext);
        alarmRepository = new RequeryAlarmRepository(mAppContext);
    }

    @Override
    public Single<Status> fetch(String heaterId) {
        // Only the first non-null heater is used; if the repository completes without one, first
        // fails with NoSuchElementException and toSingle passes it on as the Single's error.
        // subscribeOn moves the lookup, the request and the save onto the io scheduler.
        return heaterRepository.retrieve(heaterId)
                .first(heater -> heater != null)
                .toSingle()
                .flatMap(this::fetchStatus)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Status> save(Status status) {
        // doOnSuccess runs only after the upsert succeeds and receives the stored status, so a
        // failed upsert deletes no alarms.
        return statusRepository.upsert(status)
                .doOnSuccess(alarmRepository::deleteOnStatusUpdate);
    }

    private Single<Status> fetchStatus(Heater heater) {
        // The request goes through requestWithToken, dataResilient unwraps the response body, and
        // the update's inner state is saved through save, so alarms are cleared after every
        // successful refresh.
        return Single.just(heater)
                .map(h -> new RequestFlow<>(mAppContext, h.getUser(), new GetHeaterStatus(api, h.getMac())))
                .flatMap(flow -> flow.requestWithToken()
                        .map(BaseBody::dataResilient)
                        .map(update -> {
                            // The mac and updatedAt are copied from the response envelope onto its
                            // state, so the stored Status carries the server's mac and update
                            // time.
                            update.state.setMac(update.mac);
                            update.state.setLastEdited(update.updatedAt);
                            return update.state;
                        }))
                .flatMap(this::save);
    }

    @Override
    public void onDestroy() {
        statusRepository.onDestroy();
        heaterRepository.onDestroy();
        alarmRepository.onDestroy();
    }
}
