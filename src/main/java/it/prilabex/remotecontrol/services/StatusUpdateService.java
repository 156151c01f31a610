/*
 * GCM task that refreshes heater status for each MAC address in the task's MAC extra, one after
 * another. It blocks until every fetch has finished, and maps the first exception to a reschedule
 * or a failure through ErrorHandler.
 */
package it.prilabex.remotecontrol.services;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.usecases.statusrefresh.StatusRefreshModel;

import java.util.ArrayList;

import rx.Observable;

public class StatusUpdateService extends GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        StatusRefreshModel statusModel = new StatusRefreshModel(this);
        try {
            ArrayList<String> macAddresses = taskParams.getExtras().getStringArrayList("MAC");
            // A missing extra or an empty list counts as success with nothing fetched.
            if (macAddresses == null || macAddresses.isEmpty()) {
                return GcmNetworkManager.RESULT_SUCCESS;
            }
            // concatMap runs the fetches in list order, one at a time. single() errors unless a
            // fetch emits exactly one item. lastOrDefault(null) only waits for completion, so any
            // error surfaces here as an exception.
            Observable
                    .from(macAddresses)
                    .concatMap(macAddress -> statusModel.fetch(macAddress).toObservable().single())
                    .toBlocking()
                    .lastOrDefault(null);

            return GcmNetworkManager.RESULT_SUCCESS;

        } catch (Exception e) {
            return ErrorHandler.shouldReschedule(e)
                    ? GcmNetworkManager.RESULT_RESCHEDULE
                    : GcmNetworkManager.RESULT_FAILURE;
        }
    }

}
