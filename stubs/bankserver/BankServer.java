/*
 * Serves every path through one handler on a single daemon thread, and runs each request's routing
 * while holding the bank's monitor, the lock the public helper methods also take, so the maps of
 * logins, codes and tokens change only under that lock. A sign-in runs in order: authorize stores
 * a login under a cookie, a /login/api call checks the user and sets its state, a poll or
 * biometric finalize marks it AUTHENTICATED, redirect swaps it for a one-use code, and token
 * trades that code, given a non-empty client secret, for access and refresh tokens. A refresh
 * drops the old pair and works until 1800 seconds after the old grant was issued. GraphQL needs an
 * unexpired bearer token. Each route returns a status and a body, which the class's own writer
 * turns into JSON.
 */
package bankserver;

import bankserver.Bank.Biometric;
import bankserver.Bank.User;
import com.squareup.moshi.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import okio.Buffer;

/**
 * Stand-in of the bank's server, which can't be had here: a small working replacement that runs
 * on loopback in the app's own process (JDK HttpServer). It answers the requests the app sends
 * through Retrofit: OAuth (/auth/oauth/v3/authorize, its /redirect, /auth/oauth/v2/token and
 * /token/revoke), the sign-in stand-ins (/login/api/{mobile-id,smart-id,simple-id}/login and
 * /poll, /login/api/pin-calculator/login, the biometric /authentication/... and /signing/...
 * calls) and GraphQL on /graphql and /scoped, from the state that {@link Bank} keeps and
 * changes. Mobile-ID, Smart-ID, Simple-ID and the PIN calculator are plain stand-ins: a login
 * starts, is confirmed by the first poll (Simple-ID: by the biometric finalize call), and a
 * wrong phone number, personal code, device or code is refused with a message that says why.
 *
 * Start: {@link #startForApp()} listens on 127.0.0.1 (port from -Dbelleto.bank.port, else a free
 * one) and sets the system property {@value #URL_PROPERTY} to its address, which the app's
 * configuration reads for all its server addresses.
 */
public final class BankServer {

    /** The system property that carries the server's address, e.g. http://127.0.0.1:41234. */
    public static final String URL_PROPERTY = "belleto.bank.url";

    static final long ACCESS_SECONDS = 300;
    static final long REFRESH_SECONDS = 1800;

    /** A sign-in in progress, tied to the browser-like cookie that authorize sets. */
    static final class Login {
        String id, clientId, scope, method, state = "NONE", challenge, reason;
        User user;
        Biometric biometric;
    }

    /** What an authorization code, an access token or a refresh token stands for. */
    static final class Grant {
        String clientId, scope, method, access, refresh, idToken;
        User user;
        long expires;
    }

    /**
     * Called on the server's thread with each GraphQL query's text before it is answered (null:
     * none); a test sets it to see what the app does while a request waits.
     */
    public static volatile java.util.function.Consumer<String> graphQlObserver;

    final Bank bank;
    private final HttpServer http;
    private final Map<String, Login> logins = new LinkedHashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, Grant> idTokens = new HashMap<>();

