// Plain stand-in server: work areas (projects), risk points and their check items, inspection tasks and their
// items, leader checks, and the home/statistics counts.
package standin;

import java.util.*;
import java.util.stream.Collectors;

import static standin.Routes.*;

final class Checks {
    static void register(Map<String, Route> r, Store store) {
        // ---- work areas
        r.put("companyProjects/app/v1/getAppProject", c -> Paging.page(c, projects(c, p -> Store.same(p.get("status"), 1)
                && member(p, c.user()) && contains(p.get("projectName"), c.param("keyWord")))));
        r.put("companyProjects/app/v1/getMypProject", c -> Paging.page(c, projects(c, p -> member(p, c.user())
                && (c.param("status") == null || Store.same(p.get("status"), c.param("status"))))));
        r.put("companyProjects/app/v1/getOrgProject", c -> Paging.page(c, projects(c, p -> contains(p.get("projectName"), c.param("keyWord")))));
        r.put("companyProjects/app/v1/getDeptProject", c -> projects(c, p -> Store.same(p.get("status"), 1)));
        r.put("companyProjects/app/v1/updateProject", c -> {
            Map<String, Object> p = c.store().find("projects", c.need("id"));
            String status = c.need("status");
            if (status.equals("1")) {
                if (!Store.same(p.get("status"), 0)) throw new Refusal("500", "该项目已开始");
                p.put("startTime", c.need("startTime"));
            } else if (status.equals("2")) {
                if (!Store.same(p.get("status"), 1)) throw new Refusal("500", "该项目未在进行中");
                p.put("endTime", c.need("endTime"));
            } else throw new Refusal("500", "项目状态不正确");
            p.put("status", Integer.parseInt(status));
            p.put("updateTime", Store.now());
            return null;
        });
        r.put("statistics/app/v1/getProjectRiskCount", c -> projects(c, p -> !"0".equals(c.param("status")) || member(p, c.user())));

        // ---- risk points and check items
        r.put("riskPoints/app/v1/getCountByOrgId", c -> {
            List<Object> out = new ArrayList<>();
            for (String level : new String[]{"0", "1", "2", "3"})
                out.add(map("riskLevel", level, "cnt", where(c.store(), "riskPoints", p -> Store.same(p.get("riskLevel"), level)).size()));
            return out;
        });
        r.put("riskPoints/app/v1/getAppRiskPoint", c -> where(c.store(), "riskPoints", p -> c.param("riskLevel") == null
                || Store.same(p.get("riskLevel"), c.param("riskLevel"))).stream()
                .map(p -> copy(p, "orgName", org(c.store()))).collect(Collectors.toList()));
        r.put("riskPoints/app/v1/getListByProjectId", c -> {
            Map<String, Object> p = c.store().find("projects", c.need("projectId"));
            List<Object> out = new ArrayList<>();
            for (String id : csv(p.get("riskPointIds")))
                out.add(copy(c.store().find("riskPoints", id), "projectId", Store.str(p.get("id")), "projectName",
                        p.get("projectName"), "nickname", nickname(c.store(), p.get("userId")), "orgName", org(c.store())));
            return out;
        });
        r.put("riskGrades/app/v1/getProjectGrade", c -> {
            Map<String, Object> rp = c.store().find("riskPoints", c.need("riskPointId"));
            String projectId = c.need("projectId");
            c.store().find("projects", projectId);
            return where(c.store(), "checkItems", g -> Store.same(g.get("riskPointId"), rp.get("id"))).stream()
                    .map(g -> copy(g, "riskPointName", rp.get("name"), "riskPointBh", rp.get("riskPointBh"), "orgName", org(c.store()),
                            "cnt", where(c.store(), "leaderChecks", l -> Store.same(l.get("projectId"), projectId)
                                    && Store.same(l.get("riskGradeId"), g.get("id"))).size(), "isSelect", false, "isFuWei", false))
                    .collect(Collectors.toList());
        });
        r.put("riskPointUsers/app/v1/getRiskPointUserAppDTOList", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> t : myTasks(c, null)) {
                Map<String, Object> rp = c.store().find("riskPoints", t.get("riskPointId"));
                out.putIfAbsent(t.get("projectId") + "/" + t.get("riskPointId"), map("id", t.get("id"), "projectId", t.get("projectId"),
                        "userId", t.get("userId"), "riskPointId", rp.get("id"), "riskPointBh", rp.get("riskPointBh"), "riskPointName",
                        rp.get("name"), "projectName", c.store().find("projects", t.get("projectId")).get("projectName"),
                        "createTime", t.get("createTime"), "updateTime", t.get("updateTime")));
            }
            return new ArrayList<>(out.values());
        });
        r.put("companyProjects/app/v2/getSaoYiSao", c -> {
            Map<String, Object> rp = c.store().find("riskPoints", c.need("riskPointId"));
            Map<String, Object> t = myTasks(c, "0").stream().filter(x -> Store.same(x.get("riskPointId"), rp.get("id"))).findFirst().orElse(null);
            Map<String, Object> p = t != null ? c.store().find("projects", t.get("projectId")) : first(c.store(), "projects",
                    x -> Store.same(x.get("status"), 1) && inCsv(x.get("riskPointIds"), rp.get("id")));
            return map("userId", c.user().get("id"), "userName", c.user().get("nickname"), "userNicknames", t == null ? "" : t.get("userNicknames"),
                    "projectId", p == null ? "" : Store.str(p.get("id")), "projectName", p == null ? "" : p.get("projectName"),
                    "riskPointId", Store.str(rp.get("id")), "name", rp.get("name"), "taskType", t == null ? rp.get("taskType") : t.get("taskType"),
                    "status", rp.get("status"), "planTaskDetailId", t == null ? "" : Store.str(t.get("id")));
        });

        // ---- inspection tasks (tasks) and their check items (taskItems)
        r.put("planTaskDetails/app/v1/getTaskDetail", c -> {
            c.store().find("projects", c.need("projectId"));
            return Paging.page(c, myTasks(c, "" + c.intParam("isComplete", 0)).stream()
                    .filter(t -> Store.same(t.get("projectId"), c.param("projectId"))).map(t -> task(c.store(), t)).collect(Collectors.toList()));
        });
        r.put("taskGrades/app/v1/getListByDetailId", c -> {
            Map<String, Object> t = c.store().find("tasks", c.need("planTaskDetailId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : where(c.store(), "taskItems", i -> Store.same(i.get("planTaskDetailId"), t.get("id")))) {
                Map<String, Object> g = c.store().find("checkItems", i.get("riskGradeId"));
                out.add(copy(i, "userId", t.get("userId"), "troubleshootingItems", g.get("troubleshootingItems"), "riskLevel", g.get("riskLevel"),
                        "emergencyMeasures", g.get("emergencyMeasures"), "orgId", Store.str(c.user().get("orgId")), "orgName", org(c.store()), "isSelect", false));
            }
            return out;
        });
        r.put("taskGrades/app/v1/completeTaskGrade", c -> {
            complete(c, c.need("planTaskDetailId"), csv(c.need("ids")), 1);
            return null;
        });
        r.put("taskGrades/app/v1/completeTaskGradeHidden", c -> {
            complete(c, c.need("planTaskDetailId"), csv(c.need("id")), 2);
            return null;
        });

        // ---- leader checks (leaderChecks: projectId, riskGradeId, riskPointId, userId, userIds, userNicknames, status 0 checked / 1 hazard reported)
        r.put("leaderInspects/app/v1/save", c -> {
            Map<String, Object> p = c.store().find("projects", c.need("projectId"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : csv(c.need("riskGradeIds"))) items.add(c.store().find("checkItems", id));
            String now = Store.now();
            for (Map<String, Object> g : items)
                insert(c.store(), "leaderChecks", "projectId", p.get("id"), "riskGradeId", g.get("id"), "riskPointId", g.get("riskPointId"),
                        "userId", c.user().get("id"), "userIds", c.param("userIds") == null ? "" : c.param("userIds"),
                        "userNicknames", c.param("nicknames") == null ? "" : c.param("nicknames"), "status", c.intParam("status", 0), "createTime", now);
            return null;
        });
        r.put("leaderInspects/app/v1/getAppList", c -> {
            String start = c.param("startTime"), end = c.param("endTime");
            Map<String, Map<String, Object>> batches = new LinkedHashMap<>();
            for (Map<String, Object> l : newest(where(c.store(), "leaderChecks", l -> (c.intParam("type", 0) == 1
                    ? inCsv(l.get("userIds"), c.user().get("id")) : Store.same(l.get("userId"), c.user().get("id")))
                    && (start == null || Store.str(l.get("createTime")).compareTo(start) >= 0)
                    && (end == null || Store.str(l.get("createTime")).compareTo(end) <= 0)))) {
                Map<String, Object> row = leader(c.store(), l);
                if (contains(row.get("projectName"), c.param("projectName")))
                    batches.putIfAbsent(l.get("userId") + "/" + l.get("projectId") + "/" + l.get("riskPointId") + "/" + l.get("createTime"), row);
            }
            return Paging.page(c, new ArrayList<>(batches.values()));
        });
        r.put("leaderInspects/app/v1/getListDetail", c -> where(c.store(), "leaderChecks", l -> Store.same(l.get("projectId"), c.param("projectId"))
                && Store.same(l.get("riskPointId"), c.param("riskPointId")) && Store.same(l.get("createTime"), c.param("createTime"))
                && Objects.equals(Objects.toString(c.param("coordinationUserIds"), ""), Objects.toString(l.get("userIds"), "")))
                .stream().map(l -> leader(c.store(), l)).collect(Collectors.toList()));
        r.put("leaderInspects/app/v1/getByProjectIdAndRiskGradeId", c -> {
            c.store().find("projects", c.need("projectId"));
            c.store().find("checkItems", c.need("riskGradeId"));
            return newest(where(c.store(), "leaderChecks", l -> Store.same(l.get("projectId"), c.param("projectId"))
                    && Store.same(l.get("riskGradeId"), c.param("riskGradeId")))).stream().map(l -> leader(c.store(), l)).collect(Collectors.toList());
        });

        // ---- counts
        r.put("tPlanTasks/app/v1/homePageCount", c -> {
            int waiting = 0;
            Route hidden = r.get("hiddenDangers/app/v1/getNotCompleteHiddenCount");
            if (hidden != null)
                for (Object o : (List<?>) hidden.handle(c)) waiting += ((Number) ((Map<?, ?>) o).get("count")).intValue();
            return map("projectCount", projects(c, p -> Store.same(p.get("status"), 1)).size(),
                    "standingBookAll", c.store().table("hiddenDangers").size(),
                    "standingBookToday", where(c.store(), "hiddenDangers", d -> Store.str(d.get("createTime")).startsWith(Store.today())).size(),
                    "messageCount", where(c.store(), "messages", m -> Store.same(m.get("userId"), c.user().get("id")) && Store.same(m.get("isRead"), 0)).size(),
                    "planCompleteCount", myTasks(c, "1").size(), "planNotCompleteCount", myTasks(c, "0").size(), "hiddenDangerCount", waiting);
        });
        r.put("statistics/app/v1/getMyCount", c -> dangerCounts(where(c.store(), "hiddenDangers", d -> Store.same(d.get("createUserId"), c.user().get("id")))));
        r.put("statistics/app/v1/getOrgCount", c -> dangerCounts(c.store().table("hiddenDangers")));
    }

    /** Marks the task's items named by riskGradeIds (still unchecked) with mark (1 checked, 2 hazard reported); the task completes with its last item. */
    static void complete(Call c, String taskId, List<String> riskGradeIds, int mark) throws Refusal {
        Map<String, Object> t = c.store().find("tasks", taskId);
        List<Map<String, Object>> items = where(c.store(), "taskItems", i -> Store.same(i.get("planTaskDetailId"), t.get("id")));
        List<Map<String, Object>> named = items.stream().filter(i -> riskGradeIds.contains(Store.str(i.get("riskGradeId")))).collect(Collectors.toList());
        if (named.size() < riskGradeIds.size()) throw new Refusal("500", "检查项不存在");
        for (Map<String, Object> i : named)
            if (Store.same(i.get("isComplete"), 0)) {
                i.put("isComplete", mark);
                i.put("completeTime", Store.now());
                i.put("updateTime", Store.now());
            }
        if (c.param("userIds") != null) t.put("userIds", c.param("userIds"));
        if (c.param("userNicknames") != null) t.put("userNicknames", c.param("userNicknames"));
        if (items.stream().noneMatch(i -> Store.same(i.get("isComplete"), 0))) {
            t.put("isComplect", "1");
            t.put("complectTime", Store.now());
        }
        t.put("updateTime", Store.now());
    }

    private static boolean member(Map<String, Object> p, Map<String, Object> u) {
        return Store.same(p.get("userId"), u.get("id")) || inCsv(p.get("userIds"), u.get("id"));
    }

    /** Projects as the app reads them, for the token's user. */
    private static List<Map<String, Object>> projects(Call c, java.util.function.Predicate<Map<String, Object>> p) {
        Store s = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : where(s, "projects", p)) {
            List<String> points = csv(x.get("riskPointIds"));
            boolean open = myTasks(c, "0").stream().anyMatch(t -> Store.same(t.get("projectId"), x.get("id")));
            out.add(copy(x, "nickname", nickname(s, x.get("userId")), "nicknames", nicknames(s, x.get("userIds")),
                    "riskPointNames", points.stream().map(id -> Store.str(where(s, "riskPoints", rp -> Store.same(rp.get("id"), id))
                            .stream().map(rp -> rp.get("name")).findFirst().orElse(""))).collect(Collectors.joining(",")),
                    "pointCount", points.size(), "userCount", csv(x.get("userIds")).size(), "isComplete", open ? 0 : 1,
                    "cnt", where(s, "leaderChecks", l -> Store.same(l.get("projectId"), x.get("id"))).size(),
                    "deptName", deptName(s, x.get("deptId")), "orgId", c.user().get("orgId"), "orgName", org(s)));
        }
        return out;
    }

    /** The token user's tasks, all (isComplect null) or by isComplect "0"/"1". */
    private static List<Map<String, Object>> myTasks(Call c, String isComplect) {
        return where(c.store(), "tasks", t -> Store.same(t.get("userId"), c.user().get("id"))
                && (isComplect == null || Store.same(t.get("isComplect"), isComplect)));
    }

    private static Map<String, Object> task(Store s, Map<String, Object> t) {
        Map<String, Object> rp = first(s, "riskPoints", x -> Store.same(x.get("id"), t.get("riskPointId")));
        Map<String, Object> p = first(s, "projects", x -> Store.same(x.get("id"), t.get("projectId")));
        List<Map<String, Object>> items = where(s, "taskItems", i -> Store.same(i.get("planTaskDetailId"), t.get("id")));
        return copy(t, "id", Store.str(t.get("id")), "projectId", Store.str(t.get("projectId")), "riskPointId", Store.str(t.get("riskPointId")),
                "riskPointName", rp.get("name"), "status", rp.get("status"), "projectName", p.get("projectName"),
                "nicknames", nicknames(s, p.get("userIds")), "userName", nickname(s, t.get("userId")),
                "countAll", items.size(), "countComplete", items.stream().filter(i -> !Store.same(i.get("isComplete"), 0)).count(),
                "orgId", first(s, "users", u -> Store.same(u.get("id"), t.get("userId"))).get("orgId"), "orgName", org(s));
    }

    private static Map<String, Object> leader(Store s, Map<String, Object> l) {
        Map<String, Object> g = first(s, "checkItems", x -> Store.same(x.get("id"), l.get("riskGradeId")));
        Map<String, Object> rp = first(s, "riskPoints", x -> Store.same(x.get("id"), l.get("riskPointId")));
        Map<String, Object> p = first(s, "projects", x -> Store.same(x.get("id"), l.get("projectId")));
        return copy(l, "projectName", p.get("projectName"), "deptName", deptName(s, p.get("deptId")), "projectUserName", nickname(s, p.get("userId")),
                "nickname", nickname(s, l.get("userId")), "riskLevel", g.get("riskLevel"), "troubleshootingItems", g.get("troubleshootingItems"),
                "riskPointName", rp.get("name"), "riskPointStatus", rp.get("status"));
    }

    /** Hidden-danger counts: shorthand ones come with dangerComing "7", levels 0 一般 / 1 重大. */
    private static Map<String, Object> dangerCounts(List<Map<String, Object>> ds) {
        long done = ds.stream().filter(Checks::closed).count();
        return map("countAll", ds.size(),
                "shorthandCount", ds.stream().filter(d -> Store.same(d.get("dangerComing"), "7")).count(),
                "planReportCount", ds.stream().filter(d -> !Store.same(d.get("dangerComing"), "7")).count(),
                "commonlyCount", ds.stream().filter(d -> Store.same(d.get("hiddenDangersLevel"), 0)).count(),
                "majorCount", ds.stream().filter(d -> Store.same(d.get("hiddenDangersLevel"), 1)).count(),
                "isCompleteCount", done, "notCompleteCount", ds.size() - done);
    }

    /** A hidden danger whose review passed (Dangers: "_step" 4). */
    private static boolean closed(Map<String, Object> d) {
        return Store.same(d.get("_step"), 4);
    }
}
