/*
 * In-memory state of the backend stand-in (see StubServer): the records it keeps and the sums it
 * computes from them. Seeded from stubs/server/seed.json on each start.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class State {
    static final long DAY = 24L * 3600 * 1000;

    static class User {
        long id, parentId, masterBingTime, created, lastBoxOpen;
        String mobile = "", pwd = "", nickname = "", userImg = "", unionId = "", openId = "", wxNickname = "",
                registrationId = "", alipayNo = "", alipayName = "", wxRealName = "", birthday = "", realName = "";
        int sex, state, openPush, lastWithdrawType, wxState, aliState, cash, boxOpening;
        Set<Integer> boxPaid = new HashSet<>();
        TreeMap<String, Integer> signs = new TreeMap<>();   // day -> money paid
        boolean wx() { return !openId.isEmpty(); }
        boolean ali() { return !alipayNo.isEmpty(); }
    }

    static class Article {
        int id, type, videoType, categoryId, price, hotFlag = 1, topFlag, play, readViewCount, commentCount;
        long publicTime;
        String title, imgs, from, author, content;
        boolean video() { return type == 2 || type == 4; }
    }

    static class Comment { int id, articleId, rootId; long userId, time; String content, type = "new"; boolean cleared; }
    static class Collect { int id, articleId, articleType; long userId, time; }
    static class Browse { long userId, time; int articleId, readIncomeFlag, income; }
    static class Share { int id, articleId, stage, opening, toApp, income; long userId, time, doneTime; String kind; boolean done; }
    static class Entry { long userId, time, fromUser; String op, dealTypeStr; int price, dealType; }
    static class Withdrawal { int id, money, way, state; long userId, time; boolean oneMoney; }
    static class Notice { int id; long userId, time; String title, summary, content, typeName; boolean readed, deleted; }
    static class Advice { long userId, time; String content, pictureUrl, reply = ""; }

    final JsonObject seed;
    final JsonObject rules;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();       // mobile -> {code, expiry ms}
    final Map<String, String> lastSms = new HashMap<>();
    final Set<String> wxCodes = new HashSet<>();              // WeChat auth codes already exchanged
    final Map<String, String> wxTokens = new HashMap<>();     // WeChat access token -> openid
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Browse> browses = new ArrayList<>();
    final Map<Integer, Share> shares = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Advice> advices = new ArrayList<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();   // clicks, devices, complaints, online seconds
    final Map<Integer, byte[]> uploads = new HashMap<>();
    final Map<Long, Long> redPacketGrab = new HashMap<>(); // user -> hour (epoch hours) grabbed
    int nextId = 1;

    State(JsonObject seed) {
        this.seed = seed;
        this.rules = seed.getAsJsonObject("rules");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = o.get("id").getAsInt();
            a.categoryId = o.get("categoryId").getAsInt();
            a.type = o.get("type").getAsInt();
            a.videoType = num(o, "videoType", a.video() ? 1 : 0);
            a.title = str(o, "title");
            a.imgs = str(o, "imgs");
            a.price = num(o, "price", 10);
            a.hotFlag = num(o, "hotFlag", 1);
            a.topFlag = num(o, "topFlag", 0);
            a.play = num(o, "play", 0);
            a.readViewCount = 100 + a.id * 37 % 900;
            a.publicTime = now - num(o, "hours", 1) * 3600_000L;
            a.from = str(o, "from");
            a.author = str(o, "author");
            a.content = str(o, "content");
            articles.put(a.id, a);
        }
        List<User> seeded = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "mobile"), str(o, "pwd"), str(o, "nickname"), "/img/" + str(o, "img") + ".png", now - 30 * DAY);
            u.state = num(o, "state", 0);
            if (o.has("wx")) { u.openId = "wx_seed_" + u.id; u.wxNickname = str(o, "wx"); u.wxState = 1; u.wxRealName = str(o, "realName"); }
            if (o.has("alipay")) { u.alipayNo = str(o, "alipay"); u.alipayName = str(o, "realName"); u.aliState = 1; }
            if (o.has("parent")) { u.parentId = seeded.get(num(o, "parent", 1) - 1).id; u.masterBingTime = now - 20 * DAY; }
            if (num(o, "income", 0) > 0) credit(u, num(o, "income", 0), 0, "历史收益", now - DAY);
            for (int i = 0; i < num(o, "shares", 0); i++) {
                Share s = newShare(u, "article", 1 + i % 5);
                s.done = true;
                s.toApp = 1;
                s.time = s.doneTime = now - DAY;
            }
            seeded.add(u);
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            Withdrawal w = newWithdrawal(seeded.get(num(o, "user", 1) - 1), num(o, "money", 20000), num(o, "way", 1), false);
            w.time = now - num(o, "minutesAgo", 10) * 60_000L;
        }
        List<Comment> made = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            int target = o.has("reply") ? made.get(num(o, "reply", 1) - 1).id : 0;
            Comment c = addComment(seeded.get(num(o, "user", 1) - 1), num(o, "articleId", 1), target, str(o, "content"));
            made.add(c);
            if (o.has("type")) c.type = str(o, "type");
            c.time = now - 3600_000L + c.id * 60_000L;
        }
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static int num(JsonObject o, String k, int def) { return o.has(k) ? o.get(k).getAsInt() : def; }
    int rule(String k) { return rules.get(k).getAsInt(); }
    int rule(String k, int i) { JsonArray a = rules.getAsJsonArray(k); return a.get(Math.min(i, a.size() - 1)).getAsInt(); }

    static String day(long ms) { return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toString(); }
    static String today() { return LocalDate.now().toString(); }
    static String yesterday() { return LocalDate.now().minusDays(1).toString(); }
    static long dayStart(int daysAgo) { return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    User newUser(String mobile, String pwd, String nickname, String img, long created) {
        User u = new User();
        u.id = 10000 + users.size() + 1;
        u.mobile = mobile;
        u.pwd = pwd;
        u.nickname = nickname;
        u.userImg = img;
        u.created = created;
        u.unionId = Long.toString(u.id * 7919 + 1_000_000, 36).toUpperCase();
        users.put(u.id, u);
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            addNotice(u, str(o, "title"), str(o, "summary"), str(o, "content"), str(o, "typeName")).time = created;
        }
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    User byOpenId(String openId) {
        for (User u : users.values()) if (!openId.isEmpty() && openId.equals(u.openId)) return u;
        return null;
    }

    User byCode(String code) {
        for (User u : users.values()) if (u.unionId.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    List<User> children(User u) {
        List<User> l = new ArrayList<>();
        for (User c : users.values()) if (c.parentId == u.id) l.add(c);
        return l;
    }

    Notice addNotice(User u, String title, String summary, String content, String typeName) {
        Notice n = new Notice();
        n.id = nextId++;
        n.userId = u.id;
        n.time = System.currentTimeMillis();
        n.title = title;
        n.summary = summary;
        n.content = content;
        n.typeName = typeName;
        notices.add(n);
        return n;
    }

    /** Adds money to the wallet with a ledger row; the master gets his share of an apprentice's earnings. */
    void credit(User u, int price, int dealType, String dealTypeStr, long time) {
        if (price <= 0) return;
        u.cash += price;
        entry(u, "+", price, dealType, dealTypeStr, time);
        User p = users.get(u.parentId);
        if (p != null && dealType != 7 && dealType != 8 && dealType != 0) {
            int share = price * rule("parentPercent") / 100;
            if (share > 0) {
                p.cash += share;
                entry(p, "+", share, 7, "徒弟贡献", time).fromUser = u.id;
            }
        }
    }

    Entry entry(User u, String op, int price, int dealType, String dealTypeStr, long time) {
        Entry e = new Entry();
        e.userId = u.id;
        e.op = op;
        e.price = price;
        e.dealType = dealType;
        e.dealTypeStr = dealTypeStr;
        e.time = time;
        ledger.add(e);
        return e;
    }

    /** Income credited to the user in [from, to): refunds of rejected withdrawals are not income. */
    int income(User u, long from, long to, int dealType) {
        int sum = 0;
        for (Entry e : ledger)
            if (e.userId == u.id && "+".equals(e.op) && e.dealType != 8 && e.time >= from && e.time < to
                    && (dealType < 0 || e.dealType == dealType)) sum += e.price;
        return sum;
    }

    int childIncome(User u, long childId) {
        int sum = 0;
        for (Entry e : ledger) if (e.userId == u.id && e.dealType == 7 && (childId == 0 || e.fromUser == childId)) sum += e.price;
        return sum;
    }

    /** Consecutive sign-in days ending today, or ending yesterday when today is not signed yet. */
    int streak(User u) {
        LocalDate d = u.signs.containsKey(today()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (u.signs.containsKey(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    Share newShare(User u, String kind, int articleId) {
        Share s = new Share();
        s.id = nextId++;
        s.userId = u.id;
        s.kind = kind;
        s.articleId = articleId;
        s.time = System.currentTimeMillis();
        shares.put(s.id, s);
        return s;
    }

    boolean sharedToday(User u, String kind) {
        for (Share s : shares.values()) if (s.userId == u.id && s.done && kind.equals(s.kind) && day(s.doneTime).equals(today())) return true;
        return false;
    }

    boolean everShared(User u, String kind) {
        for (Share s : shares.values()) if (s.userId == u.id && s.done && kind.equals(s.kind)) return true;
        return false;
    }

    Comment addComment(User u, int articleId, int targetId, String content) {
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = u.id;
        c.articleId = articleId;
        c.content = content;
        c.time = System.currentTimeMillis();
        for (Comment t : comments) if (t.id == targetId) c.rootId = t.rootId != 0 ? t.rootId : t.id;
        comments.add(c);
        Article a = articles.get(articleId);
        if (a != null) a.commentCount++;
        return c;
    }

    List<Comment> replies(Comment root) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) if (c.rootId == root.id) l.add(c);
        return l;
    }

    Browse browse(User u, int articleId) {
        Browse b = null;
        for (Browse x : browses) if (x.userId == u.id && x.articleId == articleId) b = x;
        if (b == null) {
            b = new Browse();
            b.userId = u.id;
            b.articleId = articleId;
            browses.add(b);
        }
        b.time = System.currentTimeMillis();
        return b;
    }

    int readAwardsToday(User u) {
        int n = 0;
        for (Browse b : browses) if (b.userId == u.id && b.readIncomeFlag == 1 && day(b.time).equals(today())) n++;
        return n;
    }

    Withdrawal newWithdrawal(User u, int money, int way, boolean oneMoney) {
        Withdrawal w = new Withdrawal();
        w.id = nextId++;
        w.userId = u.id;
        w.money = money;
        w.way = way;
        w.oneMoney = oneMoney;
        w.time = System.currentTimeMillis();
        withdrawals.add(w);
        return w;
    }

    /** A pending withdrawal counts as paid once the configured review time has passed. */
    int state(Withdrawal w) {
        if (w.state == 0 && System.currentTimeMillis() - w.time >= rule("withdrawPaySeconds") * 1000L) w.state = 1;
        return w.state;
    }

    int count(String key, int add) {
        Integer v = counters.get(key);
        int n = (v == null ? 0 : v) + add;
        counters.put(key, n);
        return n;
    }
}
