// Stands in for the heater maker's cloud server: a plain stand-in that keeps its state in memory.
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.AlarmDescription;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.HeaterStateUpdate;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every path of WebApi on 127.0.0.1 from in-memory state that the requests build. Replies
 * are {"ErrorCode", "Result"} envelopes; the codes are those HeaterCommunicationError reduces.
 * Calls whose reply the app reads only by HTTP status are refused with a 4xx carrying the envelope.
 */
public class CloudServer {
    private static final int OK = 0;
    private static final int REGISTRATION_NOT_COMPLETED = 1;
    private static final int WIFI_ADAPTER_ALREADY_REGISTERED = 2;
    private static final int COD_ART_NOT_FOUND = 4;
    private static final int WRONG_IDENTIFICATION = 93;
    private static final int HEATER_NOT_FOUND = 101;
    private static final int NON_NUMERIC_PARAMETER_ID = 112;
    private static final int NON_NUMERIC_PARAMETER_VALUE = 113;
    private static final int UNKNOWN_PARAMETER_ID = 114;
    private static final int WRITING_PARAMETER = 115;

    private static final String IDRO = "idro";
    private static final String ARIA = "aria";
    private static final String PEREKO = "pereko";

    /**
     * Status.Allarmi of a heater without alarm, and state code 8 of one in alarm (OnOffStates).
     */
    private static final String NO_ALARM_CODE = "00";
    private static final int STATE_ALARM = 8;

    /**
     * Paths that need a caller, as "METHOD shape"; shape() gives the same form.
     */
    private static final List<String> HEATER_ROUTES = Arrays.asList(
            "GET heaters", "GET heaters/{mac}", "GET heaters/{mac}/state", "GET heaters/{mac}/Chrono",
            "GET heaters/{mac}/alarm", "POST heaters/{mac}/register", "POST heaters/{mac}/unregister",
            "POST heaters/{mac}/name", "POST heaters/{mac}/parameter/{attr}/{value}",
            "POST heaters/{mac}/Chrono", "POST heaters/{mac}/DeleteAlarmNotification",
            "POST heaters/{mac}/StartWatchingState", "POST heaters/{mac}/StopWatchingState");

    /**
     * The app reads these replies by HTTP status alone, so their refusals are 4xx.
     */
    private static final List<String> STATUS_ONLY_ROUTES = Arrays.asList(
            "POST heaters/{mac}/unregister", "POST heaters/{mac}/name",
            "POST heaters/{mac}/DeleteAlarmNotification", "POST heaters/{mac}/StartWatchingState",
            "POST heaters/{mac}/StopWatchingState");

    /**
     * The catalogue: every CodArt is one that attributes/Firmwares knows, with its family.
     */
    private static final List<Product> PRODUCTS = new ArrayList<>();
    private static final Map<String, String> FAMILIES = new HashMap<>();

    static {
        product("Idro 18", "LAM_IDRO3_INT32_OUT_PUL_4800", IDRO);
        product("Idro 24", "IDRO_3_INT32_OUT_PUL_NTC_2016", IDRO);
        product("Aria 9", "PRILABEX_ARIA_I050_8SEC", ARIA);
        product("Aria 12 Canalizzata", "PRILABEX_ARIA_I023_6_PULITORE", ARIA);
        product("Pereko 20", "LAM_PERKO_NTC_2017", PEREKO);
    }

    /**
     * JSON name to field type of every exposed Status field.
     */
    private static final Map<String, Class<?>> STATUS_FIELDS = new HashMap<>();

