package it.prilabex.remotecontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;

import cloudserver.CloudServer;
import it.prilabex.remotecontrol.mvp.components.DbUtils;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.WebClient;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.Single;

/**
 * The stand-in cloud in-process for the tests, and the host's part around the app: a fresh
 * database for each test and a main looper that runs while a test waits for a result.
 */
public final class TestCloud {
    private static CloudServer server;
    private static int accounts;
    private static int heaters;

    private TestCloud() {
    }

    /**
     * One server for the whole run; the app's WebApi is built once, so the URL must not change.
     */
    public static synchronized CloudServer server() {
        if (server == null) {
            server = CloudServer.start(0);
            System.setProperty(WebClient.BASE_URL_PROPERTY, server.url());
        }
        return server;
    }

    /**
     * The app keeps one database for the process; each test gets a process of its own here.
     */
    public static void freshDatabase() throws Exception {
        Field store = DbUtils.class.getDeclaredField("dataStore");
        store.setAccessible(true);
        store.set(null, null);
    }

    public static String newEmail() {
        return "user" + (++accounts) + "-" + System.nanoTime() + "@example.com";
    }

    /**
     * Registers the account on the stand-in and logs it in; then stores it as the login screen
     * does: the account with its password and token, and the last account.
     */
    public static String signIn(Context context, String email, String password) {
        server();
        WebApi.WebService api = WebApi.get().getService();
        await(api.register(new Credentials(email, password, "")));
        String token = await(api.login(new Credentials(email, password, ""))).body().data();
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(email, context.getString(R.string.authenticator_account_type));
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setAuthToken(account, account.type, token);
        await(new PrefLastAccountRepository(context).create(email));
        return token;
    }

    /**
     * Registers a heater with a new MAC on the account of the token, and gives the MAC.
     */
    public static String registerHeater(String token, String name, String codArt) {
        String mac = String.format("AA:BB:CC:00:%02X:%02X", ++heaters / 256, heaters % 256);
        HeaterCreator creator = new HeaterCreator();
        creator.setMac(mac);
        creator.setName(name);
        creator.setRegistrationCode("1234");
        creator.setSerialNumber("SN-" + mac);
        creator.setProduct(new Product(name, codArt, 1));
        assertTrue(BaseBody.success(await(WebApi.get().getService().postRegisterHeater(token, mac, creator))));
        return mac;
    }

    public static <T> T await(Single<T> single) {
        return await(single.toObservable());
    }

    /**
     * The first item, running the main looper meanwhile, since results are delivered on it.
     */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.first().subscribe(item -> result.set(item == null ? NULL : item), error::set);
        long deadline = System.currentTimeMillis() + 30000;
        while (result.get() == null && error.get() == null) {
            idleUntil(deadline);
        }
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        @SuppressWarnings("unchecked")
        T item = result.get() == NULL ? null : (T) result.get();
        return item;
    }

    /**
     * The error the observable ends with.
     */
    public static Throwable awaitError(Single<?> single) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(item -> {
        }, error::set);
        long deadline = System.currentTimeMillis() + 30000;
        while (error.get() == null) {
            idleUntil(deadline);
        }
        return error.get();
    }

    /**
     * Runs the main looper until the condition holds, for at most 30 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            idleUntil(deadline);
        }
    }

    /**
     * Runs the main looper over that many steps of its clock.
     */
    public static void idle(int steps) {
        long deadline = System.currentTimeMillis() + 30000;
        for (int i = 0; i < steps; i++) {
            idleUntil(deadline);
        }
    }

    /**
     * Runs the main looper over the next few milliseconds of its clock, so that frames (layout
     * passes) and animations go on as they would on a device while the test waits.
     */
    public static void idleUntil(long deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        if (System.currentTimeMillis() > deadline) {
            throw new AssertionError("Timed out");
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static final Object NULL = new Object();
}
