/*
 * StubServer: a small working replacement for the app's backend, which can't be had here. It
 * answers the app's API (ApiService and ReaderApi under /api/, the OSS policy under /app/ and /api/)
 * and stands in for the Aliyun OSS bucket (path-style PUT/GET /bucket/key). All state is kept in
 * memory per instance; the catalogue comes from stubserver/catalog.json (see Catalog).
 * Start it with: java -cp <classes>:<data>:<gson> stubserver.StubServer [-Dstubserver.port=18080]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every answer is a ResponseBean: status 1 = success, 0 = refused (with a message), -1 = not
 * logged in or session expired. The session id travels as the app sends it: the sessionId query
 * parameter, form field or JSON body field. Without a session, shelf, progress, bookmarks and
 * read records belong to the device (the imei parameter).
 */
public class StubServer {

    private static final String OSS_KEY_ID = "STUBSERVERKEY";
    private static final byte[] OSS_SECRET = "stubserver-secret".getBytes(StandardCharsets.UTF_8);
    private static final String[] TASKS = {"", "新手分享", "阅读满10分钟", "阅读满20分钟", "阅读满30分钟", "新手答题"};
    private static final int[] TASK_POINTS = {0, 50, 50, 80, 100, 50};

    private interface Route {
        Object handle(Req r);
    }

