package localserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the local server stand-in: the in-memory store. Named collections of records (maps with
 * a numeric "id"), seeded from seed/store.json, plus the small value helpers the handlers share.
 */
class Db {
    private final Map<String, Map<Long, Map<String, Object>>> cols = new HashMap<>();
    private long seq = 1000;

    @SuppressWarnings("unchecked")
    void seed(Map<String, Object> seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            for (Object rec : (List<Object>) e.getValue()) add(e.getKey(), (Map<String, Object>) rec);
        }
    }

    Map<Long, Map<String, Object>> col(String name) {
        return cols.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Map<String, Object> add(String col, Map<String, Object> rec) {
        long id = num(rec.get("id"));
        if (id <= 0) rec.put("id", id = ++seq);
        seq = Math.max(seq, id);
        col(col).put(id, rec);
        return rec;
    }

    Map<String, Object> get(String col, long id) {
        return col(col).get(id);
    }

    Map<String, Object> remove(String col, long id) {
        return col(col).remove(id);
    }

    List<Map<String, Object>> all(String col, Predicate<Map<String, Object>> f) {
        return col(col).values().stream().filter(f).collect(Collectors.toList());
    }

    Map<String, Object> one(String col, String key, Object value) {
        for (Map<String, Object> rec : col(col).values()) {
            if (str(rec.get(key)).equals(str(value))) return rec;
        }
        return null;
    }

    // ---- 值工具 ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : o.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd[ HH:mm[:ss]]" → 秒；end 为真时只有日期的取当天最后一秒 */
    static long time(String s, boolean end) {
        if (s == null || s.isEmpty()) return 0;
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : fmts) {
            try {
                long t = new SimpleDateFormat(f).parse(s).getTime() / 1000;
                return f.length() == 10 && end ? t + 86399 : t;
            } catch (ParseException ignored) {
            }
        }
        return num(s);
    }

    static String date(String fmt, long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat(fmt).format(seconds * 1000);
    }

    static boolean contains(Object field, String q) {
        return str(field).contains(q);
    }

    /** 分页：{total, per_page, current_page, last_page, from, to, data} */
    static Map<String, Object> page(Req r, List<?> all) {
        int per = r.p.containsKey("pagesize") ? (int) r.l("pagesize") : 10;
        if ("1".equals(r.s("only_count"))) per = 0;
        int total = all.size();
        int last = per > 0 ? Math.max(1, (total + per - 1) / per) : 1;
        int cur = (int) Math.max(1, r.l("page"));
        int from = Math.min(total, (cur - 1) * per);
        int to = Math.min(total, from + per);
        return map("total", total, "per_page", per, "current_page", cur, "last_page", last,
                "from", to > from ? from + 1 : 0, "to", to, "data", new ArrayList<>(all.subList(from, to)));
    }

    /** 按 sort_by / sort_desc 排序，默认按 id 倒序 */
    static <T extends Map<String, Object>> List<T> sort(Req r, List<T> list, String def) {
        String by = r.has("sort_by") ? r.s("sort_by") : def;
        Comparator<T> c = Comparator.comparingDouble(m -> dbl(m.get(by)));
        c = c.thenComparingLong(m -> num(m.get("id")));
        list.sort("asc".equals(r.s("sort_desc")) ? c : c.reversed());
        return list;
    }
}
