// Replacement for the app's backend, captcha, SMS and OSS bucket (cannot be had here): in memory, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * start() serves on loopback and points http.proxyHost/Port at it; driver(mobile), order(id), lastSmsCode(mobile), captcha(deviceId).
 * state() is the live data: drivers (password is MD5 hex), orders (driver 0 = unassigned; finished_at set = finished), help,
 * feedback, objects (OSS key -> bytes), urls (each request's URL), down (API paths that answer 503, as a server
 * briefly down). Requests run one at a time, synchronized on the server.
 */
public class ReplacementServer {
    public static class Driver {
        public int id, sex, city_id, trip_status = 1, online;
        public String mobile, password, name, header_url = "", birthday = "", token, registrationId, withdraw_card_no = "", withdraw_name;
        public double balance;
        public List<Map<String, String>> locations = new ArrayList<>();
        public List<Map<String, Object>> trades = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    public static class Order {
        public int id, driver, type, order_type, trip_status;
        public Integer days_ago;
        public double trip_distance;
        public String amount, start_address, start_location, end_address, end_location, start_time, trip_time, finished_at, reject_reason;
        public Map<String, String> user;
    }

    public static class State {
        public List<Driver> drivers;
        public List<Order> orders;
        public List<Map<String, String>> help, feedback = new ArrayList<>();
        public Map<String, String> cities, tos, sms = new HashMap<>(), captchas = new HashMap<>();
        public Map<String, Map<String, String>> articles;
        public JsonObject dict;
        public Map<String, byte[]> objects = new HashMap<>();
        public List<String> urls = new ArrayList<>();
        public Set<String> down = new HashSet<>();
    }

    static class Fail extends RuntimeException {
        final String no;

        Fail(String no, String msg) {
            super(msg);
            this.no = no;
        }
    }

    static final Gson GSON = new Gson();
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Random RND = new Random();
    private State s;
    private String seedPath;
    private HttpServer http;

    public static void main(String[] a) throws IOException {
        System.out.println("Replacement server on port " + start(a.length > 0 ? a[0] : null).port());
    }

    public static ReplacementServer start() throws IOException {
        return start(null);
    }