    /** A refused request, answered with its status and message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private static final class Note {
        final int id, points;
        final long time;
        final String text;
        boolean read;

        Note(int id, long time, String text, int points) {
            this.id = id;
            this.time = time;
            this.text = text;
            this.points = points;
        }
    }

    private static final class User {
        long id, registered, lastSignDay = Long.MIN_VALUE, counterDay;
        String mobile, nick, photo = "", openId, wxNick, birth, city, constellation, career, inviteCode;
        int sex = 3, loginType, points, streak, readMinutes, sharesTotal, sharesToday, readPointsToday;
        User inviter;
        final List<User> invited = new ArrayList<>();
        final Set<Integer> claimed = new HashSet<>();
        final List<Note> ledger = new ArrayList<>(), inbox = new ArrayList<>();
    }

    private static final class ShelfEntry {
        final int id, bookId;
        final long added;

        ShelfEntry(int id, int bookId, long added) {
            this.id = id;
            this.bookId = bookId;
            this.added = added;
        }
    }

    private static final class Progress {
        int bookId, chapterId, chapterPos, remind;
        String pagePos = "0";
        long time;
        boolean inRecords;
    }

    private static final class Bookmark {
        int id, bookId, chaptersId, chapterPos, pagePos;
        String owner, content, chapterName, progress;
        long time;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Catalog cat = Catalog.load();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private int seq = 1000;
    private long clock;

    private final Map<String, String> pendingCodes = new HashMap<>(), sentCodes = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /** Reading state by owner: "u" + user id when logged in, else "d" + imei. */
    private final Map<String, List<ShelfEntry>> shelves = new HashMap<>();
    private final Map<String, Map<Integer, Progress>> progress = new HashMap<>();
    private final Map<String, Set<Integer>> watched = new HashMap<>();
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final Map<String, Map<String, Object>> prefs = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final Map<String, Integer> rotation = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    public StubServer() {
        // accounts
        routes.put("login/getSmsCode", this::sendSmsCode);
        routes.put("v1.5/login", this::login);
        routes.put("account/mobileBinding", this::bindPhone);
        routes.put("login/v1.5/checkWechatLogin", this::checkWechatLogin);
        routes.put("login/v1.5/bindWechatLogin", this::bindWechatLogin);
        routes.put("login/wxAccountLogin", this::wechatLogin);
        routes.put("account/wxAccountBinding", this::bindWechat);
        routes.put("account/getAccountInfo", r -> ok(userJson(user(r), r.s("sessionId"), false)));
        routes.put("account/modifyInfo", this::modifyInfo);
        routes.put("account/v1.1/updateAvatar", this::updateAvatar);
        routes.put("point/v1.1/sendInviteCode", this::sendInviteCode);
        routes.put("account/bandingCode", this::bindInviteCode);
        // points and tasks
        routes.put("point/v1.5/pointCenter", this::pointCenter);
        routes.put("point/v1.1/isSignIn", r -> ok(user(r).lastSignDay == today() ? "1" : "0"));
        routes.put("point/v1.1/signIn", r -> signIn(user(r)) ? ok("1") : msg(ok("0"), "今日已签到"));
        routes.put("point/v1.1/sendEarnPoint", this::earnPoints);
        routes.put("point/v1.1/sendAnswerQuestion", this::answerQuestion);
        routes.put("point/v1.1/sendShare", this::share);
        routes.put("point/v1.1/sendReadTime", this::readTime);
        routes.put("point/v1.5/sendReadTime", this::readTime);
        routes.put("point/v1.1/getCurrentPoints", r -> ok(user(r).points));
        routes.put("point/v1.1/pointDetail", r -> page(r, user(r).ledger,
                n -> map("createTime", time(n.time), "desc", n.text, "points", n.points)));
        // messages
        routes.put("account/message/findMessage", r -> messages(r, false));
        routes.put("account/v1.1/message/findReward", r -> messages(r, true));
        routes.put("account/v1.1/message/findMessageCountByAccount", r -> ok(notification(user(r).inbox, "系统消息")));
        routes.put("account/v1.1/message/findRewardCountByAccount", r -> ok(notification(user(r).ledger, "奖励消息")));
        routes.put("account/v1.5/message/findMessageCountAll", r -> ok(map("sys", notification(user(r).inbox, "系统消息"),
                "reward", notification(user(r).ledger, "奖励消息"))));
        // shelf, progress, records, bookmarks, preferences
        routes.put("account/v1.5/myBookshelf", this::shelf);
        routes.put("account/addBookshelf", this::addToShelf);
        routes.put("account/deleteBookshelf", this::deleteFromShelf);
        routes.put("book/v1.5/saveBookReadingProgress", this::saveProgress);
        routes.put("account/v1.2/findReadBookByWeek", r -> readRecords(r, 7));
        routes.put("account/findReadBookByMonth", r -> readRecords(r, 30));
        routes.put("account/deleteReadingRecord", this::deleteReadRecords);
        routes.put("book/getBookmark", this::bookmarks);
        routes.put("book/saveBookmark", this::saveBookmark);
        routes.put("book/delBookmark", this::deleteBookmark);
        routes.put("preference/addPreference", this::setPrefs);
        routes.put("preference/getPreference", r -> {
            List<Object> found = new ArrayList<>();
            if (prefs.containsKey(r.s("imei"))) found.add(prefs.get(r.s("imei")));
            return ok(found);
        });
        // catalogue
        routes.put("book/v1.6/getBookList", this::bookList);
        routes.put("book/getBookList", this::bookList);
        routes.put("book/getBookFromShelf", this::chosenBooks);
        routes.put("book/getPopularList", r -> page(r, Catalog.sort(cat.filter(null, null, null, r.opt("gender")), "hot"), this::book));
        routes.put("book/getHotRecommend", this::hotRecommend);
        routes.put("book/v1.3/getGuessYourLikeList", this::guessYouLike);
        routes.put("book/getBookGroupByCategory", this::groupByCategory);
        routes.put("book/getSearchBook", r -> page(r, search(need(r, "search")), this::book));
        routes.put("book/getSearch", r -> ok(suggestions(need(r, "search")).stream().map(m -> m.get("contValue"))
                .collect(Collectors.toList())));
        routes.put("book/v1.5/getSearch", r -> ok(suggestions(need(r, "search"))));
        routes.put("book/getLeaderboard", r -> ok(cat.rankings.stream().map(k -> map("id", k.id, "name", k.name,
                "img", k.img, "introduction", k.intro, "param", "id=" + k.id)).collect(Collectors.toList())));
        routes.put("book/v1.6/getLeaderboardBook", this::rankingBooks);
        routes.put("book/v1.6/getLeaderboardTop10", this::leaderboardTop10);
        routes.put("book/v1.6/getBookDetail", this::bookDetail);
        routes.put("book/v1.4/getBookDetail", this::bookDetail);
        routes.put("book/otherReaderRecommend", r -> ok(alsoRead(book(r), r.s("category"))));
        routes.put("book/readTheDirectory", this::directory);
        routes.put("book/findChapterContentByChapterId", this::chapterContent);
        routes.put("module/getIndex", this::modules);
        routes.put("video/getSearchVideo", r -> page(r, videos(r.s("conditions"), r.s("orderType")), v -> video(v, null)));
        routes.put("video/getVideoDetail", r -> ok(video(videoById(r.i("videoId", -1)), owner(r, false))));
        routes.put("video/getVideoDetailList", this::videoDetailList);
        // app
        routes.put("app/v1.2/getSystemParam", r -> ok(cat.systemParams));
        routes.put("config/getConfig", r -> ok(present(cat.config.get(need(r, "key")), "未知配置项")));
        routes.put("app/v1.2/getHotFix", r -> msg(ok(null), "暂无补丁", 0));
        routes.put("account/feedback/submit", this::submitFeedback);
        routes.put("datastatis/reportStatis", r -> ok(null));
        routes.put("aliyun/oss/getPolicy", r -> ok("OSS " + OSS_KEY_ID + ":" + sign(need(r, "content"))));
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The feedback submitted so far, oldest first: type, content, contact, image URLs, user id. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The last code the stand-in SMS gateway sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return sentCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(Integer.getInteger("stubserver.port", 18080));
        System.out.println("stubserver listening on http://127.0.0.1:" + port + "/ (API under /api/)");
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody()), out;
            int code = 200;
            if (path.startsWith("/api/") || path.startsWith("/app/")) {
                Req r = new Req(path.substring(5), ex.getRequestURI().getRawQuery(), body);
                Route route = routes.get(r.path);
                Object answer;
                if (route == null) {
                    code = 404;
                    answer = msg(ok(null), "no such endpoint", 0);
                } else {
                    try {
                        synchronized (this) {
                            answer = route.handle(r);
                        }
                    } catch (Fail f) {
                        answer = msg(ok(null), f.getMessage(), f.status);
                    }
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            } else {
                out = ossObject(ex, method, path, body);
                // A key that was never PUT gets a 404 with an empty body here, whereas Aliyun OSS
                // answers with an XML NoSuchKey error document.
                code = out == null ? 404 : 200;
                out = out == null ? new byte[0] : out;
            }
            System.out.println("[stubserver] " + method + " " + ex.getRequestURI() + " -> " + code);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The OSS bucket: PUT stores the object and answers its ETag, GET serves it back. */
    private synchronized byte[] ossObject(HttpExchange ex, String method, String path, byte[] body) {
        ex.getResponseHeaders().set("x-oss-request-id", String.valueOf(++seq));
        // The PUT is stored without checking the request's Authorization signature, unlike Aliyun
        // OSS, which refuses a request whose signature does not match.
        if ("PUT".equals(method)) {
            objects.put(path, body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objectTypes.put(path, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            return new byte[0];
        }
        // Every method but PUT is served as a GET, so a DELETE returns the object and removes
        // nothing, unlike Aliyun OSS, where DELETE removes the object.
        if (objects.containsKey(path)) ex.getResponseHeaders().set("Content-Type", objectTypes.get(path));
        return objects.get(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A request's parameters: query, form body and JSON body fields alike. */
    private static final class Req {
        final String path, query;
        final Map<String, List<String>> params = new HashMap<>();
        JsonObject json;

        Req(String path, String rawQuery, byte[] body) {
            this.path = path;
            this.query = rawQuery == null ? "" : rawQuery;
            parse(query);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) json = JsonParser.parseString(text).getAsJsonObject();
            else parse(text);
        }

        private void parse(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                params.computeIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>())
                        .add(i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The raw value, or null. */
        String p(String key) {
            List<String> v = params.get(key);
            if (v != null) return v.get(0);
            JsonElement e = json == null ? null : json.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The trimmed value; null when absent, blank or "null". */
        String s(String key) {
            String v = p(key);
            return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
        }

        Integer opt(String key) {
            try {
                String v = s(key);
                return v == null ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(String key, int def) {
            Integer v = opt(key);
            return v == null ? def : v;
        }

        /** Every int given for key, as repeated fields or comma-separated. */
        Set<Integer> ints(String key) {
            Set<Integer> out = new HashSet<>();
            for (String v : params.getOrDefault(key, Collections.emptyList())) {
                for (String t : v.split(",")) {
                    try {
                        out.add(Integer.valueOf(t.trim()));
                    } catch (NumberFormatException ignored) {
                        // not an id
                    }
                }
            }
            return out;
        }
    }

    // ------------------------------------------------------------------ answers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("status", 1, "message", "success", "data", data);
    }

    private static Map<String, Object> msg(Map<String, Object> answer, String message, int... status) {
        answer.put("message", message);
        if (status.length > 0) answer.put("status", status[0]);
        return answer;
    }

    /**
     * One page of all by the request's pageNo and pageSize, with the paging figures. A blank
     * pageNo (a module's "换一换", which clears it) turns to the next page on each call.
     */
    private <T> Map<String, Object> page(Req r, List<T> all, Function<T, ?> view) {
        int size = Math.max(1, r.i("pageSize", 10)), pages = (all.size() + size - 1) / size;
        int no = Math.max(1, r.i("pageNo", 1));
        if (r.p("pageNo") != null && r.s("pageNo") == null && pages > 0) {
            no = rotation.merge(r.path + "?" + r.query, 1, Integer::sum) % pages + 1;
        }
        int from = Math.min(all.size(), (no - 1) * size);
        Map<String, Object> m = ok(all.subList(from, Math.min(all.size(), from + size)).stream().map(view)
                .collect(Collectors.toList()));
        m.putAll(map("counts", all.size(), "pages", pages, "pageNo", no, "pageSize", size, "startLine", from));
        return m;
    }

    private static String need(Req r, String key) {
        String v = r.s(key);
        if (v == null) throw new Fail(0, "缺少参数 " + key);
        return v;
    }

    /** value, or a refusal with message when it is null. */
    private static <T> T present(T value, String message) {
        if (value == null) throw new Fail(0, message);
        return value;
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The OSS signature of content (Base64 of its HMAC-SHA1), as the custom signer's token. */
    private static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_SECRET, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ accounts

    private User find(Predicate<User> p) {
        return users.stream().filter(p).findFirst().orElse(null);
    }

    private User optUser(Req r) {
        String sid = r.s("sessionId");
        return sid == null ? null : sessions.get(sid);
    }

    private User user(Req r) {
        User u = optUser(r);
        if (u == null) throw new Fail(-1, r.s("sessionId") == null ? "请先登录" : "登录已过期，请重新登录");
        return u;
    }

    /** The owner of reading state: the session's user, else the device; null (or -1) without either. */
    private String owner(Req r, boolean required) {
        User u = optUser(r);
        if (u != null) return "u" + u.id;
        if (r.s("sessionId") != null && required) throw new Fail(-1, "登录已过期，请重新登录");
        if (r.s("imei") != null) return "d" + r.s("imei");
        if (required) throw new Fail(-1, "请先登录");
        return null;
    }

    private static String phone(Req r) {
        String phone = r.s("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号");
        return phone;
    }

    /** Checks and uses up the code last sent to phone. */
    private void useCode(String phone, Req r) {
        String code = r.s("authCode");
        if (code == null || !code.equals(pendingCodes.get(phone))) throw new Fail(0, "验证码错误");
        pendingCodes.remove(phone);
    }

    private Object sendSmsCode(Req r) {
        String phone = phone(r), code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        sentCodes.put(phone, code);
        System.out.println("[stubserver sms] to " + phone + ": 您的验证码是 " + code);
        return msg(ok(null), "验证码已发送");
    }

    private User newUser(int loginType) {
        User u = new User();
        u.id = users.size() + 1;
        u.loginType = loginType;
        u.registered = tick();
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            u.inviteCode = code.toString();
        } while (find(x -> x.inviteCode.equals(u.inviteCode)) != null);
        u.inbox.add(new Note(++seq, tick(), cat.welcome, 0));
        users.add(u);
        return u;
    }

    /** A new session for u, answered as the app's UserInfo. */
    private Object session(User u, boolean registered) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return ok(userJson(u, sid, registered));
    }

    private Map<String, Object> userJson(User u, String sessionId, boolean registered) {
        return map("userId", u.id, "sessionId", sessionId, "nickName", u.nick, "photo", u.photo, "sex", u.sex,
                "mobile", u.mobile, "openId", u.openId, "wxNickname", u.wxNick, "inviteCode", u.inviteCode,
                "points", u.points, "money", 0, "birth", u.birth, "city", u.city, "constellation", u.constellation,
                "career", u.career, "loginType", u.loginType, "loginAccount", u.mobile != null ? u.mobile : u.openId,
                "registerTime", time(u.registered), "loginTime", time(System.currentTimeMillis()),
                "registerTips", registered ? "1" : "0", "isNewUser", registered ? 1 : 0,
                "dealInvitation", u.inviter != null ? "1" : "0", "addBookself", shelfOf("u" + u.id).size());
    }

    private Object login(Req r) {
        String phone = phone(r);
        useCode(phone, r);
        User u = find(x -> phone.equals(x.mobile));
        boolean registered = u == null;
        if (registered) {
            u = newUser(1);
            u.mobile = phone;
            u.nick = "书友" + phone.substring(7);
        }
        return session(u, registered);
    }

    private Object bindPhone(Req r) {
        User u = user(r);
        String phone = phone(r);
        User other = find(x -> phone.equals(x.mobile));
        if (other != null && other != u) throw new Fail(0, "该手机号已绑定其他账号");
        useCode(phone, r);
        u.mobile = phone;
        return ok(userJson(u, r.s("sessionId"), false));
    }

    /** Takes the WeChat identity (uId) and profile fields of the request into u. */
    private void wechat(User u, Req r) {
        u.openId = need(r, "uId");
        u.wxNick = r.s("nickname");
        if (u.nick == null) u.nick = u.wxNick != null ? u.wxNick : "书友" + u.id;
        if (u.photo.isEmpty() && r.s("photo") != null) u.photo = r.s("photo");
        if (u.sex == 3) u.sex = r.i("sex", 3);
    }

    /** A known WeChat user gets a session; an unknown one isNewUser 1 and must bind a phone or skip. */
    private Object checkWechatLogin(Req r) {
        String uid = need(r, "uId");
        User u = find(x -> uid.equals(x.openId));
        return u != null ? session(u, false) : ok(map("isNewUser", 1, "openId", uid));
    }

    private Object bindWechatLogin(Req r) {
        String uid = need(r, "uId"), phone = phone(r);
        User byPhone = find(x -> phone.equals(x.mobile)), byWechat = find(x -> uid.equals(x.openId));
        if (byWechat != null && byWechat != byPhone) throw new Fail(0, "该微信已绑定其他手机号");
        if (byPhone != null && byPhone.openId != null && !uid.equals(byPhone.openId)) {
            throw new Fail(0, "该手机号已绑定其他微信");
        }
        useCode(phone, r);
        User u = byPhone != null ? byPhone : newUser(2);
        u.mobile = phone;
        wechat(u, r);
        return session(u, byPhone == null);
    }

    private Object wechatLogin(Req r) {
        String uid = need(r, "uId");
        User u = find(x -> uid.equals(x.openId));
        boolean registered = u == null;
        if (registered) u = newUser(2);
        wechat(u, r);
        return session(u, registered);
    }

    private Object bindWechat(Req r) {
        User u = user(r);
        String uid = need(r, "uId");
        User other = find(x -> uid.equals(x.openId));
        if (other != null && other != u) throw new Fail(0, "该微信已绑定其他账号");
        wechat(u, r);
        return ok(1);
    }

    /** Takes a ProfileInfoModel or a whole UserInfo (nickname / nickName). */
    private Object modifyInfo(Req r) {
        User u = user(r);
        String nick = r.s("nickname") != null ? r.s("nickname") : r.s("nickName");
        if (nick != null) u.nick = nick;
        if (r.s("photo") != null) u.photo = r.s("photo");
        if (r.i("sex", 0) > 0) u.sex = r.i("sex", 0);
        if (r.s("birth") != null) u.birth = r.s("birth");
        if (r.s("city") != null) u.city = r.s("city");
        if (r.s("constellation") != null) u.constellation = r.s("constellation");
        if (r.s("career") != null) u.career = r.s("career");
        return ok(1);
    }

    private Object updateAvatar(Req r) {
        User u = user(r);
        u.photo = need(r, "avatarUrl");
        return ok(u.photo);
    }

    /** Binds u to the owner of code; null on success, else why not. Both sides earn 200 points. */
    private String bindInviter(User u, String code) {
        User inviter = find(x -> x.inviteCode.equalsIgnoreCase(code));
        if (inviter == null) return "邀请码不存在";
        if (inviter == u) return "不能填写自己的邀请码";
        if (u.inviter != null) return "已绑定过邀请码";
        u.inviter = inviter;
        inviter.invited.add(u);
        award(u, 200, "填写邀请码");
        award(inviter, 200, "邀请好友" + u.nick);
        return null;
    }

    /** After registering: data "1" when bound (or no code given), "0" with the reason otherwise. */
    private Object sendInviteCode(Req r) {
        User u = user(r);
        String code = r.s("inviteCode"), error = code == null ? null : bindInviter(u, code);
        return error == null ? ok("1") : msg(ok("0"), error, 0);
    }

    private Object bindInviteCode(Req r) {
        String error = bindInviter(user(r), need(r, "inviteCode"));
        if (error != null) throw new Fail(0, error);
        return msg(ok(null), "绑定成功");
    }

    // ------------------------------------------------------------------ points

    private void award(User u, int points, String why) {
        u.points += points;
        u.ledger.add(0, new Note(++seq, tick(), why, points));
    }

    /** u with its daily counters reset when the day has changed. */
    private static User daily(User u) {
        if (u.counterDay != today()) {
            u.counterDay = today();
            u.sharesToday = 0;
            u.readPointsToday = 0;
        }
        return u;
    }

    /** Signs u in for today: 10 points per day of the streak, up to 70. False when already signed. */
    private boolean signIn(User u) {
        long day = today();
        if (u.lastSignDay == day) return false;
        u.streak = u.lastSignDay == day - 1 ? u.streak + 1 : 1;
        u.lastSignDay = day;
        award(u, 10 * Math.min(u.streak, 7), "连续签到" + u.streak + "天");
        return true;
    }

    /** A newbie task's state: 0 to do, 1 done and claimable, 2 claimed. */
    private static int task(User u, int type) {
        if (u.claimed.contains(type)) return 2;
        boolean done = type == 1 ? u.sharesTotal > 0 : type >= 2 && type <= 4 && u.readMinutes >= 10 * (type - 1);
        return done ? 1 : 0;
    }

    /** The points center; visiting it signs the user in for today (isDoSign 1 when it did). */
    private Object pointCenter(Req r) {
        User u = daily(user(r));
        boolean signed = signIn(u);
        List<Object> invited = u.invited.stream().map(x -> map("addTime", time(x.registered), "loginType", x.loginType,
                "mobile", x.mobile == null ? "" : x.mobile.substring(0, 3) + "****" + x.mobile.substring(7),
                "nickname", x.nick)).collect(Collectors.toList());
        return ok(map("accountId", u.id, "points", u.points, "isDoSign", signed ? 1 : 0,
                "signDays", u.lastSignDay >= today() - 1 ? u.streak : 0,
                "isNewbie", System.currentTimeMillis() - u.registered < 7 * 86_400_000L ? 1 : 0,
                "newbieTaskDTO", map("registerStatus", 2, "invitationStatus", u.inviter != null ? 1 : 0,
                        "questionStatus", task(u, 5), "shareStatus", task(u, 1), "tenStatus", task(u, 2),
                        "twentyStatus", task(u, 3), "thirtyStatus", task(u, 4)),
                "dailyTaskDTO", map("dailyPoints", u.readPointsToday, "dailyShares", u.sharesToday),
                "invitationTaskDTO", map("invitationCount", u.invited.size(), "inviteCode", u.inviteCode,
                        "invitedList", invited)));
    }

    /** Claims newbie task type (1 share, 2/3/4 read 10/20/30 minutes); EarnPoints.status "0" when not claimable. */
    private Object earnPoints(Req r) {
        User u = user(r);
        int type = r.i("type", 0);
        boolean claimable = type >= 1 && type <= 4 && task(u, type) == 1;
        if (claimable) {
            u.claimed.add(type);
            award(u, TASK_POINTS[type], TASKS[type]);
        }
        Map<String, Object> answer = ok(map("status", claimable ? "1" : "0", "currentPoints", String.valueOf(u.points)));
        return claimable ? answer : msg(answer, "任务未完成或已领取");
    }

    private Object answerQuestion(Req r) {
        User u = user(r);
        if (!u.claimed.add(5)) throw new Fail(0, "已完成答题任务");
        award(u, TASK_POINTS[5], TASKS[5]);
        return ok(u.points);
    }

    /** A share: the first three of a day earn 10 points each. */
    private Object share(Req r) {
        User u = daily(user(r));
        u.sharesTotal++;
        if (++u.sharesToday <= 3) award(u, 10, "分享");
        return ok(map("currentPoints", String.valueOf(u.points), "shareCount", String.valueOf(u.sharesToday)));
    }

    /** The reader reports each 10 minutes read: +100 points; data 1 tells it to show its toast. */
    private Object readTime(Req r) {
        User u = daily(user(r));
        u.readMinutes += 10;
        u.readPointsToday += 100;
        award(u, 100, "阅读满10分钟");
        return ok(1);
    }

    // ------------------------------------------------------------------ messages

    private static int unread(List<Note> notes) {
        return (int) notes.stream().filter(n -> !n.read).count();
    }

    private static Map<String, Object> notification(List<Note> notes, String type) {
        Note last = notes.stream().max(Comparator.comparingLong(n -> n.time)).orElse(null);
        return map("content", last == null ? "" : last.text + (last.points > 0 ? " +" + last.points + "积分" : ""),
                "time", last == null ? "" : time(last.time), "num", unread(notes), "typeName", type);
    }

    /** A page of system messages or reward messages (the points ledger), newest first; they are read now. */
    private Object messages(Req r, boolean reward) {
        User u = user(r);
        List<Note> notes = new ArrayList<>(reward ? u.ledger : u.inbox);
        notes.sort(Comparator.comparingLong((Note n) -> n.time).reversed());
        return page(r, notes, n -> {
            Map<String, Object> m = reward
                    ? map("id", n.id, "accountId", u.id, "msg", n.text + " +" + n.points + "积分", "isRead", n.read ? 1 : 0,
                    "time", time(n.time))
                    : map("id", n.id, "messageContent", n.text, "isDelete", 0, "sendStatus", 1, "time", time(n.time));
            n.read = true;
            return m;
        });
    }

    private Object submitFeedback(Req r) {
        String content = need(r, "content");
        User u = optUser(r);
        String images = r.s("imgUrl");
        feedback.add(map("type", r.i("feedbackType", 0), "content", content, "contact", r.s("contact"),
                "images", images == null ? new ArrayList<String>() : Arrays.asList(images.split(";")),
                "user", u == null ? null : u.id));
        if (u != null) u.inbox.add(new Note(++seq, tick(), "感谢您的反馈，我们会尽快处理。", 0));
        return ok(1);
    }

    // ------------------------------------------------------------------ shelf, progress, bookmarks

    private List<ShelfEntry> shelfOf(String owner) {
        return shelves.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private Map<Integer, Progress> progressOf(String owner) {
        return progress.computeIfAbsent(owner, k -> new HashMap<>());
    }

    private ShelfEntry entry(String owner, int bookId) {
        return owner == null ? null : shelfOf(owner).stream().filter(e -> e.bookId == bookId).findFirst().orElse(null);
    }

    private Catalog.Book book(Req r) {
        return present(cat.book(r.i("bookId", -1)), "书籍不存在");
    }

    private int collected(int bookId) {
        return (int) shelves.values().stream().filter(s -> s.stream().anyMatch(e -> e.bookId == bookId)).count();
    }

    private static int percent(Catalog.Book b, Progress p) {
        return (p.chapterPos + 1) * 100 / b.chapters.size();
    }

    /** A shelf item as BookShelfDataModel; readingProgress -1 = not read yet. */
    private Map<String, Object> shelfJson(String owner, int id, Catalog.Book b) {
        Progress p = progressOf(owner).get(b.id);
        return map("id", id, "bookId", b.id, "bookName", b.name, "bookLogoUrl", b.cover, "bookStatus", "0",
                "chaptersId", p == null ? b.chapterId(0) : p.chapterId, "chapterPos", p == null ? 0 : p.chapterPos,
                "pagePos", p == null ? "0" : p.pagePos, "readingProgress", p == null ? -1 : percent(b, p),
                "realReadtime", p == null ? "" : time(p.time));
    }

    /** The shelf, the book read or added last first. */
    private Object shelf(Req r) {
        String o = owner(r, true);
        Map<Integer, Progress> read = progressOf(o);
        return ok(shelfOf(o).stream()
                .sorted(Comparator.comparingLong((ShelfEntry e) -> read.containsKey(e.bookId)
                        ? Math.max(e.added, read.get(e.bookId).time) : e.added).reversed())
                .map(e -> shelfJson(o, e.id, cat.book(e.bookId))).collect(Collectors.toList()));
    }

    /** data 1: the book is on the shelf now (message says whether it already was). */
    private Object addToShelf(Req r) {
        String o = owner(r, true);
        Catalog.Book b = book(r);
        if (entry(o, b.id) != null) return msg(ok(1), "已在书架中");
        shelfOf(o).add(new ShelfEntry(++seq, b.id, tick()));
        return ok(1);
    }

    /** Removes the shelf items whose id (or book id) is among userBookshelfIds. */
    private Object deleteFromShelf(Req r) {
        String o = owner(r, true);
        Set<Integer> ids = r.ints("userBookshelfIds");
        if (ids.isEmpty()) throw new Fail(0, "请选择要删除的书籍");
        shelfOf(o).removeIf(e -> ids.contains(e.id) || ids.contains(e.bookId));
        return ok(null);
    }

    /** Answers the book's shelf item with the new progress. */
    private Object saveProgress(Req r) {
        String o = owner(r, true);
        Catalog.Book b = book(r);
        int chapterId = r.i("chapterId", -1), pos = b.chapterIndex(chapterId);
        if (pos < 0) throw new Fail(0, "章节不存在");
        Progress p = progressOf(o).computeIfAbsent(b.id, k -> new Progress());
        p.bookId = b.id;
        p.chapterId = chapterId;
        p.chapterPos = pos;
        p.pagePos = r.s("pagePos") != null ? r.s("pagePos") : "0";
        p.remind = r.i("whetherRemind", p.remind);
        p.time = tick();
        p.inRecords = true;
        ShelfEntry e = entry(o, b.id);
        return ok(shelfJson(o, e == null ? 0 : e.id, b));
    }

    /** Books read in the last days days, the latest first. */
    private Object readRecords(Req r, int days) {
        String o = owner(r, true);
        long since = System.currentTimeMillis() - days * 86_400_000L;
        List<Progress> read = progressOf(o).values().stream().filter(p -> p.inRecords && p.time >= since)
                .sorted(Comparator.comparingLong((Progress p) -> p.time).reversed()).collect(Collectors.toList());
        return page(r, read, p -> {
            Catalog.Book b = cat.book(p.bookId);
            return map("id", b.id, "bookName", b.name, "bookAuthor", b.author, "bookLogoUrl", b.cover,
                    "bookStatus", "0", "chapterName", b.chapters.get(p.chapterPos).t, "readingProgress", percent(b, p),
                    "lastReadTime", time(p.time), "readTime", time(p.time).substring(0, 10),
                    "joinBookshelf", entry(o, b.id) != null ? 1 : 0);
        });
    }

    private Object deleteReadRecords(Req r) {
        progressOf(owner(r, true)).values().forEach(p -> p.inRecords = false);
        return ok(null);
    }

    private Object bookmarks(Req r) {
        String o = owner(r, true);
        int bookId = r.i("bookId", -1);
        return ok(bookmarks.stream().filter(m -> m.owner.equals(o) && m.bookId == bookId)
                .map(m -> map("id", m.id, "bookId", m.bookId, "chaptersId", m.chaptersId, "chapterPos", m.chapterPos,
                        "pagePos", m.pagePos, "content", m.content, "chapterName", m.chapterName, "progress", m.progress,
                        "addTime", time(m.time), "status", 0))
                .collect(Collectors.toList()));
    }

    /** Saves a BookmarkVO (its sessionId / imei say whose); data is the new bookmark's id. */
    private Object saveBookmark(Req r) {
        Bookmark m = new Bookmark();
        m.owner = owner(r, true);
        m.bookId = book(r).id;
        m.id = ++seq;
        m.chaptersId = r.i("chaptersId", 0);
        m.chapterPos = r.i("chapterPos", 0);
        m.pagePos = r.i("pagePos", 0);
        m.content = r.s("content");
        m.chapterName = r.s("chapterName");
        m.progress = r.s("progress");
        m.time = tick();
        bookmarks.add(m);
        return ok(m.id);
    }

    private Object deleteBookmark(Req r) {
        int id = r.i("id", -1);
        if (!bookmarks.removeIf(m -> m.id == id)) throw new Fail(0, "书签不存在");
        return ok(id);
    }

    private Object setPrefs(Req r) {
        String imei = need(r, "imei");
        prefs.put(imei, map("imei", imei, "devNo", r.s("devNo"), "preference", r.s("preference")));
        return ok(null);
    }

    // ------------------------------------------------------------------ catalogue

    private Map<String, Object> book(Catalog.Book b) {
        Catalog.Video v = cat.videoOf(b.id);
        return map("id", b.id, "bookName", b.name, "bookAuthor", b.author, "bookLogoUrl", b.cover,
                "bookSummary", b.summary, "bookFinish", b.finish, "bookNum", b.words, "bookScore", b.score,
                "bookStatus", 0, "category", String.valueOf(b.cat), "categoryStr", b.category.name,
                "numChapters", b.chapters.size(), "hotVolume", b.hot, "readingVolume", b.reads,
                "realReadingVolume", b.reads, "studyingVolume", b.studying, "commentRemark", b.comment,
                "thirdAccount", b.source, "collecteds", collected(b.id), "createTime", b.created, "hasTxt", 1,
                "txtIsCharge", 0, "videoUrl", v == null ? null : videoBase(v) + ".mp4");
    }

    private static Map<String, Object> brief(Catalog.Book b) {
        return map("id", b.id, "bookName", b.name, "bookLogoUrl", b.cover);
    }

    /** Filtered by bookFinish, bookNum (word-count class), category and gender; sorted by orderType. */
    private Object bookList(Req r) {
        List<Catalog.Book> books = cat.filter(r.opt("bookFinish"), r.opt("bookNum"), r.s("category"), r.opt("gender"));
        return page(r, Catalog.sort(books, r.s("orderType")), this::book);
    }

    /** Chosen books by type: 3 this week's most read, 4 girls' best, 5 boys' best; offset skips the first. */
    private Object chosenBooks(Req r) {
        int type = r.i("type", 3);
        List<Catalog.Book> books = Catalog.sort(cat.filter(null, null, null, type == 4 ? 2 : type == 5 ? 1 : 0),
                type == 3 ? "read" : "score");
        return page(r, books.subList(Math.min(books.size(), Math.max(0, r.i("offset", 0))), books.size()), this::book);
    }

    /** The hottest books not on the requester's shelf. */
    private Object hotRecommend(Req r) {
        String o = owner(r, false);
        List<Catalog.Book> books = Catalog.sort(cat.filter(null, null, null, null), "hot");
        books.removeIf(b -> entry(o, b.id) != null);
        return page(r, books, this::book);
    }

    /** The library's modules; the guess-you-like feed's param names the requesting device, whose preferences order it. */
    private Object modules(Req r) {
        String imei = r.s("imei");
        return ok(cat.modules.stream().map(m -> {
            JsonObject module = m.deepCopy();
            String param = module.has("param") ? module.get("param").getAsString() : "";
            if (imei != null && param.contains("getGuessYourLikeList")) {
                module.addProperty("param", param + "&imei=" + imei);
            }
            return module;
        }).collect(Collectors.toList()));
    }

    /** Books of the categories the device has read or shelved, or named in its preferences, first. */
    private Object guessYouLike(Req r) {
        String o = owner(r, false);
        Set<String> liked = new HashSet<>();
        if (o != null) {
            shelfOf(o).forEach(e -> liked.add(String.valueOf(cat.book(e.bookId).cat)));
            progressOf(o).keySet().forEach(id -> liked.add(String.valueOf(cat.book(id).cat)));
        }
        Map<String, Object> pref = prefs.get(r.s("imei"));
        String prefText = pref == null ? null : (String) pref.get("preference");
        Predicate<Catalog.Book> likes = b -> liked.contains(String.valueOf(b.cat)) || prefText != null && b.inCategory(prefText);
        List<Catalog.Book> books = Catalog.sort(cat.filter(null, null, null, null), "score");
        books.sort(Comparator.comparing(b -> !likes.test(b)));
        return page(r, books, this::book);
    }

    /** BoyGroupData / GirlGroupData: the gender's categories by name, each with its books. */
    private Object groupByCategory(Req r) {
        int gender = r.i("gender", 1);
        Map<String, Object> groups = new LinkedHashMap<>();
        cat.categories.stream().filter(c -> c.gender == gender).forEach(c -> groups.put(c.name,
                Catalog.sort(cat.filter(null, null, String.valueOf(c.id), null), "hot").stream().map(this::book)
                        .collect(Collectors.toList())));
        return ok(groups);
    }

    /** Title matches first, then author matches, each by hotness. */
    private List<Catalog.Book> search(String query) {
        String q = query.toLowerCase();
        List<Catalog.Book> books = Catalog.sort(cat.filter(null, null, null, null), "hot");
        books.removeIf(b -> !b.name.toLowerCase().contains(q) && !b.author.toLowerCase().contains(q));
        books.sort(Comparator.comparing(b -> !b.name.toLowerCase().contains(q)));
        return books;
    }

    /** SearchResultBean: matching titles (bookOwn 1, open the book), then matching authors (bookOwn 0, search). */
    private List<Map<String, Object>> suggestions(String query) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> authors = new LinkedHashSet<>();
        String q = query.toLowerCase();
        for (Catalog.Book b : search(query)) {
            if (b.name.toLowerCase().contains(q)) {
                out.add(map("bookOwn", 1, "contValue", b.name, "bookId", b.id, "realReadingVolume", b.reads));
            }
            if (b.author.toLowerCase().contains(q)) authors.add(b.author);
        }
        for (String a : authors) {
            out.add(map("bookOwn", 0, "contValue", a, "bookId", 0, "realReadingVolume",
                    cat.books.stream().filter(b -> b.author.equals(a)).mapToInt(b -> b.reads).sum()));
        }
        return out;
    }

    /** A ranking's books: sex 1/2 narrows to that gender, 0 keeps the ranking's own. */
    private List<Catalog.Book> ranked(Catalog.Ranking k, int sex) {
        return Catalog.sort(cat.filter(k.finished ? 0 : null, null, null, sex != 0 ? sex : k.gender), k.sort);
    }

    private Object rankingBooks(Req r) {
        Catalog.Ranking k = present(cat.ranking(r.i("id", -1)), "榜单不存在");
        return page(r, ranked(k, r.i("sex", 0)), this::book);
    }

    /** The book's best place in a top 10 among books of its gender; data null when none. */
    private Object leaderboardTop10(Req r) {
        Catalog.Book b = book(r);
        Map<String, Object> best = null;
        for (Catalog.Ranking k : cat.rankings) {
            int i = ranked(k, b.gender()).indexOf(b);
            if (i >= 0 && i < 10 && (best == null || (int) best.get("orderNum") > i + 1)) {
                best = map("id", k.id, "leaderboardId", k.id, "leaderboardName", k.name, "orderNum", i + 1,
                        "bookId", b.id);
            }
        }
        return ok(best);
    }

    /** "Other readers also read": the same category (given, else the book's) first, then its gender, by hotness. */
    private List<Map<String, Object>> alsoRead(Catalog.Book book, String category) {
        String c = category != null ? category : String.valueOf(book.cat);
        List<Catalog.Book> books = Catalog.sort(cat.filter(null, null, null, null), "hot");
        books.remove(book);
        books.sort(Comparator.comparing((Catalog.Book b) -> !b.inCategory(c)).thenComparing(b -> b.gender() != book.gender()));
        return books.stream().limit(6).map(StubServer::brief).collect(Collectors.toList());
    }

    private Object bookDetail(Req r) {
        Catalog.Book b = book(r);
        String o = owner(r, false);
        Progress p = o == null ? null : progressOf(o).get(b.id);
        Catalog.Video v = cat.videoOf(b.id);
        Catalog.Chapter first = b.chapters.get(0), last = b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> info = book(b);
        // The detail page shows hotness in 万 ("%.1f万讨论"), the lists the plain count.
        info.putAll(map("hasVideo", v == null ? 0 : 1, "videoId", v == null ? 0 : v.id,
                "joinBookshelf", entry(o, b.id) != null ? 1 : 0, "hotVolume", Math.round(b.hot / 1000f) / 10f));
        return ok(map("bookInfo", info,
                "authorOtherBooks", cat.books.stream().filter(x -> x != b && x.author.equals(b.author))
                        .map(StubServer::brief).collect(Collectors.toList()),
                "bookReadByOther", alsoRead(b, null), "firstCcName", first.t, "firstCc", first.c, "lastChapters", last.t,
                "detailIds", IntStream.range(0, b.chapters.size()).mapToObj(i -> String.valueOf(b.chapterId(i)))
                        .collect(Collectors.joining(",")),
                "bookReadingProgress", p == null ? null : map("bookId", b.id, "chaptersId", p.chapterId,
                        "chapterPos", p.chapterPos, "pagePos", p.pagePos, "chapterName", b.chapters.get(p.chapterPos).t,
                        "progress", percent(b, p) + "%", "addTime", time(p.time))));
    }

    /** ChapterInfo: the chapter list (ChapterEntity items), where the reader is, and the shelf state. */
    private Object directory(Req r) {
        Catalog.Book b = book(r);
        String o = owner(r, false);
        Progress p = o == null ? null : progressOf(o).get(b.id);
        List<Object> chapters = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++) {
            chapters.add(map("id", b.chapterId(i), "chapterId", b.chapterId(i), "bookId", b.id,
                    "chapterName", b.chapters.get(i).t, "chapterOrders", i + 1));
        }
        return ok(map("chapterId", p == null ? b.chapterId(0) : p.chapterId,
                "pageNum", p == null || !p.pagePos.matches("\\d+") ? 0 : Integer.parseInt(p.pagePos),
                "whetherRemind", p == null ? 0 : p.remind, "newChapterName", b.chapters.get(b.chapters.size() - 1).t,
                "joinBookshelf", entry(o, b.id) != null ? 1 : 0, "chaptersContentList", chapters));
    }

    private Object chapterContent(Req r) {
        int id = r.i("chapterId", -1);
        Catalog.Book b = present(cat.book(id / 100), "章节不存在");
        int i = b.chapterIndex(id);
        if (i < 0) throw new Fail(0, "章节不存在");
        Catalog.Chapter c = b.chapters.get(i);
        return ok(map("id", id, "chapterId", id, "bookId", b.id, "chapterOrders", i + 1, "chapterName", c.t,
                "chapterContent", c.c, "chapterContentCounts", c.c.length(), "txtIsCharge", 0, "isDelete", 0));
    }

    private Catalog.Video videoById(int id) {
        return present(cat.video(id), "视频不存在");
    }

    /** Videos whose book's title, author or category contains conditions; orderType "hot" by the book's hotness. */
    private List<Catalog.Video> videos(String conditions, String orderType) {
        List<Catalog.Video> list = cat.videos.stream().filter(v -> {
            Catalog.Book b = cat.book(v.bookId);
            return conditions == null || (b.name + b.author + b.category.name).contains(conditions);
        }).collect(Collectors.toList());
        if ("hot".equals(orderType)) list.sort(Comparator.comparingInt((Catalog.Video v) -> cat.book(v.bookId).hot).reversed());
        return list;
    }

    private static String videoBase(Catalog.Video v) {
        return "http://reader.example/video/" + v.id;
    }

    private Map<String, Object> video(Catalog.Video v, String owner) {
        Catalog.Book b = cat.book(v.bookId);
        String base = videoBase(v);
        return map("id", v.id, "bookId", b.id, "bookName", b.name, "bookAuthor", b.author, "bookLogoUrl", b.cover,
                "bookSummary", b.summary, "category", String.valueOf(b.cat), "categoryStr", b.category.name,
                "videoUrl", base + ".mp4", "videoDefaultImg", base + ".jpg", "videoLogoUrl", base + ".jpg",
                "videoSharePage", base + ".html",
                "isWatched", owner != null && watched.getOrDefault(owner, Collections.emptySet()).contains(v.id) ? 1 : 0);
    }

    /** The player's list: the requested video first, then the others matching conditions; it is watched now. */
    private Object videoDetailList(Req r) {
        Catalog.Video v = videoById(r.i("videoId", -1));
        String o = owner(r, false);
        List<Catalog.Video> list = videos(r.s("conditions"), null);
        list.remove(v);
        list.add(0, v);
        List<Object> out = list.stream().map(x -> video(x, o)).collect(Collectors.toList());
        if (o != null) watched.computeIfAbsent(o, k -> new HashSet<>()).add(v.id);
        return ok(out);
    }
}
