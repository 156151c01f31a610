/*
 * Scheduled GCM task that refreshes the heater list for the user named in the task's USERNAME
 * extra. It blocks the task thread until HeaterListModel.fetch yields its value. Success returns
 * RESULT_SUCCESS. Any exception is printed, then ErrorHandler.shouldReschedule maps it to
 * RESULT_RESCHEDULE or RESULT_FAILURE.
 */
package it.prilabex.remotecontrol.services;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.usecases.heaterlist.HeaterListModel;
import it.prilabex.remotecontrol.utils.Logs;

public class HeatersUpdateService extends GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        HeaterListModel heaterListModel = new HeaterListModel(this);
        try {
            Logs.fcm("Starting HeaterUpdate");
            heaterListModel.fetch(taskParams.getExtras().getString("USERNAME")).toBlocking().value();
            return GcmNetworkManager.RESULT_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorHandler.shouldReschedule(e)
                    ? GcmNetworkManager.RESULT_RESCHEDULE
                    : GcmNetworkManager.RESULT_FAILURE;
        }
    }

}
