// Plain stand-in server: the account, home, message, leave, help, law and file endpoints; Checks holds the
// work-area / risk-point / task / leader-check ones, Dangers the hidden-danger flow.
package standin;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Routes {
    static void register(Map<String, Route> r, Store store) {
        r.put("login", c -> {
            String name = c.param("username"), pwd = c.param("password");
            if (name == null) throw new Refusal("500", "请输入用户名");
            if (pwd == null) throw new Refusal("500", "请输入密码");
            for (Map<String, Object> u : c.store().table("users"))
                if (name.equals(u.get("username")) && pwd.equals(u.get("password")))
                    return map("token", c.store().login(u), "loginTime", System.currentTimeMillis());
            throw new Refusal("500", "用户名或密码错误");
        });
        r.put("users/app/v1/getAppLoginUser", c -> user(c.store(), c.user()));
        r.put("users/app/v1/updateAppUser", c -> {
            boolean any = false;
            for (String f : new String[]{"nickname", "birthday", "sex", "email", "phone"})
                if (c.param(f) != null) {
                    c.user().put(f, f.equals("sex") ? (Object) c.intParam(f, 0) : c.param(f));
                    any = true;
                }
            if (!any) throw new Refusal("500", "请填写修改内容");
            return null;
        });
        r.put("users/app/v1/updatePassword", c -> {
            String oldPwd = c.need("oldPassword"), newPwd = c.need("newPassword");
            if (c.param("username") != null && !c.param("username").equals(c.user().get("username")))
                throw new Refusal("500", "用户名不正确");
            if (!oldPwd.equals(c.user().get("password"))) throw new Refusal("500", "原密码错误");
            c.user().put("password", newPwd);
            return null;
        });
        r.put("users/app/v1/changeHeadImgUrl", c -> {
            c.user().put("headImgUrl", c.need("headImgUrl"));
            return new ArrayList<>();
        });
        r.put("deptNews/app/v1/getDeptList", c -> c.store().table("depts").stream()
                .map(d -> copy(d, "orgName", org(c.store()))).collect(Collectors.toList()));
        r.put("deptNews/app/v1/getDeptUserTree", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : c.store().table("depts")) {
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> u : where(c.store(), "users", u -> Store.same(u.get("deptId"), d.get("id"))))
                    children.add(map("id", Store.str(u.get("id")), "pid", d.get("id"), "title", u.get("nickname"),
                            "isSelect", false, "isHidden", false));
                out.add(map("id", d.get("id"), "pid", d.get("pid"), "title", d.get("deptName"), "isSelect", false,
                        "isHidden", false, "children", children));
            }
            return out;
        });
        r.put("problemFeedbacks/app/v1/save", c -> {
            String content = c.param("content");
            if (content == null) throw new Refusal("500", "请提出您的宝贵意见");
            insert(c.store(), "feedback", "userId", c.user().get("id"), "content", content);
            return null;
        });
        r.put("appEditions/app/v1/getLastEdition", c -> {
            Map<String, Object> e = c.store().table("editions").stream().max(Comparator.comparingLong(x -> ((Number) x.get("id")).longValue()))
                    .orElseThrow(() -> new Refusal("500", "暂无版本信息"));
            // a seeded appUrl without a host is served by this stand-in
            return Store.str(e.get("appUrl")).startsWith("http") ? e : copy(e, "appUrl", c.baseUrl() + e.get("appUrl"));
        });
        r.put("appPhones/app/v1/getAppPhone", c -> c.store().table("phones"));
        r.put("appQuestions/app/v1/getList", c -> c.store().table("helpQuestions"));
        r.put("lawTypes/app/v1/getLayType", c -> c.store().table("lawTypes"));
        r.put("laws", c -> Paging.page(c, where(c.store(), "laws", l -> (c.param("typeId") == null
                || Store.same(l.get("typeId"), c.param("typeId"))) && contains(l.get("lawName"), c.param("lawName")))));

        // messages of the token's user, newest first
        r.put("messages/app/v1/getList", c -> Paging.page(c, messages(c, m -> c.param("isRead") == null
                || Store.same(m.get("isRead"), c.param("isRead")))));
        r.put("messages/app/v1/update", c -> {
            for (Map<String, Object> m : mine(c, "messages", c.need("ids"))) m.put("isRead", 1);
            return null;
        });
        r.put("messages/app/v1/updateAll", c -> {
            for (Map<String, Object> m : messages(c, m -> true)) m.put("isRead", 1);
            return Paging.page(c, messages(c, m -> true));
        });
        r.put("messages/deleteAll", c -> {
            c.store().table("messages").removeAll(mine(c, "messages", c.need("ids")));
            return null;
        });

        // leave: at most one open (isEnd 0) leave per user
        r.put("vacations/save", c -> {
            String start = c.need("startTime");
            int day = c.intParam("day", 0);
            if (day <= 0) throw new Refusal("500", "请输入正确的假期天数");
            if (openLeave(c) != null) throw new Refusal("500", "您正在休假中");
            String end;
            try {
                end = java.time.LocalDate.parse(start.substring(0, Math.min(10, start.length()))).plusDays(day - 1) + " 23:59:59";
            } catch (java.time.format.DateTimeParseException e) {
                throw new Refusal("500", "假期开始时间格式不正确");
            }
            insert(c.store(), "vacations", "userId", c.user().get("id"), "orgId", c.user().get("orgId"), "orgName",
                    org(c.store()), "day", day, "isEnd", 0, "startTime", start, "endTime", end, "remindTime", end);
            return null;
        });
        r.put("vacations/app/v2/getIsVacation", c -> openLeave(c) == null ? 0 : 1);
        r.put("vacations/app/v2/getMyVacation", c -> {
            Map<String, Object> v = openLeave(c);
            if (v == null) throw new Refusal("500", "您当前没有休假");
            return v;
        });
        r.put("vacations/app/v2/update", c -> {
            Map<String, Object> v = c.store().find("vacations", c.need("id"));
            if (!Store.same(v.get("userId"), c.user().get("id"))) throw new Refusal("500", "假期不存在");
            if (Store.same(v.get("isEnd"), 1)) throw new Refusal("500", "该假期已结束");
            v.put("isEnd", 1);
            v.put("endTime", Store.now());
            v.put("updateTime", Store.now());
            return null;
        });
        r.put("vacations/app/v2/getAppList", c -> Paging.page(c, newest(where(c.store(), "vacations",
                v -> Store.same(v.get("userId"), c.user().get("id"))))));

        // risk inform card of the token's user
        r.put("riskCards/getByUserId", c -> {
            for (Map<String, Object> card : c.store().table("riskCards"))
                if (inCsv(card.get("userIds"), c.user().get("id"))) {
                    Map<String, Object> read = first(c.store(), "riskCardReads", x -> Store.same(x.get("riskCardId"),
                            card.get("id")) && Store.same(x.get("userId"), c.user().get("id")));
                    return copy(card, "isRead", read == null ? "0" : Store.str(read.get("isRead")), "orgName", org(c.store()));
                }
            throw new Refusal("500", "暂无告知卡");
        });
        r.put("riskCardReads", c -> {
            Map<String, Object> card = c.store().find("riskCards", c.need("riskCardId"));
            read(c, "riskCardReads", "riskCardId", card.get("id"), c.param("isRead") == null ? "1" : c.param("isRead"));
            return null;
        });
        // a standing-book record read by the user (businessReads: userId, businessId, isRead)
        r.put("businessReads/app/v1/save", c -> {
            String id = c.need("businessId");
            if (first(c.store(), "hiddenDangers", d -> Store.same(d.get("businessId"), id) || Store.same(d.get("id"), id)) == null)
                throw new Refusal("500", "隐患不存在");
            read(c, "businessReads", "businessId", id, c.param("isRead") == null ? "1" : c.param("isRead"));
            return null;
        });

        r.put("files/app/v1/appUpdateFile", c -> {
            List<Object> out = new ArrayList<>();
            for (Upload u : c.files("fileList")) {
                long id = c.store().nextId();
                String name = id + "_" + u.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                c.store().files.put(name, u.bytes);
                // type: 0 a picture, 1 a sound, 2 a video, 3 anything else
                String type = Server.guessType(name);
                out.add(map("id", "" + id, "url", c.baseUrl() + "files/" + name, "fileOldName", u.fileName, "path",
                        "files/" + name, "size", u.bytes.length, "type", type.startsWith("image/") ? 0 : type.startsWith("audio/") ? 1
                                : type.startsWith("video/") ? 2 : 3, "contentType", type,
                        "createTime", Store.now(), "updateTime", Store.now()));
            }
            return out;
        });
        Checks.register(r, store);
    }

    // ---- the user row as the app reads it
    static Map<String, Object> user(Store s, Map<String, Object> u) {
        Map<String, Object> out = copy(u, "deptName", deptName(s, u.get("deptId")), "orgName", org(s), "roleNames", u.get("roleName"));
        out.remove("password");
        return out;
    }

    static String org(Store s) {
        List<Map<String, Object>> orgs = s.table("orgs");
        return orgs.isEmpty() ? "" : Store.str(orgs.get(0).get("orgName"));
    }

    static Object deptName(Store s, Object deptId) {
        Map<String, Object> d = first(s, "depts", x -> Store.same(x.get("id"), deptId));
        return d == null ? "" : d.get("deptName");
    }

    static Object nickname(Store s, Object userId) {
        Map<String, Object> u = first(s, "users", x -> Store.same(x.get("id"), userId));
        return u == null ? "" : u.get("nickname");
    }

    /** Nicknames of a comma-joined id list, comma-joined. */
    static String nicknames(Store s, Object ids) {
        return csv(ids).stream().map(id -> Store.str(nickname(s, id))).collect(Collectors.joining(","));
    }

    private static List<Map<String, Object>> messages(Call c, Predicate<Map<String, Object>> p) {
        return newest(where(c.store(), "messages", m -> Store.same(m.get("userId"), c.user().get("id")) && p.test(m)));
    }

    /** The token user's rows of a table named by a comma-joined id list; an unknown id refuses. */
    private static List<Map<String, Object>> mine(Call c, String table, String ids) throws Refusal {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : csv(ids)) {
            Map<String, Object> m = c.store().find(table, id);
            if (!Store.same(m.get("userId"), c.user().get("id"))) throw new Refusal("500", "记录不存在");
            rows.add(m);
        }
        return rows;
    }

    private static Map<String, Object> openLeave(Call c) {
        return first(c.store(), "vacations", v -> Store.same(v.get("userId"), c.user().get("id")) && Store.same(v.get("isEnd"), 0));
    }

    /** Sets (or adds) the token user's read mark on a record. */
    private static void read(Call c, String table, String key, Object id, String isRead) {
        Map<String, Object> row = first(c.store(), table, x -> Store.same(x.get(key), id) && Store.same(x.get("userId"), c.user().get("id")));
        if (row == null) insert(c.store(), table, key, id, "userId", c.user().get("id"), "isRead", isRead);
        else row.put("isRead", isRead);
    }

    // ---- small helpers shared with Checks (and Dangers)
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> copy(Map<String, Object> row, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        m.putAll(map(kv));
        return m;
    }

    /** Adds a row with a new id and createTime/updateTime now. */
    static Map<String, Object> insert(Store s, String table, Object... kv) {
        Map<String, Object> row = map("id", s.nextId());
        row.putAll(map(kv));
        row.putIfAbsent("createTime", Store.now());
        row.putIfAbsent("updateTime", Store.now());
        s.table(table).add(row);
        return row;
    }

    static List<Map<String, Object>> where(Store s, String table, Predicate<Map<String, Object>> p) {
        return s.table(table).stream().filter(p).collect(Collectors.toList());
    }

    static Map<String, Object> first(Store s, String table, Predicate<Map<String, Object>> p) {
        return s.table(table).stream().filter(p).findFirst().orElse(null);
    }

    /** Newest createTime first. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Objects.toString(m.get("createTime"), "")).reversed());
        return rows;
    }

    static List<String> csv(Object v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String p : Store.str(v).split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static boolean inCsv(Object list, Object id) {
        return id != null && csv(list).contains(Store.str(id));
    }

    /** True when the filter is absent or the value contains it. */
    static boolean contains(Object value, String filter) {
        return filter == null || (value != null && Store.str(value).contains(filter));
    }
}
