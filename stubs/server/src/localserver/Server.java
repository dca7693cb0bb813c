package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP server: a local replacement on the JDK's
 * own HTTP server. API under /api (GET query, POST form / multipart, access_token parameter);
 * uploads under /files/; other paths are the www host (placeholder pages and images).
 * What the app posts is kept in memory ({@link Db}) and every answer is built from it.
 * The public port is {@link Front}, which passes each request on to the JDK server.
 * Start alone: java -cp gson.jar:zxing-core.jar:classes:stubs/server localserver.Server [port]
 */
public class Server {
    public static final int PORT = 8765;
    public static final String API = "/api";

    /** 路由处理 */
    interface H {
        Object on(Req r) throws Exception;
    }

    /** 非 JSON 的应答（图片、网页） */
    static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** 错误应答：非 2xx 状态 + {"error_code","error"} */
    static class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final HttpServer http;
    final Front front;
    final Db db = new Db();
    final Map<String, Object> dicts;
    final Map<String, H> routes = new HashMap<>();
    /** access_token 有效秒数 */
    public long tokenSeconds = 7 * 86400;

    Server(int port) throws IOException {
        db.seed(GSON.fromJson(read("store.json"), new TypeToken<Map<String, Object>>() {}.getType()));
        dicts = GSON.fromJson(read("dicts.json"), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        for (String path : dicts.keySet()) {
            if (path.startsWith("/")) routes.put(path, r -> dicts.get(path));
        }
        Api api = new Api(this);
        api.install();
        new Tasks(this, api).install();
        front = new Front(port);
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", this::handle);
    }

    /** 在本进程启动（测试用） */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.start();
        s.front.start(s.http.getAddress());
        return s;
    }

    public void stop() {
        try {
            front.stop();
        } catch (IOException ignored) {
            // 已关闭
        }
        http.stop(0);
    }

    public int port() {
        return front.port();
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("server on http://localhost:" + s.port() + API);
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IOException("seed/" + name + " not on the classpath");
            return in.readAllBytes();
        }
    }

    static String read(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    static Fail fail(int status, int code, String msg) {
        return new Fail(status, code, msg);
    }

    void on(String path, H h) {
        routes.put(path, h);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req(ex);
            if (r.path.startsWith(API + "/")) {
                String path = r.path.substring(API.length());
                H h = routes.get(path);
                if (h == null) throw fail(404, 404, "接口不存在: " + path);
                if (!path.startsWith("/auth/") || path.equals("/auth/logout") || path.equals("/auth/check-token")) {
                    if (!path.equals("/version/check")) r.user = user(r.s("access_token"));
                }
                out = h.on(r);
            } else {
                out = www(r, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
            }
        } catch (Fail f) {
            status = f.status;
            out = Db.map("error_code", f.code, "error", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Db.map("error_code", 500, "error", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).data;
            type = ((Raw) out).type;
        } else {
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            body = GSON.toJson(out).replace("{www}", host).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** access_token → 用户；无效 21301，过期 21302 */
    Map<String, Object> user(String token) {
        Map<String, Object> t = token.isEmpty() ? null : db.one("tokens", "access_token", token);
        if (t == null) throw fail(401, 21301, "access_token 无效，请重新登录");
        if (Db.num(t.get("expires")) < Db.now()) throw fail(401, 21302, "access_token 已过期");
        return db.get("users", Db.num(t.get("uid")));
    }

    /** 内容为 text 的二维码图片（PNG） */
    static Raw qrcode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    /** www 主机（host 为 "http://主机/"）：上传的文件、我的二维码（邀请链接）、图片占位、静态页占位 */
    private Object www(Req r, String host) throws Exception {
        if (r.path.startsWith("/files/")) {
            Map<String, Object> f = db.get("files", Db.num(r.path.substring(7)));
            if (f == null) throw fail(404, 404, "文件不存在");
            return new Raw(Db.str(f.get("type")), (byte[]) f.get("data"));
        }
        if (r.path.startsWith("/qrcode/reginvite/")) return qrcode(host + "invite/" + r.path.split("/")[3]);
        if (r.path.startsWith("/qrcode/") || r.path.endsWith(".png")) return new Raw("image/png", bytes("placeholder.png"));
        return new Raw("text/html; charset=utf-8", read("page.html").replace("{path}", r.path).getBytes(StandardCharsets.UTF_8));
    }
}
