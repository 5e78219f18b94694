// Plain stand-in server: the hidden-danger flow endpoints (report, analysis, rectification, delay, review),
// the to-do and role lists, the standing book and the flow history (table audits).
// A hiddenDangers row holds the fields the beans read plus "_step": 0 analysis, 1 rectification, 2 review,
// 4 completed; a pending delay is isApplyDelay 1 during step 1. The step waits on userId.
package standin;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Dangers {
    private static final String H = "hiddenDangers/app/v1/";
    private static final String[] FIELDS = ("id businessId dangerNumber dangerType dangerAddress dangerComing dangerInfo"
            + " createUserId createUserName createDeptId createDeptName createPostName createAudioUrl createPicUrl createTime"
            + " hiddenDangersType hiddenDangersLevel analysisUserId analysisUserName analysisDeptId analysisDeptName analysisTime"
            + " rectificationMeasures rectificationUserId rectificationUserName rectificationDeptId rectificationDeptName"
            + " rectificationStartTime rectificationEndTime rectificationTime rectificationAudioUrl rectificationPicUrl"
            + " takeRectificationMeasures status applyReason delayTime applyDelayUserId applyDelayUserName delayUserId delayUserName"
            + " delayStartTime delayReason isApplyDelay isAgreeDelay applyStartTime accompanyUserIds accompanyUserName"
            + " superviseUserIds superviseUserNames reviewAudioUrl reviewPicUrl reviewUserId reviewUserName reviewDeptId"
            + " reviewDeptName reviewOpition reviewOption reviewTime reviewResult releaseUserId releaseUserName releaseTime"
            + " releaseDeptId releaseDeptName updateTime projectId projectName userId userName riskGradeId troubleshootingItems"
            + " riskPointName").split(" ");

    static void register(Map<String, Route> routes, Store store) {
        routes.put(H + "save", Dangers::save);
        routes.put(H + "changeAnalysisUser", c -> {
            Map<String, Object> d = step(c, 0, "analysisUserId", "该隐患不在待分析状态");
            Map<String, Object> u = person(c, "nextUserId", "请选择上级分析人");
            put(c.store(), d, "analysis", u);
            waitOn(d, u);
            return audit(c, d, "转交上级分析", "转交给" + name(u));
        });
        routes.put(H + "submitAnalysisTask", c -> {
            Map<String, Object> d = step(c, 0, "analysisUserId", "该隐患不在待分析状态");
            Map<String, Object> u = person(c, "nextUserId", "请选择整改责任人");
            Long level = number(need(c, "hiddenDangersLevel", "请选择隐患等级")), type = number(need(c, "hiddenDangersType", "请选择隐患类型"));
            String end = need(c, "endTime", "请选择整改结束时间"), measures = need(c, "rectificationMeasures", "请填写制定整改措施");
            d.put("hiddenDangersLevel", level);
            d.put("hiddenDangersType", type);
            d.put("analysisTime", Store.now());
            d.put("rectificationMeasures", measures);
            d.put("rectificationStartTime", Store.now());
            d.put("rectificationEndTime", end);
            d.put("superviseUserIds", c.param("superviseUserIds"));
            d.put("superviseUserNames", c.param("superviseUserNames"));
            put(c.store(), d, "rectification", u);
            d.put("_step", 1L);
            waitOn(d, u);
            return audit(c, d, "分析完成，下发整改", measures);
        });
        routes.put(H + "submitRectificationTask", c -> {
            Map<String, Object> d = step(c, 1, "rectificationUserId", "该隐患不在待整改状态");
            String done = need(c, "takeRectificationMeasures", "请输入整改情况");
            Map<String, Object> u = person(c, "nextUserId", "请选择复查人");
            d.put("takeRectificationMeasures", done);
            d.put("rectificationPicUrl", c.param("rectificationPicUrl"));
            d.put("rectificationAudioUrl", c.param("rectificationAudioUrl"));
            d.put("rectificationTime", Store.now());
            d.put("isApplyDelay", 0L);
            put(c.store(), d, "review", u);
            d.put("_step", 2L);
            waitOn(d, u);
            return audit(c, d, "提交整改", done);
        });
        routes.put(H + "delayApply", c -> {
            Map<String, Object> d = step(c, 1, "rectificationUserId", "该隐患不在待整改状态");
            if (Long.valueOf(1).equals(d.get("isApplyDelay"))) throw new Refusal("500", "延期审批审核中...");
            String time = need(c, "delayTime", "请选择延期时间");
            Map<String, Object> u = person(c, "nextUserId", "请选择延期批准人");
            String reason = need(c, "applyReason", "请输入延期原因");
            Map<String, Object> me = c.user();
            d.put("isApplyDelay", 1L);
            d.put("isAgreeDelay", null);
            d.put("delayReason", null);
            d.put("delayTime", time);
            d.put("applyReason", reason);
            d.put("applyStartTime", Store.now());
            d.put("delayStartTime", d.get("rectificationEndTime"));
            d.put("applyDelayUserId", me.get("id"));
            d.put("applyDelayUserName", name(me));
            d.put("delayUserId", u.get("id"));
            d.put("delayUserName", name(u));
            return audit(c, d, "申请延期至" + time, reason);
        });
        routes.put(H + "agreeDelayApply", c -> {
            Map<String, Object> d = step(c, 1, "delayUserId", "该隐患不在延期审批状态");
            if (!Long.valueOf(1).equals(d.get("isApplyDelay"))) throw new Refusal("500", "该隐患不在延期审批状态");
            boolean agree = yes(need(c, "result", "请选择审批结果"));
            if (!agree) need(c, "delayReason", "请输入不同意原因");
            d.put("isApplyDelay", 0L);
            d.put("isAgreeDelay", agree ? "1" : "2");
            d.put("delayReason", agree ? null : c.param("delayReason"));
            if (agree) d.put("rectificationEndTime", d.get("delayTime"));
            return audit(c, d, agree ? "同意延期" : "不同意延期", c.param("delayReason"));
        });
        routes.put(H + "changeReviewUser", c -> {
            Map<String, Object> d = step(c, 2, "reviewUserId", "该隐患不在待复查状态");
            Map<String, Object> u = person(c, "nextUserId", "请选择复查人");
            put(c.store(), d, "review", u);
            waitOn(d, u);
            return audit(c, d, "转交复查", "转交给" + name(u));
        });
        routes.put(H + "submitReviewTask", c -> {
            Map<String, Object> d = step(c, 2, "reviewUserId", "该隐患不在待复查状态");
            boolean pass = yes(need(c, "result", "请选择复查结果"));
            Map<String, Object> me = c.user();
            d.put("reviewResult", pass ? "1" : "2");
            d.put("reviewOpition", c.param("option"));
            d.put("reviewOption", c.param("option"));
            d.put("reviewPicUrl", c.param("reviewPicUrl"));
            d.put("reviewAudioUrl", c.param("reviewAudioUrl"));
            d.put("reviewTime", Store.now());
            if (pass) {
                put(c.store(), d, "release", me);
                d.put("releaseTime", Store.now());
                d.put("_step", 4L);
                d.put("userId", null);
                d.put("userName", null);
            } else {
                d.put("_step", 1L);
                d.put("userId", d.get("rectificationUserId"));
                d.put("userName", d.get("rectificationUserName"));
            }
            return audit(c, d, pass ? "复查通过" : "复查不通过", c.param("option"));
        });
        routes.put(H + "getMyHiddenDangerList", c -> Paging.page(c, views(c, todo(c, c.intParam("type", 0)))));
        routes.put(H + "getNotCompleteHiddenCount", c -> {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (int t = 0; t < 4; t++) counts.add(new LinkedHashMap<>(Map.of("type", "" + t, "count", todo(c, t).size())));
            return counts;
        });
        routes.put(H + "getAppById", c -> view(c, c.store().find("hiddenDangers", need(c, "id", "id不能为空"))));
        routes.put(H + "getMyAppDTOByUserId", c -> {
            Object me = c.user().get("id");
            Predicate<Map<String, Object>> p;
            switch (String.valueOf(c.param("taskType"))) {
                case "0": p = d -> Store.same(d.get("createUserId"), me); break;
                case "2": p = d -> Store.same(d.get("analysisUserId"), me) && d.get("analysisTime") != null; break;
                case "3": p = d -> Store.same(d.get("rectificationUserId"), me) && d.get("rectificationTime") != null; break;
                case "4": p = d -> Store.same(d.get("reviewUserId"), me) && d.get("reviewTime") != null; break;
                case "5": p = d -> Store.same(d.get("applyDelayUserId"), me); break;
                case "6": p = d -> Store.same(d.get("delayUserId"), me) && d.get("isAgreeDelay") != null; break;
                case "8": p = d -> Arrays.asList(String.valueOf(d.get("superviseUserIds")).split(",")).contains(Store.str(me)); break;
                default: throw new Refusal("500", "taskType不正确");
            }
            return Paging.page(c, views(c, rows(c, p)));
        });
        routes.put(H + "getStandingBook", c -> {
            long step = new long[]{0, 1, 2, 4}[Math.min(3, Math.max(0, c.intParam("type", 0)))];
            String project = c.param("projectName"), from = c.param("startTime"), to = c.param("endTime");
            boolean today = "1".equals(c.param("today"));
            return Paging.page(c, views(c, rows(c, d -> Long.valueOf(step).equals(d.get("_step"))
                    && (project == null || project.equals(d.get("projectName")))
                    && (!today || String.valueOf(d.get("createTime")).startsWith(Store.today()))
                    && (from == null || String.valueOf(d.get("createTime")).compareTo(from) >= 0)
                    && (to == null || String.valueOf(d.get("createTime")).compareTo(to) <= 0))));
        });
        routes.put("businessAudits/app/v1/getListByFormId", c -> {
            String formId = need(c, "formId", "formId不能为空");
            return c.store().table("audits").stream().filter(a -> Store.same(a.get("formId"), formId)).collect(Collectors.toList());
        });
    }

    /** hiddenDangers/app/v1/save: a new danger waiting on the analyst nextUserId. */
    private static Object save(Call c) throws Refusal {
        String type = need(c, "dangerType", "请选择上报类型"), projectId = need(c, "projectId", "请选择项目名称");
        String info = need(c, "dangerInfo", "请输入隐患描述"), address = need(c, "dangerAddress", "请输入隐患位置");
        Map<String, Object> u = person(c, "nextUserId", "请选择隐患分析人"), me = c.user();
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : FIELDS) d.put(f, null);
        long id = c.store().nextId();
        d.put("id", id);
        d.put("businessId", id);
        d.put("dangerNumber", "YH" + Store.today().replace("-", "") + String.format("%04d", id));
        d.put("dangerType", type);
        d.put("dangerComing", need(c, "dangerComing", "dangerComing不能为空"));
        d.put("dangerInfo", info);
        d.put("dangerAddress", address);
        d.put("projectId", number(projectId));
        d.put("projectName", c.param("projectName"));
        d.put("createPicUrl", c.param("createPicUrl"));
        d.put("createAudioUrl", c.param("createAudioUrl"));
        d.put("accompanyUserIds", c.param("accompanyUserIds"));
        d.put("accompanyUserName", c.param("accompanyUserName"));
        put(c.store(), d, "create", me);
        d.put("createPostName", me.get("postName"));
        d.put("createTime", Store.now());
        d.put("status", "");
        Long grade = c.param("riskGradeId") == null || !c.param("riskGradeId").matches("\\d+") ? null : number(c.param("riskGradeId"));
        d.put("riskGradeId", grade);
        if (grade != null) riskPoint(c.store(), d, grade);
        put(c.store(), d, "analysis", u);
        d.put("isApplyDelay", 0L);
        d.put("reviewResult", "0");
        d.put("_step", 0L);
        waitOn(d, u);
        c.store().table("hiddenDangers").add(d);
        return audit(c, d, "上报隐患", null);
    }

    /** Copies the check item's text and its risk point's name and type from the task tables when they know the grade. */
    private static void riskPoint(Store s, Map<String, Object> d, Long grade) {
        Map<String, Object> g = any(s, grade, "riskGrades", "checkItems");
        if (g == null) return;
        d.put("troubleshootingItems", g.get("troubleshootingItems"));
        d.put("riskPointName", g.get("riskPointName"));
        Map<String, Object> p = any(s, g.get("riskPointId"), "riskPoints");
        if (p != null) {
            d.put("riskPointName", p.get("name"));
            d.put("status", Store.str(p.get("status")));
        }
    }

    private static Map<String, Object> any(Store s, Object id, String... tables) {
        for (String t : tables)
            for (Map<String, Object> r : s.table(t)) if (Store.same(r.get("id"), id)) return r;
        return null;
    }

    /** The danger businessId, at the step, waiting on the caller in the role field; else refused. */
    private static Map<String, Object> step(Call c, long step, String role, String wrongState) throws Refusal {
        Map<String, Object> d = c.store().find("hiddenDangers", need(c, "businessId", "businessId不能为空"));
        if (!Long.valueOf(step).equals(d.get("_step"))) throw new Refusal("500", wrongState);
        if (!Store.same(d.get(role), c.user().get("id"))) throw new Refusal("500", "您不是该隐患的当前处理人");
        d.put("updateTime", Store.now());
        return d;
    }

    /** The one user named by the parameter. */
    private static Map<String, Object> person(Call c, String param, String empty) throws Refusal {
        String id = need(c, param, empty);
        if (id.contains(",")) throw new Refusal("500", "只能选择一个人");
        for (Map<String, Object> u : c.store().table("users")) if (Store.same(u.get("id"), id)) return u;
        throw new Refusal("500", "人员不存在");
    }

    /** Sets <role>UserId, <role>UserName, <role>DeptId, <role>DeptName from the user row. */
    private static void put(Store s, Map<String, Object> d, String role, Map<String, Object> u) {
        d.put(role + "UserId", u.get("id"));
        d.put(role + "UserName", name(u));
        d.put(role + "DeptId", u.get("deptId"));
        Map<String, Object> dept = u.get("deptName") != null ? u : any(s, u.get("deptId"), "depts");
        d.put(role + "DeptName", dept == null ? null : dept.get("deptName"));
    }

    private static void waitOn(Map<String, Object> d, Map<String, Object> u) {
        d.put("userId", u.get("id"));
        d.put("userName", name(u));
    }

    private static String name(Map<String, Object> u) {
        for (String k : new String[]{"nickname", "nickName", "username"}) if (u.get(k) != null) return Store.str(u.get(k));
        return null;
    }

    /** Appends the flow-history entry of the caller's step; the action's data is null. */
    private static Object audit(Call c, Map<String, Object> d, String result, String remark) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", c.store().nextId());
        a.put("formId", d.get("id"));
        a.put("formType", 1L);
        a.put("taskKey", c.path().substring(c.path().lastIndexOf('/') + 1));
        a.put("taskId", Store.str(a.get("id")));
        a.put("processInstanceId", "hd" + d.get("id"));
        a.put("userId", c.user().get("id"));
        a.put("name", name(c.user()));
        a.put("result", result);
        a.put("remark", remark);
        a.put("createTime", Store.now());
        a.put("updateTime", a.get("createTime"));
        c.store().table("audits").add(a);
        return null;
    }

    /** The caller's to-do of a type: 0 analysis, 1 rectification, 2 review, 3 delay approval. */
    private static List<Map<String, Object>> todo(Call c, int type) {
        Object me = c.user().get("id");
        return rows(c, d -> type == 3 ? Long.valueOf(1).equals(d.get("_step")) && Long.valueOf(1).equals(d.get("isApplyDelay"))
                && Store.same(d.get("delayUserId"), me)
                : type >= 0 && type < 3 && Long.valueOf(type).equals(d.get("_step"))
                && Store.same(d.get(new String[]{"analysisUserId", "rectificationUserId", "reviewUserId"}[type]), me));
    }

    /** Matching dangers, newest first. */
    private static List<Map<String, Object>> rows(Call c, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = c.store().table("hiddenDangers").stream().filter(p).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    private static List<Map<String, Object>> views(Call c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) out.add(view(c, d));
        return out;
    }

    /** The row as the beans read it: without "_" keys, with isRead for the caller (table businessReads, kept by Routes). */
    private static Map<String, Object> view(Call c, Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>();
        d.forEach((k, x) -> { if (!k.startsWith("_")) v.put(k, x); });
        v.put("isRead", read(c, d) ? "1" : "0");
        return v;
    }

    private static boolean read(Call c, Map<String, Object> d) {
        for (Map<String, Object> r : c.store().table("businessReads"))
            if (Store.same(r.get("businessId"), d.get("id")) && Store.same(r.get("userId"), c.user().get("id"))
                    && "1".equals(Store.str(r.get("isRead")))) return true;
        return false;
    }

    private static String need(Call c, String name, String empty) throws Refusal {
        String v = c.param(name);
        if (v == null || v.trim().isEmpty()) throw new Refusal("500", empty);
        return v;
    }

    private static boolean yes(String result) throws Refusal {
        if (!result.equals("1") && !result.equals("0")) throw new Refusal("500", "result不正确");
        return result.equals("1");
    }

    private static Long number(String s) throws Refusal {
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("500", "参数格式不正确：" + s);
        }
    }
}
