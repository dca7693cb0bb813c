package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 本地替代服务端：登录、刷新 token、任务状态与日志、分页
 */
public class ServerTest {
    private static final String MOBILE = "13800000001";
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private Server server;
    private int status;

    @Before
    public void setUp() throws IOException {
        server = Server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object call(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + Server.API + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Object.class);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> obj(String path, String... kv) throws IOException {
        return (Map<String, Object>) call(path, kv);
    }

    private String signIn(String mobile, String password) throws IOException {
        return (String) obj("/auth/signin", "username", mobile, "password", password, "client_id", "x").get("access_token");
    }

    private void assertError(int httpStatus, long code, Map<String, Object> body) {
        assertEquals(httpStatus, status);
        assertEquals(code, body.get("error_code"));
    }

    private long status(String token, Object id) throws IOException {
        return (Long) obj("/task/info", "access_token", token, "id", String.valueOf(id)).get("status");
    }

    @Test
    public void signInAndTokens() throws IOException {
        Map<String, Object> t = obj("/auth/signin", "username", MOBILE, "password", "123456");
        assertEquals(200, status);
        assertEquals(1L, t.get("uid"));
        String token = (String) t.get("access_token");
        assertEquals(MOBILE, obj("/user/profile", "access_token", token).get("mobile"));

        assertError(400, 21340, obj("/auth/signin", "username", MOBILE, "password", "wrong"));
        assertError(400, 21341, obj("/auth/signin", "username", "13900000000", "password", "123456"));
        assertError(401, 21301, obj("/user/profile", "access_token", "nope"));
        assertError(401, 21301, obj("/user/profile"));

        // 刷新：新 token 可用，旧 access_token 作废；refresh_token 到期前可再用（同时过期的请求各自刷新）
        Map<String, Object> r = obj("/auth/refresh-token", "refresh_token", (String) t.get("refresh_token"));
        assertEquals(200, status);
        assertNotEquals(token, r.get("access_token"));
        assertEquals(MOBILE, obj("/user/profile", "access_token", (String) r.get("access_token")).get("mobile"));
        assertError(401, 21301, obj("/user/profile", "access_token", token));
        Map<String, Object> again = obj("/auth/refresh-token", "refresh_token", (String) t.get("refresh_token"));
        assertEquals(MOBILE, obj("/user/profile", "access_token", (String) again.get("access_token")).get("mobile"));
        assertEquals(MOBILE, obj("/user/profile", "access_token", (String) r.get("access_token")).get("mobile"));

        // 过期 token → 21302（应用据此刷新）
        server.tokenSeconds = -1;
        assertError(401, 21302, obj("/user/profile", "access_token", signIn(MOBILE, "123456")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void taskStatusChangesAndLog() throws IOException {
        String a = signIn(MOBILE, "123456");
        String code = (String) obj("/auth/reg-code", "mobile", "13800000002").get("code");
        assertError(400, 21343, obj("/auth/reg", "mobile", "13800000002", "pass", "pw", "activate_code", "bad"));
        obj("/auth/reg", "mobile", "13800000002", "pass", "pw", "activate_code", code);
        String b = signIn("13800000002", "pw");

        Object id = obj("/task/create-task", "access_token", a, "name", "钢材", "quantity", "5",
                "pickup_time", "2024-05-01 08:00:00", "delivery_time", "2024-05-02 18:00:00").get("id");
        assertEquals(10, status(a, id));
        obj("/task/send", "access_token", a, "id[0]", String.valueOf(id), "mobile", "13800000002");
        assertEquals(15, status(a, id));
        Map<String, Object> waiting = obj("/task/wait-accepted", "access_token", b, "only_count", "1");
        assertEquals(1L, waiting.get("total"));
        Object child = ((Map<String, Object>) ((List<Object>) obj("/task/wait-accepted", "access_token", b).get("data")).get(0)).get("id");
        assertEquals(13, status(b, child));

        obj("/task/accept", "access_token", b, "id", String.valueOf(child));
        assertEquals(10, status(b, child));
        assertError(400, 40001, obj("/task/retract", "access_token", a, "id", String.valueOf(child)));
        // 未提货不能到货交接；交接码须与 /task/handover 给出的一致
        assertError(400, 40001, obj("/handover/add-handover-batch", "access_token", b, "taskids[0]", String.valueOf(child), "types[0]", "2"));
        String chcode = (String) obj("/task/handover", "access_token", b, "id", String.valueOf(child)).get("chcode");
        assertError(400, 40003, obj("/handover/add-handover", "access_token", b, "taskid", String.valueOf(child), "chcode", "x", "type", "1"));
        obj("/handover/add-handover", "access_token", b, "taskid", String.valueOf(child), "chcode", chcode, "type", "1");
        assertEquals(30, status(a, id));
        obj("/handover/add-handover-batch", "access_token", b, "taskids[0]", String.valueOf(child), "types[0]", "2");
        assertEquals(40, status(a, id));
        assertEquals(40, status(b, child));

        List<Long> types = new ArrayList<>();
        for (Object log : (List<Object>) call("/task/logs", "access_token", a, "id", String.valueOf(id))) {
            types.add((Long) ((Map<String, Object>) log).get("type"));
        }
        assertEquals(List.of(10L, 9L, 5L, 2L, 0L), types);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void paging() throws IOException {
        String a = signIn(MOBILE, "123456");
        for (int i = 1; i <= 12; i++) {
            obj("/task/create-task", "access_token", a, "name", "货" + i, "pickup_time", String.format("2024-05-%02d 08:00:00", i));
        }
        Map<String, Object> p = obj("/task/received", "access_token", a, "page", "3", "pagesize", "5",
                "sort_by", "pickup_time", "sort_desc", "asc");
        assertEquals(12L, p.get("total"));
        assertEquals(3L, p.get("current_page"));
        assertEquals(3L, p.get("last_page"));
        assertEquals(11L, p.get("from"));
        assertEquals(12L, p.get("to"));
        List<Object> data = (List<Object>) p.get("data");
        assertEquals(2, data.size());
        assertEquals("货11", ((Map<String, Object>) data.get(0)).get("name"));

        Map<String, Object> filtered = obj("/task/received", "access_token", a, "start_date", "2024-05-03",
                "end_date", "2024-05-04");
        assertEquals(2L, filtered.get("total"));
    }
}
