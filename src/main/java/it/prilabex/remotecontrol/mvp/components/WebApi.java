/*
 * Declares the Retrofit description of the heater back end's HTTP endpoints and holds one lazily
 * created, process-wide implementation of it. The path constants are relative routes whose {mac},
 * {attr} and {value} segments are filled from @Path arguments, and most calls carry a token in the
 * Authorization header. get() builds the singleton on first use. Callers reach the generated
 * WebService through getService(), and the tokenized request builders take that service as their
 * constructor argument.
 */
package it.prilabex.remotecontrol.mvp.components;

import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.HeaterStateUpdate;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public class WebApi {
    private static final String LOGIN = "/account/login";
    private static final String REGISTER = "/account/register";
    private static final String RESET_PASSWORD = "/account/recoverpassword";
    private static final String HEATERS = "/heaters";
    private static final String HEATER = "/heaters/{mac}";
    private static final String HEATER_TITLE = "/heaters/{mac}/name";
    /**
     * Both the attribute name and its integer value travel in the path, not the body, so posting
     * attr x with value 3 yields /heaters/{mac}/parameter/x/3.
     */
    private static final String HEATER_STATUS_ATTRIBUTE = "/heaters/{mac}/parameter/{attr}/{value}";
    private static final String HEATER_STATUS = "/heaters/{mac}/state";
    private static final String HEATER_ALARM = "/heaters/{mac}/alarm";
    private static final String MARK_ALARM_AS_READ = "/heaters/{mac}/DeleteAlarmNotification";
    private static final String PROGRAM_TABLE = "/heaters/{mac}/Chrono";
    private static final String PRODUCTS = "/heaters/Products";
    private static final String REGISTER_HEATER = "/heaters/{mac}/register";
    private static final String UNREGISTER_HEATER = "/heaters/{mac}/unregister";
    private static final String START_WATCHING = "/heaters/{mac}/StartWatchingState";
    private static final String STOP_WATCHING = "/heaters/{mac}/StopWatchingState";

    private static final String AUTH_HEADER = "Authorization";

    /**
     * Lazily assigned singleton, read by get() outside the lock on the fast path.
     */
    private static WebApi api;

//--- variables
    private final WebService service;

    private WebApi() {
        // Retrofit generates the implementation from the WebService annotations, using the
        // configuration returned by WebClient.retrofit().
        service = WebClient.retrofit().create(WebService.class);
    }

    public static WebApi get() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (api == null) {
            synchronized (WebApi.class) {
                if (api == null) {
                    api = new WebApi();
                }
            }
        }
        return api;
    }

    public WebService getService() {
        return service;
    }

    /**
     * Every method returns a Single of a Retrofit Response, so a non-2xx HTTP reply arrives as a
     * Response whose status must be inspected, not as an error; transport failures still surface
     * as errors. Nothing is sent until the Single is subscribed.
     */
    public interface WebService {

        //--- commands
        @POST(LOGIN)
        Single<Response<BaseBody<String>>> login(@Body Credentials body);

        @POST(REGISTER)
        Single<Response<BaseBody<String>>> register(@Body Credentials body);

        /**
         * Takes a raw RequestBody, so the caller chooses the content type and encoding.
         */
        @POST(RESET_PASSWORD)
        Single<Response<ResponseBody>> resetPassword(@Body RequestBody body);

        @POST(HEATER_TITLE)
        Single<Response<ResponseBody>> postTitle(@Header(AUTH_HEADER) String token, @Path("mac") String mac, @Body RequestBody body);

        @POST(HEATER_STATUS_ATTRIBUTE)
        Single<Response<BaseBody<Status>>> postAttribute(@Header(AUTH_HEADER) String token, @Path("mac") String mac, @Path("attr") String attr, @Path("value") int value);

        @POST(PROGRAM_TABLE)
        Single<Response<BaseBody<String>>> postProgramTable(@Header(AUTH_HEADER) String token, @Path("mac") String mac, @Body ProgramTable value);

        @POST(REGISTER_HEATER)
        Single<Response<BaseBody>> postRegisterHeater(@Header(AUTH_HEADER) String token, @Path("mac") String mac, @Body HeaterCreator value);

        @POST(UNREGISTER_HEATER)
        Single<Response<BaseBody>> postUnregisterHeater(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @POST(MARK_ALARM_AS_READ)
        Single<Response<ResponseBody>> postAlarmRead(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @POST(START_WATCHING)
        Single<Response<ResponseBody>> postStartWatching(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @POST(STOP_WATCHING)
        Single<Response<ResponseBody>> postStopWatching(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @GET(HEATERS)
        Single<Response<BaseBody<List<Heater>>>> getHeaters(@Header(AUTH_HEADER) String token);

        /**
         * The only call with a query parameter: producttype is appended as ?producttype=..., a
         * null value omits it, and no Authorization header is sent.
         */
        @GET(PRODUCTS)
        Single<Response<BaseBody<List<Product>>>> getProducts(@Query("producttype") String producttype);

        @GET(HEATER)
        Single<Response<BaseBody<Heater>>> getHeater(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @GET(PROGRAM_TABLE)
        Single<Response<BaseBody<ProgramTable>>> getProgramTable(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @GET(HEATER_STATUS)
        Single<Response<BaseBody<HeaterStateUpdate>>> getHeaterStatus(@Header(AUTH_HEADER) String token, @Path("mac") String mac);

        @GET(HEATER_ALARM)
        Single<Response<BaseBody<Alarm>>> getHeaterAlarm(@Header(AUTH_HEADER) String token, @Path("mac") String mac);
    }
}
