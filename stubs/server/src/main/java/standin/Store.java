// Plain stand-in server: the in-memory state, seeded from seed.json (one JSON object of arrays of objects).
// Tables: orgs, depts, users (username/password plain), projects, riskPoints, checkItems (riskGrades), tasks
// (planTaskDetails), taskItems (taskGrades), leaderChecks, vacations, messages, laws, lawTypes, helpQuestions, phones,
// editions, riskCards, riskCardReads, businessReads, feedback; Dangers adds hiddenDangers, audits.
// "TODAY", "TODAY-1", "TODAY+2" become real dates at load, wherever they stand in a string ("TODAY+2 08:00:00",
// "申请延期至TODAY+10 18:00:00"). The files that the seeded editions name ("files/<name>") are read from beside the seed.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Pattern;

public final class Store {
    private static final Pattern TODAY = Pattern.compile("TODAY([+-]\\d+)?");
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Object> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    static Store load(Path seed) throws IOException {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        Map<String, List<Map<String, Object>>> data = gson.fromJson(Files.readString(seed, StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
        Store s = new Store();
        for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
            for (Map<String, Object> row : e.getValue()) {
                for (Map.Entry<String, Object> f : row.entrySet()) f.setValue(resolve(f.getValue()));
                Object id = row.get("id");
                if (id instanceof Number) s.lastId = Math.max(s.lastId, ((Number) id).longValue());
            }
            s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map<String, Object> e : s.table("editions")) {
            String url = str(e.get("appUrl"));
            Path file = url != null && url.startsWith("files/") ? seed.resolveSibling(url.substring(6)) : null;
            if (file != null && Files.exists(file)) s.files.put(url.substring(6), Files.readAllBytes(file));
        }
        return s;
    }

    private static Object resolve(Object v) {
        if (!(v instanceof String)) return v;
        return TODAY.matcher((String) v).replaceAll(m ->
                LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))).toString());
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Map<String, Object> find(String table, Object id) throws Refusal {
        for (Map<String, Object> row : table(table))
            if (same(row.get("id"), id)) return row;
        throw new Refusal("500", "记录不存在");
    }

    /** Compares ids as strings (1, 1.0 and "1" alike). */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    public static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    public long nextId() {
        return ++lastId;
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    /** A new token for the user row. */
    String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id"));
        return token;
    }

    Map<String, Object> userOf(String token) {
        Object id = token == null ? null : tokens.get(token);
        if (id == null) return null;
        for (Map<String, Object> u : table("users")) if (same(u.get("id"), id)) return u;
        return null;
    }
}
