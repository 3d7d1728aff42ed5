/*
 * Part of the stand-in for the app's backend (the real server is not available here): the
 * in-memory data that BackendServer answers from, seeded from /server/seed.json on the class path.
 * Pictures are kept as file names; BackendServer turns them into absolute URLs that it serves.
 * Tests may read these objects to check what the server stored.
 */
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public static class Office { public String id, name, address; }

    public static class User {
        public String id, loginName, password, name, mobile, photo, partyStanding, userAddress, userNativePlace, officeId;
        public boolean admin;
    }

    public static class HdType { public String label, value; }

    /** A participant of an activity with the sign-in (qdsj) and sign-out (qtsj) times, "" if none. */
    public static class Participant {
        public String id, qdsj = "", qtsj = "";
        Participant() { }
        Participant(String id) { this.id = id; }
    }

    /** status: "0" not started, "1" in progress, "2" ended. officeId is the owner's office. */
    public static class Activity {
        public String id, officeId, ownerId, lx, zt, strSj, dd, lxr, lxdh, status, createDate, fileName = "";
        public List<Participant> participants = new ArrayList<>();
    }

    /** A notice (offices = receiving office ids), news item, study material or report (type/typeName = tab). */
    public static class Article {
        public String id, type, typeName, title, depSender, sender, senderTime, content;
        public int readCounts;
        public List<String> offices = new ArrayList<>();
    }

    public static class Banner { public String picName, picUrl; }

    public static class Comment {
        public String userId, content, time;
        Comment() { }
        Comment(String userId, String content, String time) { this.userId = userId; this.content = content; this.time = time; }
    }

    /** A live-board post or a message-board message; newest first in their lists, comments too. */
    public static class Post {
        public String id, userId, orgId, content, time, pic = "";
        public List<String> likes = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** A file the server holds in memory (uploads, QR codes). */
    public static class FileData {
        public final byte[] data;
        public final String type;
        FileData(byte[] data, String type) { this.data = data; this.type = type; }
    }

    public List<Office> offices = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<HdType> hdTypes = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Article> notices = new ArrayList<>(), news = new ArrayList<>(), studies = new ArrayList<>(), reports = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Post> posts = new ArrayList<>(), messages = new ArrayList<>();
    public final transient Map<String, FileData> files = new ConcurrentHashMap<>();
    private transient int nextId = 100;

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/seed.json from the class path", e);
        }
    }

    synchronized String newId(String prefix) { return prefix + (nextId++); }

    private static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    public synchronized Office office(String id) { return find(offices, o -> o.id.equals(id)); }
    public synchronized User user(String id) { return find(users, u -> u.id.equals(id)); }
    public synchronized User userByLogin(String name) { return find(users, u -> u.loginName.equals(name)); }
    public synchronized HdType hdType(String value) { return find(hdTypes, t -> t.value.equals(value)); }
    public synchronized Activity activity(String id) { return find(activities, a -> a.id.equals(id)); }
    public synchronized Post post(String id) { return find(posts, p -> p.id.equals(id)); }
    public synchronized Post message(String id) { return find(messages, p -> p.id.equals(id)); }
    static Article article(List<Article> list, String id) { return find(list, a -> a.id.equals(id)); }
    static Participant participant(Activity a, String userId) { return find(a.participants, p -> p.id.equals(userId)); }

    /** The status of activity hdid ("0", "1", "2"), or null if there is none. */
    public synchronized String activityStatus(String hdid) {
        Activity a = activity(hdid);
        return a == null ? null : a.status;
    }

    /** {sign-in time, sign-out time} of user at activity hdid ("" = not yet), or null if not a participant. */
    public synchronized String[] signTimes(String hdid, String userId) {
        Activity a = activity(hdid);
        Participant p = a == null ? null : participant(a, userId);
        return p == null ? null : new String[]{p.qdsj, p.qtsj};
    }
}
