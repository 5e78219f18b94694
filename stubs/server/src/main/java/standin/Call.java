// Plain stand-in server: one request as a route sees it.
package standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Call {
    private final String path, baseUrl;
    private final Map<String, String> params;
    private final Map<String, List<Upload>> files;
    private final Map<String, Object> user;
    private final Store store;

    Call(String path, Map<String, String> params, Map<String, List<Upload>> files, Map<String, Object> user, Store store, String baseUrl) {
        this.path = path;
        this.params = params;
        this.files = files;
        this.user = user;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** The parameter, null when absent or empty. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    /** The parameter, or Refusal("500", "<name>不能为空") when absent. */
    public String need(String name) throws Refusal {
        String v = param(name);
        if (v == null) throw new Refusal("500", name + "不能为空");
        return v;
    }

    public int intParam(String name, int def) {
        try {
            return param(name) == null ? def : Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<Upload> files(String name) {
        return files.getOrDefault(name, Collections.emptyList());
    }

    public Map<String, Object> user() {
        return user;
    }

    public Store store() {
        return store;
    }

    public String path() {
        return path;
    }

    public String baseUrl() {
        return baseUrl;
    }
}
