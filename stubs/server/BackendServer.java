/*
 * Stand-in for the app's backend (the real server is not available here). A small HTTP server on
 * 127.0.0.1 that answers every endpoint the app calls (jhzzbdj/index/hd/..., Constant.API_*) from
 * the in-memory Store seeded from /server/seed.json, and serves
 * the pictures, uploads and QR codes it names at http://127.0.0.1:PORT/files/<name>.
 * Every reply is HTTP 200 with one JSON object carrying "msg": "success", or "fail" plus "error".
 * Run: java server.BackendServer [port]  (or -Djhzzbdj.port=PORT; default 8081; 0 = any free port).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String API = "/jhzzbdj/index/hd/";
    private static final int PAGE_SIZE = 5;
    private static final String[] STATUS_TABS = {"未开始", "进行中", "已结束"};
    private static HttpServer server;
    private static Store store;
    private static String base;

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("jhzzbdj.port", "8081"));
        start(port);
        System.out.println(base);
    }

    /** Starts the server on 127.0.0.1 (0 = any free port) and returns its port; if it runs already, returns that port. */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        store = Store.load();
        // Without TCP_NODELAY a kept-alive client waits about 40 ms per reply (headers and body go out apart).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    /** The data the running server holds (for tests). */
    public static Store store() { return store; }

    /** The base URL, e.g. http://127.0.0.1:PORT/, or null before start. */
    public static String baseUrl() { return base; }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) parseMultipart(body, type, p, files);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            JsonObject reply;
            if (!path.startsWith(API)) reply = fail("no such endpoint");
            else synchronized (store) {
                reply = api(path.substring(API.length()), p, files);
            }
            send(ex, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json;charset=UTF-8", fail("server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        Store.FileData f = store.files.get(name);
        byte[] data = f != null ? f.data : null;
        if (data == null && !name.contains("/") && !name.contains("..")) {
            InputStream in = BackendServer.class.getResourceAsStream("/server/files/" + name);
            if (in != null) try (InputStream i = in) {
                data = readAll(i);
            }
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, f != null ? f.type : contentType(name), data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** A file part of a multipart body: its file name as sent and its bytes. */
    private static class Upload {
        final String filename;
        final byte[] data;
        Upload(String filename, byte[] data) { this.filename = filename; this.data = data; }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts go to p, parts with a filename to files (the part Content-Type is not used). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, Upload> files) {
        Matcher m = BOUNDARY.matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head);
                if (n.find()) {
                    if (fn.find()) {
                        if (!fn.group(1).isEmpty() || data.length > 0) files.put(n.group(1), new Upload(fn.group(1), data));
                    } else {
                        p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** Keeps an upload under a new name built from the local file name (extension in lower case) and returns that name. */
    private static String storeUpload(Upload u) {
        String n = u.filename.replaceAll(".*[/\\\\]", "");
        int dot = n.lastIndexOf('.');
        if (dot >= 0) n = n.substring(0, dot) + n.substring(dot).toLowerCase();
        n = store.newId("up") + "_" + n.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(n, new Store.FileData(u.data, contentType(n)));
        return n;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
    }

    private static JsonObject fail(String why) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", "fail");
        o.addProperty("error", why);
        return o;
    }

    /** An object of string properties from name/value pairs (null becomes ""). */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static String url(String file) {
        if (blank(file)) return "";
        return file.startsWith("http") ? file : base + "files/" + file;
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    private static JsonObject userJson(Store.User u) {
        Store.Office o = store.office(u.officeId);
        JsonObject j = obj("id", u.id, "name", u.name, "mobile", u.mobile, "photo", url(u.photo),
                "partyStanding", u.partyStanding, "userAddress", u.userAddress, "userNativePlace", u.userNativePlace,
                "officeId", u.officeId, "officeName", o == null ? "" : o.name, "officeAddress", o == null ? "" : o.address,
                "is_admin", String.valueOf(u.admin));
        j.add("roleNames", new JsonArray());
        return j;
    }

    private static JsonObject hdJson(Store.Activity a, String userId) {
        Store.HdType t = store.hdType(a.lx);
        return obj("id", a.id, "zt", a.zt, "lx", a.lx, "lxName", t == null ? "" : t.label, "sj", a.strSj,
                "strSj", a.strSj, "dd", a.dd, "lxr", a.lxr, "lxdh", a.lxdh, "status", a.status,
                "is_owner", String.valueOf(a.ownerId.equals(userId)), "createDate", a.createDate,
                "filePath", blank(a.fileName) ? "" : base + "files", "fileName", a.fileName, "isNewRecord", "false");
    }

    private static JsonArray officesJson(List<Store.Office> offices) {
        JsonArray arr = new JsonArray();
        for (Store.Office o : offices) arr.add(obj("orgId", o.id, "orgName", o.name));
        return arr;
    }

    private static JsonArray personsJson(List<Store.User> users, Store.Activity a) {
        JsonArray arr = new JsonArray();
        for (Store.User u : users) {
            JsonObject j = obj("id", u.id, "name", u.name);
            j.addProperty("selStatus", a != null && Store.participant(a, u.id) != null);
            arr.add(j);
        }
        return arr;
    }

    /** Articles grouped into tabs by typeName, in order of first appearance: [{"tab":[items]}, ...]. */
    private static JsonArray tabsJson(List<Store.Article> list) {
        Map<String, JsonArray> tabs = new LinkedHashMap<>();
        for (Store.Article a : list)
            tabs.computeIfAbsent(a.typeName, k -> new JsonArray()).add(articleJson(a));
        JsonArray arr = new JsonArray();
        if (tabs.isEmpty()) tabs.put("全部", new JsonArray());
        for (Map.Entry<String, JsonArray> e : tabs.entrySet()) {
            JsonObject tab = new JsonObject();
            tab.add(e.getKey(), e.getValue());
            arr.add(tab);
        }
        return arr;
    }

    private static JsonObject articleJson(Store.Article a) {
        return obj("id", a.id, "type", a.type, "typeName", a.typeName, "title", a.title, "depSender", a.depSender,
                "sender", a.sender, "senderTime", a.senderTime, "strSenderTime", a.senderTime, "createDate", a.senderTime,
                "readCounts", String.valueOf(a.readCounts));
    }

    /** The detail view of an article; counts one more read. */
    private static JsonObject articleDetail(Store.Article a) {
        a.readCounts++;
        JsonObject j = articleJson(a);
        j.addProperty("createTime", a.senderTime);
        j.addProperty("content", a.content == null ? "" : a.content);
        return j;
    }

    private static String authorTitle(String userId) {
        Store.User u = store.user(userId);
        if (u == null) return "";
        Store.Office o = store.office(u.officeId);
        return (o == null ? "" : o.name + " ") + u.name;
    }

    private static JsonObject postJson(Store.Post p, String userId, boolean likes) {
        Store.User u = store.user(p.userId);
        JsonObject j = obj("id", p.id, "title", authorTitle(p.userId), "touxiang_url", u == null ? "" : url(u.photo),
                "content", p.content, "pic_url", url(p.pic), "time", p.time);
        if (likes) {
            j.addProperty("likenum", String.valueOf(p.likes.size()));
            j.addProperty("isLike", p.likes.contains(userId) ? "1" : "0");
        }
        j.addProperty("can_comment", true);
        JsonArray comments = new JsonArray();
        for (Store.Comment c : p.comments) comments.add(obj("title", authorTitle(c.userId), "content", c.content, "time", c.time));
        j.add("comment_list", comments);
        return j;
    }

    /** One page of posts or messages: type "1" all, "2" the user's own; page from 1. */
    private static JsonObject postPage(List<Store.Post> all, Map<String, String> p, boolean likes) {
        Store.User u = store.user(p.get("userId"));
        if (u == null) return fail("no such user");
        String type = p.get("type");
        if (!"1".equals(type) && !"2".equals(type)) return fail("type must be 1 (all) or 2 (mine)");
        int page;
        try {
            page = Integer.parseInt(p.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            return fail("bad page");
        }
        if (page < 1) return fail("bad page");
        List<Store.Post> list = "2".equals(type) ? filter(all, x -> x.userId.equals(u.id)) : all;
        JsonArray data = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, list.size()); i++) data.add(postJson(list.get(i), u.id, likes));
        JsonObject r = ok();
        r.addProperty("hasMore", from + PAGE_SIZE < list.size());
        r.add("data", data);
        return r;
    }

    private static JsonObject addPost(List<Store.Post> list, String prefix, Map<String, String> p, Map<String, Upload> files) {
        Store.User u = store.user(p.get("userId"));
        if (u == null) return fail("no such user");
        if (store.office(p.get("orgId")) == null) return fail("no such office");
        if (blank(p.get("content"))) return fail("empty content");
        Store.Post post = new Store.Post();
        post.id = store.newId(prefix);
        post.userId = u.id;
        post.orgId = p.get("orgId");
        post.content = p.get("content");
        post.time = now("yyyy-MM-dd HH:mm");
        if (files.containsKey("file")) post.pic = storeUpload(files.get("file"));
        list.add(0, post);
        return ok();
    }

    private static JsonObject addComment(Store.Post post, String what, Map<String, String> p) {
        if (post == null) return fail("no such " + what);
        if (store.user(p.get("userId")) == null) return fail("no such user");
        if (blank(p.get("content"))) return fail("empty content");
        post.comments.add(0, new Store.Comment(p.get("userId"), p.get("content"), now("yyyy-MM-dd HH:mm")));
        return ok();
    }

    private static JsonObject typesJson() {
        JsonArray arr = new JsonArray();
        for (Store.HdType t : store.hdTypes) arr.add(obj("label", t.label, "value", t.value));
        JsonObject r = ok();
        r.add("HdType", arr);
        return r;
    }

    /** chry "U1,U2" as participants, keeping the sign times of those already in a; null if an id is unknown. */
    private static List<Store.Participant> participants(String chry, Store.Activity a) {
        Map<String, Store.Participant> out = new LinkedHashMap<>();
        if (blank(chry)) return new ArrayList<>();
        for (String id : chry.split(",")) {
            id = id.trim();
            if (id.isEmpty() || out.containsKey(id)) continue;
            if (store.user(id) == null) return null;
            Store.Participant old = a == null ? null : Store.participant(a, id);
            out.put(id, old != null ? old : new Store.Participant(id));
        }
        return new ArrayList<>(out.values());
    }

    // ---------------------------------------------------------------- endpoints

    private static JsonObject api(String name, Map<String, String> p, Map<String, Upload> files) throws Exception {
        String userId = p.get("userId");
        Store.User user = store.user(userId);
        JsonObject r;
        switch (name) {
            case "doLogin": {
                Store.User u = store.userByLogin(p.get("loginName"));
                if (u == null || !u.password.equals(p.get("userPassword"))) return fail("wrong name or password");
                r = ok();
                r.addProperty("officeId", u.officeId);
                r.add("user", userJson(u));
                return r;
            }
            case "seeGrxx":
                if (user == null) return fail("no such user");
                r = ok();
                r.add("user", userJson(user));
                return r;
            case "uploadPhoto":
                if (user == null) return fail("no such user");
                if (!files.containsKey("file")) return fail("no file");
                user.photo = storeUpload(files.get("file"));
                return ok();
            case "getSlideShow": {
                JsonArray arr = new JsonArray();
                for (Store.Banner b : store.banners) arr.add(obj("picName", b.picName, "picUrl", url(b.picUrl), "isNewRecord", "false"));
                r = ok();
                r.add("picList", arr);
                return r;
            }
            case "getOfficesByUserId": { // the user's own office first (the screen opens on it), and every other for admins
                if (user == null) return fail("no such user");
                List<Store.Office> offices = filter(store.offices, o -> o.id.equals(user.officeId));
                if (user.admin) offices.addAll(filter(store.offices, o -> !o.id.equals(user.officeId)));
                r = ok();
                r.add("HdType", officesJson(offices));
                return r;
            }
            case "getMessageOffices":
            case "getHlZbtOffices":
                if (user == null) return fail("no such user");
                r = ok();
                r.add("HdType", officesJson(store.offices));
                return r;
            case "getHdType":
            case "getHdTypeReport":
                return typesJson();
            case "getDjHdPieFilter": {
                // Activities of the office (of type lx if given, in year-month if given), by status:
                // kzNum = ended (held), txNum = in progress, csNum = not started.
                Store.Office office = store.office(p.get("officeId"));
                if (office == null) return fail("no such office");
                String lx = p.get("lx");
                Store.HdType t = blank(lx) ? null : store.hdType(lx);
                if (!blank(lx) && t == null) return fail("no such activity type");
                String year = p.getOrDefault("year", ""), month = p.getOrDefault("month", "");
                if (month.length() == 1) month = "0" + month;
                String ym = blank(year) ? "" : blank(month) ? year + "-" : year + "-" + month;
                int[] n = new int[3];
                for (Store.Activity a : store.activities)
                    if (a.officeId.equals(office.id) && (t == null || a.lx.equals(lx)) && a.strSj.startsWith(ym))
                        n["2".equals(a.status) ? 0 : "1".equals(a.status) ? 1 : 2]++;
                String title = (blank(year) ? "" : year + "年") + (blank(month) ? "" : month + "月") + " " + (t == null ? "全部类型" : t.label);
                r = ok();
                r.add("pieData", obj("title", title.trim(), "kzNum", "" + n[0], "txNum", "" + n[1], "csNum", "" + n[2], "isNewRecord", "false"));
                return r;
            }
            case "getHd": { // the activities of the user's office and those the user owns or takes part in, by status
                if (user == null) return fail("no such user");
                JsonArray tabs = new JsonArray();
                for (int s = 0; s < 3; s++) {
                    JsonArray items = new JsonArray();
                    for (Store.Activity a : store.activities)
                        if (a.status.equals("" + s) && (a.officeId.equals(user.officeId) || a.ownerId.equals(user.id) || Store.participant(a, user.id) != null))
                            items.add(hdJson(a, user.id));
                    JsonObject tab = new JsonObject();
                    tab.add(STATUS_TABS[s], items);
                    tabs.add(tab);
                }
                r = ok();
                r.add("hdList", tabs);
                return r;
            }
            case "addHd": {
                if (user == null) return fail("no such user");
                if (!user.admin) return fail("only an admin may create activities");
                if (store.hdType(p.get("lx")) == null) return fail("no such activity type");
                if (blank(p.get("zt")) || blank(p.get("strSj"))) return fail("title and time are required");
                List<Store.Participant> people = participants(p.get("chry"), null);
                if (people == null) return fail("no such person");
                Store.Activity a = new Store.Activity();
                a.id = store.newId("HD");
                a.officeId = user.officeId;
                a.ownerId = user.id;
                a.lx = p.get("lx");
                a.zt = p.get("zt");
                a.strSj = p.get("strSj");
                a.dd = p.getOrDefault("dd", "");
                a.lxr = p.getOrDefault("lxr", "");
                a.lxdh = p.getOrDefault("lxdh", "");
                a.status = "0";
                a.createDate = now("yyyy-MM-dd HH:mm:ss");
                a.participants = people;
                store.activities.add(0, a);
                r = ok();
                r.add("djhd", hdJson(a, user.id));
                return r;
            }
            case "addXtry": // the people of the user's office
            case "getXtry": { // the same, plus the activity's participants; selStatus = takes part
                if (user == null) return fail("no such user");
                Store.Activity a = null;
                if (name.equals("getXtry") && (a = store.activity(p.get("hdid"))) == null) return fail("no such activity");
                Store.Activity act = a;
                r = ok();
                r.add("userList", personsJson(filter(store.users, u -> u.officeId.equals(user.officeId) || (act != null && Store.participant(act, u.id) != null)), a));
                return r;
            }
            case "editHdRy": {
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                if (blank(p.get("chry"))) return fail("no person chosen");
                List<Store.Participant> people = participants(p.get("chry"), a);
                if (people == null) return fail("no such person");
                a.participants = people;
                return ok();
            }
            case "getHdById": {
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                r = ok();
                r.add("DjHd", hdJson(a, userId));
                return r;
            }
            case "ksjsHd": { // type 1 starts (0 -> 1), type 2 ends (1 -> 2)
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                String type = p.get("type");
                if ("1".equals(type) && "0".equals(a.status)) a.status = "1";
                else if ("2".equals(type) && "1".equals(a.status)) a.status = "2";
                else return fail("cannot change status " + a.status + " with type " + type);
                return ok();
            }
            case "getHdCode": { // a QR code of "<hdid>,sign" or "<hdid>,signout"
                Store.Activity a = store.activity(p.get("hdId"));
                if (a == null) return fail("no such activity");
                String type = p.get("type");
                if (!"sign".equals(type) && !"signout".equals(type)) return fail("type must be sign or signout");
                BitMatrix matrix = new QRCodeWriter().encode(a.id + "," + type, BarcodeFormat.QR_CODE, 400, 400);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                MatrixToImageWriter.writeToStream(matrix, "PNG", png);
                String file = "qr_" + a.id + "_" + type + ".png";
                store.files.put(file, new Store.FileData(png.toByteArray(), "image/png"));
                r = ok();
                r.addProperty("imgUrl", url(file));
                return r;
            }
            case "upload": {
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                if (!files.containsKey("file")) return fail("no file");
                a.fileName = storeUpload(files.get("file"));
                return ok();
            }
            case "qdqtHdRy": { // type 1 sign-in, 2 sign-out, by a participant while the activity is in progress
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                Store.Participant who = Store.participant(a, p.get("ryid"));
                if (who == null) return fail("not a participant");
                if (!"1".equals(a.status)) return fail("activity is not in progress");
                String type = p.get("type");
                if ("1".equals(type)) {
                    if (!blank(who.qdsj)) return fail("already signed in");
                    who.qdsj = now("yyyy-MM-dd HH:mm:ss");
                } else if ("2".equals(type)) {
                    if (blank(who.qdsj)) return fail("not signed in");
                    if (!blank(who.qtsj)) return fail("already signed out");
                    who.qtsj = now("yyyy-MM-dd HH:mm:ss");
                } else return fail("type must be 1 or 2");
                return ok();
            }
            case "getdjhdry": {
                Store.Activity a = store.activity(p.get("hdid"));
                if (a == null) return fail("no such activity");
                JsonArray arr = new JsonArray();
                for (Store.Participant x : a.participants) {
                    Store.User u = store.user(x.id);
                    arr.add(obj("id", x.id, "name", u == null ? "" : u.name, "qdsj", x.qdsj, "qtsj", x.qtsj));
                }
                r = ok();
                r.add("djhdryList", arr);
                return r;
            }
            case "getNotice": { // the notices sent to the office
                String officeId = p.get("officeId");
                if (store.office(officeId) == null) return fail("no such office");
                JsonArray arr = new JsonArray();
                for (Store.Article a : store.notices) if (a.offices.contains(officeId)) arr.add(articleJson(a));
                r = ok();
                r.add("noticeList", arr);
                return r;
            }
            case "getDjsd": {
                JsonArray arr = new JsonArray();
                for (Store.Article a : store.news) arr.add(articleJson(a));
                r = ok();
                r.add("djsdList", arr);
                return r;
            }
            case "getZtjy":
                r = ok();
                r.add("ztjyList", tabsJson(store.studies));
                return r;
            case "getHlbg":
                r = ok();
                r.add("hlbgList", tabsJson(store.reports));
                return r;
            case "seeNotice":
            case "seeDjsd":
            case "seeZtjy":
            case "seeHlbg": {
                List<Store.Article> list = name.equals("seeNotice") ? store.notices : name.equals("seeDjsd") ? store.news
                        : name.equals("seeZtjy") ? store.studies : store.reports;
                String key = name.equals("seeNotice") ? "notice" : name.substring(3).toLowerCase();
                Store.Article a = Store.article(list, p.get(key + "Id"));
                if (a == null) return fail("no such " + key);
                r = ok();
                r.add(key, articleDetail(a));
                return r;
            }
            case "addMessageBoard":
                return addPost(store.messages, "M", p, files);
            case "getMessageBoards":
                return postPage(store.messages, p, false);
            case "addReplyMessage":
                return addComment(store.message(p.get("id")), "message", p);
            case "addHlZbt":
                return addPost(store.posts, "P", p, files);
            case "getHlZbts":
                return postPage(store.posts, p, true);
            case "addReplyHlZbt":
                return addComment(store.post(p.get("id")), "post", p);
            case "updateLikeNum": {
                Store.Post post = store.post(p.get("id"));
                if (post == null) return fail("no such post");
                if (user == null) return fail("no such user");
                if (post.likes.contains(user.id)) return fail("already liked");
                post.likes.add(user.id);
                return ok();
            }
            default:
                return fail("no such endpoint");
        }
    }
}
