// Stand-in for the three servers the app talks to: the cloud service (IntellifireApi, ApplianceLongPollApi), the appliance
// (WifiSetupApi and get_serial on its access point, DeviceApi on the home network) and the weather service (WeatherApi).
package stubs;

import app.crypto.ChallengeSigner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Everything is held in memory. One port serves the cloud (a/..., fw2/...), the weather (data/2.5/weather) and the access
 * point of the appliance being set up; each appliance that joined the home network answers on a port of its own, the
 * "127.0.0.1:PORT" of its ipv4_address.
 */
public final class StubServer {
    public static final class User {
        public final String name, id = hex(8);
        public String password, clientId;

        User(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    public static final class Location {
        public final String id;
        public String name, postalCode, essid, wifiPassword;
        /** The user who added it comes first. */
        public final List<String> users = new ArrayList<>(), serials = new ArrayList<>();

        Location(String id, String name, String postalCode, String essid, String wifiPassword) {
            this.id = id;
            this.name = name;
            this.postalCode = postalCode;
            this.essid = essid;
            this.wifiPassword = wifiPassword;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("location_id", id);
            m.put("location_name", name);
            m.put("postal_code", postalCode);
            m.put("wifi_essid", essid);
            m.put("wifi_password", wifiPassword);
            return m;
        }
    }

    public static final class Appliance {
        public final String serial;
        /** The appliance JSON both the cloud and the appliance itself report. */
        public final Map<String, Object> state = new LinkedHashMap<>();
        /** user and apiKey come from set_initial_user; online once it joined the home network. */
        public String user, apiKey, essid;
        public boolean online;
        String challenge;
        int version;
        MockWebServer lan;

        Appliance(String serial) {
            this.serial = serial;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Kept so that MockWebServer's line per request stays quiet. */
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private static final List<String> CLOUD_FIELDS =
            List.of("setpoint", "timeremaining", "height", "fanspeed", "pilot", "name", "light", "power");
    private static final Map<String, String> DEVICE_COMMANDS = Map.of("power", "power", "light", "light",
            "fan_speed", "fanspeed", "flame_height", "height", "pilot", "pilot", "thermostat_setpoint", "setpoint",
            "time_remaining", "timeremaining");

    /** Long polls are held this long (under the long-poll client's 60 s read timeout); firmware installs take firmwareMillis. */
    public volatile long holdMillis = 4000, firmwareMillis = 5000;
    /** The firmware the cloud offers: fw2/release names it, fw2/<image> serves releaseSize bytes. */
    public volatile String releaseVersion = "0101";
    public volatile int releaseSize = 4096;
    /** The Wi-Fi networks the appliance sees from its access point. */
    public final List<String> essids = new ArrayList<>(List.of("HomeNetwork", "Neighbours-5G"));

    private final MockWebServer server = new MockWebServer();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Location> locations = new LinkedHashMap<>();
    private final Map<String, Appliance> appliances = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final String boot = hex(3);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-firmware");
        t.setDaemon(true);
        return t;
    });
    private Appliance setup;
    private boolean refuseConfigure;
    private int failCommands;
    private int nextLocation = 1;

    /** Starts on a free port of 127.0.0.1 and points the app's three base URLs at it. */
    public static StubServer start() throws IOException {
        QUIET.setLevel(Level.WARNING);
        StubServer s = new StubServer();
        s.server.setDispatcher(s.dispatcher(null));
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        synchronized (s) {
            s.setup = s.newAppliance();
        }
        for (String role : List.of("cloud", "weather", "appliance"))
            System.setProperty("intellifire." + role + ".url", s.url());
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        for (String role : List.of("cloud", "weather", "appliance"))
            System.out.println("-Dintellifire." + role + ".url=" + s.url());
        System.out.println("appliance access point: " + s.setupSsid());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void stop() throws IOException {
        timer.shutdownNow();
        List<Appliance> all;
        synchronized (this) {
            all = new ArrayList<>(appliances.values());
        }
        for (Appliance a : all)
            if (a.lan != null) a.lan.shutdown();
        server.shutdown();
    }

    // ---- for tests: look up what the server holds, change it as the device or the service would

    public synchronized User user(String name) { return users.get(name); }

    public synchronized List<Location> locations() { return new ArrayList<>(locations.values()); }

    public synchronized Location location(String id) { return locations.get(id); }

    public synchronized Appliance appliance(String serial) { return appliances.get(serial); }

    /** A copy of the appliance JSON as the cloud reports it. */
    public synchronized Map<String, Object> state(String serial) { return new LinkedHashMap<>(appliances.get(serial).state); }

    /** "METHOD path {fields}" of every request, in order (appliance ports add the serial after the method). */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    /** The appliance now showing its access point, and that network's SSID. */
    public synchronized String setupSerial() { return setup.serial; }

    public synchronized String setupSsid() { return "Emberlink_" + setup.serial; }

    /** Changes one key of the appliance JSON as if changed on the device. */
    public synchronized void set(String serial, String key, Object value) {
        Appliance a = appliances.get(serial);
        a.state.put(key, value);
        changed(a);
    }

    public void setErrors(String serial, Integer... codes) { set(serial, "errors", List.of(codes)); }

    /** The next wifi_config is answered 403 whatever it holds. */
    public synchronized void refuseNextConfigure() { refuseConfigure = true; }

    /** The next n appliance commands (a/{serial}/apppost, a/setbrand, the appliance's own post) answer 500 and change nothing. */
    public synchronized void failNextCommands(int n) { failCommands = n; }

    private boolean failCommand() {
        if (failCommands == 0) return false;
        failCommands--;
        return true;
    }

    public synchronized User addUser(String name, String password) {
        User u = new User(name, password);
        users.put(name, u);
        return u;
    }

    public synchronized Location addLocation(String userName, String name, String postalCode) {
        Location l = new Location(String.valueOf(nextLocation++), name, postalCode, essids.get(0), null);
        l.users.add(userName);
        locations.put(l.id, l);
        return l;
    }

    /** An appliance set up by the location's first user, online and added to the location; returns its serial. */
    public synchronized String addAppliance(String locationId, String name, String brand) {
        Location l = locations.get(locationId);
        Appliance a = newAppliance();
        a.user = users.get(l.users.get(0)).id;
        a.apiKey = hex(16);
        a.state.put("name", name);
        a.state.put("brand", brand);
        join(a, l.essid);
        l.serials.add(a.serial);
        return a.serial;
    }

    // ---- requests

    private Dispatcher dispatcher(Appliance lan) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return StubServer.this.dispatch(r, lan);
            }
        };
    }

