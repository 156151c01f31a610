package it.prilabex.remotecontrol.exceptions;

import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

/**
 * Thrown when the server answers unsuccessfully. It keeps the response body for callers.
 */
public class HeaterCommunicationError extends RuntimeException {
    private final BaseBody baseBody;

    /**
     * The message reads baseBody before the field is set, so baseBody must be non-null.
     */
    public HeaterCommunicationError(final BaseBody baseBody) {
        super("Response from Micronova server was unsuccessful: " +
                "micronovaErrorCode(" + baseBody.getErrorCode() + "), " +
                "internalErrorCode(" + reduceToErrorHandlerCode(baseBody) + "), " +
                "errorName(" + errorMessage(baseBody) + ")");
        this.baseBody = baseBody;
    }

    /**
     * Takes the already reduced code. The three switches act as one lookup. -1, which
     * reduceToErrorHandlerCode returns for server code 0, has no case and gives "Unknown error". 0
     * gives "error_message_unknown".
     */
    private static String errorMessage(final BaseBody body) {
        int errorCode = reduceToErrorHandlerCode(body);

        switch (errorCode) {
            case 0:
                return "error_message_unknown";
            case 1:
                return "error_message_connection";
            case 401:
                return "error_message_unauthorized";
            case -4:
                return "error_message_client";
            case -5:
                return "error_message_server";
            case -6:
                return "error_message_no_credential";
            default:
                break;
        }


        switch (errorCode) {
            case -10:
                return "error_message_registration_not_completed";
            case -11:
                return "error_message_wifi_adapter_already_registered";
            case -12:
                return "error_message_wifi_adapter_not_in_db";
            case -13:
                return "error_message_cod_art_not_found";
            case -14:
                return "error_message_wrong_identification";
            case -15:
                return "error_message_response_not_complete";
            case -16:
                return "error_message_server_token_not_valid";
            case -17:
                return "error_message_heater_not_found";
            case -18:
                return "error_message_wifi_adapter_not_found";
            case -19:
                return "error_message_registry_map_not_found";
            default:
                break;
        }


        switch (errorCode) {
            case -20:
                return "error_message_non_numeric_parameter_id";
            case -21:
                return "error_message_non_numeric_parameter_value";
            case -22:
                return "error_message_unknown_parameter_id";
            case -23:
                return "error_message_writing_parameter";
            case -24:
                return "error_message_not_handled";
            default:
                return "Unknown error";
        }
    }


    /**
     * Maps the server's error code to an internal negative code. The server codes are not
     * contiguous: 1 becomes -10, 4 becomes -13, 93 becomes -14, 101 becomes -17, 103 becomes -18
     * and 116 becomes -24. Server code 0 becomes -1, and any unlisted code becomes 0.
     */
    public static int reduceToErrorHandlerCode(final BaseBody body) {
        int errorCode = body.getErrorCode();
        switch (errorCode) {
            case 0:
                return -1;
            case 1:
                return -10;
            case 2:
                return -11;
            case 3:
                return -12;
            case 4:
                return -13;
            default:
                break;
        }
        switch (errorCode) {
            case 93:
                return -14;
            case 94:
                return -15;
            case 97:
                return -16;
            case 101:
                return -17;
            default:
                break;
        }
        switch (errorCode) {
            case 103:
                return -18;
            case 105:
                return -19;
            case 112:
                return -20;
            case 113:
                return -21;
            case 114:
                return -22;
            case 115:
                return -23;
            case 116:
                return -24;
            default:
                return 0;
        }
    }

    public BaseBody body() {
        return baseBody;
    }
}
