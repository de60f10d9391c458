// Stand-in for the app's own servers: the update server update.appserver.example (servers.md A1), the list
// server rjk.appserver.example (B1) and the PHP backend api.appserver.example (C0–C24), state kept in memory.
package standin;

import static standin.StandIn.json;
import static standin.StandIn.parse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    /** Text of the app's asset url.txt: base64 of the backend's host label "api"; the update server's app key. */
    static final String APP_KEY = "YXBp";
    static final long DAY = 86_400_000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The cashier page's link into the wallet app of each pay type (a phone's payment app, not served here). */
    private static final Map<String, String> APP_PAY = Map.of("qqpay", "mqqwallet://pay?out_trade_no=",
            "wxpay", "weixin://wap/pay?out_trade_no=", "alipay", "alipays://platformapi/startapp?appId=20000067&out_trade_no=");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class User {
        int id;
        String username, password, email, key = "";
        long integral, memberUntil;
    }

    static class Order {
        String no, payType, payTime = "", createTime;
        User user;
        Map<String, Object> product;
        int payStatus;
    }

    static class Qr {
        String sig, qq, nick, enc;
        boolean used;
    }

    static class Card {
        int days;
        User usedBy;
    }

    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, User> TOKENS = new LinkedHashMap<>();
    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static final Map<String, Card> CARDS = new LinkedHashMap<>();
    private static final Map<String, Qr> QRS = new LinkedHashMap<>();
    private static final List<String> MAILS = new ArrayList<>();
    private static final List<String> OPINIONS = new ArrayList<>();
    private static int nextId;
    private static Map<String, Object> api, updateRecord, figures, appSeed;
    private static List<Object> notices, products;
    private static String urlList;

    public static void register(Map<String, HttpHandler> hosts) {
        reset();
        hosts.put("update.appserver.example", Backend::serveUpdate);
        hosts.put("rjk.appserver.example", Backend::serveList);
        hosts.put("api.appserver.example", Backend::serveApi);
    }

    // ---- test-only hooks (plain Java, never reachable over HTTP) ----

    /** Clears users, tokens, orders, card keys, QR sessions, mails, opinions and reloads the seed data. */
    @SuppressWarnings("unchecked")
    public static synchronized void reset() {
        USERS.clear();
        TOKENS.clear();
        ORDERS.clear();
        CARDS.clear();
        QRS.clear();
        MAILS.clear();
        OPINIONS.clear();
        nextId = 10001;
        api = (Map<String, Object>) parse(StandIn.seed("getApi.json"));
        updateRecord = (Map<String, Object>) parse(StandIn.seed("update.json"));
        urlList = StandIn.seed("url_list.txt").trim();
        figures = (Map<String, Object>) parse(StandIn.seed("figures.json"));
        notices = (List<Object>) parse(StandIn.seed("notices.json"));
        products = (List<Object>) parse(StandIn.seed("products.json"));
        appSeed = (Map<String, Object>) parse(StandIn.seed("apps.json"));
    }

    /** Replaces the update record (the "data" object of A1) with this JSON object text; null restores the seed. */
    @SuppressWarnings("unchecked")
    public static synchronized void update(String json) {
        updateRecord = (Map<String, Object>) parse(json == null ? StandIn.seed("update.json") : json);
    }

    /** Replaces the list server's host list (B1); null restores the seed. */
    public static synchronized void urlList(String list) {
        urlList = list == null ? StandIn.seed("url_list.txt").trim() : list;
    }

    /** Replaces the whole getApi document (C1) with this JSON text; null restores the seed. */
    @SuppressWarnings("unchecked")
    public static synchronized void getApi(String json) {
        api = (Map<String, Object>) parse(json == null ? StandIn.seed("getApi.json") : json);
    }

    /** Marks an order paid, as the payment provider's notice would: membership grows by the product's days. */
    public static synchronized boolean markPaid(String outTradeNo) {
        Order o = ORDERS.get(outTradeNo);
        if (o == null || o.payStatus == 1) return false;
        o.payStatus = 1;
        o.payTime = now();
        o.product.put("capacity", num(o.product.get("capacity")) - 1);
        if (USERS.containsValue(o.user)) extend(o.user, (int) num(o.product.get("days")));
        return true;
    }

    /** Adds a card key worth DAYS days of membership; it can be redeemed once (C21). */
    public static synchronized void addCardKey(String key, int days) {
        Card c = new Card();
        c.days = days;
        CARDS.put(key, c);
    }

    /** Marks the QR session as scanned and confirmed by QQ number QQ (what the phone app would do). */
    public static synchronized boolean scanQr(String qrsig, String qq) {
        Qr q = QRS.get(qrsig);
        if (q == null || q.used) return false;
        q.qq = qq;
        User u = byEmail(qq + "@qq.com");
        q.nick = u != null ? u.username : "QQ用户" + qq;
        q.enc = hex(16);
        return true;
    }

    /** The newest QR session id handed out by C10 (null when none). */
    public static synchronized String lastQrsig() {
        String last = null;
        for (String s : QRS.keySet()) last = s;
        return last;
    }

    /** Mails the backend would have sent (C8), as "to|subject|text". */
    public static synchronized List<String> mails() {
        return new ArrayList<>(MAILS);
    }

    /** Complaints submitted on the C23 page, as "username|out_trade_no|content". */
    public static synchronized List<String> opinions() {
        return new ArrayList<>(OPINIONS);
    }

    // ---- A1, B1 ----

    static void serveUpdate(HttpExchange ex) throws IOException {
        Map<String, String> p = StandIn.params(ex);
        Object out;
        synchronized (Backend.class) {
            if (ex.getRequestURI().getPath().equals("/api/get") && "1".equals(p.get("id"))
                    && APP_KEY.equals(p.getOrDefault("key", "").trim())) {
                out = ok("获取成功", updateRecord);
            } else {
                out = fail("应用不存在");
            }
        }
        StandIn.reply(ex, json(out), "utf-8", "application/json");
    }

    static void serveList(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals("/url_list.txt")) {
            StandIn.reply(ex, urlList, "utf-8", "text/plain");
        } else {
            notFound(ex);
        }
    }

    // ---- C0–C24 ----

    static void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "api.appserver.example" : host.replaceAll(":80$", "")) + "/";
        if (path.startsWith("/public/app/")) {
            staticFile(ex, path.substring("/public/app/".length()));
            return;
        }
        if (!path.equals("/") && !path.equals("/index.php")) {
            notFound(ex);
            return;
        }
        Map<String, String> p = StandIn.params(ex);
        String c = p.getOrDefault("c", ""), m = p.getOrDefault("m", "");
        if (c.isEmpty()) {
            html(ex, "授权后台", "<h1>授权后台</h1><p>Pribetix 接口服务运行中。</p>");
            return;
        }
        synchronized (Backend.class) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            User me = TOKENS.get(p.containsKey("token") ? p.get("token") : cookieToken(cookie));
            switch (c + "/" + m) {
                case "api/getApi":
                    send(ex, api);
                    return;
                case "api/get_figure": {
                    Object list = figures.get(p.getOrDefault("type", ""));
                    send(ex, list == null ? fail("参数错误") : ok("获取成功", map("data", list)));
                    return;
                }
                case "login/loginCheck": {
                    User u = USERS.get(p.getOrDefault("user", ""));
                    if (u == null) send(ex, fail("用户名不存在"));
                    else if (!u.password.equals(p.getOrDefault("pass", ""))) send(ex, fail("密码错误"));
                    else send(ex, ok("登录成功", token(u)));
                    return;
                }
                case "api/getUser":
                    send(ex, me == null ? fail("token已失效，请重新登录") : ok("获取成功", userData(me)));
                    return;
                case "api/userKey":
                    if (me == null) {
                        send(ex, fail("token已失效，请重新登录"));
                    } else if (p.containsKey("value")) {
                        me.key = p.get("value");
                        send(ex, ok("绑定成功", map("key", me.key)));
                    } else {
                        send(ex, ok("获取成功", map("key", me.key)));
                    }
                    return;
                case "api/clearUser": {
                    User u = USERS.get(p.getOrDefault("username", ""));
                    if (u != null) u.key = "";
                    send(ex, u == null ? fail("用户不存在") : ok("解绑成功", ""));
                    return;
                }
                case "register/reg":
                    send(ex, signUp(p));
                    return;
                case "register/forget": {
                    String email = p.getOrDefault("email", "");
                    List<String> names = new ArrayList<>();
                    for (User u : USERS.values()) if (u.email.equalsIgnoreCase(email)) names.add(u.username);
                    if (names.isEmpty()) {
                        send(ex, fail("该邮箱未注册"));
                    } else {
                        MAILS.add(email + "|找回密码|您的账号：" + String.join("、", names) + "。请在应用内联系客服重置密码。");
                        send(ex, ok("邮件发送成功", ""));
                    }
                    return;
                }
                case "login/forget":
                    html(ex, "找回密码", "<div class=\"lime-header\">找回密码</div>"
                            + "<form method=\"post\" action=\"" + base + "index.php?c=register&m=forget\">"
                            + "<p>输入注册时填写的QQ邮箱</p><input name=\"email\" type=\"email\"><button type=\"submit\">发送邮件</button></form>"
                            + "<div class=\"footer\">Pribetix</div>");
                    return;
                case "login/getqrpic": {
                    Qr q = new Qr();
                    q.sig = hex(12);
                    QRS.put(q.sig, q);
                    send(ex, map("qrsig", q.sig, "data", Base64.getEncoder().encodeToString(qrImage(q.sig)),
                            "url", base + "index.php?c=login&m=qrlogin&qrsig=" + q.sig));
                    return;
                }
                case "login/qrlogin": {
                    Qr q = QRS.get(p.getOrDefault("qrsig", ""));
                    if (q == null || q.used) send(ex, map("saveOK", 65, "uin", "", "nick", "", "uin_encrypt", "", "msg", "二维码已失效"));
                    else if (q.qq == null) send(ex, map("saveOK", 66, "uin", "", "nick", "", "uin_encrypt", "", "msg", "等待扫码"));
                    else send(ex, map("saveOK", 0, "uin", q.qq, "nick", q.nick, "uin_encrypt", q.enc, "msg", "登录成功"));
                    return;
                }
                case "login/qr_login":
                    send(ex, qrLogin(p.getOrDefault("qq", ""), p.getOrDefault("uin", "")));
                    return;
                case "api/getEmailById": {
                    User u = USERS.get(p.getOrDefault("username", ""));
                    send(ex, u == null ? fail("用户不存在") : ok("获取成功", u.email));
                    return;
                }
                case "api/destUser":
                    if (me == null) {
                        send(ex, fail("token已失效，请重新登录"));
                    } else if (!timeKey(p.getOrDefault("temp_key", ""))) {
                        send(ex, fail("请求已过期，请校准手机时间"));
                    } else {
                        USERS.remove(me.username);
                        TOKENS.values().removeIf(u -> u == me);
                        ORDERS.values().removeIf(o -> o.user == me);
                        send(ex, ok("账号注销成功", ""));
                    }
                    return;
                case "api/app":
                    send(ex, appStore(p, me, base));
                    return;
                case "api/notice": {
                    List<Object> lists = new ArrayList<>();
                    int limit = (int) num(p.getOrDefault("limit", "100"));
                    for (Object o : notices) {
                        Map<String, Object> n = obj(o);
                        if (p.containsKey("type") && !p.get("type").equals(String.valueOf(n.get("type")))) continue;
                        if (lists.size() >= limit) break;
                        lists.add(pick(n, "title", "value", "url", "create_time"));
                    }
                    send(ex, ok("获取成功", map("lists", lists)));
                    return;
                }
                case "api/product": {
                    List<Object> lists = new ArrayList<>();
                    for (Object o : products) lists.add(pick(obj(o), "id", "title", "price", "capacity"));
                    send(ex, ok("获取成功", map("lists", lists)));
                    return;
                }
                case "api/create_trade":
                    send(ex, createTrade(me, p));
                    return;
                case "api/pay": {
                    Order o = ORDERS.get(p.getOrDefault("out_trade_no", ""));
                    if (o == null) {
                        html(ex, "收银台", "<p>订单不存在</p>");
                    } else {
                        String names = "qqpay".equals(o.payType) ? "QQ钱包" : "wxpay".equals(o.payType) ? "微信支付" : "支付宝";
                        html(ex, "收银台", "<h3>" + o.product.get("title") + "</h3><p>订单编号：" + o.no + "</p><p>金额：￥"
                                + o.product.get("price") + "</p><p>支付方式：" + names + "</p><p>"
                                + (o.payStatus == 1 ? "订单已支付" : "订单未支付，请使用" + names + "完成付款。") + "</p>"
                                + "<p><a href=\"" + APP_PAY.get(o.payType) + o.no + "\">打开" + names + "付款</a></p>"
                                + "<p><a href=\"" + base + "index.php?c=pay&m=return_url&out_trade_no=" + o.no + "\">我已完成付款</a></p>");
                    }
                    return;
                }
                case "pay/return_url": {
                    Order o = ORDERS.get(p.getOrDefault("out_trade_no", ""));
                    html(ex, "支付结果", o == null ? "<p>订单不存在</p>"
                            : o.payStatus == 1 ? "<p>订单已支付</p><p>" + o.product.get("title") + "已开通。</p>"
                            : "<p>订单未支付，请完成付款后再试。</p>");
                    return;
                }
                case "api/kami":
                    send(ex, redeem(me, p.getOrDefault("kami", "").trim()));
                    return;
                case "api/myOrder": {
                    if (me == null) {
                        send(ex, fail("请先登录"));
                        return;
                    }
                    List<Object> lists = new ArrayList<>();
                    for (Order o : ORDERS.values()) {
                        if (o.user != me) continue;
                        lists.add(map("out_trade_no", o.no, "title", o.product.get("title"), "product_id", o.product.get("id"),
                                "rmb", o.product.get("price"), "pay_type", o.payType, "pay_status", o.payStatus,
                                "pay_time", o.payTime, "create_time", o.createTime));
                    }
                    send(ex, ok("获取成功", map("lists", lists)));
                    return;
                }
                case "opinion/edit":
                    opinion(ex, p, me, base);
                    return;
                default:
                    send(ex, fail("接口不存在"));
            }
        }
    }

    private static Map<String, Object> signUp(Map<String, String> p) {
        String user = p.getOrDefault("user", "").trim(), pass = p.getOrDefault("pass", ""), email = p.getOrDefault("email", "").trim();
        if (user.isEmpty()) return fail("请填写用户名");
        if (pass.isEmpty()) return fail("请填写密码");
        if (!email.matches("[1-9][0-9]{4,11}@qq\\.com")) return fail("QQ邮箱格式有误");
        if (USERS.containsKey(user)) return fail("用户名已存在");
        addUser(user, pass, email);
        return ok("注册成功", map("user_register_active", 0));
    }

    private static Map<String, Object> qrLogin(String qq, String enc) {
        for (Qr q : QRS.values()) {
            if (!q.used && q.qq != null && q.qq.equals(qq) && q.enc.equals(enc)) {
                q.used = true;
                User u = byEmail(qq + "@qq.com");
                if (u == null) {
                    String name = "QQ" + qq;
                    while (USERS.containsKey(name)) name += "_";
                    u = addUser(name, hex(8), qq + "@qq.com");
                }
                return ok("登录成功", token(u));
            }
        }
        return fail("二维码已失效，请重新扫码");
    }

    private static Map<String, Object> appStore(Map<String, String> p, User me, String base) {
        String type = p.getOrDefault("type", "");
        String path = base + "public/app/";
        List<Object> apps = list(appSeed.get("apps"));
        switch (type) {
            case "type_lists": {
                List<Object> lists = new ArrayList<>();
                for (Object t : list(appSeed.get("types"))) lists.add(pick(obj(t), "id", "name", "icon"));
                return ok("获取成功", map("path", path, "lists", lists));
            }
            case "app_lists": {
                String group = p.getOrDefault("group_id", ""), name = p.getOrDefault("name", "");
                List<Object> hits = new ArrayList<>();
                for (Object o : apps) {
                    Map<String, Object> a = obj(o);
                    if (!group.isEmpty() && !group.equals(String.valueOf(a.get("group_id")))) continue;
                    if (!name.isEmpty() && !String.valueOf(a.get("name")).contains(name)) continue;
                    hits.add(item(a));
                }
                int page = Math.max(1, (int) num(p.getOrDefault("page", "1")));
                int from = Math.min(hits.size(), (page - 1) * 10), to = Math.min(hits.size(), page * 10);
                return ok("获取成功", map("path", path, "count", hits.size(), "lists", new ArrayList<>(hits.subList(from, to))));
            }
            case "app_listr": {
                List<Map<String, Object>> sorted = new ArrayList<>();
                for (Object o : apps) sorted.add(obj(o));
                sorted.sort((x, y) -> Long.compare(num(y.get("read_num")), num(x.get("read_num"))));
                List<Object> lists = new ArrayList<>();
                for (Map<String, Object> a : sorted.subList(0, Math.min(10, sorted.size()))) lists.add(item(a));
                return ok("获取成功", lists);
            }
            case "get_app": {
                Map<String, Object> a = app(p.get("id"));
                if (a == null) return fail("应用不存在");
                a.put("read_num", num(a.get("read_num")) + 1);
                Map<String, Object> out = item(a);
                out.put("group_id", a.get("group_id"));
                out.put("create_time", a.get("create_time"));
                String typeName = "";
                for (Object t : list(appSeed.get("types"))) {
                    if (String.valueOf(obj(t).get("id")).equals(String.valueOf(a.get("group_id")))) typeName = String.valueOf(obj(t).get("name"));
                }
                return ok("获取成功", map("path", path, "typeName", typeName, "app", out));
            }
            case "app_down": {
                // Any signed-in user gets the link: the app checks membership itself for a VIP app (getUser,
                // app_app.java:147-176) and tells a paid app's buyers it is not offered yet.
                if (me == null) return fail("请先登录");
                Map<String, Object> a = app(p.get("id"));
                if (a == null) return fail("应用不存在");
                a.put("down_num", num(a.get("down_num")) + 1);
                String url = String.valueOf(a.get("file_url"));
                return ok("获取成功", map("file_url", url.startsWith("http") ? url : base + url));
            }
            default:
                return fail("参数错误");
        }
    }

    private static Map<String, Object> createTrade(User me, Map<String, String> p) {
        if (me == null) return fail("请先登录");
        String payType = p.getOrDefault("pay_type", "");
        if (!payType.matches("qqpay|wxpay|alipay")) return fail("支付方式有误");
        Map<String, Object> product = null;
        for (Object o : products) if (String.valueOf(obj(o).get("id")).equals(p.get("id"))) product = obj(o);
        if (product == null) return fail("商品不存在");
        if (num(product.get("capacity")) <= 0) return fail("库存不足");
        Order o = new Order();
        o.no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (100000 + RANDOM.nextInt(900000));
        o.user = me;
        o.product = product;
        o.payType = payType;
        o.createTime = now();
        ORDERS.put(o.no, o);
        return ok("订单创建成功", map("out_trade_no", o.no));
    }

    private static Map<String, Object> redeem(User me, String key) {
        if (me == null) return fail("请先登录");
        if (key.isEmpty()) return fail("请输入卡密");
        Card c = CARDS.get(key);
        if (c == null) return fail("卡密不存在");
        if (c.usedBy != null) return fail("卡密已使用");
        c.usedBy = me;
        extend(me, c.days);
        return ok("卡密使用成功", map("type", "会员卡", "value", c.days, "detail", "会员时长增加" + c.days + "天"));
    }

    private static void opinion(HttpExchange ex, Map<String, String> p, User me, String base) throws IOException {
        String content = p.getOrDefault("content", "").trim();
        if (p.containsKey("content") && me != null && !content.isEmpty()) {
            OPINIONS.add(me.username + "|" + p.getOrDefault("out_trade_no", "") + "|" + content);
            html(ex, "投诉反馈", "<p>提交成功，我们会尽快处理。</p>");
            return;
        }
        String who = me == null ? "请先登录后再提交投诉。" : "当前账号：" + esc(me.username);
        String note = p.containsKey("content") ? (me == null ? "" : "<p>请填写投诉内容。</p>") : "";
        html(ex, "投诉反馈", "<p>" + who + "</p>" + note
                + "<form method=\"post\" action=\"" + base + "?c=opinion&m=edit\">"
                + "<p>订单编号</p><input id=\"out_trade_no\" name=\"out_trade_no\" type=\"text\">"
                + "<p>投诉内容</p><textarea id=\"content\" name=\"content\"></textarea>"
                + "<button type=\"submit\">提交</button></form>");
    }

    /** C24: app icons and screenshots (PNG coloured from the file name) and the app files. */
    private static void staticFile(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String dir = slash < 0 ? "" : rest.substring(0, slash), name = rest.substring(slash + 1);
        if (name.isEmpty() || name.contains("/")) {
            notFound(ex);
        } else if (dir.equals("icon") || dir.equals("images")) {
            StandIn.reply(ex, StandIn.png(StandIn.rgb(name)), "image/png");
        } else if (dir.equals("file")) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + name);
            StandIn.reply(ex, ("PK stand-in file " + name).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        } else {
            notFound(ex);
        }
    }

    // ---- users and members ----

    private static User addUser(String name, String pass, String email) {
        User u = new User();
        u.id = nextId++;
        u.username = name;
        u.password = pass;
        u.email = email;
        USERS.put(name, u);
        return u;
    }

    private static User byEmail(String email) {
        for (User u : USERS.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private static String token(User u) {
        String t = hex(16);
        TOKENS.put(t, u);
        return t;
    }

    private static boolean member(User u) {
        return u.memberUntil > System.currentTimeMillis();
    }

    private static void extend(User u, int days) {
        u.memberUntil = Math.max(u.memberUntil, System.currentTimeMillis()) + days * DAY;
    }

    private static Map<String, Object> userData(User u) {
        boolean member = member(u);
        long left = member ? (u.memberUntil - System.currentTimeMillis() + DAY - 1) / DAY : 0;
        String until = member ? LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(u.memberUntil), java.time.ZoneId.systemDefault()).format(TIME) : "";
        return map("id", u.id, "username", u.username, "email", u.email, "integral", u.integral, "member", member ? 1 : 0,
                "is_member", member ? "true" : "false", "member_day", left, "member_time", until);
    }

    private static String cookieToken(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String s = part.trim();
            if (s.startsWith("token=")) return s.substring(6);
        }
        return null;
    }

    /** C14's temp_key: md5 of the phone's local "yyyyMMddHHmm"; any time zone, so any minute within ±26 h. */
    private static boolean timeKey(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            LocalDateTime t = LocalDateTime.now(ZoneOffset.UTC).minusHours(26);
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
            for (int i = 0; i <= 52 * 60; i++, t = t.plusMinutes(1)) {
                byte[] d = md5.digest(t.format(f).getBytes(StandardCharsets.US_ASCII));
                StringBuilder h = new StringBuilder();
                for (byte b : d) h.append(String.format("%02x", b));
                if (h.toString().equalsIgnoreCase(key)) return true;
            }
        } catch (Exception ignored) {
            // no MD5
        }
        return false;
    }

    // ---- small helpers ----

    private static Map<String, Object> app(String id) {
        for (Object o : list(appSeed.get("apps"))) if (String.valueOf(obj(o).get("id")).equals(id)) return obj(o);
        return null;
    }

    private static Map<String, Object> item(Map<String, Object> a) {
        return pick(a, "id", "name", "tags", "icon", "intro", "note", "image", "file_size", "author", "down_num", "read_num");
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.get(k));
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return map("status", 1, "message", message, "data", data);
    }

    private static Map<String, Object> fail(String message) {
        return map("status", 0, "message", message, "data", "");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static long num(Object o) {
        try {
            return (long) Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A QR-looking picture (finder squares and modules from the session id), 8 px a module. */
    private static byte[] qrImage(String sig) {
        int n = 25, scale = 8, size = n * scale;
        int[] px = new int[size * size];
        long bits = sig.hashCode() * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean dark;
                int fx = x < 7 ? x : x >= n - 7 ? x - (n - 7) : -1, fy = y < 7 ? y : y >= n - 7 ? y - (n - 7) : -1;
                if (fx >= 0 && fy >= 0 && !(x >= n - 7 && y >= n - 7)) {
                    dark = fx == 0 || fx == 6 || fy == 0 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4);
                } else {
                    bits = bits * 6364136223846793005L + 1442695040888963407L;
                    dark = (bits >>> 62) % 2 == 0;
                }
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) px[(y * scale + dy) * size + x * scale + dx] = dark ? 0x000000 : 0xFFFFFF;
                }
            }
        }
        return StandIn.png(size, size, px);
    }

    private static void send(HttpExchange ex, Object out) throws IOException {
        StandIn.reply(ex, json(out), "utf-8", "application/json");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        StandIn.reply(ex, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>", "utf-8", "text/html");
    }

    private static void notFound(HttpExchange ex) throws IOException {
        byte[] b = "404 Not Found".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(404, b.length);
        ex.getResponseBody().write(b);
    }
}
