// Plain stand-in server: pages a list by pageNum (or page; 0 or absent: 1) and pageSize (0 or absent: 10).
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Paging {
    public static Map<String, Object> page(Call call, List<?> rows) {
        int num = Math.max(1, call.intParam("pageNum", call.intParam("page", 1)));
        int size = call.intParam("pageSize", 10);
        if (size <= 0) size = 10;
        int from = Math.min(rows.size(), (num - 1) * size), to = Math.min(rows.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", num);
        m.put("pageSize", size);
        m.put("total", rows.size());
        m.put("pages", (rows.size() + size - 1) / size);
        m.put("hasNextPage", to < rows.size());
        m.put("list", rows.subList(from, to));
        return m;
    }
}