    private synchronized MockResponse dispatch(RecordedRequest r, Appliance lan) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath().substring(1);
        Map<String, String> f = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) f.put(name, url.queryParameter(name));
        for (String field : r.getBody().readUtf8().split("&")) {
            int i = field.indexOf('=');
            if (i > 0) f.put(decode(field.substring(0, i)), decode(field.substring(i + 1)));
        }
        requests.add(r.getMethod() + (lan != null ? " " + lan.serial : "") + " " + path + " " + f);
        try {
            if (lan != null) return device(lan, path, f);
            if (path.startsWith("a/") || path.startsWith("fw2/")) return cloud(r, path.split("/"), f);
            if (path.equals("data/2.5/weather")) return weather(f.get("zip"));
            return accessPoint(path, f);
        } catch (InterruptedException e) {
            return status(503);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return status(400);
        }
    }

    private MockResponse cloud(RecordedRequest r, String[] p, Map<String, String> f) throws InterruptedException {
        String name = f.get("username");
        if (p.length == 2) switch (p[1]) {
            case "registeruser":
                if (users.containsKey(name)) return status(409);
                if (!acceptable(name, f.get("password"))) return status(422);
                addUser(name, f.get("password"));
                return ok();
            case "login":
                User u = users.get(name);
                if (u == null || !u.password.equals(f.get("password"))) return status(422);
                if (f.containsKey("client_id")) u.clientId = f.get("client_id");
                String session = hex(16);
                sessions.put(session, name);
                return ok().addHeader("Set-Cookie", "session=" + session + "; Path=/")
                        .addHeader("Set-Cookie", "user=" + u.id + "; Path=/");
            case "forgotpassword":
                return status(users.containsKey(name) ? 200 : 404);
        }
        User me = users.get(sessions.get(cookie(r, "session")));
        if (me == null) return status(401);
        if (p[0].equals("fw2")) return firmware(p[1]);
        if (p.length == 3) return appliance(me, p[1], p[2], f, r.getHeader("If-None-Match"));
        switch (p[1]) {
            case "configureuser":
                me.clientId = f.get("client_id");
                return ok();
            case "changepassword":
                if (!acceptable(me.name, f.get("new_password"))) return status(422);
                me.password = f.get("new_password");
                return ok();
            case "deleteuseraccount":
                users.remove(me.name);
                sessions.values().removeIf(me.name::equals);
                locations.values().forEach(l -> l.users.remove(me.name));
                locations.values().removeIf(l -> l.users.isEmpty());
                return ok();
            case "addlocation":
                if (f.get("location_name") == null || f.get("postal_code") == null || f.get("essid") == null)
                    return status(400);
                Location added = addLocation(me.name, f.get("location_name"), f.get("postal_code"));
                added.essid = f.get("essid");
                added.wifiPassword = f.get("wifi_password");
                return json(added.json());
            case "enumlocations":
                List<Object> mine = new ArrayList<>();
                for (Location l : locations.values()) if (l.users.contains(me.name)) mine.add(l.json());
                return json(Map.of("locations", mine));
            case "setbrand":
                if (failCommand()) return status(500);
                Appliance a = mine(me, f.get("serial"));
                if (a == null || f.get("brand") == null) return status(404);
                set(a.serial, "brand", f.get("brand"));
                return ok();
        }
        Location loc = locations.get(f.get("location_id"));
        if (loc == null || !loc.users.contains(me.name)) return status(404);
        String serial = f.get("serial");
        switch (p[1]) {
            case "modifylocation":
                if (f.get("new_name") == null || f.get("new_postal_code") == null) return status(400);
                loc.name = f.get("new_name");
                loc.postalCode = f.get("new_postal_code");
                return ok();
            case "deletelocation":
                locations.remove(loc.id);
                return ok();
            case "enumlocationusers":
                return json(Map.of("location_users", loc.users));
            case "addlocationuser":
                if (!users.containsKey(name) || loc.users.contains(name)) return status(422);
                loc.users.add(name);
                return ok();
            case "deletelocationuser":
                if (!loc.users.remove(name)) return status(422);
                return ok();
            case "enumfireplaces":
                List<Object> fireplaces = new ArrayList<>();
                for (String s : loc.serials) {
                    Map<String, Object> st = appliances.get(s).state, fp = new LinkedHashMap<>();
                    for (String key : List.of("name", "serial", "brand", "power", "apikey")) fp.put(key, st.get(key));
                    fireplaces.add(fp);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("location_name", loc.name);
                reply.put("fireplaces", fireplaces);
                return json(reply);
            case "addfireplace":
                Appliance a = appliances.get(serial);
                // Not yet heard of by the cloud: the app keeps asking.
                if (a == null || !a.online) return status(401);
                for (Location l : locations.values()) if (l != loc && l.serials.contains(serial)) return status(409);
                if (!loc.serials.contains(serial)) loc.serials.add(serial);
                return ok();
            case "deletefireplace":
                return status(loc.serials.remove(serial) ? 200 : 404);
        }
        return status(404);
    }

    private MockResponse appliance(User me, String serial, String op, Map<String, String> f, String etag)
            throws InterruptedException {
        Appliance a = mine(me, serial);
        if (a == null) {
            // A long poll that fails at once would make the client spin.
            if (op.equals("applongpoll")) wait(holdMillis);
            return status(404);
        }
        switch (op) {
            case "apppoll":
                return json(a.state);
            case "applongpoll":
                long end = System.currentTimeMillis() + holdMillis;
                for (long left = holdMillis; etag(a).equals(etag) && left > 0; left = end - System.currentTimeMillis())
                    wait(left);
                return etag(a).equals(etag) ? status(304) : json(a.state).setHeader("ETag", etag(a));
            case "apppost":
                if (failCommand()) return status(500);
                if (f.size() != 1) return status(400);
                String key = f.keySet().iterator().next(), value = f.get(key);
                if (key.equals("upgrade_firmware")) {
                    String version = releaseVersion;
                    // While it installs, the appliance is offline (error 642), as the app's update checks expect.
                    Object errors = a.state.get("errors");
                    set(a.serial, "errors", List.of(642));
                    timer.schedule(() -> {
                        synchronized (this) {
                            a.state.put("errors", errors);
                            a.state.put("firmware_version", "0x" + version);
                            a.state.put("firmware_version_string", versionString(version) + "+hw2");
                            changed(a);
                        }
                    }, firmwareMillis, TimeUnit.MILLISECONDS);
                    // The cloud answers once the appliance has taken the update, a moment later.
                    return ok().setHeadersDelay(1, TimeUnit.SECONDS);
                }
                if (!CLOUD_FIELDS.contains(key)) return status(400);
                apply(a, key, key.equals("name") ? value : Integer.valueOf(value));
                return ok();
        }
        return status(404);
    }

    private MockResponse firmware(String image) {
        if (image.equals("release"))
            return text(image() + "," + releaseVersion + "," + releaseSize + "\n");
        if (!image.equals(image())) return status(404);
        byte[] bytes = new byte[releaseSize];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + releaseVersion.hashCode());
        return ok().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }

    private MockResponse weather(String zip) {
        // Only zip is read, and the reply holds main.temp alone. The public weather API whose path
        // this copies checks an API key and sends many more fields, while this stub ignores any
        // other parameter and gives each postal code a fixed temperature rather than a measured
        // one.
        if (zip == null || zip.isBlank()) return status(400);
        // The same postal code always has the same temperature, -10.0 to 29.9 °C.
        String code = zip.split(",")[0].trim().toUpperCase();
        return json(Map.of("main", Map.of("temp", (Math.floorMod(code.hashCode(), 400) - 100) / 10.0)));
    }

    private MockResponse accessPoint(String path, Map<String, String> f) {
        Appliance a = setup;
        switch (path) {
            case "get_serial":
                return text(a.serial);
            case "get_challenge":
                return text(a.challenge = hex(16));
            case "essids":
                return json(Map.of("list", essids));
            case "set_initial_user":
                if (blank(f.get("user")) || blank(f.get("api_key"))) return status(400);
                a.user = f.get("user");
                a.apiKey = f.get("api_key");
                return ok();
            case "wifi_config":
                String essid = f.get("essid_text");
                String payload = "wifi_config:essid_text=" + essid + "&password=" + f.getOrDefault("password", "")
                        + "&time=" + f.get("time");
                boolean refused = refuseConfigure;
                refuseConfigure = false;
                if (!signed(a, payload, f.get("response")) || refused || blank(essid)) return status(403);
                join(a, essid);
                setup = newAppliance();
                return ok();
        }
        return status(404);
    }

    private MockResponse device(Appliance a, String path, Map<String, String> f) {
        switch (path) {
            case "get_challenge":
                return text(a.challenge = hex(16));
            case "poll":
                return json(a.state);
            case "post":
                if (failCommand()) return status(500);
                String command = f.get("command"), value = f.get("value");
                if (!signed(a, "post:command=" + command + "&value=" + value, f.get("response"))) return status(403);
                if (!DEVICE_COMMANDS.containsKey(command)) return status(400);
                apply(a, DEVICE_COMMANDS.get(command), Integer.valueOf(value));
                return ok();
        }
        return status(404);
    }

    // ---- appliance state

    private Appliance newAppliance() {
        Appliance a = new Appliance(String.format("%012X", 0xF0C0FE000000L + appliances.size() + 1));
        Object[] keys = {"serial", a.serial, "name", a.serial, "apikey", "", "brand", "", "feature_thermostat", 1,
                "thermostat", 0, "temperature", 21, "setpoint", 0, "battery", 0, "pilot", 0, "light", 0, "height", 0,
                "fanspeed", 0, "hot", 0, "power", 0, "schedule_enable", 0, "timeremaining", 0, "prepurge", 0,
                "remote_downtime", 0, "remote_uptime", 0, "remote_connection_quality", 0, "ecm_latency", 0,
                "feature_light", 1, "feature_ember_lights", 0, "ember_lights", 0, "feature_secondary_burner", 0,
                "secondary_burner", 0, "power_vent", 0, "feature_fan", 1, "ipv4_address", "",
                "firmware_version", "0x0100", "firmware_version_string", versionString("0100") + "+hw2", "errors", List.of()};
        for (int i = 0; i < keys.length; i += 2) a.state.put((String) keys[i], keys[i + 1]);
        appliances.put(a.serial, a);
        return a;
    }

    /** The appliance joins the home network: the cloud knows it, and it answers on a port of its own. */
    private void join(Appliance a, String essid) {
        try {
            a.lan = new MockWebServer();
            a.lan.setDispatcher(dispatcher(a));
            a.lan.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        a.online = true;
        a.essid = essid;
        a.state.put("apikey", a.apiKey);
        a.state.put("ipv4_address", "127.0.0.1:" + a.lan.getPort());
        changed(a);
    }

    private void apply(Appliance a, String key, Object value) {
        a.state.put(key, value);
        if (key.equals("setpoint")) a.state.put("thermostat", (Integer) value > 0 ? 1 : 0);
        changed(a);
    }

    private void changed(Appliance a) {
        a.version++;
        notifyAll();
    }

    private String etag(Appliance a) {
        return boot + "-" + a.serial + "-" + a.version;
    }

    /** Reachable by the user who set it up and by the users of its location. */
    private Appliance mine(User me, String serial) {
        Appliance a = appliances.get(serial);
        if (a == null || !a.online) return null;
        if (me.id.equals(a.user)) return a;
        for (Location l : locations.values()) if (l.serials.contains(serial) && l.users.contains(me.name)) return a;
        return null;
    }

    /** Checks the response the app's ChallengeSigner made from the last challenge; a challenge is used once. */
    private boolean signed(Appliance a, String payload, String response) {
        String challenge = a.challenge;
        a.challenge = null;
        return challenge != null && a.apiKey != null && response != null
                && response.equalsIgnoreCase(new ChallengeSigner(a.apiKey, challenge).sign(payload));
    }

    private String image() {
        return "fw_" + releaseVersion + ".bin";
    }

    // ---- helpers

    /** The service refuses user names without '@' and passwords under 4 characters. */
    private static boolean acceptable(String name, String password) {
        return name != null && name.contains("@") && password != null && password.length() >= 4;
    }

    private static String versionString(String hex) {
        int v = Integer.parseInt(hex, 16);
        return (v >> 8) + "." + (v & 0xff);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String cookie(RecordedRequest r, String name) {
        String header = r.getHeader("Cookie");
        if (header != null)
            for (String c : header.split(";\\s*")) if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
        return null;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }

    private static MockResponse ok() {
        return status(200);
    }

    private static MockResponse text(String body) {
        return ok().setHeader("Content-Type", "text/plain").setBody(body);
    }

    private static MockResponse json(Object body) {
        return ok().setHeader("Content-Type", "application/json").setBody(toJson(body));
    }

    static String toJson(Object o) {
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(toJson(String.valueOf(k)) + ":" + toJson(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(toJson(v)));
            return j.toString();
        }
        if (o instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char ch : s.toCharArray())
                b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
            return b.append('"').toString();
        }
        return String.valueOf(o);
    }
}