    public static ReplacementServer start(String seedPath) throws IOException {
        ReplacementServer r = new ReplacementServer();
        r.seedPath = seedPath;
        r.reset();
        InetAddress lo = InetAddress.getLoopbackAddress();
        r.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        r.http.createContext("/", r::handle);
        r.http.start();
        System.setProperty("http.proxyHost", lo.getHostAddress());
        System.setProperty("http.proxyPort", "" + r.port());
        System.clearProperty("http.nonProxyHosts");
        return r;
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() throws IOException {
        try (Reader in = seedPath == null ? new InputStreamReader(ReplacementServer.class.getResourceAsStream("/seed.json"), UTF_8)
                : Files.newBufferedReader(Paths.get(seedPath))) {
            s = GSON.fromJson(in, State.class);
        }
        for (Driver d : s.drivers) d.password = md5(d.password.getBytes(UTF_8));
        for (Order o : s.orders) if (o.days_ago != null) o.finished_at = F.format(LocalDateTime.now().minusDays(o.days_ago));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public State state() {
        return s;
    }

    public String lastSmsCode(String mobile) {
        return s.sms.get(mobile);
    }

    public String captcha(String deviceId) {
        return s.captchas.get(deviceId);
    }

    public Driver driver(String mobile) {
        for (Driver d : s.drivers) if (d.mobile.equals(mobile)) return d;
        return null;
    }

    public Order order(int id) {
        for (Order o : s.orders) if (o.id == id) return o;
        throw new Fail("1", "订单不存在");
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        String host = u.getHost() != null ? u.getHost() : x.getRequestHeaders().getFirst("Host");
        String path = u.getPath();
        s.urls.add(u.toString());
        byte[] body = x.getRequestBody().readAllBytes();
        if (host.contains("oss") || !path.startsWith("/api/")) {
            String key = path.substring(1);
            // Any PUT is stored and acknowledged without checking the request's signature or
            // authorization header, unlike the object storage service, which rejects a PUT that
            // has no valid signature.
            if ("PUT".equals(x.getRequestMethod())) {
                s.objects.put(key, body);
                x.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
                x.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(x, 200, "application/xml", new byte[0]);
            } else {
                byte[] b = s.objects.get(key);
                // A missing key gives a 404 with an empty body here, while the object storage
                // service answers a missing object with a 404 and an XML error document.
                send(x, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
            }
            return;
        }
        Map<String, String> q = form(u.getRawQuery());
        if ("POST".equals(x.getRequestMethod())) q.putAll(form(new String(body, UTF_8)));
        String p = path.replaceFirst("/\\d+$", "");
        if (s.down.contains(p)) {
            send(x, 503, "text/plain", new byte[0]);
            return;
        }
        if (p.equals("/api/common/captcha")) {
            captcha(x, q.get("device_id"));
            return;
        }
        Map<String, Object> env = map("errno", "0", "errmsg", "ok");
        try {
            env.put("data", api(p, path.substring(path.lastIndexOf('/') + 1), q));
        } catch (Fail f) {
            env = map("errno", f.no, "errmsg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", e.toString().getBytes(UTF_8));
            return;
        }
        send(x, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
    }

    private Object api(String p, String type, Map<String, String> q) {
        Driver d = null;
        if (!p.matches("/api/(common/(login|forget/passwd|city/list|article/tos)|sms/send|passenger/dict|article/get)")) {
            String t = q.remove("token");
            for (Driver e : s.drivers) if (e.token != null && e.token.equals(t)) d = e;
            if (d == null) throw new Fail("token-invalid", "登录已失效，请重新登录");
        }
        String mobile = q.get("mobile");
        switch (p) {
            case "/api/common/login": {
                Driver e = driver(mobile);
                boolean byPsw = "2".equals(q.get("login_type"));
                if (e == null || (byPsw ? !e.password.equalsIgnoreCase(q.get("password")) : !Objects.equals(s.sms.get(mobile), q.get("captcha"))))
                    throw new Fail("1", byPsw ? "账号或密码错误" : "验证码错误");
                e.token = UUID.randomUUID().toString().replace("-", "");
                e.registrationId = q.get("registrationId");
                return map("token", e.token);
            }
            case "/api/sms/send": {
                String img = s.captchas.get(q.get("device_id"));
                if ("3".equals(type) && (img == null || !img.equalsIgnoreCase(q.get("captcha"))))
                    throw new Fail("1", "图形验证码错误");
                if (driver(mobile) == null) throw new Fail("1", "手机号未注册");
                String c = String.format("%04d", RND.nextInt(10000));
                s.sms.put(mobile, c);
                System.out.println("SMS to " + mobile + ": " + c);
                return null;
            }
            case "/api/common/forget/passwd": {
                Driver e = driver(mobile);
                if (e == null || !Objects.equals(s.sms.get(mobile), q.get("captcha"))) throw new Fail("1", "验证码错误");
                String pw = rnd("abcdefghjkmnpqrstuvwxyz", 4) + rnd("0123456789", 4);
                e.password = md5(pw.getBytes(UTF_8));
                return map("newPassword", pw);
            }
            case "/api/common/user/info":
                return user(d);
            case "/api/common/user/update":
                if (q.containsKey("user_name")) d.name = q.get("user_name");
                if (q.containsKey("header_url")) d.header_url = q.get("header_url");
                if (q.containsKey("sex")) d.sex = Integer.parseInt(q.get("sex"));
                if (q.containsKey("birthday")) d.birthday = q.get("birthday");
                if (q.containsKey("city_id")) d.city_id = Integer.parseInt(q.get("city_id"));
                return null;
            case "/api/common/change/passwd":
                if (!d.password.equalsIgnoreCase(q.get("old_password"))) throw new Fail("1", "原密码错误");
                d.password = q.get("new_password");
                return null;
            case "/api/common/feedback/add":
                q.put("driver", "" + d.id);
                s.feedback.add(q);
                return null;
            case "/api/common/help/list":
                return map("list", s.help);
            case "/api/passenger/dict":
                return s.dict;
            case "/api/common/city/list":
                return s.cities;
            case "/api/common/article/tos":
                return s.tos;
            case "/api/article/get":
                if (!s.articles.containsKey(q.get("articleId"))) throw new Fail("1", "文章不存在");
                return s.articles.get(q.get("articleId"));
            case "/api/driver/start":
            case "/api/driver/stop":
                d.trip_status = p.endsWith("start") ? 2 : 1;
                return null;
            case "/api/driver/online":
                d.online++;
                return null;
            case "/api/common/report/location":
                d.locations.add(q);
                return null;
            case "/api/common/user/account":
                return map("balance", money(d.balance), "allow_withdraw", money(d.balance), "withdraw_card_no", d.withdraw_card_no);
            case "/api/driver/withdraw/card/set":
                d.withdraw_card_no = q.get("card");
                d.withdraw_name = q.get("name");
                return null;
            case "/api/common/user/withdraw": {
                double a = Double.parseDouble(q.get("amount"));
                if (a > d.balance) throw new Fail("1", "超出可提现金额");
                d.balance -= a;
                d.withdrawals.add(0, rec("提现", money(a), "提现到 " + d.withdraw_card_no, "1", "审核中"));
                return null;
            }
            case "/api/common/user/withdraw/record":
            case "/api/common/user/trade/record":
                return map("list", page(p.contains("trade") ? d.trades : d.withdrawals, q, "pagesize"));
            case "/api/driver/order/list":
                return orders(d, q);
            case "/api/common/order/info":
                return item(order(Integer.parseInt(q.get("order_id"))));
            case "/api/driver/order/update": {
                Order o = order(Integer.parseInt(q.get("order_id")));
                if (o.driver != d.id || o.trip_status < 130 || o.trip_status > 150) throw new Fail("1", "订单状态已变更");
                o.trip_status = o.trip_status == 130 ? 140 : o.trip_status == 140 ? 150 : 155;
                if (o.trip_status == 155) {
                    o.finished_at = F.format(LocalDateTime.now());
                    d.balance += Double.parseDouble(o.amount);
                    d.trades.add(0, rec("订单收入 +" + o.amount, o.amount, "订单号：" + o.id, "1", "已入账"));
                }
                return null;
            }
            case "/api/driver/order/pass": {
                Order o = order(Integer.parseInt(q.get("order_id")));
                if ("1".equals(q.get("status"))) {
                    if (o.type != 1 || o.driver != 0 && o.driver != d.id) throw new Fail("1", "订单已被接走");
                    o.driver = d.id;
                    o.type = 2;
                    o.trip_status = 130;
                } else {
                    if (o.driver != d.id || o.finished_at != null) throw new Fail("1", "订单状态已变更");
                    o.driver = 0;
                    o.type = 1;
                    o.trip_status = 0;
                    o.reject_reason = q.get("reject_reason");
                }
                return null;
            }
            default:
                throw new Fail("404", "no such api " + p);
        }
    }

    private Object user(Driver d) {
        JsonObject u = GSON.toJsonTree(d).getAsJsonObject();
        for (String k : "password token registrationId withdraw_card_no withdraw_name balance online locations trades withdrawals".split(" "))
            u.remove(k);
        String today = F.format(LocalDateTime.now()).substring(0, 10);
        int n = 0, tn = 0;
        double all = 0, ta = 0;
        for (Order o : s.orders)
            if (o.driver == d.id && o.finished_at != null) {
                n++;
                all += Double.parseDouble(o.amount);
                if (o.finished_at.startsWith(today)) {
                    tn++;
                    ta += Double.parseDouble(o.amount);
                }
            }
        u.addProperty("city_name", s.cities.get("" + d.city_id));
        u.addProperty("order_number", n);
        u.addProperty("order_amount", money(all));
        u.addProperty("today_total_order", tn);
        u.addProperty("today_total_amout", money(ta));
        return u;
    }

    private Object orders(Driver d, Map<String, String> q) {
        boolean done = "1".equals(q.get("status"));
        LocalDateTime now = LocalDateTime.now();
        String range = q.getOrDefault("range", "4");
        String from = F.format(range.equals("1") ? now.minusWeeks(1) : range.equals("2") ? now.minusMonths(1)
                : range.equals("3") ? now.minusMonths(3) : now.minusYears(1));
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders)
            if (o.driver == d.id && (done ? o.finished_at != null && o.finished_at.compareTo(from) >= 0 : o.finished_at == null)) l.add(o);
        if (done) l.sort((a, b) -> b.finished_at.compareTo(a.finished_at));
        double km = 0, sum = 0;
        List<JsonObject> items = new ArrayList<>();
        for (Order o : l) {
            km += o.trip_distance;
            sum += Double.parseDouble(o.amount);
        }
        for (Order o : page(l, q, "page_size")) items.add(item(o));
        return map("list", items, "total_count", l.size(), "total_distance", money(km), "total_amount", money(sum));
    }

    private JsonObject item(Order o) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        j.addProperty("order_type_zh", label("order_type_dict", o.order_type));
        j.addProperty("trip_status_zh", label("trip_status_list", o.trip_status));
        return j;
    }

    private String label(String dict, int code) {
        JsonElement e = s.dict.getAsJsonObject(dict).get("" + code);
        return e == null ? null : e.getAsString();
    }

    private void captcha(HttpExchange x, String device) throws IOException {
        String c = rnd("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
        s.captchas.put(device, c);
        BufferedImage i = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = i.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(c, 12, 29);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(i, "png", o);
        send(x, 200, "image/png", o.toByteArray());
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static <T> List<T> page(List<T> l, Map<String, String> q, String sizeKey) {
        int n = Integer.parseInt(q.getOrDefault(sizeKey, "20")), p = Integer.parseInt(q.getOrDefault("page", "1"));
        return new ArrayList<>(l.subList(Math.min(l.size(), (p - 1) * n), Math.min(l.size(), p * n)));
    }

    static Map<String, Object> rec(String desc, String amount, String remark, String type, String status) {
        return map("desc", desc, "amount", amount, "remark", remark, "type", type, "status_zh", status, "created_at", F.format(LocalDateTime.now()));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static String rnd(String chars, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(RND.nextInt(chars.length())));
        return b.toString();
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte c : MessageDigest.getInstance("MD5").digest(b)) h.append(String.format("%02x", c));
            return h.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