    static {
        for (Class<?> c = Status.class; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (name != null && field.getAnnotation(Expose.class) != null) {
                    STATUS_FIELDS.put(name.value(), field.getType());
                }
            }
        }
    }

    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) ->
                    new JsonPrimitive(iso(date)))
            .create();
    private final HttpServer server;
    private final ExecutorService executor;

    //--- state, guarded by this
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Heater> heaters = new LinkedHashMap<>();
    private final Map<String, Status> states = new HashMap<>();
    private final Map<String, ProgramTable> chronos = new HashMap<>();
    private final Map<String, Alarm> alarms = new HashMap<>();
    private final Set<String> unreachable = new HashSet<>();
    private final Set<String> watched = new HashSet<>();
    private long lastHeaterId;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Port from args[0], 8080 by default; runs until killed.
     */
    public static void main(String[] args) throws InterruptedException {
        CloudServer cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cloud stand-in listening on " + cloud.url());
        Thread.currentThread().join();
    }

    /**
     * Listens on 127.0.0.1; port 0 takes a free one.
     */
    public static CloudServer start(int port) {
        try {
            return new CloudServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Puts the heater in alarm, as the heater itself would; false when no heater has that MAC.
     */
    public synchronized boolean raiseAlarm(String mac, String code) {
        Status status = states.get(mac);
        if (status == null) return false;
        Alarm alarm = new Alarm();
        alarm.setMac(mac);
        alarm.setAlarmCode(code);
        alarm.setReceivedAt(now(null));
        Alarm.DESCRIPTIONS.getProperty().set(alarm, new ArrayList<>(Arrays.asList(
                description("Alarm " + code, "en"), description("Allarme " + code, "it"))));
        alarms.put(mac, alarm);
        status.setAlarm(code);
        status.setState(STATE_ALARM);
        status.setRealPower(0);
        status.setLastEdited(now(status.getLastEdited()));
        return true;
    }

    /**
     * A heater the cloud cannot reach answers its state requests with 503, as when it is offline.
     */
    public synchronized void setReachable(String mac, boolean reachable) {
        if (reachable) unreachable.remove(mac);
        else unreachable.add(mac);
    }

    /**
     * Test hook: whether an app watches the heater's state (StartWatchingState, not yet stopped).
     */
    public synchronized boolean isWatched(String mac) {
        return watched.contains(mac);
    }

    //--- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                        exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (JsonParseException | IllegalStateException e) {
            reply = new Reply(400, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, null);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.http, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.http, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(String method, String rawPath, String query, String auth, String body) {
        List<String> path = segments(rawPath);
        String route = method + " " + shape(path);
        switch (route) {
            case "POST account/register":
                return registerAccount(parse(body, JsonObject.class));
            case "POST account/login":
                return login(parse(body, JsonObject.class));
            case "POST account/recoverpassword":
                return recoverPassword(text(body));
            case "GET heaters/Products":
                return new Reply(200, envelope(OK, "elios".equals(parameter(query, "producttype"))
                        ? PRODUCTS : new ArrayList<>()));
            default:
                break;
        }
        if (!HEATER_ROUTES.contains(route)) return new Reply(404, null);
        String email = auth == null ? null : tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        // No body: a 401 whose body held an ErrorCode would hide the token refresh from the app.
        if (email == null) return new Reply(401, null);
        if (route.equals("GET heaters")) return ok(heatersOf(email));

        String mac = path.get(1);
        if (route.equals("POST heaters/{mac}/register")) {
            return registerHeater(email, mac, parse(body, HeaterCreator.class));
        }
        Heater heater = heaters.get(mac);
        if (heater == null || !email.equals(heater.getUser())) {
            return new Reply(STATUS_ONLY_ROUTES.contains(route) ? 404 : 200, envelope(HEATER_NOT_FOUND, null));
        }
        switch (route) {
            case "GET heaters/{mac}":
                return ok(heater);
            case "GET heaters/{mac}/state":
                return unreachable.contains(mac) ? new Reply(503, null) : ok(stateUpdate(mac));
            case "GET heaters/{mac}/Chrono":
                return ok(chronos.get(mac));
            case "GET heaters/{mac}/alarm":
                return ok(alarmOf(mac));
            case "POST heaters/{mac}/unregister":
                heaters.remove(mac);
                states.remove(mac);
                chronos.remove(mac);
                alarms.remove(mac);
                watched.remove(mac);
                return ok(mac);
            case "POST heaters/{mac}/name":
                return rename(heater, text(body));
            case "POST heaters/{mac}/parameter/{attr}/{value}":
                return setParameter(heater, path.get(3), path.get(4));
            case "POST heaters/{mac}/Chrono":
                return storeChrono(mac, parse(body, ProgramTable.class));
            case "POST heaters/{mac}/DeleteAlarmNotification":
                return clearAlarm(mac);
            case "POST heaters/{mac}/StartWatchingState":
                watched.add(mac);
                return ok(true);
            case "POST heaters/{mac}/StopWatchingState":
                watched.remove(mac);
                return ok(false);
            default:
                return new Reply(404, null);
        }
    }

    //--- accounts

    private Reply registerAccount(JsonObject credentials) {
        String email = string(credentials, "Email");
        String password = string(credentials, "Password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()
                || passwords.containsKey(email)) {
            return refuse(REGISTRATION_NOT_COMPLETED);
        }
        passwords.put(email, password);
        return ok(email);
    }

    private Reply login(JsonObject credentials) {
        String email = string(credentials, "Email");
        String password = passwords.get(email);
        if (password == null || !password.equals(string(credentials, "Password"))) {
            return refuse(WRONG_IDENTIFICATION);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        return ok(token);
    }

    /**
     * The body is a JSON string, the email; the app reads only the HTTP status.
     */
    private Reply recoverPassword(String email) {
        if (!passwords.containsKey(email)) return new Reply(404, envelope(WRONG_IDENTIFICATION, null));
        return ok(email);
    }

    //--- heaters

    private List<Heater> heatersOf(String email) {
        List<Heater> owned = new ArrayList<>();
        for (Heater heater : heaters.values()) {
            if (email.equals(heater.getUser())) owned.add(heater);
        }
        return owned;
    }

    private Reply registerHeater(String email, String mac, HeaterCreator creator) {
        if (heaters.containsKey(mac)) return refuse(WIFI_ADAPTER_ALREADY_REGISTERED);
        String family = FAMILIES.get(creator.getCodArt());
        if (family == null) return refuse(COD_ART_NOT_FOUND);
        if (blank(creator.getName()) || blank(creator.getRegistrationCode()) || blank(creator.getSerialNumber())) {
            return refuse(REGISTRATION_NOT_COMPLETED);
        }
        Heater heater = newHeater(family);
        heater.setMac(mac);
        heater.setUser(email);
        heater.setServerId(++lastHeaterId);
        heater.setShortName(creator.getName());
        heater.setCodiceArticolo(creator.getCodArt());
        heater.setColorPrimary(creator.getColorPrimary());
        heater.setColorAccent(creator.getColorAccent());
        heater.setLastEdited(now(null));
        heaters.put(mac, heater);
        states.put(mac, newStatus(heater, family));
        chronos.put(mac, newChrono(heater));
        return ok(heater);
    }

    private Reply rename(Heater heater, String name) {
        if (blank(name)) return new Reply(400, null);
        heater.setShortName(name);
        heater.setLastEdited(now(heater.getLastEdited()));
        return ok(heater);
    }

    /**
     * Flags and limits of a new heater of the family: idro heats water (puffer and boiler probes),
     * aria blows air (main fan and two ducts), pereko heats water and sanitary water (CWS).
     */
    private static Heater newHeater(String family) {
        Heater heater = new Heater();
        heater.setHasChronoVisual(true);
        heater.setHasChronoSetting(true);
        heater.setHasChronoDaySetting(true);
        heater.setHasChronoTempSetting(true);
        heater.setHasChronoPowerSetting(true);
        heater.setMaxChronoProgram(4);
        heater.setMinPower(1);
        heater.setMaxPower(5);
        heater.setMinAmbientTemp(7);
        heater.setMaxAmbientTemp(40);
        if (family.equals(ARIA)) {
            heater.setHasChronoFanSetting(true);
            heater.setMinChronoFan(1);
            heater.setMaxChronoFan(5);
            heater.setHasLeftChannelSetting(true);
            heater.setMinLeftChannelPower(1);
            heater.setMaxLeftChannelPower(5);
            heater.setHasRightChannelSetting(true);
            heater.setMinRightChannelPower(1);
            heater.setMaxRightChannelPower(5);
        } else {
            heater.setHasWaterProbeTempSetting(true);
            heater.setMinWaterTemp(50);
            heater.setMaxWaterTemp(80);
            heater.setHasBoilerProbeVisual(true);
            heater.setHasPufferProbeVisual(family.equals(IDRO));
        }
        if (family.equals(PEREKO)) {
            heater.setMinCwsTemp(30);
            heater.setMaxCwsTemp(60);
        }
        return heater;
    }

    /**
     * An idle heater of the family, every value inside the heater's limits.
     */
    private static Status newStatus(Heater heater, String family) {
        Status status = new Status();
        status.setMac(heater.getMac());
        status.setServerId(heater.getServerId());
        status.setLastEdited(heater.getLastEdited());
        status.setAlarm(NO_ALARM_CODE);
        status.setHasAmbientProbe(1);
        status.setTempAmbient(19);
        status.setTempTargetAmbient(21);
        status.setTempSmoke(35);
        status.setTempTargetSmoke(180);
        status.setTargetPower(3);
        boolean water = !family.equals(ARIA);
        status.setHasTempWaterVisual(water);
        status.setHasTempWaterSetting(water);
        if (water) {
            status.setTempWater(45);
            status.setTempTargetWater(65);
            status.setTempBoilerProbe(42);
            status.setTempPufferProbe(heater.isHasPufferProbeVisual() ? 40 : 0);
        } else {
            status.setHasMainFanVisual(true);
            status.setHasMainFanSetting(true);
            status.setTargetMainFan(3);
            status.setTargetMinMainFan(1);
            status.setTargetMaxMainFan(5);
            status.setHasLeftChannelVisual(true);
            status.setHasLeftChannelSetting(true);
            status.setTargetLeftChannel(3);
            status.setTargetMinLeftChannel(1);
            status.setTargetMaxLeftChannel(5);
            status.setHasRightChannelVisual(true);
            status.setHasRightChannelSetting(true);
            status.setTargetRightChannel(3);
            status.setTargetMinRightChannel(1);
            status.setTargetMaxRightChannel(5);
        }
        if (family.equals(PEREKO)) {
            status.setTempCws(40);
            status.setTempTargetCws(45);
        }
        return status;
    }

    //--- state

    private HeaterStateUpdate stateUpdate(String mac) {
        HeaterStateUpdate update = new HeaterStateUpdate();
        update.mac = mac;
        update.state = states.get(mac);
        update.updatedAt = update.state.getLastEdited();
        return update;
    }

    /**
     * Sets the Status field of that JSON name through a JSON round trip, after checking it against
     * range(); the reply is the new Status.
     */
    private Reply setParameter(Heater heater, String attr, String rawValue) {
        Class<?> type = STATUS_FIELDS.get(attr);
        if (type == null) return refuse(UNKNOWN_PARAMETER_ID);
        if (type != int.class && type != long.class && type != boolean.class) {
            return refuse(NON_NUMERIC_PARAMETER_ID);
        }
        int value;
        try {
            value = Integer.parseInt(rawValue);
        } catch (NumberFormatException e) {
            return refuse(NON_NUMERIC_PARAMETER_VALUE);
        }
        Status status = states.get(heater.getMac());
        int[] range = range(heater, status, attr);
        if (range == null || value < range[0] || value > range[1]) return refuse(WRITING_PARAMETER);
        if (attr.equals("Stato") && value == 1 && status.getState() != 0) {
            value = status.getState();
        }
        JsonObject fields = gson.toJsonTree(status).getAsJsonObject();
        if (type == boolean.class) {
            fields.addProperty(attr, value != 0);
        } else {
            fields.addProperty(attr, value);
        }
        Status changed = gson.fromJson(fields, Status.class);
        changed.setRealPower(changed.getState() == 0 || changed.getState() == STATE_ALARM ? 0 : changed.getTargetPower());
        changed.setLastEdited(now(status.getLastEdited()));
        states.put(heater.getMac(), changed);
        return ok(changed);
    }

    /**
     * [min, max] of a settable Status field on this heater, or null when the field is read-only or
     * the heater lacks it. Stato takes 0 (off) and 1 (on); the Auto and Off flags take 0 and 1.
     */
    private static int[] range(Heater heater, Status status, String attr) {
        switch (attr) {
            case "Stato":
                return new int[]{0, 1};
            case "TemperaturaAmbienteImpostataInGC":
                return new int[]{heater.getMinAmbientTemp(), heater.getMaxAmbientTemp()};
            case "PotenzaStufaImpostata":
                return new int[]{heater.getMinPower(), heater.getMaxPower()};
            case "TemperaturaAcquaImpostataInGC":
                return status.isHasTempWaterSetting() ? new int[]{heater.getMinWaterTemp(), heater.getMaxWaterTemp()} : null;
            case "TemperaturaCWSImpostataInGC":
                return heater.getMaxCwsTemp() > 0 ? new int[]{heater.getMinCwsTemp(), heater.getMaxCwsTemp()} : null;
            case "VentilazionePrincipaleImpostata":
            case "MinVentilazionePrincipaleImpostata":
            case "MaxVentilazionePrincipaleImpostata":
                return status.isHasMainFanSetting() ? new int[]{heater.getMinChronoFan(), heater.getMaxChronoFan()} : null;
            case "CanalizzazioneSXImpostata":
            case "MinCanalizzazioneSXImpostata":
            case "MaxCanalizzazioneSXImpostata":
                return status.isHasLeftChannelSetting() ? new int[]{heater.getMinLeftChannelPower(), heater.getMaxLeftChannelPower()} : null;
            case "CanalizzazioneDXImpostata":
            case "MinCanalizzazioneDXImpostata":
            case "MaxCanalizzazioneDXImpostata":
                return status.isHasRightChannelSetting() ? new int[]{heater.getMinRightChannelPower(), heater.getMaxRightChannelPower()} : null;
            case "VentilazionePrincipaleAuto":
            case "VentilazionePrincipaleOff":
                return status.isHasMainFanSetting() ? new int[]{0, 1} : null;
            case "CanalizzazioneSXAuto":
            case "CanalizzazioneSXOff":
                return status.isHasLeftChannelSetting() ? new int[]{0, 1} : null;
            case "CanalizzazioneDXAuto":
            case "CanalizzazioneDXOff":
                return status.isHasRightChannelSetting() ? new int[]{0, 1} : null;
            default:
                return null;
        }
    }

    //--- chrono

    /**
     * As many programs as the heater allows, all disabled on every day; program n runs from
     * 6n - 5 to 6n - 2 o'clock (times in 10-minute slots).
     */
    private static ProgramTable newChrono(Heater heater) {
        List<Program> programs = new ArrayList<>();
        for (int number = 1; number <= heater.getMaxChronoProgram(); number++) {
            Program program = new Program();
            program.setMac(heater.getMac());
            program.setProgramNumber(number);
            program.setStartHour(36 * number - 30);
            program.setEndHour(36 * number - 12);
            program.setTemp(20);
            program.setPower(heater.getMaxPower());
            program.setFan(heater.getMaxChronoFan());
            programs.add(program);
        }
        ProgramTable table = new ProgramTable();
        table.setMac(heater.getMac());
        ProgramTable.PROGRAM_LIST.getProperty().set(table, programs);
        return table;
    }

    /**
     * Keeps the table as sent, under the path's MAC; Status shares its weekly flag.
     */
    private Reply storeChrono(String mac, ProgramTable table) {
        table.setMac(mac);
        if (table.getProgramList() == null) {
            ProgramTable.PROGRAM_LIST.getProperty().set(table, new ArrayList<>());
        }
        for (Program program : table.getProgramList()) {
            program.setMac(mac);
        }
        chronos.put(mac, table);
        Status status = states.get(mac);
        if (status.isHasWeeklyChrono() != table.isIsWeeklyEnabled()) {
            status.setHasWeeklyChrono(table.isIsWeeklyEnabled());
            status.setLastEdited(now(status.getLastEdited()));
        }
        return ok(mac);
    }

    //--- alarm

    /**
     * The active alarm, or one without descriptions, which the app reads as no alarm.
     */
    private Alarm alarmOf(String mac) {
        Alarm alarm = alarms.get(mac);
        if (alarm != null) return alarm;
        alarm = new Alarm();
        alarm.setMac(mac);
        alarm.setAlarmCode(NO_ALARM_CODE);
        Alarm.DESCRIPTIONS.getProperty().set(alarm, new ArrayList<>());
        return alarm;
    }

    private Reply clearAlarm(String mac) {
        alarms.remove(mac);
        Status status = states.get(mac);
        if (!NO_ALARM_CODE.equals(status.getAlarm())) {
            status.setAlarm(NO_ALARM_CODE);
            if (status.getState() == STATE_ALARM) status.setState(0);
            status.setLastEdited(now(status.getLastEdited()));
        }
        return ok(alarmOf(mac));
    }

    private static AlarmDescription description(String text, String language) {
        AlarmDescription description = new AlarmDescription();
        description.setDescription(text);
        description.setLanguage(language);
        return description;
    }

    //--- helpers

    private static void product(String name, String codArt, String family) {
        PRODUCTS.add(new Product(name, codArt, PRODUCTS.size() + 1));
        FAMILIES.put(codArt, family);
    }

    private Reply ok(Object result) {
        return new Reply(200, envelope(OK, result));
    }

    private Reply refuse(int code) {
        return new Reply(200, envelope(code, null));
    }

    private String envelope(int code, Object result) {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorCode", code);
        if (result != null) body.add("Result", gson.toJsonTree(result));
        return gson.toJson(body);
    }

    /**
     * Now to the second, and always after previous, so LastUpdateDate advances with each change.
     */
    private static Date now(Date previous) {
        long seconds = System.currentTimeMillis() / 1000;
        if (previous != null) seconds = Math.max(seconds, previous.getTime() / 1000 + 1);
        return new Date(seconds * 1000);
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * A JSON body of that type; an empty body is refused like a malformed one.
     */
    private <T> T parse(String body, Class<T> type) {
        T value;
        try {
            value = gson.fromJson(body, type);
        } catch (ClassCastException e) {
            throw new JsonParseException(e);
        }
        if (value == null) throw new JsonParseException("No body");
        return value;
    }

    /**
     * A body that is one JSON string, as the app sends a name or an email.
     */
    private static String text(String body) {
        JsonElement element = new JsonParser().parse(body);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            throw new JsonParseException("Not a JSON string");
        }
        return element.getAsString();
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Decoded path segments; the MAC, attr and value segments are then named in shape().
     */
    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) segments.add(decode(segment.replace("+", "%2B")));
        }
        return segments;
    }

    private static String shape(List<String> path) {
        List<String> shape = new ArrayList<>(path);
        if (shape.size() > 1 && shape.get(0).equals("heaters")
                && !(shape.size() == 2 && shape.get(1).equals("Products"))) {
            shape.set(1, "{mac}");
            if (shape.size() == 5 && shape.get(2).equals("parameter")) {
                shape.set(3, "{attr}");
                shape.set(4, "{value}");
            }
        }
        return String.join("/", shape);
    }

    private static String parameter(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            if (decode(parts[0]).equals(name)) return parts.length > 1 ? decode(parts[1]) : "";
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * An HTTP status and a JSON body, or no body when null.
     */
    private static class Reply {
        final int http;
        final String body;

        Reply(int http, String body) {
            this.http = http;
            this.body = body;
        }
    }
}
