/*
 * Receives Firebase push messages, logs their metadata, data map and notification, then dispatches
 * on the data's Action value to one of four handlers. Each handler logs a line and passes the
 * whole data map to a new FcmUpdateModel. Status and alarm updates return streams that are
 * subscribed here, with errors routed to ErrorHandler. Heater updates and alarm cancellations are
 * plain calls with nothing subscribed in this class. Messages without a data map are reported to
 * Crashlytics and dropped.
 */
package it.prilabex.remotecontrol.services;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.usecases.fcmupdate.FcmUpdateModel;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.Map;

public class FCMMessageService extends FirebaseMessagingService {

    /**
     * Data-map key whose value picks the handler; that value must equal one of the four
     * message-type constants below.
     */
    private static final String KEY_ACTION = "Action";
    private static final String MESSAGE_TYPE_STATUS = "AggiornaStatoStufa";
    private static final String MESSAGE_TYPE_HEATER = "AggiornaElencoStufe";
    private static final String MESSAGE_TYPE_ALARM = "AggiornaAllarmi";
    private static final String MESSAGE_TYPE_ALARM_CANCELLED = "CancellaAllarme";

    /**
     * Builds a multi-line log summary of the message envelope; has_data and has_notification only
     * record whether those parts are present, not what they contain.
     */
    private static String messageToString(RemoteMessage remoteMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append("Message {").append("\n");

        sb.append("id: ").append(remoteMessage.getMessageId()).append(",\n");
        sb.append("from: ").append(remoteMessage.getFrom()).append(",\n");
        sb.append("collapse_key: ").append(remoteMessage.getCollapseKey()).append(",\n");
        sb.append("sent_time: ").append(remoteMessage.getSentTime()).append(",\n");
        sb.append("message_type: ").append(remoteMessage.getMessageType()).append(",\n");
        sb.append("has_data: ").append(remoteMessage.getData() != null).append(",\n");
        sb.append("has_notification: ").append(remoteMessage.getNotification() != null);

        sb.append("\n").append("}");

        return sb.toString();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The envelope is logged before any check, so a message dropped below still shows up in
        // the FCM log.
        Logs.fcm(messageToString(remoteMessage));
        // A missing data map is logged to Crashlytics as a non-fatal exception carrying the sender
        // and message ID, and the message is otherwise ignored.
        if (remoteMessage.getData() == null) {
            Crashlytics.logException(new RuntimeException("FCM Message without data, from: " + remoteMessage.getFrom() + ", with ID: " + remoteMessage.getMessageId()));
            return;
        }

        // Data is printed before the notification; printNotification itself skips a null
        // notification.
        printData(remoteMessage.getData());
        printNotification(remoteMessage.getNotification());

        String payloadType = remoteMessage.getData().get(KEY_ACTION);

        // Matching is exact and case-sensitive against the constants above. A message without
        // Action, or a value that matches none of them, does nothing.
        if (payloadType == null) {
            return;
        }
        switch (payloadType) {
            case MESSAGE_TYPE_STATUS:
                onStatusMessage(remoteMessage.getData());
                break;
            case MESSAGE_TYPE_HEATER:
                onHeaterMessage(remoteMessage.getData());
                break;
            case MESSAGE_TYPE_ALARM:
                onAlarmMessage(remoteMessage.getData());
                break;
            case MESSAGE_TYPE_ALARM_CANCELLED:
                onAlarmCancelMessage(remoteMessage.getData());
                break;
        }
    }

    /**
     * Logs the title and body of the notification part, and does nothing when the message carries
     * none.
     */
    private void printNotification(RemoteMessage.Notification notification) {
        if (notification == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Message Notification {").append("\n");
        sb.append("title: ").append(notification.getTitle()).append(",\n");
        sb.append("body: ").append(notification.getBody()).append("\n");
        sb.append("}");
        Logs.fcm(sb.toString());
    }

    /**
     * Logs each key/value pair on its own line, each followed by a comma; an empty map logs only
     * the header and closing brace.
     */
    private void printData(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        sb.append("Message data: {").append("\n");

        for (Map.Entry<String, String> entry : data.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append(",").append("\n");
        }
        sb.append("}");
        Logs.fcm(sb.toString());
    }

    /**
     * Subscribes to onSendToUpdateStatus; the emitted failedMacs value is ignored and any error
     * goes to ErrorHandler.analyzeError.
     */
    private void onStatusMessage(Map<String, String> data) {
        Logs.fcm("Status update received");
        new FcmUpdateModel(this)
                .onSendToUpdateStatus(data)
                .subscribe(failedMacs -> {
                }, ErrorHandler::analyzeError);
    }

    /**
     * Heater-list update: the data is handed to onSendToUpdateHeater, and unlike the status and
     * alarm handlers nothing is subscribed here.
     */
    private void onHeaterMessage(Map<String, String> data) {
        Logs.fcm("Heater update received");
        new FcmUpdateModel(this).onSendToUpdateHeater(data);
    }

    /**
     * Alarm cancellation: the data goes to onCancelAlarm, again with no subscription in this
     * class.
     */
    private void onAlarmCancelMessage(Map<String, String> data) {
        Logs.fcm("Cancel alarm received");
        new FcmUpdateModel(this).onCancelAlarm(data);
    }

    /**
     * Subscribes to onSendToUpdateAlarm, discarding the emitted alarm and sending errors to
     * ErrorHandler.analyzeError.
     */
    private void onAlarmMessage(Map<String, String> data) {
        Logs.fcm("Alarm update received");
        new FcmUpdateModel(this)
                .onSendToUpdateAlarm(data)
                .subscribe(alarm -> {
                }, ErrorHandler::analyzeError);
    }

}
