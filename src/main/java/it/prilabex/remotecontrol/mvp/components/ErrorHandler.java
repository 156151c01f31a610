/*
 * Maps any Throwable from network or heater calls to a single int error code, and uses that code
 * to decide on token refresh, retries and the message shown to the user. analyzeError is the one
 * classifier: HTTP status ranges, connection failures and heater communication errors each get a
 * code, and anything unmatched becomes ERROR_UNKNOWN. shouldRefreshToken and isRecoverable call it
 * without logging, while getErrorMessageForUser logs. onUnsuccessfulResponse turns a failed
 * Retrofit Response into a Throwable, preferring an error from the body over a plain
 * HttpException.
 */
package it.prilabex.remotecontrol.mvp.components;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.exceptions.AttributeSendException;
import it.prilabex.remotecontrol.exceptions.HeaterCommunicationError;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.utils.Logs;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorHandler {
    /**
     * Codes are plain ints: negative values are app-defined, 0 and 1 are generic, and analyzeError
     * can also return a raw HTTP status unchanged, such as 302, which matches none of these
     * constants.
     */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_CONNECTION = 1;
    public static final int ERROR_HTTP_CLIENT_ERROR = -4;
    public static final int ERROR_HTTP_SERVER_ERROR = -5;
    public static final int ERROR_NO_CREDENTIAL = -6;
    public static final int ERROR_HTTP_UNAUTHORIZED = 401;
    public static final int ERROR_NO_ERROR = -1;
    public static final int ERROR_REGISTRATION_NOT_COMPLETED = -10;
    public static final int ERROR_WIFI_ADAPTER_NOT_IN_DB = -12;
    public static final int ERROR_WIFI_ADAPTER_ALREADY_REGISTERED = -11;
    public static final int ERROR_COD_ART_NOT_FOUND = -13;
    public static final int ERROR_WRONG_IDENTIFICATION = -14;
    public static final int ERROR_RESPONSE_NOT_COMPLETE = -15;
    public static final int ERROR_SERVER_TOKEN_NOT_VALID = -16;
    public static final int ERROR_HEATER_NOT_FOUND = -17;
    public static final int ERROR_WIFI_ADAPTER_NOT_FOUND = -18;
    public static final int ERROR_REGISTERS_MAP_NOT_FOUND = -19;
    public static final int ERROR_NON_NUMERIC_PARAMETER_ID = -20;
    public static final int ERROR_NON_NUMERIC_PARAMETER_VALUE = -21;
    public static final int ERROR_UNKNOWN_PARAMETER_ID = -22;
    public static final int ERROR_WRITING_PARAMETER = -23;
    public static final int ERROR_NOT_HANDLED = -24;
    /**
     * An alias, not a separate value: both constants equal -24, so the ERROR_ATTRIBUTE_SEND case
     * in getErrorMessageForUser also handles ERROR_NOT_HANDLED.
     */
    public static final int ERROR_ATTRIBUTE_SEND = ERROR_NOT_HANDLED;

    /**
     * Convenience overload that always logs the cause.
     */
    public static int analyzeError(Throwable cause) {
        return analyzeError(cause, true);
    }
    public static int analyzeError(Throwable cause, boolean logError) {

        // Logging prints the stack trace and reports the cause to Crashlytics; the helper checks
        // below pass false, so merely testing a code records nothing.
        if (logError) {
            cause.printStackTrace();
            Crashlytics.logException(cause);
        }
        if (cause instanceof HttpException) {
            HttpException httpExc = (HttpException) cause;
            int code = httpExc.code();
            try {
                String url = httpExc.response().raw().request().url().toString();
                Log.d("Error Handler", code + " - " + httpExc.message() + " for: " + url);
            } catch (Exception e) {
                // Logging only; a missing response or request is ignored
            }

            // Example ranges: 503 becomes ERROR_HTTP_SERVER_ERROR, 400 or 404 become
            // ERROR_HTTP_CLIENT_ERROR, 401 stays 401 because ERROR_HTTP_UNAUTHORIZED is 401, and
            // anything else, such as 304, is returned as it is.
            if (code >= 500 && code < 600) return ERROR_HTTP_SERVER_ERROR;
            else if (code == 400 || (code >= 402 && code < 500)) return ERROR_HTTP_CLIENT_ERROR;
            else if (code == 401) return ERROR_HTTP_UNAUTHORIZED;
            return code;
        } else if (cause instanceof ConnectException
                || cause instanceof SocketTimeoutException
                || cause instanceof UnknownHostException) return ERROR_CONNECTION;
        else if (cause instanceof AttributeSendException) {
            AttributeSendException ase = (AttributeSendException) cause;
            if (ase.getError() instanceof HeaterCommunicationError) {
                return analyzeHeaterCommunicationError((HeaterCommunicationError) ase.getError());
            }
        }
        // A HeaterCommunicationError thrown directly is mapped from its body in the same way as a
        // wrapped one.
        if (cause instanceof HeaterCommunicationError)
                return analyzeHeaterCommunicationError((HeaterCommunicationError) cause);
        // Any other Throwable becomes ERROR_UNKNOWN.
        return ERROR_UNKNOWN;
    }

    private static int analyzeHeaterCommunicationError(HeaterCommunicationError cause) {
        return HeaterCommunicationError.reduceToErrorHandlerCode(cause.body());
    }

    /**
     * True only when the error classifies as 401; a 403, for example, maps to
     * ERROR_HTTP_CLIENT_ERROR and does not request a refresh.
     */
    static boolean shouldRefreshToken(Throwable exception) {
        Logs.error("Checking if a token refresh is needed");
        int errorCode = analyzeError(exception, false);
        return errorCode == ERROR_HTTP_UNAUTHORIZED;
    }

    /**
     * Retry rule: only server (5xx) and connection errors qualify, and only while fewer than 3
     * attempts have been made, so counts 0, 1 and 2 pass and 3 stops. The count is unboxed only
     * when the error qualifies.
     */
    static boolean isRecoverable(Integer numberOfAttempts, Throwable cause) {
        int errorCode = analyzeError(cause, false);
        return (errorCode == ERROR_HTTP_SERVER_ERROR || errorCode == ERROR_CONNECTION)
                && numberOfAttempts < 3;
    }

    /**
     * Passes an attempt count of 0, so the answer depends only on whether the error is a server or
     * connection error.
     */
    public static boolean shouldReschedule(Throwable cause) {
        return isRecoverable(0, cause);
    }

    @NonNull
    public static String getErrorMessageForUser(Resources res, Throwable cause) {
        // Calls the logging overload, so building a message also prints the trace and reports the
        // cause to Crashlytics.
        switch (analyzeError(cause)) {
            case ERROR_CONNECTION:
                return res.getString(R.string.error_message_connection);
            case ERROR_ATTRIBUTE_SEND:
                return res.getString(R.string.error_message_not_handled);
            case ERROR_WRITING_PARAMETER:
                return res.getString(R.string.error_message_writing_parameter);
            case ERROR_UNKNOWN_PARAMETER_ID:
                return res.getString(R.string.error_message_unknown_parameter_id);
            case ERROR_NON_NUMERIC_PARAMETER_VALUE:
                return res.getString(R.string.error_message_non_numeric_parameter_value);
            case ERROR_NON_NUMERIC_PARAMETER_ID:
                return res.getString(R.string.error_message_non_numeric_parameter_id);
            case ERROR_REGISTERS_MAP_NOT_FOUND:
                return res.getString(R.string.error_message_registry_map_not_found);
            case ERROR_WIFI_ADAPTER_ALREADY_REGISTERED:
                return res.getString(R.string.error_message_wifi_adapter_already_registered);
            case ERROR_WIFI_ADAPTER_NOT_IN_DB:
                return res.getString(R.string.error_message_wifi_adapter_not_in_db);
            case ERROR_REGISTRATION_NOT_COMPLETED:
                return res.getString(R.string.error_message_registration_not_completed);
            case ERROR_HTTP_SERVER_ERROR:
                return res.getString(R.string.error_message_server);
            case ERROR_HTTP_CLIENT_ERROR:
                return res.getString(R.string.error_message_client);
            case ERROR_NO_CREDENTIAL:
                return res.getString(R.string.error_message_no_credential);
            case ERROR_HTTP_UNAUTHORIZED:
                return res.getString(R.string.error_message_unauthorized);
            case ERROR_COD_ART_NOT_FOUND:
                return res.getString(R.string.error_message_cod_art_not_found);
            case ERROR_WRONG_IDENTIFICATION:
                return res.getString(R.string.error_message_wrong_identification);
            case ERROR_RESPONSE_NOT_COMPLETE:
                return res.getString(R.string.error_message_response_not_complete);
            case ERROR_SERVER_TOKEN_NOT_VALID:
                return res.getString(R.string.error_message_server_token_not_valid);
            case ERROR_HEATER_NOT_FOUND:
                return res.getString(R.string.error_message_heater_not_found);
            case ERROR_WIFI_ADAPTER_NOT_FOUND:
                return res.getString(R.string.error_message_wifi_adapter_not_found);
            case ERROR_UNKNOWN:
                return res.getString(R.string.error_message_unknown);
            default:
                // Codes without a case, such as a raw 302 status or ERROR_NO_ERROR, get this
                // hardcoded text instead of a string resource.
                return "C'è stato un errore";
        }
    }

    /**
     * BaseBody.error may derive a RuntimeException from the response; when it returns null, a
     * Retrofit HttpException built from the response is returned, which analyzeError then
     * classifies by status range.
     */
    static Throwable onUnsuccessfulResponse(Response response) {
        RuntimeException error = BaseBody.error(response);
        if (error == null) {
            return new HttpException(response);
        } else {
            return error;
        }
    }
}
