/*
 * Stand-in of the SDK maker's backend server (login, real name, pay, notices, logs, UC channel checks),
 * for runs and tests on this machine. JDK com.sun.net.httpserver, in-process on 127.0.0.1 with a free port.
 * Every answer is computed from the request and the in-memory state below; nothing is kept after stop().
 * Requests are matched by the end of their path: localurl replaces only the scheme, host and port, so the
 * prefixes of the SDK's addresses (/sdk-login/, /sdk-pay/, /sdk-log/, ...) stay in front of "api/...".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkBackend {

    // Settings (set before or between requests): api/ingame, api/Notice/getNotices, api/gameLog/switch,
    // api/report/remainPlayTime and the GET for downloads answer from them.
    public boolean floatBall = true;
    public boolean wechatButton = true;
    public boolean oneClickLogin = true;
    public String customerServiceQQ = "";
    public String customerServiceTel = "";
    public int latestVersion = 0;          // versionCode offered as an update; not above the game's: none
    public String downloadUrl;             // null: <base>/download/game.apk
    public String updateContent = "";
    public boolean forcedUpdate = false;
    public String patchUrl;                // set: a hot-fix patch for versionCode patchVersion is offered
    public int patchVersion;
    public boolean notice = false;
    public boolean coupons = false;
    public int logSwitch = 1;              // 1: the SDK posts each log entry at once
    public long minorPlaySeconds = 3600;   // remaining play time a minor starts with
    public final Map<String, byte[]> files = new HashMap<>(); // GET path -> file content

    public static class User {
        public final String id;
        public String name, mobile, password, wxOpenId, refToken, ucSid, token, realName, idCard;
        public int age, gender, loginWay; // gender 1 male, 2 female; age 0 until real-named
        public long remain;
        User(String id) { this.id = id; }
        public String toString() { return "User{" + id + " " + name + " mobile=" + mobile + " age=" + age + "}"; }
    }

    public static class Order {
        public final String changeId, userId, money, proName, sid, object;
        public boolean paid; // nothing here pays an order
        Order(String changeId, String userId, String money, String proName, String sid, String object) {
            this.changeId = changeId; this.userId = userId; this.money = money; this.proName = proName; this.sid = sid; this.object = object;
        }
        public String toString() { return "Order{" + changeId + " user=" + userId + " money=" + money + " " + proName + " paid=" + paid + "}"; }
    }

    public static class Request {
        public final String method, path;
        public final Map<String, String> fields;
        Request(String method, String path, Map<String, String> fields) { this.method = method; this.path = path; this.fields = fields; }
        public String toString() { return method + " " + path + " " + fields; }
    }

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> roles = new ArrayList<>();
    private HttpServer server;
    private String base;

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String getBaseUrl() { return base; }
    public synchronized String getSmsCode(String mobile) { return smsCodes.get(mobile); }
    public synchronized List<Request> getRequests() { return new ArrayList<>(requests); }
    public synchronized List<User> getUsers() { return new ArrayList<>(users.values()); }
    public synchronized List<Order> getOrders() { return new ArrayList<>(orders.values()); }
    public synchronized List<Map<String, String>> getRoles() { return new ArrayList<>(roles); }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), f);
        String body = read(ex.getRequestBody());
        if (body.trim().startsWith("{")) flatten("", JsonParser.parseString(body), f);
        else form(body, f);
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        synchronized (this) {
            requests.add(new Request(ex.getRequestMethod(), path, f));
            Object reply = answer(path, f);
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = "application/octet-stream";
            } else if (reply == null) {
                status = 404;
                out = gson.toJson(fail(0, "unknown path " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                if (path.endsWith("/cashier")) type = "text/html;charset=utf-8";
                out = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object answer(String path, Map<String, String> f) {
        if (files.containsKey(path)) return files.get(path);
        if (path.endsWith("/account.getRealNameStatus")) return ucRealName(f);
        if (path.endsWith("/cashier")) return cashier(f.get("changeId"));
        int i = path.indexOf("/api/");
        if (i < 0) return null;
        User u = tokens.get(String.valueOf(f.get("token")));
        switch (path.substring(i + 5)) {
            case "getMobileCode": return smsCode(f.get("mobile"));
            case "v1/mobileLogin/login": return phoneLogin(f);
            case "v1/mobileLogin/oneClick/login": return oneClickLogin(f.get("token"));
            case "v1/mobileLogin/setPassword": return u == null ? expired() : setPassword(u, f.get("password"));
            case "reSetPassword": return reSetPassword(f);
            case "token/login": return u == null ? expired() : ok(userInfo(u));
            case "wxlogin": return wxLogin(f);
            case "sdk/queryBindStatus": return u == null ? expired() : ok(map("isBind", u.mobile != null ? 1 : 0));
            case "sdk/bindMobile": return u == null ? expired() : bindMobile(u, f);
            case "realNameAuth": return u == null ? expired() : realName(u, f);
            case "report/remainPlayTime": return u == null ? expired() : remainPlayTime(u, f);
            case "judgeRealNameAuth": return judgeRealName(users.get(f.get("userId")));
            case "active": return ok(new HashMap<>());
            case "ingame": return ok(inGame());
            case "collect/roleInfo": roles.add(f); return ok(null);
            case "Notice/getNotices": return ok(map("isAct", notice ? 1 : 0, "isCoupons", coupons ? 1 : 0));
            case "userApkVersion": return map("code", 1, "msg", "ok");
            case "launchlogin":
            case "thirdparty/loginfail": return map("state", 1, "msg", "ok");
            case "gameLog/switch": return map("code", 0, "data", map("logSwitch", logSwitch));
            case "gameLogNew": return map("code", 0, "msg", "ok");
            case "getPayParams": return u == null ? expired() : payParams(u, f);
            case "check/user": return ucCheckUser(f);
            case "pay/order": return u == null ? expired() : ucPayOrder(u, f);
            case "pay/queryOrderChangeStatus": return orderStatus(orders.get(f.get("changeOrderId")));
            default: return null;
        }
    }

    // ---- login ----

    private Object smsCode(String mobile) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) return fail(0, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code only goes to standard output and to getSmsCode; no text message is sent, as a
        // real SMS-code service does.
        System.out.println("[SdkBackend] SMS code for " + mobile + ": " + code);
        return ok(null);
    }

    // A code works once.
    private boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    private Object phoneLogin(Map<String, String> f) {
        String mobile = f.get("mobile"), code = f.get("code");
        User u = find(mobile, null, null);
        if ("1".equals(f.get("loginType"))) {
            if (u == null || u.password == null || !u.password.equals(code)) return fail(0, "手机号或密码错误");
        } else if (!takeCode(mobile, code)) {
            return fail(0, "验证码错误");
        }
        boolean created = u == null;
        if (created) u = newUser(mobile, mobile);
        return ok(login(u, 102, created));
    }

    // The one-click stand-in's token names the phone: it is the number or contains it.
    private Object oneClickLogin(String token) {
        // No carrier check is made. A real one-click login gives the token to the mobile carrier's
        // service to learn the number, while here any token holding the mobile pattern logs in.
        // For example, "tok13912345678" finds 13912345678 and logs in or creates that user.
        Matcher m = MOBILE.matcher(token == null ? "" : token);
        if (!m.find()) return fail(0, "一键登录失败，请使用其他方式登录");
        User u = find(m.group(), null, null);
        boolean created = u == null;
        if (created) u = newUser(m.group(), m.group());
        return ok(login(u, 102, created));
    }

    private Object setPassword(User u, String password) {
        if (password == null || password.length() < 6) return fail(0, "密码至少6位");
        u.password = password;
        return ok(null);
    }

    private Object reSetPassword(Map<String, String> f) {
        User u = find(f.get("mobile"), null, null);
        if (u == null) return fail(0, "该手机号未注册");
        if (!takeCode(f.get("mobile"), f.get("code"))) return fail(0, "验证码错误");
        return setPassword(u, f.get("newPassword"));
    }

    // A WeChat code names the WeChat account; a refresh token given out earlier logs in again without one.
    private Object wxLogin(Map<String, String> f) {
        String code = f.get("code");
        User u;
        boolean created = false;
        // The code itself serves as the open id. Real WeChat login trades the one-time code with
        // WeChat's OAuth service for the open id, while here the same code names the same account
        // every time.
        if (code != null && !code.isEmpty()) {
            u = find(null, code, null);
            if (u == null) {
                u = newUser(null, null);
                u.name = "wx_" + u.id;
                u.wxOpenId = code;
                created = true;
            }
            u.refToken = UUID.randomUUID().toString().replace("-", "");
        } else {
            u = null;
            for (User x : users.values()) if (x.refToken != null && x.refToken.equals(f.get("refToken"))) u = x;
            if (u == null) return fail(0, "微信授权已过期，请重新授权");
        }
        Map<String, Object> d = login(u, 103, created);
        d.put("refToken", u.refToken);
        d.put("appid", f.get("appid"));
        return ok(d);
    }

    private Object bindMobile(User u, Map<String, String> f) {
        String mobile = f.get("mobile");
        User other = find(mobile, null, null);
        if (other != null && other != u) return fail(0, "该手机号已绑定其他账号");
        if (!takeCode(mobile, f.get("code"))) return fail(0, "验证码错误");
        u.mobile = mobile;
        return ok(null);
    }

    private User newUser(String name, String mobile) {
        User u = new User(String.valueOf(100001 + users.size()));
        u.name = name;
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    private User find(String mobile, String wxOpenId, String ucSid) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile) || wxOpenId != null && wxOpenId.equals(u.wxOpenId)
                    || ucSid != null && ucSid.equals(u.ucSid)) return u;
        }
        return null;
    }

    // A fresh token replaces the user's previous one.
    private String issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    private Map<String, Object> login(User u, int loginWay, boolean created) {
        u.loginWay = loginWay;
        Map<String, Object> d = userInfo(u);
        d.put("userid", u.id);
        d.put("token", issueToken(u));
        d.put("hasRegistered", created ? "0" : "1");
        return d;
    }

    private Map<String, Object> userInfo(User u) {
        return map("userId", u.id, "username", u.name, "nickName", u.wxOpenId != null ? "微信用户" + u.id : null,
                "loginWay", u.loginWay, "isBindMobile", u.mobile != null ? 1 : 0);
    }

    // ---- real name ----

    private Object realName(User u, Map<String, String> f) {
        // Only the ID number's form, its check character and its birth date are tested, and the
        // name only has to be non-blank. Real-name services match the name and the number against
        // official records.
        String id = f.get("idCard");
        LocalDate birth = birthOf(id);
        if (f.get("name") == null || f.get("name").trim().isEmpty()) return fail(0, "请输入真实姓名");
        if (birth == null) return fail(0, "身份证号码不正确");
        u.realName = f.get("name");
        u.idCard = id;
        u.age = Period.between(birth, LocalDate.now()).getYears();
        u.gender = (id.charAt(16) - '0') % 2 == 1 ? 1 : 2;
        u.remain = minorPlaySeconds;
        return ok(map("age", u.age, "gender", u.gender, "remainPlayTime", remain(u)));
    }

    // 18 characters, a real birth date not in the future, and the ISO 7064 check character.
    private static LocalDate birthOf(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return null;
        int sum = 0;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return null;
        try {
            LocalDate d = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return d.isAfter(LocalDate.now()) ? null : d;
        } catch (Exception e) {
            return null;
        }
    }

    // Not real-named: 0; adult: -1 (no limit); minor: what is left of minorPlaySeconds.
    private static long remain(User u) {
        return u.idCard == null ? 0 : u.age >= 18 ? -1 : u.remain;
    }

    private Object remainPlayTime(User u, Map<String, String> f) {
        if ("1".equals(f.get("reqType")) && u.idCard != null && u.age < 18) {
            u.remain = Math.max(0, Long.parseLong(f.get("remainPlayTime")));
        }
        return ok(map("remainPlayTime", remain(u), "isOpenRealName", 1, "isRealName", u.idCard != null ? 1 : 0,
                "loginWay", u.loginWay, "age", u.age, "gender", u.gender, "isBindMobile", u.mobile != null ? 1 : 0, "isReward", 0));
    }

    private Object judgeRealName(User u) {
        if (u == null) return fail(0, "用户不存在");
        return ok(map("realNameAuth", u.idCard != null ? "1" : "0", "age", u.age));
    }

    // ---- init ----

    private Map<String, Object> inGame() {
        return map("sfw", floatBall ? "1" : "0",
                "firstkind", wechatButton ? "1,3" : "1", // "3" is the WeChat login
                "secondkind", "", "recommend", "", "whetherRechargeActive", 0,
                "vinfo", map("lastVer", latestVersion, "verName", String.valueOf(latestVersion), "updateContent", updateContent,
                        "forcedUpdate", forcedUpdate ? 1 : 0, "updateType", 0,
                        "downUrl", downloadUrl != null ? downloadUrl : base + "/download/game.apk"),
                "gameIncrementalUpdateConfig", patchUrl == null ? null : map("oldVersionCode", patchVersion, "patchPkgUrl", patchUrl),
                "simple_switch", map("log_switch", logSwitch, "show_qq_switch", customerServiceQQ.isEmpty() ? 0 : 1,
                        "oneClickLoginSwitch", oneClickLogin ? 1 : 0,
                        "customerServiceQQ", customerServiceQQ, "customerServiceTel", customerServiceTel));
    }

    // ---- pay (orders stay unpaid) ----

    private Order newOrder(User u, Map<String, String> f) {
        double money;
        try {
            money = Double.parseDouble(f.get("money"));
        } catch (Exception e) {
            return null;
        }
        if (money <= 0) return null;
        Order o = new Order(System.currentTimeMillis() + "" + (orders.size() + 1), u.id, String.format("%.2f", money),
                f.get("proName"), f.get("sid"), f.get("object"));
        orders.put(o.changeId, o);
        return o;
    }

    private Object payParams(User u, Map<String, String> f) {
        Order o = newOrder(u, f);
        if (o == null) return fail(0, "金额不正确");
        return ok(map("changeId", o.changeId, "payUrl", base + "/cashier?changeId=" + o.changeId));
    }

    private Object cashier(String changeId) {
        Order o = orders.get(changeId);
        if (o == null) return null;
        // The page only shows the order and offers no way to pay, where a real cashier takes the
        // payment and the order becomes paid.
        return "<html><body><h3>收银台</h3><p>订单 " + o.changeId + "</p><p>" + o.proName + " ￥" + o.money
                + "</p><p>" + (o.paid ? "已支付" : "未支付") + "</p></body></html>";
    }

    private Object orderStatus(Order o) {
        if (o == null) return fail(0, "订单不存在");
        return ok(map("changeId", o.changeId, "orderStatus", o.paid ? 4 : 1)); // 4 paid, 1 waiting
    }

    // ---- UC channel ----

    // UC's sid names the UC account here.
    private Object ucCheckUser(Map<String, String> f) {
        // Any non-empty sid is accepted as is, with no call to UC's server to verify the session
        // as a real channel check makes.
        String sid = f.get("sid");
        if (sid == null || sid.isEmpty()) return fail(0, "sid为空");
        User u = find(null, null, sid);
        if (u == null) {
            u = newUser(null, null);
            u.name = "uc_" + u.id;
            u.ucSid = sid;
        }
        return ok(map("appid", f.get("appid"), "userid", u.id, "token", issueToken(u)));
    }

    private Object ucPayOrder(User u, Map<String, String> f) {
        Order o = newOrder(u, f);
        if (o == null) return fail(0, "金额不正确");
        String notifyUrl = base + "/api/pay/ucNotify";
        String sign = md5("accountId=" + u.id + "amount=" + o.money + "callbackInfo=" + o.object + "cpOrderId=" + o.changeId
                + "notifyUrl=" + notifyUrl);
        return ok(map("callbackInfo", o.object, "notifyUrl", notifyUrl, "amount", o.money, "changeId", o.changeId,
                "accountId", u.id, "signType", "MD5", "sign", sign));
    }

    private Object ucRealName(Map<String, String> f) {
        User u = find(null, null, f.get("data.sid"));
        boolean named = u != null && u.idCard != null;
        return map("id", f.get("id"), "data", map("realNameStatus", named, "isMinor", named && u.age < 18));
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) { return map("errCode", 1, "msg", "ok", "data", data); }

    private static Map<String, Object> fail(int code, String msg) { return map("errCode", code, "msg", msg); }

    private static Map<String, Object> expired() { return fail(215, "登录信息已过期，请重新登录"); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // JSON bodies (HttpTool.postJson) are recorded with dotted keys: {"data":{"sid":"x"}} -> data.sid=x.
    private static void flatten(String prefix, JsonElement e, Map<String, String> f) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) flatten(prefix + c.getKey() + ".", c.getValue(), f);
        } else {
            f.put(prefix.substring(0, prefix.length() - 1), e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }
}
