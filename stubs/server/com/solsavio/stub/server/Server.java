/*
 * Answers each request inside one lock on the Server, so accounts, sessions, codes, histories and
 * orders change one request at a time; the test accessors are synchronized too and return copies.
 * handle merges query and body into one map, with the body winning on a repeated name, and turns a
 * do= listed by fail() into a 500. It maps route's answer to a response: null is 404, bytes are
 * PNG or octet-stream, and text starting with "<" is HTML. A request counts as secure only when it
 * comes from a port that relay recorded.
 */
package com.solsavio.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for every server the SDK names (the {@code http://….example/…} hosts): the account server (a sign-in
 * service: accounts, sessions, device history, phone codes, notices, gifts, customer service, forum and update
 * addresses), the billing server (orders are taken and never paid: every pay answer is "unpaid"), the channel
 * server (login type per channel key, third-party order ids, login verification for GRSDK), the role-data and
 * statistics collectors, and the few web pages and pictures the SDK opens. It holds everything in memory and
 * starts with one account, {@code demo} / {@code 123456}.
 * <p>
 * One JDK HTTP server on the loopback address; {@link #start()} makes it the JVM's HTTP proxy, so the SDK's own
 * URLs reach it unchanged and it answers by host, path and {@code do=}. It is the HTTPS proxy too: it answers
 * {@code CONNECT}, speaks TLS as the named host with a self-signed certificate (made once by the JDK's keytool,
 * and the only one this JVM's HTTPS trusts) and hands the requests inside to the same server. Signed requests are checked with the
 * same MD5 formulas the SDK's services use; the uuid the SDK encrypts with the private key served by
 * {@code do=getprivkey} is decrypted with the public half to learn the device.
 */
public final class Server {
    /** Sign secrets the services share with their hosts ({@code %s} = app id). */
    private static final String LOGIN_KEY = "SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX";
    private static final String SYSTEM_KEY = "YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX";
    private static final String PAY_KEY = "SIGN_SECRET_PREFIX#%s#SIGN_SECRET_SUFFIX";
    private static final String UPLOAD_KEY = "YOUR_UPLOAD_KEY";
    /** App keys of the games this server knows (the host game's manifest meta-data). */
    private static final Map<String, String> APP_KEYS = Map.of("1001", "k3y-example-game");
    /** Hosts that serve only web pages. */
    private static final Set<String> PAGE_HOSTS = Set.of("m.bbs-site.example", "m.sdk-portal.example",
            "stats.example", "stats.gamesdk.example");
    private static final String[][] NOTICES = {
            {"1", "开服公告", "运营团队", "2024-01-01 10:00", "<p>新服已开启，欢迎进入游戏。</p>"},
            {"2", "维护公告", "运营团队", "2024-01-02 08:00", "<p>今晚 2:00-4:00 停服维护。</p>"}};
    /** hd, name, count, end date, content, usage */
    private static final String[][] GIFTS = {
            {"101", "新手礼包", "100", "2030-12-31", "金币x1000", "在游戏设置中输入礼包码"},
            {"102", "VIP礼包", "1", "2030-12-31", "钻石x100", "在游戏设置中输入礼包码"}};
    /** The SDK keeps the private half once fetched, so one key pair serves the whole process. */
    private static KeyPair keys;
    private static byte[] png;
    /** The hosts the SDK reaches over HTTPS. */
    private static final String[] TLS_HOSTS = {"apisdk.example", "api.gamesdk.example"};
    private static SSLContext tls;

    private final HttpServer http;
    private final ServerSocket tunnel;
    /** Local ports of the connections that carry tunnelled (HTTPS) requests to the HTTP server. */
    private final Set<Integer> tunnelled = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> devices = new HashMap<>();
    private final Set<String> reads = new HashSet<>();
    private final Set<String> shown = new HashSet<>();
    private final Map<String, String> claimed = new HashMap<>();
    private final Map<String, Integer> giftsLeft = new HashMap<>();
    private final Map<String, Integer> channelUsers = new HashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> roles = new ArrayList<>();
    private String latestVersion;
    private boolean notice;
    private String wechatWay = "1";
    private Set<String> failing = Set.of();
    private int nextUid = 10001;

    private static final class Account {
        final String name;
        final int uid;
        String pwd;
        String phone = "";
        boolean fcm;

        Account(String name, String pwd, int uid) {
            this.name = name;
            this.pwd = pwd;
            this.uid = uid;
        }

        /** A 32-character password is the MD5 of the stored one (history and auto login send that). */
        boolean matches(String given) {
            return given.length() == 32 ? md5(pwd).equalsIgnoreCase(given) : pwd.equals(given);
        }
    }

    /** A login, or a password-recovery session; {@code phone} is the phone a code was sent to. */
    private static final class Session {
        final String uname;
        String phone;
        boolean checked;

        Session(String uname) {
            this.uname = uname;
        }
    }

    private Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
        create("demo", "123456");
    }

    /** Starts a server on a free loopback port and makes it the JVM's HTTP proxy. */
    public static Server start() throws Exception {
        synchronized (Server.class) {
            if (keys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                keys = generator.generateKeyPair();
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        image.setRGB(x, y, ((x / 16 + y / 16) % 2 == 0 ? Color.ORANGE : Color.DARK_GRAY).getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                png = out.toByteArray();
                tls = selfSigned();
            }
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        Server server = new Server();
        server.http.start();
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        System.setProperty("http.proxyHost", loopback);
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        System.setProperty("https.proxyHost", loopback);
        System.setProperty("https.proxyPort", String.valueOf(server.tunnel.getLocalPort()));
        return server;
    }

    /** Stops the server; the JVM's proxies still point at its closed ports, so requests fail as with no network. */
    public void stop() {
        http.stop(0);
        close(tunnel);
    }

    /** The last code sent to a phone (binding or password recovery), null if none is pending. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Role data uploaded to getUserInfo.php, oldest first. */
    public synchronized List<Map<String, String>> roles() {
        return new ArrayList<>(roles);
    }

    /** Orders taken, oldest first; all stay unpaid. */
    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** Makes update.php announce this version to clients whose version is older. */
    public synchronized void publishVersion(String version) {
        latestVersion = version;
    }

    /** Makes the notice (do=news) answer with its picture; without it there is no notice. */
    public synchronized void publishNotice() {
        notice = true;
    }

    /** Makes the requests for these actions ({@code do=}) fail with HTTP 500, as a server in trouble does; none stops it. */
    public synchronized void fail(String... actions) {
        failing = Set.of(actions);
    }

    /** The WeChat way p_change.php answers: "0" Heepay, anything else SwiftPass (the default, "1"). */
    public synchronized void wechatWay(String way) {
        wechatWay = way;
    }

    // ---- plumbing ----

    /** A key pair and certificate for {@link #TLS_HOSTS}, both key and trust material of the returned context. */
    private static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                "-alias", "stand-in", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=stand-in",
                "-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS)).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "stand-in tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers "CONNECT host:443", then relays the TLS connection's requests to the HTTP server and back. */
    private void relay(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n"); head.append((char) c)) {
                if ((c = in.read()) < 0) {
                    close(client);
                    return;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            tunnelled.add(plain.getLocalPort());
            daemon(() -> copy(plain, secure));
            copy(secure, plain);
            tunnelled.remove(plain.getLocalPort());
        } catch (IOException e) {
            close(client);
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static final class Req {
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        /** Came through the TLS tunnel. */
        final boolean secure;

        Req(HttpExchange exchange, boolean secure) throws IOException {
            this.secure = secure;
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            this.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            path = uri.getRawPath();
            parse(uri.getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String text) {
            if (text == null) {
                return;
            }
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                return text;
            }
        }

        String get(String name) {
            return params.getOrDefault(name, "");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        try {
            Req req = new Req(exchange, tunnelled.contains(exchange.getRemoteAddress().getPort()));
            Object answer;
            synchronized (this) {
                if (failing.contains(req.get("do"))) {
                    throw new IOException("failing " + req.get("do"));
                }
                answer = route(req);
            }
            if (answer == null) {
                status = 404;
                body = ("no such page: " + req.host + req.path + " do=" + req.get("do")).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = req.path.endsWith(".png") ? "image/png" : "application/octet-stream";
                body = (byte[]) answer;
            } else {
                String text = answer.toString();
                type = text.startsWith("<") ? "text/html; charset=utf-8" : type;
                body = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Req r) throws Exception {
        if (r.path.startsWith("/img/")) {
            return png;
        }
        if (r.path.startsWith("/download/")) {
            return ("stand-in package " + r.path).getBytes(StandardCharsets.UTF_8);
        }
        switch (r.host + r.path) {
            case "apisdk.example/user/sdk_passport.php":
            case "api.gamesdk.example/user/sdk_passport.php":
                // passwords, sessions, keys and real names: served over HTTPS only
                return !r.secure ? null : signed(r) ? passport(r) : refuse(r);
            case "apisdk.example/pay/sdk/index.php":
            case "api.gamesdk.example/pay/sdk/index.php":
            case "api.paysdk.example/pay/sdk/index.php":
                return signed(r) ? billing(r) : refuse(r);
            case "apisdk.example/pay/p_change.php":
                return !"wft_wx".equals(r.get("do")) ? null : signed(r) ? wechatWay : refuse(r);
            case "api.paysdk.example/pay/sdk/getOrderID.php":
                return thirdOrder(r);
            case "api.paysdk.example/user/state.php":
                return platform(r);
            case "api.paysdk.example/user/verify.php":
                return verify(r);
            case "api.gamesdk.example/user/update.php":
                return update(r);
            case "api.gamesdk.example/api/kf.php":
                return kf(r);
            case "msdk.gamesdk.example/getUserInfo.php":
                return role(r);
            case "api.gamesdk.example/kf/chat.html":
            case "api.gamesdk.example/kf/qq.html":
            case "api.paysdk.example/pay/web.php":
                return page(r);
            default:
                return PAGE_HOSTS.contains(r.host) ? page(r) : null;
        }
    }

    /** Web pages (forum, user centre, agreement, customer service, web pay, statistics): the address and its parameters. */
    private static String page(Req r) {
        return "<html><body><p>" + r.host + r.path + "</p><p>" + r.params + "</p></body></html>";
    }

    /** MD5(secret of the host, app id filled in, + time); the device upload signs IMEI + upload key. */
    private boolean signed(Req r) {
        String action = r.get("do");
        switch (action) {
            case "bbsUrl":
                return true;
            case "device":
                return md5(r.get("IMEI") + UPLOAD_KEY).equalsIgnoreCase(r.get("sign"));
            default:
                String key = r.host.equals("apisdk.example") ? LOGIN_KEY
                        : r.host.equals("api.gamesdk.example") ? SYSTEM_KEY : PAY_KEY;
                return md5(String.format(key, r.get("appid")) + r.get("time")).equalsIgnoreCase(r.get("sign"));
        }
    }

    /** A bad sign, in the shape each reader expects: plain numbers, or error -5 ("bad parameters"). */
    private static Object refuse(Req r) {
        switch (r.get("do")) {
            case "device":
                return "-5";
            case "setFcm":
                return obj("ret", -100, "msg", "签名错误");
            case "get_gamecode":
                return obj("ret", "0", "msg", "签名错误");
            default:
                return fail(-5, "签名错误");
        }
    }

    // ---- account server ----

    private Object passport(Req r) throws Exception {
        switch (r.get("do")) {
            case "login": return login(r);
            case "reg": return register(r);
            case "fastreg": return fastRegister(r);
            case "reg_phone_code": return phoneRegisterCode(r);
            case "reg_phone": return phoneRegister(r);
            case "getuuid": return history(r);
            case "loginlog": return accounts.containsKey(r.get("uname")) ? ok("ok") : fail(-1, "账号不存在");
            case "password": return changePassword(r);
            case "unlogin": return ok("已退出");
            case "bind_phone_code": return bindPhoneCode(r);
            case "bind_phone": return bindPhone(r);
            case "getpwd_mobile_code": return recoveryCode(r);
            case "getpwd_mobile_check_back": return recoveryCheck(r);
            case "getpwd_mobile_reset": return recoveryReset(r);
            case "getprivkey":
                return obj("ret", 1, "pri_k2", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
            case "device": return device(r) == null ? "0" : "1";
            case "bbsUrl": return forum(r);
            case "setFcm": return realName(r);
            case "news": return notice ? obj("ret", 1, "img", image("notice"), "width", 600, "height", 400) : obj("ret", 0);
            case "notice": return notices(r);
            case "notice_read": return noticeRead(r);
            case "alone_notice": return noticePool(r);
            case "notice_state": return noticeShown(r);
            case "gamecode": return gifts(r);
            case "get_gamecode": return claimGift(r);
            default: return null;
        }
    }

    private Object login(Req r) {
        String name = r.get("uname");
        String pwd = r.get("pwd");
        String device = device(r);
        if (device == null) {
            return fail(-5, "设备标识无效");
        }
        if (name.isEmpty() || pwd.isEmpty()) {
            return fail(-2, "请输入账号和密码");
        }
        Account account = accounts.get(name);
        if (account == null) {
            return fail(-1, "账号不存在");
        }
        if (!account.matches(pwd)) {
            return fail(-3, "密码错误");
        }
        remember(device, name);
        return obj("ret", 1, "msg", "登录成功", "sessionid", open(name), "uname", name, "uid", account.uid,
                "bindPhone", account.phone.isEmpty() ? "0" : "1", "fcm", account.fcm ? "1" : "0");
    }

    private Object register(Req r) {
        String name = r.get("uname");
        String device = device(r);
        if (device == null) {
            return fail(-5, "设备标识无效");
        }
        if (name.isEmpty()) {
            return fail(-2, "请输入账号");
        }
        if (accounts.containsKey(name)) {
            return fail(-4, "该账号已被注册");
        }
        if (r.get("pwd").length() < 6) {
            return fail(-6, "密码至少 6 位");
        }
        create(name, r.get("pwd"));
        remember(device, name);
        return ok("注册成功");
    }

    private Object fastRegister(Req r) {
        String device = device(r);
        if (device == null) {
            return fail(-5, "设备标识无效");
        }
        String name;
        do {
            name = "gr" + (100000 + random.nextInt(900000));
        } while (accounts.containsKey(name));
        String pwd = String.valueOf(10000000 + random.nextInt(90000000));
        create(name, pwd);
        remember(device, name);
        return obj("ret", 1, "uname", name, "pwd", pwd);
    }

    private Object phoneRegisterCode(Req r) {
        if (!r.get("phone").matches("1\\d{10}")) {
            return fail(-2, "手机号码格式不正确");
        }
        if (accounts.containsKey(r.get("phone"))) {
            return fail(-4, "该手机号已被注册");
        }
        codes.put(r.get("phone"), code());
        return ok("验证码已发送");
    }

    /** The phone is the account name, and is bound to it. */
    private Object phoneRegister(Req r) {
        String phone = r.get("phone");
        if (phone.isEmpty() || !r.get("code").equals(codes.get(phone))) {
            return fail(-1, "验证码错误");
        }
        if (accounts.containsKey(phone)) {
            return fail(-4, "该手机号已被注册");
        }
        if (r.get("pwd").length() < 6) {
            return fail(-6, "密码至少 6 位");
        }
        codes.remove(phone);
        create(phone, r.get("pwd"));
        accounts.get(phone).phone = phone;
        return ok("注册成功");
    }

    /** The device's accounts, last used last; passwords as their MD5. */
    private Object history(Req r) {
        String device = device(r);
        if (device == null) {
            return fail(-5, "设备标识无效");
        }
        JSONArray list = new JSONArray();
        for (String name : devices.getOrDefault(device, new LinkedHashSet<>())) {
            list.put(obj("u", name, "p", md5(accounts.get(name).pwd)));
        }
        return obj("ret", 1, "data", list);
    }

    private Object changePassword(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        Account account = accounts.get(r.get("uname"));
        if (session == null || account == null || !session.uname.equals(account.name)) {
            return fail(-7, "请重新登录");
        }
        if (!account.matches(r.get("pwd"))) {
            return fail(-1, "原密码错误");
        }
        if (r.get("newpwd").length() < 6) {
            return fail(-6, "密码至少 6 位");
        }
        account.pwd = r.get("newpwd");
        return ok("密码已修改");
    }

    private Object bindPhoneCode(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        if (session == null || !session.uname.equals(r.get("uname"))) {
            return fail(-7, "请重新登录");
        }
        if (!r.get("phone").matches("1\\d{10}")) {
            return fail(-2, "手机号码格式不正确");
        }
        session.phone = r.get("phone");
        codes.put(session.phone, code());
        return ok("验证码已发送");
    }

    private Object bindPhone(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        if (session == null || session.phone == null) {
            return fail(-7, "请先获取验证码");
        }
        if (!r.get("code").equals(codes.get(session.phone))) {
            return fail(-1, "验证码错误");
        }
        codes.remove(session.phone);
        accounts.get(session.uname).phone = session.phone;
        return ok("绑定成功");
    }

    /** Sends a code to the account's bound phone and opens a recovery session. */
    private Object recoveryCode(Req r) {
        Account account = accounts.get(r.get("uname"));
        if (account == null) {
            return fail(-1, "账号不存在");
        }
        if (account.phone.isEmpty() || !account.phone.equals(r.get("phone"))) {
            return fail(-2, "该手机号不是账号绑定的手机");
        }
        String sid = open(account.name);
        sessions.get(sid).phone = account.phone;
        codes.put(account.phone, code());
        return obj("ret", 1, "msg", "验证码已发送", "sessionid", sid);
    }

    private Object recoveryCheck(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        if (session == null || session.phone == null || !session.uname.equals(r.get("uname"))
                || !session.phone.equals(r.get("phone"))) {
            return fail(-7, "请先获取验证码");
        }
        if (!r.get("code").equals(codes.get(session.phone))) {
            return fail(-1, "验证码错误");
        }
        codes.remove(session.phone);
        session.checked = true;
        return ok("验证通过");
    }

    private Object recoveryReset(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        if (session == null || !session.checked || !session.uname.equals(r.get("uname"))) {
            return fail(-7, "请先验证手机");
        }
        if (r.get("newpwd").length() < 6) {
            return fail(-6, "密码至少 6 位");
        }
        accounts.get(session.uname).pwd = r.get("newpwd");
        session.checked = false;
        return ok("密码已重置");
    }

    private Object realName(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        if (session == null) {
            return obj("ret", -100, "msg", "请先登录");
        }
        if (r.get("truename").isEmpty() || !r.get("idcard").matches("\\d{17}[\\dXx]")) {
            return obj("ret", -100, "msg", "姓名或身份证号码不正确");
        }
        accounts.get(session.uname).fcm = true;
        return obj("ret", 1, "msg", "认证成功");
    }

    private Object forum(Req r) {
        String base = "http://m.bbs-site.example/forum.php?appid=" + r.get("appid") + "&mod=";
        return obj("ret", 1, "notice_url", base + "notice", "exchange_url", base + "exchange",
                "feedback_url", base + "feedback");
    }

    /** Whose messages and gifts: the session's account, else the account the request names. */
    private String user(Req r) {
        Session session = sessions.get(r.get("phpsessid"));
        return session != null ? session.uname : r.get("username");
    }

    private Object notices(Req r) {
        JSONArray list = new JSONArray();
        for (String[] n : NOTICES) {
            list.put(obj("id", n[0], "title", n[1], "author", n[2], "create_time", n[3], "content", n[4],
                    "read", reads.contains(user(r) + "#" + n[0]) ? 1 : 0));
        }
        return obj("ret", 1, "data", list);
    }

    private Object noticeRead(Req r) {
        for (String[] n : NOTICES) {
            if (n[0].equals(r.get("notice_id"))) {
                reads.add(user(r) + "#" + n[0]);
                return obj("ret", 1);
            }
        }
        return obj("ret", 0);
    }

    /** Unread count, and the unread messages not yet popped up. */
    private Object noticePool(Req r) {
        int unread = 0;
        JSONArray list = new JSONArray();
        for (String[] n : NOTICES) {
            String key = user(r) + "#" + n[0];
            if (!reads.contains(key)) {
                unread++;
                if (!shown.contains(key)) {
                    list.put(obj("content", n[4]));
                }
            }
        }
        return obj("ret", 1, "num", unread, "data", list);
    }

    private Object noticeShown(Req r) {
        for (String[] n : NOTICES) {
            shown.add(user(r) + "#" + n[0]);
        }
        return obj("ret", 1);
    }

    private Object gifts(Req r) {
        JSONArray list = new JSONArray();
        for (String[] g : GIFTS) {
            String code = claimed.get(user(r) + "#" + g[0]);
            list.put(obj("game_id", r.get("appid"), "hd", g[0], "name", g[1],
                    "num", String.valueOf(giftsLeft.getOrDefault(g[0], Integer.valueOf(g[2]))), "e_date", g[3],
                    "content", g[4], "usage", g[5], "img", image("gift" + g[0]), "had", code == null ? 0 : 1,
                    "code", code == null ? JSONObject.NULL : code));
        }
        return obj("ret", 1, "data", list);
    }

    /** A claimed gift keeps its code; an unclaimed one takes the next code while any are left. */
    private Object claimGift(Req r) {
        for (String[] g : GIFTS) {
            if (g[0].equals(r.get("hd"))) {
                String key = user(r) + "#" + g[0];
                int left = giftsLeft.getOrDefault(g[0], Integer.valueOf(g[2]));
                if (!claimed.containsKey(key)) {
                    if (left == 0) {
                        return obj("ret", "0", "msg", "礼包已领完");
                    }
                    giftsLeft.put(g[0], left - 1);
                    claimed.put(key, "GR" + g[0] + md5(key).substring(0, 8).toUpperCase());
                }
                return obj("ret", "1", "code", claimed.get(key));
            }
        }
        return obj("ret", "0", "msg", "礼包不存在");
    }

    private Object kf(Req r) throws IOException {
        String query = "?gameid=" + r.get("gameid") + "&userName=" + enc(r.get("userName"))
                + "&roleId=" + enc(r.get("roleId")) + "&roleName=" + enc(r.get("roleName"))
                + "&serverName=" + enc(r.get("serverName"));
        return obj("ret", 1, "phonenum", "400-800-" + r.get("gameid"),
                "contact_url", "http://api.gamesdk.example/kf/chat.html" + query,
                "qq_url", "http://api.gamesdk.example/kf/qq.html" + query, "state", 1);
    }

    private Object update(Req r) {
        if (latestVersion == null || compare(latestVersion, r.get("sdk_version")) <= 0) {
            return obj("ret", 0, "msg", "已是最新版本");
        }
        return obj("ret", 1, "version", latestVersion, "content", "新版本 " + latestVersion,
                "url", "http://api.gamesdk.example/download/" + r.get("appid") + "-" + latestVersion + ".apk");
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String text) {
        return text.matches("\\d+") ? Integer.parseInt(text) : 0;
    }

    // ---- billing (orders are taken, never paid) ----

    private Object billing(Req r) {
        switch (r.get("do")) {
            case "gameInfo":
                return obj("ret", 1, "exchange_rate", "100");
            case "alipay": {
                Map<String, String> o = order(r, r.get("orderid"));
                return obj("ret", 1, "orderString", "partner=\"2088000000000000\"&out_trade_no=\"" + o.get("orderid")
                        + "\"&total_fee=\"" + o.get("money") + "\"&sign=\"" + md5(o.get("orderid")) + "\"");
            }
            case "unionpay":
                return obj("ret", 1, "msg", "ok", "orderid", order(r, r.get("orderid")).get("orderid"));
            case "wft_wx":
            case "sdk_heepay_wx": {
                String id = order(r, r.get("ext")).get("orderid");
                return obj("ret", 1, "msg", "ok", "orderid", id, "token_id", md5(id), "partnerid", "2088000000000000",
                        "notify_url", "http://api.paysdk.example/pay/web.php?orderid=" + id);
            }
            case "sdk_heepay_alipay":
            case "wap_xw": {
                String id = order(r, r.get("orderid")).get("orderid");
                return obj("ret", 1, "msg", "ok", "orderid", id,
                        "pay_url", "http://api.paysdk.example/pay/web.php?orderid=" + id);
            }
            default:
                return null;
        }
    }

    private Map<String, String> order(Req r, String ext) {
        Map<String, String> o = new HashMap<>();
        o.put("orderid", "GR" + System.currentTimeMillis() + orders.size());
        o.put("do", r.get("do").isEmpty() ? "third" : r.get("do"));
        o.put("appid", r.get("appid"));
        o.put("user", r.get("username"));
        o.put("money", r.get("paymoney"));
        o.put("ext", ext);
        o.put("state", "unpaid");
        orders.add(o);
        return o;
    }

    // ---- channel server ----

    /** sign = MD5("appID=" + appID + "channelID=" + channelID + "extension=" + extension + appKey) */
    private boolean channelSigned(Req r) {
        String key = APP_KEYS.get(r.get("appID"));
        return key != null && md5("appID=" + r.get("appID") + "channelID=" + r.get("channelID") + "extension="
                + r.get("extension") + key).equalsIgnoreCase(r.get("sign"));
    }

    private Object thirdOrder(Req r) throws JSONException {
        if (!channelSigned(r)) {
            return obj("ret", 0, "msg", "签名错误");
        }
        JSONObject pay = new JSONObject(r.get("extension"));
        if (pay.optInt("userID") == 0) {
            return obj("ret", 0, "msg", "未登录");
        }
        Map<String, String> o = order(r, pay.optString("ext"));
        o.put("appid", r.get("appID"));
        o.put("user", pay.optString("userID"));
        o.put("money", pay.optString("money"));
        return obj("ret", 1, "data", obj("orderID", o.get("orderid"), "ext", o.get("ext")));
    }

    /** "1" own platform (the channel key GRSDK), "0" third party, "-1" refused (bad sign, no channel key); YSDK pay gets its settings. */
    private Object platform(Req r) {
        if (!md5(r.get("appid") + r.get("time") + r.get("platform")).equalsIgnoreCase(r.get("sign"))
                || r.get("channelkey").isEmpty()) {
            return "-1";
        }
        String channel = r.get("channelkey");
        switch (r.get("do")) {
            case "login":
                return channel.equals("GRSDK") ? "1" : "0";
            case "pay":
                return channel.equals("GRSDK") ? "1"
                        : channel.equals("YSDK") ? obj("result", "1", "ratio", 100, "isalipay", 1) : "0";
            default:
                return "-1";
        }
    }

    /** Login verification for GRSDK. */
    private Object verify(Req r) throws JSONException {
        if (!channelSigned(r)) {
            return obj("state", 0, "msg", "签名错误");
        }
        JSONObject login = new JSONObject(r.get("extension"));
        String openid = login.optString("openid");
        int userId;
        if ("1".equals(login.optString("platflag"))) {
            Session session = sessions.get(login.optString("sessionid"));
            if (session == null || !session.uname.equals(openid)) {
                return obj("state", 0, "msg", "登录已失效");
            }
            userId = accounts.get(openid).uid;
        } else {
            if (openid.isEmpty()) {
                return obj("state", 0, "msg", "缺少用户标识");
            }
            String key = r.get("channelID") + ":" + openid;
            if (!channelUsers.containsKey(key)) {
                channelUsers.put(key, nextUid++);
            }
            userId = channelUsers.get(key);
        }
        String token = md5(userId + ":" + login.optString("sessionid") + ":" + random.nextLong());
        return obj("state", 1, "data", obj("userID", userId, "sdkUserID", openid, "username", openid,
                "sdkUserName", openid, "token", token, "extension", r.get("extension")));
    }

    private Object role(Req r) {
        if (!md5(r.get("appid") + r.get("time") + r.get("mtype")).equalsIgnoreCase(r.get("sign"))) {
            return obj("ret", 0, "msg", "签名错误");
        }
        Map<String, String> data = new HashMap<>(r.params);
        data.remove("sign");
        data.remove("time");
        roles.add(data);
        return obj("ret", 1);
    }

    // ---- helpers ----

    private void create(String name, String pwd) {
        accounts.put(name, new Account(name, pwd, nextUid++));
    }

    private String open(String name) {
        String sid = md5(name + random.nextLong());
        sessions.put(sid, new Session(name));
        return sid;
    }

    /** Lists the account last on the device's history. */
    private void remember(String device, String name) {
        LinkedHashSet<String> names = devices.computeIfAbsent(device, k -> new LinkedHashSet<>());
        names.remove(name);
        names.add(name);
    }

    /** The device id: the uuid decrypted with the public half of the served key (Base64 "+" arrives as " "). */
    private static String device(Req r) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPublic());
            byte[] data = Base64.getDecoder().decode(r.get("uuid").replace(' ', '+'));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String code() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    private static String image(String name) {
        return "http://api.gamesdk.example/img/" + name + ".png";
    }

    private static String enc(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }

    private static JSONObject ok(String msg) {
        return obj("ret", 1, "error", 0, "msg", msg);
    }

    private static JSONObject fail(int error, String msg) {
        return obj("ret", 0, "error", error, "msg", msg);
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
