/*
 * Wraps an unsuccessful server response body in an unchecked exception and translates its numeric
 * error code into the app's ErrorHandler codes. The constructor builds its message from three
 * views of the same body: the raw server code, the reduced internal code from
 * reduceToErrorHandlerCode, and a text key from errorMessage, which reduces the code first. The
 * body stays available through body().
 */
package it.prilabex.remotecontrol.exceptions;

import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import static it.prilabex.remotecontrol.mvp.components.ErrorHandler.*;

public class HeaterCommunicationError extends RuntimeException {
    private final BaseBody baseBody;

    public HeaterCommunicationError(final BaseBody baseBody) {
        // The message is computed before the field is set and reads the body directly, so a null
        // body fails here; e.g. server code 101 gives internal ERROR_HEATER_NOT_FOUND and the name
        // error_message_heater_not_found.
        super("Response from Micronova server was unsuccessful: " +
                "micronovaErrorCode(" + baseBody.getErrorCode() + "), " +
                "internalErrorCode(" + reduceToErrorHandlerCode(baseBody) + "), " +
                "errorName(" + errorMessage(baseBody) + ")");
        this.baseBody = baseBody;
    }

    /**
     * Three switches are tried in order and the first match wins; a code that none of them match
     * falls through to the literal "Unknown error" rather than a key.
     */
    private static String errorMessage(final BaseBody body) {
        int errorCode = reduceToErrorHandlerCode(body);

        switch (errorCode) {
            case ERROR_UNKNOWN:
                return "error_message_unknown";
            case ERROR_CONNECTION:
                return "error_message_connection";
            case ERROR_HTTP_UNAUTHORIZED:
                return "error_message_unauthorized";
            case ERROR_HTTP_CLIENT_ERROR:
                return "error_message_client";
            case ERROR_HTTP_SERVER_ERROR:
                return "error_message_server";
            case ERROR_NO_CREDENTIAL:
                return "error_message_no_credential";
            default:
                break;
        }


        // Registration and server-side lookup failures, reached only when the first switch did not
        // return.
        switch (errorCode) {
            case ERROR_REGISTRATION_NOT_COMPLETED:
                return "error_message_registration_not_completed";
            case ERROR_WIFI_ADAPTER_ALREADY_REGISTERED:
                return "error_message_wifi_adapter_already_registered";
            case ERROR_WIFI_ADAPTER_NOT_IN_DB:
                return "error_message_wifi_adapter_not_in_db";
            case ERROR_COD_ART_NOT_FOUND:
                return "error_message_cod_art_not_found";
            case ERROR_WRONG_IDENTIFICATION:
                return "error_message_wrong_identification";
            case ERROR_RESPONSE_NOT_COMPLETE:
                return "error_message_response_not_complete";
            case ERROR_SERVER_TOKEN_NOT_VALID:
                return "error_message_server_token_not_valid";
            case ERROR_HEATER_NOT_FOUND:
                return "error_message_heater_not_found";
            case ERROR_WIFI_ADAPTER_NOT_FOUND:
                return "error_message_wifi_adapter_not_found";
            case ERROR_REGISTERS_MAP_NOT_FOUND:
                return "error_message_registry_map_not_found";
            default:
                break;
        }


        // Parameter write failures; the default here is the final fallback for all three switches.
        switch (errorCode) {
            case ERROR_NON_NUMERIC_PARAMETER_ID:
                return "error_message_non_numeric_parameter_id";
            case ERROR_NON_NUMERIC_PARAMETER_VALUE:
                return "error_message_non_numeric_parameter_value";
            case ERROR_UNKNOWN_PARAMETER_ID:
                return "error_message_unknown_parameter_id";
            case ERROR_WRITING_PARAMETER:
                return "error_message_writing_parameter";
            case ERROR_NOT_HANDLED:
                return "error_message_not_handled";
            default:
                return "Unknown error";
        }
    }


    /**
     * Maps server codes 0 to 4, 93, 94, 97, 101, 103, 105 and 112 to 116 to named constants, and
     * every other value, such as 95, 102 or a negative code, becomes ERROR_UNKNOWN. So 113 gives
     * ERROR_NON_NUMERIC_PARAMETER_VALUE, while 117 gives ERROR_UNKNOWN.
     */
    public static int reduceToErrorHandlerCode(final BaseBody body) {
        int errorCode = body.getErrorCode();
        switch (errorCode) {
            case 0:
                return ERROR_NO_ERROR;
            case 1:
                return ERROR_REGISTRATION_NOT_COMPLETED;
            case 2:
                return ERROR_WIFI_ADAPTER_ALREADY_REGISTERED;
            case 3:
                return ERROR_WIFI_ADAPTER_NOT_IN_DB;
            case 4:
                return ERROR_COD_ART_NOT_FOUND;
            default:
                break;
        }
        switch (errorCode) {
            case 93:
                return ERROR_WRONG_IDENTIFICATION;
            case 94:
                return ERROR_RESPONSE_NOT_COMPLETE;
            case 97:
                return ERROR_SERVER_TOKEN_NOT_VALID;
            case 101:
                return ERROR_HEATER_NOT_FOUND;
            default:
                break;
        }
        switch (errorCode) {
            case 103:
                return ERROR_WIFI_ADAPTER_NOT_FOUND;
            case 105:
                return ERROR_REGISTERS_MAP_NOT_FOUND;
            case 112:
                return ERROR_NON_NUMERIC_PARAMETER_ID;
            case 113:
                return ERROR_NON_NUMERIC_PARAMETER_VALUE;
            case 114:
                return ERROR_UNKNOWN_PARAMETER_ID;
            case 115:
                return ERROR_WRITING_PARAMETER;
            case 116:
                return ERROR_NOT_HANDLED;
            default:
                return ERROR_UNKNOWN;
        }
    }

    /**
     * Gives handlers the raw response, e.g. so they can call reduceToErrorHandlerCode on it.
     */
    public BaseBody body() {
        return baseBody;
    }
}