    private BankServer(Bank bank, int port) throws IOException {
        this.bank = bank;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "bank-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server with a freshly opened bank on the given port (0: a free one). */
    public static BankServer start(int port) throws IOException {
        BankServer server = new BankServer(new Bank(System.currentTimeMillis()), port);
        // the dispatcher thread takes the daemon state of the thread that starts it
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** Starts the server for the app and publishes its address in {@value #URL_PROPERTY}. */
    public static BankServer startForApp() throws IOException {
        BankServer server = start(Integer.getInteger("belleto.bank.port", 0));
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The internet bank's side of an operation that the user confirms on the phone: a login to the
     * internet bank (purpose LOGIN) or a payment signed there (SIGNING). The user's devices get an
     * EXTERNAL_AUTHENTICATION_REQUEST or EXTERNAL_SIGNING_REQUEST push, and the operation stays
     * pending (also for /simple-id/last/{customer}/I_BANK) until a device finalizes or cancels it.
     * Returns the operation's session id.
     */
    public String startIbankOperation(String userId, String purpose, String message) {
        synchronized (bank) {
            User user = bank.users.get(userId);
            Biometric b = bank.startBiometric(user, purpose,
                    String.format("%04d", Math.floorMod(UUID.randomUUID().hashCode(), 10_000)), null);
            b.ibankMessage = message;
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("challenge", b.challenge);
            payload.put("message", message);
            payload.put("controlCode", b.controlCode);
            payload.put("sessionId", b.sessionId);
            bank.services.pushToDevices(user, "LOGIN".equals(purpose) ? "EXTERNAL_AUTHENTICATION_REQUEST"
                    : "EXTERNAL_SIGNING_REQUEST", payload);
            return b.sessionId;
        }
    }

    /**
     * A user push message that the bank sends (such as a MESSAGE_CENTER_UPDATE), its JSON encrypted
     * for each of the user's devices with push on. Returns how many devices it was sent to.
     */
    public int pushToUser(String userId, String type, String json) {
        synchronized (bank) {
            return bank.services.pushToUser(bank.users.get(userId), type, json);
        }
    }

    /** The push token that the bank holds for the user's device (null before the device's mobile app is activated). */
    public String pushTokenOf(String userId, String deviceId) {
        synchronized (bank) {
            for (Services.Device device : bank.services.devices.values()) {
                if (device.user == bank.users.get(userId) && device.deviceId.equals(deviceId)) {
                    return device.pushToken;
                }
            }
            return null;
        }
    }

    /** An operation's state: PENDING, CONFIRMED (finalized by a device) or CANCELLED. */
    public String operationState(String sessionId) {
        synchronized (bank) {
            return bank.biometrics.get(sessionId).state;
        }
    }

    /** An operation's control code, which the internet bank shows beside it. */
    public String operationControlCode(String sessionId) {
        synchronized (bank) {
            return bank.biometrics.get(sessionId).controlCode;
        }
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] answer;
            synchronized (bank) {
                answer = route(exchange, exchange.getRequestURI().getPath(), body);
            }
            byte[] bytes = answer[1] == null ? new byte[0] : json(answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            throw e;
        } finally {
            exchange.close();
        }
    }

    private Object[] route(HttpExchange ex, String path, String body) {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "/auth/oauth/v3/authorize":
                return query.containsKey("id_token_hint") ? authorizeWithIdToken(ex, query) : authorize(ex, query);
            case "/auth/oauth/v3/authorize/redirect":
                return redirect(ex);
            case "/auth/oauth/v2/token":
                return token(form(body));
            case "/auth/oauth/v2/token/revoke":
                return revoke(form(body));
            case "/graphql":
            case "/scoped":
                return graphql(ex, body);
            case "/authentication/finalize":
            case "/signing/finalize":
                return finalizeBiometric(path.startsWith("/signing") ? "SIGNING" : "LOGIN", parse(body));
            case "/authentication/cancel":
            case "/signing/cancel":
                return cancelBiometric(parse(body));
            default:
        }
        String[] parts = path.split("/");
        if (path.startsWith("/login/api/") && parts.length == 5) {
            return "poll".equals(parts[4]) ? poll(ex, parts[3], parse(body)) : login(ex, parts[3], parse(body));
        }
        if (path.startsWith("/authentication/last/") && parts.length == 4) {
            return challenge(parts[3], "LOGIN", false);
        }
        if (path.startsWith("/simple-id/last/") && parts.length == 5) {
            return challenge(parts[3], null, true);
        }
        return new Object[] {404, Map.of("message", "No such path " + path)};
    }

    // ---- GraphQL

    private Object[] graphql(HttpExchange ex, String body) {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        Grant grant = authorization == null ? null : accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (grant == null || grant.expires < System.currentTimeMillis()) {
            return new Object[] {401, Map.of("errors", List.of(Map.of("message", "Unauthorized")))};
        }
        Map<?, ?> request = parse(body);
        @SuppressWarnings("unchecked")
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        java.util.function.Consumer<String> observer = graphQlObserver;
        if (observer != null) {
            observer.accept(String.valueOf(request.get("query")));
        }
        return new Object[] {200, GraphQl.execute(String.valueOf(request.get("query")), variables, bank.root(grant.user))};
    }

    // ---- OAuth

    private Object[] authorize(HttpExchange ex, Map<String, String> query) {
        if (query.getOrDefault("client_id", "").isEmpty()) {
            return new Object[] {400, Map.of("error", "invalid_request")};
        }
        Login login = new Login();
        login.id = UUID.randomUUID().toString();
        login.clientId = query.get("client_id");
        login.scope = query.getOrDefault("scope", "");
        logins.put(login.id, login);
        ex.getResponseHeaders().add("Set-Cookie", "BANK_LOGIN=" + login.id + "; Path=/; HttpOnly");
        return new Object[] {200, null};
    }

    private Object[] authorizeWithIdToken(HttpExchange ex, Map<String, String> query) {
        Grant signedIn = idTokens.get(query.get("id_token_hint"));
        if (signedIn == null || query.getOrDefault("client_id", "").isEmpty()) {
            return new Object[] {401, Map.of("error", "invalid_token")};
        }
        return sendCode(ex, signedIn.user, query.get("client_id"), query.getOrDefault("scope", ""), signedIn.method);
    }

    private Object[] redirect(HttpExchange ex) {
        Login login = loginOf(ex, null);
        if (login == null || !"AUTHENTICATED".equals(login.state)) {
            return new Object[] {401, Map.of("error", "access_denied")};
        }
        logins.remove(login.id);
        return sendCode(ex, login.user, login.clientId, login.scope, login.method);
    }

    private Object[] sendCode(HttpExchange ex, User user, String clientId, String scope, String method) {
        Grant grant = new Grant();
        grant.user = user;
        grant.clientId = clientId;
        grant.scope = scope;
        grant.method = method;
        String code = UUID.randomUUID().toString();
        codes.put(code, grant);
        ex.getResponseHeaders().add("Location", url() + "/auth/oauth/v3/authorize/callback?code=" + code);
        return new Object[] {302, null};
    }

    private Object[] token(Map<String, String> form) {
        Grant old;
        if ("authorization_code".equals(form.get("grant_type"))) {
            old = codes.remove(form.get("code"));
            if (form.getOrDefault("client_secret", "").isEmpty()) {
                old = null;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            old = refreshTokens.remove(form.get("refresh_token"));
            if (old != null) {
                accessTokens.remove(old.access);
                if (old.expires + (REFRESH_SECONDS - ACCESS_SECONDS) * 1000 < System.currentTimeMillis()) {
                    old = null;
                }
            }
        } else {
            return new Object[] {400, Map.of("error", "unsupported_grant_type")};
        }
        if (old == null || !old.clientId.equals(form.get("client_id"))) {
            return new Object[] {400, Map.of("error", "invalid_grant")};
        }
        Grant grant = new Grant();
        grant.user = old.user;
        grant.clientId = old.clientId;
        grant.scope = old.scope;
        grant.method = old.method;
        grant.access = UUID.randomUUID().toString();
        grant.refresh = UUID.randomUUID().toString();
        grant.expires = System.currentTimeMillis() + ACCESS_SECONDS * 1000;
        accessTokens.put(grant.access, grant);
        refreshTokens.put(grant.refresh, grant);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", grant.access);
        answer.put("refresh_token", grant.refresh);
        if (grant.scope.contains("openid")) {
            grant.idToken = UUID.randomUUID().toString();
            idTokens.put(grant.idToken, grant);
            answer.put("id_token", grant.idToken);
        }
        answer.put("token_type", "Bearer");
        answer.put("expires_in", ACCESS_SECONDS);
        answer.put("refresh_token_expires_in", REFRESH_SECONDS);
        return new Object[] {200, answer};
    }

    private Object[] revoke(Map<String, String> form) {
        Grant grant = refreshTokens.get(form.get("token"));
        if (grant != null && grant.clientId.equals(form.get("client_id"))) {
            refreshTokens.remove(grant.refresh);
            accessTokens.remove(grant.access);
            idTokens.remove(grant.idToken);
        }
        return new Object[] {200, null};
    }

    // ---- the sign-in stand-ins

    /** The login of the cookie; without one, the latest login that is the user's or no one's yet. */
    private Login loginOf(HttpExchange ex, String userId) {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        for (String part : cookie.split(";")) {
            Login login = logins.get(part.trim().replaceFirst("^BANK_LOGIN=", ""));
            if (login != null) {
                return login;
            }
        }
        Login latest = null;
        for (Login login : logins.values()) {
            if (userId == null || login.user == null || login.user.userId.equals(userId)) {
                latest = login;
            }
        }
        return latest;
    }

    private Object[] login(HttpExchange ex, String kind, Map<?, ?> body) {
        String userId = String.valueOf(body.get("userId"));
        User user = bank.users.get(userId);
        Login login = loginOf(ex, userId);
        if (login == null) {
            authorize(ex, Map.of("client_id", "direct"));
            login = loginOf(ex, null);
        }
        login.user = user;
        login.method = kind.toUpperCase().replace('-', '_');
        login.challenge = String.format("%04d", Math.floorMod((userId + login.id).hashCode(), 10_000));
        boolean known = user != null && switch (kind) {
            case "mobile-id" -> user.phone.replaceAll("[^0-9]", "")
                    .equals(String.valueOf(body.get("phoneNumber")).replaceAll("[^0-9]", ""));
            case "smart-id" -> user.personalCode.equals(body.get("personalCode"));
            case "simple-id" -> bank.services.isDeviceOf(user, String.valueOf(body.get("mobileAppId")));
            case "pin-calculator" -> user.pinCode.equals(body.get("password"));
            default -> false;
        };
        if (!known) {
            login.state = "AUTHENTICATION_FAILED";
            login.reason = user == null ? "User " + userId + " is not known to the bank" : "The " + switch (kind) {
                case "mobile-id" -> "phone number";
                case "smart-id" -> "personal code";
                case "simple-id" -> "device";
                default -> "code";
            } + " is wrong for user " + userId;
            return result(401, userId, login);
        }
        if ("pin-calculator".equals(kind)) {
            return confirmed(userId, login);
        }
        login.state = "AUTHENTICATION_IN_PROGRESS";
        if ("simple-id".equals(kind)) {
            login.biometric = bank.startBiometric(user, "LOGIN", login.challenge, String.valueOf(body.get("mobileAppId")));
        }
        return result(200, userId, login);
    }

    /** Mobile-ID and Smart-ID are confirmed by the first poll, Simple-ID by the biometric finalize. */
    private Object[] poll(HttpExchange ex, String kind, Map<?, ?> body) {
        String userId = String.valueOf(body.get("userId"));
        Login login = loginOf(ex, userId);
        if (login == null || login.user == null || !login.user.userId.equals(userId)) {
            Login none = new Login();
            none.state = "NO_SESSION";
            return result(401, userId, none);
        }
        if ("AUTHENTICATION_IN_PROGRESS".equals(login.state)) {
            String bio = login.biometric == null ? null : login.biometric.state;
            if (bio == null || "CONFIRMED".equals(bio)) {
                return confirmed(userId, login);
            }
            if ("CANCELLED".equals(bio)) {
                login.state = "AUTHENTICATION_FAILED";
                login.reason = "The login was cancelled on the device";
            }
        }
        return result("AUTHENTICATION_FAILED".equals(login.state) ? 401 : 200, userId, login);
    }

    private Object[] confirmed(String userId, Login login) {
        login.state = "AUTHENTICATED";
        bank.loginMethods.put(login.user, login.method);
        return result(200, userId, login);
    }

    private Object[] result(int status, String userId, Login login) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", userId);
        answer.put("state", login.state);
        // A refusal says why, as the app reads a login's messages: a BODY message is its text.
        answer.put("messages", "AUTHENTICATION_FAILED".equals(login.state)
                ? List.of(Map.of("type", "BODY", "text", login.reason)) : List.of());
        if ("AUTHENTICATION_IN_PROGRESS".equals(login.state)) {
            answer.put("challengeCode", login.challenge);
        }
        if ("AUTHENTICATED".equals(login.state)) {
            answer.put("jwtResponse", Map.of("sessionId", login.id, "sessionData", login.method));
        }
        return new Object[] {status, answer};
    }

    /** The pending biometric confirmation of the user that customerId names (user, customer id or name). */
    private Object[] challenge(String customerId, String purpose, boolean detailed) {
        Biometric found = null;
        for (Biometric b : bank.biometrics.values()) {
            boolean mine = b.user.userId.equals(customerId) || b.user.name.equals(customerId)
                    || b.user.customers.stream().anyMatch(c -> c.id.equals(customerId));
            if (mine && "PENDING".equals(b.state) && (purpose == null || purpose.equals(b.purpose))
                    && detailed == (b.ibankMessage != null)) {
                found = b;
            }
        }
        if (found == null) {
            return new Object[] {404, Map.of("description", "NOT_FOUND", "message", "Nothing to confirm")};
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sessionId", found.sessionId);
        answer.put("challenge", found.challenge);
        answer.put("controlCode", found.controlCode);
        if (detailed) {
            answer.put("message", found.ibankMessage);
            answer.put("purpose", found.purpose);
        }
        return new Object[] {200, answer};
    }

    private Object[] finalizeBiometric(String purpose, Map<?, ?> body) {
        Biometric b = bank.biometrics.get(String.valueOf(body.get("sessionId")));
        if (b == null || !purpose.equals(b.purpose) || !"PENDING".equals(b.state)) {
            return new Object[] {404, Map.of("description", "NOT_FOUND", "message", "The session is not pending")};
        }
        String app = String.valueOf(body.get("mobileAppId"));
        if (b.mobileAppId != null ? !b.mobileAppId.equals(app) : !bank.services.isDeviceOf(b.user, app)) {
            return new Object[] {412, Map.of("description", "UNKNOWN_DEVICE", "message", "This device is not trusted")};
        }
        if (body.get("signedChallenge") == null || String.valueOf(body.get("signedChallenge")).isBlank()) {
            return new Object[] {200, Map.of("description", "INVALID_SIGNATURE", "message", "The signature is missing")};
        }
        b.state = "CONFIRMED";
        if (b.signature != null) {
            b.signature.status = "SIGNED";
        }
        return new Object[] {200, Map.of("description", "OK", "message", "Confirmed")};
    }

    private Object[] cancelBiometric(Map<?, ?> body) {
        Biometric b = bank.biometrics.get(String.valueOf(body.get("sessionId")));
        if (b == null) {
            return new Object[] {404, Map.of("description", "NOT_FOUND", "message", "Unknown session")};
        }
        b.state = "CANCELLED";
        if (b.signature != null) {
            b.signature.status = "FAILED";
        }
        return new Object[] {200, Map.of("description", "OK", "message", "Cancelled")};
    }

    // ---- JSON and forms

    static Map<?, ?> parse(String body) {
        try {
            Object value = JsonReader.of(new Buffer().writeUtf8(body)).readJsonValue();
            return value instanceof Map ? (Map<?, ?>) value : Map.of();
        } catch (IOException | RuntimeException e) {
            return Map.of();
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(first ? "" : ",");
                first = false;
                write(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                out.append(first ? "" : ",");
                first = false;
                write(item, out);
            }
            out.append(']');
        } else if (value instanceof BigDecimal) {
            write(((BigDecimal) value).toPlainString(), out);
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
