package com.ixtevel.kon.manager.okhttp;

import android.os.Looper;

import com.ixtevel.kon.manager.base.constants.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OkHttpTest {

    private HttpServer server;
    private String url;
    private String received;
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean fail = exchange.getRequestURI().getPath().endsWith("/fail");
            byte[] body = (fail ? "{\"error_code\":21302,\"error\":\"x\"}" : "{\"id\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 401 : 200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
        Constants.ACCESS_TOKEN = "tok";
    }

    @After
    public void tearDown() {
        Constants.ACCESS_TOKEN = null;
        server.stop(0);
    }

    private OkCallback callback() {
        return new OkCallback() {
            @Override
            public void onResponse(String response) {
                result = (Looper.myLooper() == getMainLooper() ? "main " : "other ") + response;
            }

            @Override
            public void onFailure(String errorMsg) {
                result = (Looper.myLooper() == getMainLooper() ? "main " : "other ") + "failure " + errorMsg;
            }
        };
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void getAddsTokenAndDeliversOnMainThread() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        OkHttp.get(RuntimeEnvironment.getApplication(), url + "/a", params, callback());
        await();
        assertEquals("main {\"id\":1}", result);
        assertTrue(received, received.contains("page=2") && received.contains("access_token=tok"));
    }

    @Test
    public void postFailureCarriesErrorBody() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("station[0][city]", "上海");
        OkHttp.post(RuntimeEnvironment.getApplication(), url + "/fail", params, callback());
        await();
        assertEquals("main failure {\"error_code\":21302,\"error\":\"x\"}", result);
        assertTrue(received, received.contains("station%5B0%5D%5Bcity%5D=%E4%B8%8A%E6%B5%B7"));
    }
}
