package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the local server stand-in: one request. Parameters of the query string, the form body
 * and multipart fields are merged; bracket keys are expanded (id[0] → {"0": ..}, station[0][city]
 * → {"0": {"city": ..}}); multipart files are kept in {@link #files}.
 */
class Req {
    private static final Pattern BRACKET = Pattern.compile("\\[([^\\]]*)\\]");

    final String path;
    final Map<String, Object> p = new LinkedHashMap<>();
    final List<Map<String, Object>> files = new ArrayList<>();
    Map<String, Object> user;

    Req(HttpExchange ex) throws IOException {
        // "//static/x" 被解析成 authority "static"，拼回路径
        URI u = ex.getRequestURI();
        path = ((u.getAuthority() != null ? "/" + u.getAuthority() : "") + u.getPath()).replaceAll("/{2,}", "/");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** 按字节切分 multipart：ISO-8859-1 与字节一一对应 */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                String type = headers.matches("(?si).*content-type:.*")
                        ? headers.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                files.add(Db.map("field", name, "type", type, "data", content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** 方括号键展开为嵌套 Map；空括号 a[] 依次编号 */
    @SuppressWarnings("unchecked")
    void put(String key, String value) {
        int b = key.indexOf('[');
        if (b <= 0) {
            p.put(key, value);
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(key.substring(0, b));
        Matcher m = BRACKET.matcher(key.substring(b));
        while (m.find()) names.add(m.group(1));
        Map<String, Object> cur = p;
        for (int i = 0; i < names.size() - 1; i++) {
            Object next = cur.get(names.get(i));
            if (!(next instanceof Map)) cur.put(names.get(i), next = new LinkedHashMap<String, Object>());
            cur = (Map<String, Object>) next;
        }
        String last = names.get(names.size() - 1);
        cur.put(last.isEmpty() ? String.valueOf(cur.size()) : last, value);
    }

    String s(String k) {
        Object v = p.get(k);
        return v instanceof String ? (String) v : "";
    }

    long l(String k) {
        return Db.num(p.get(k));
    }

    boolean has(String k) {
        return !s(k).isEmpty();
    }

    /** 单值或 k[i] 形式的多值 */
    List<Object> list(String k) {
        Object v = p.get(k);
        List<Object> out = new ArrayList<>();
        if (v instanceof Map) out.addAll(((Map<?, ?>) v).values());
        else if (v != null && !"".equals(v)) out.add(v);
        return out;
    }

    /** 取第一个有值的键作为 id 列表（id / taskid / id[i] / taskids[i] ...） */
    List<Long> ids(String... keys) {
        List<Long> out = new ArrayList<>();
        for (String k : keys) {
            for (Object o : list(k)) out.add(Db.num(o));
            if (!out.isEmpty()) break;
        }
        return out;
    }

    long id(String... keys) {
        List<Long> ids = ids(keys);
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /** 提交的全部字段（不含 access_token） */
    Map<String, Object> fields() {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.remove("access_token");
        return out;
    }

    long uid() {
        return Db.num(user.get("id"));
    }

    /** 数据归属：当前企业，无企业时为个人 */
    String scope() {
        long eid = Db.num(user.get("enterprise_id"));
        return eid > 0 ? "e" + eid : "u" + uid();
    }
}
