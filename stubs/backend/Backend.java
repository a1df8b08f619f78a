// Stands in for the app's backend (the absolute URLs of networkservice/api): a JDK HTTP server on 127.0.0.1
// answering each path the app calls from stubs/backend/backend.json and its own state (kept operation logs,
// uploaded user rights, resources granted by a test's own call). start() sets the system property app.backend,
// which NetWorkManager reads to send every request here.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {
    private static Backend instance;
    private static final Gson GSON = new Gson();
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    private final HttpServer server;
    /** Requests served, in order: {path, body}. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    /** Operation logs as posted. */
    public final List<JsonObject> operationLogs = new CopyOnWriteArrayList<>();
    /** User rights uploaded, per userID. */
    private final Map<String, List<JsonObject>> userRights = new HashMap<>();
    /** Resources bought, per token: appCode → expireTime. */
    private final Map<String, Map<String, String>> granted = new HashMap<>();

    private Backend(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once (data from stubs/backend/backend.json) and points app.backend at it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) instance = new Backend("stubs/backend/backend.json");
        System.setProperty("app.backend", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        return instance;
    }

    /** A purchase: the user holding token owns appCode's resource until expireTime (yyyy-MM-dd HH:mm:ss). */
    public synchronized void grant(String token, String appCode, String expireTime) {
        granted.computeIfAbsent(token, k -> new HashMap<>()).put(appCode, expireTime);
    }

    /** Forgets what earlier calls left (requests, logs, rights, purchases). */
    public synchronized void reset() {
        requests.clear();
        operationLogs.clear();
        userRights.clear();
        granted.clear();
    }

    public synchronized List<String> bodies(String path) {
        List<String> out = new ArrayList<>();
        for (String[] r : requests) if (r[0].equals(path)) out.add(r[1]);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^token ?", "");
        Object answer;
        synchronized (this) {
            requests.add(new String[] {path, body});
            answer = "POST".equals(ex.getRequestMethod()) ? answer(path, body, token) : null;
        }
        byte[] out = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, String body, String token) {
        Map<String, String> form = form(body);
        switch (path) {
            case "minioption/p/queryOptionPerformance":
                return ok(one("performanceList", data.get("performance")));
            case "minioption/p/queryVarietyDynamic":
                return ok(one("optionVarietyList", data.get("varieties")));
            case "minioption/p/querySelectedOptions":
                return selectedOptions(form.get("optionVarietyID"), form.get("optionType"));
            case "minioption/p/queryTradeInfo":
                return tradeInfo(Long.parseLong(form.get("time")));
            case "bizmall/u/queryUserResource":
                return userResources(token, JsonParser.parseString(body).getAsJsonObject().get("appCode").getAsString());
            case "bizmall/p/operationlog": {
                JsonObject log = JsonParser.parseString(body).getAsJsonObject();
                operationLogs.add(log);
                return ok(maxTradeDate(log.get("userID").getAsString()));
            }
            case "bizmall/p/userrights": {
                String userID = "";
                for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                    userID = e.getAsJsonObject().get("userID").getAsString();
                    userRights.computeIfAbsent(userID, k -> new ArrayList<>()).add(e.getAsJsonObject());
                }
                return ok(maxTradeDate(userID));
            }
            case "php/cgi/ci/getCloudIndexData.php":
                return cloudIndex(JsonParser.parseString(body).getAsJsonObject());
            default:
                if (!path.startsWith("bizmall/p/maxtradedate/")) return null;
                return path.length() == 23 ? error(1, "用户ID不能为空") : ok(maxTradeDate(path.substring(23)));
        }
    }

    private Object selectedOptions(String varietyID, String optionType) {
        boolean known = false;
        for (JsonElement v : data.getAsJsonArray("varieties")) {
            known |= v.getAsJsonObject().get("optionVarietyID").getAsString().equals(varietyID);
        }
        if (!known) return error(1, "标的品种不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("selectedOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("optionVarietyID").getAsString().equals(varietyID) && o.get("optionType").getAsString().equals(optionType)) list.add(o);
        }
        return ok(one("performanceList", list));
    }

    /** The trade date the time falls in (the next one after the day close), the one after it, and whether a night session opens each. */
    private Object tradeInfo(long time) {
        ZonedDateTime at = Instant.ofEpochMilli(time).atZone(ZONE);
        LocalDate day = at.toLocalDate();
        LocalTime close = LocalTime.parse(data.get("dayClose").getAsString());
        LocalDate one = isTradeDay(day) && at.toLocalTime().isBefore(close) ? day : nextTradeDay(day);
        LocalDate two = nextTradeDay(one);
        JsonObject info = new JsonObject();
        info.addProperty("tradeDateOne", DAY.format(one));
        info.addProperty("nightDishOne", hasNight(one) ? 1 : 0);
        info.addProperty("tradeDateTwo", DAY.format(two));
        info.addProperty("nightDishTwo", hasNight(two) ? 1 : 0);
        return ok(info);
    }

    private boolean isTradeDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY
                && !data.getAsJsonArray("holidays").contains(new JsonPrimitive(DAY.format(d)));
    }

    private LocalDate nextTradeDay(LocalDate d) {
        do d = d.plusDays(1); while (!isTradeDay(d));
        return d;
    }

    /** No night session opens before a trade date that follows a holiday. */
    private boolean hasNight(LocalDate d) {
        for (LocalDate p = d.minusDays(1); !isTradeDay(p); p = p.minusDays(1)) {
            if (p.getDayOfWeek() != DayOfWeek.SATURDAY && p.getDayOfWeek() != DayOfWeek.SUNDAY) return false;
        }
        return true;
    }

    private Object userResources(String token, String appCode) {
        if (token.isEmpty()) return error(-100001, "登录已过期，请重新登录");
        JsonArray list = new JsonArray();
        String expireTime = granted.getOrDefault(token, new HashMap<>()).get(appCode);
        JsonElement res = data.getAsJsonObject("resources").get(appCode);
        if (expireTime != null && res != null) {
            JsonObject item = res.getAsJsonObject().deepCopy();
            item.addProperty("appCode", appCode);
            item.addProperty("expireTime", expireTime);
            boolean expired = TIME.format(ZonedDateTime.now(ZONE)).compareTo(expireTime) > 0;
            item.addProperty("expireStatus", expired ? 1 : 0);
            item.addProperty("serviceStatus", expired ? 0 : 1);
            list.add(item);
        }
        return ok(one("userResources", list));
    }

    /** The latest trade date of the user's uploaded rights ("" when none). */
    private JsonObject maxTradeDate(String userID) {
        String max = "";
        for (JsonObject r : userRights.getOrDefault(userID, new ArrayList<>())) {
            String d = r.get("tradeDate").getAsString();
            if (d.compareTo(max) > 0) max = d;
        }
        return one("maxTradeDate", GSON.toJsonTree(max));
    }

    private Object cloudIndex(JsonObject request) {
        JsonObject cloud = data.getAsJsonObject("cloudIndex");
        JsonElement series = cloud.getAsJsonObject("contracts").get(request.get("contract").getAsString());
        JsonObject answer = new JsonObject();
        if (series == null) {
            answer.addProperty("errcode", 1);
            answer.addProperty("errmsg", "合约无云指标数据");
            return answer;
        }
        JsonObject response = series.getAsJsonObject().deepCopy();
        response.addProperty("timestamp", Instant.now().getEpochSecond());
        response.add("ttl", cloud.get("ttl"));
        answer.addProperty("errcode", 0);
        answer.addProperty("errmsg", "");
        answer.add("response", response);
        return answer;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = error(0, "");
        o.add("data", data);
        return o;
    }

    private static JsonObject error(int id, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorID", id);
        o.addProperty("errorMsg", msg);
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
