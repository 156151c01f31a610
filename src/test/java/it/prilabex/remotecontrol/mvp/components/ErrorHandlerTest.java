/*
 * Checks how ErrorHandler turns failed replies and exceptions into user-facing strings. reply
 * builds a Retrofit error Response with the given status and JSON-typed body and passes it to
 * onUnsuccessfulResponse. message maps the resulting Throwable to text through
 * getErrorMessageForUser. Expected strings are read from the same Resources, so each assertion
 * compares resource strings, not fixed text.
 */
package it.prilabex.remotecontrol.mvp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.exceptions.AttributeSendException;
import it.prilabex.remotecontrol.exceptions.HeaterCommunicationError;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * The error a reply of that HTTP status and body ends in.
     */
    private static Throwable reply(int http, String body) {
        // The media type is application/json even when the body is empty or HTML, so cases differ
        // only in status and body text.
        return ErrorHandler.onUnsuccessfulResponse(Response.error(http, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private String message(Throwable error) {
        return ErrorHandler.getErrorMessageForUser(res, error);
    }

    @Test
    public void aRefusalInTheBodyIsToldByItsErrorCode() {
        // An ErrorCode in the body decides the message whatever the status. 115 and 93 both come
        // with 400 but give different strings, and 101 overrides the 404 that alone gives the
        // client message below.
        assertEquals(res.getString(R.string.error_message_writing_parameter), message(reply(400, "{\"ErrorCode\":115}")));
        assertEquals(res.getString(R.string.error_message_heater_not_found), message(reply(404, "{\"ErrorCode\":101}")));
        assertEquals(res.getString(R.string.error_message_wrong_identification), message(reply(400, "{\"ErrorCode\":93}")));
        // A code with no message of its own, such as 999, falls back to the unknown message.
        assertEquals(res.getString(R.string.error_message_unknown), message(reply(400, "{\"ErrorCode\":999}")));
        // A refusal wrapped twice, in HeaterCommunicationError inside AttributeSendException,
        // still yields the message for its code, 114.
        BaseBody<?> refused = new BaseBody<>();
        refused.setErrorCode(114);
        assertEquals(res.getString(R.string.error_message_unknown_parameter_id), message(
                new AttributeSendException("Stato", new HeaterCommunicationError(refused))));
    }

    @Test
    public void aReplyWithoutACodeIsToldByItsHttpStatus() {
        // With no code, the status decides. 404 gives the client message, 503 and 502 the server
        // one, and 401 the unauthorized one.
        assertEquals(res.getString(R.string.error_message_client), message(reply(404, "")));
        assertEquals(res.getString(R.string.error_message_server), message(reply(503, "")));
        assertEquals(res.getString(R.string.error_message_unauthorized), message(reply(401, "")));
        // An HTML body without an ErrorCode is handled like an empty one, by its status alone.
        assertEquals(res.getString(R.string.error_message_server), message(reply(502, "<html>Bad gateway</html>")));
        // A successful reply with a null body carries no error, so BaseBody.error gives null.
        assertNull(BaseBody.error(Response.<BaseBody>success(null)));
        // Errors with no Response behind them: ConnectException maps to the connection message,
        // and IllegalStateException to the unknown one.
        assertEquals(res.getString(R.string.error_message_connection), message(new ConnectException()));
        assertEquals(res.getString(R.string.error_message_unknown), message(new IllegalStateException()));
    }
}
