package com.ixtevel.kon.manager.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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
public class VolleyHttpClientTest {

    private HttpServer server;
    private String url;
    //服务端收到的：方法 查询串 请求体 User-Agent
    private String received;
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " "
                    + exchange.getRequestHeaders().getFirst("User-Agent");
            boolean fail = exchange.getRequestURI().getPath().endsWith("/fail");
            byte[] body = (fail ? "{\"error_code\":21341,\"error\":\"用户不存在\"}" : "[\"好\"]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 400 : 200, body.length);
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

    private final Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            result = response;
        }
    };
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            result = error.networkResponse.statusCode + new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
    };

    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsQueryWithTokenAndUserAgent() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id[0]", "7");
        VolleyHttpClient.getInstance(RuntimeEnvironment.getApplication()).get(url + "/a", params, null, null, listener, errorListener);
        await();
        assertEquals("[\"好\"]", result);
        assertTrue(received, received.startsWith("GET "));
        assertTrue(received, received.contains("id%5B0%5D=7") && received.contains("access_token=tok"));
        assertTrue(received, received.contains("56konapp-1.0 "));
    }

    @Test
    public void postSendsFormAndKeepsGivenToken() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("name", "张");
        params.put("access_token", "mine");
        VolleyHttpClient.getInstance(RuntimeEnvironment.getApplication()).post(url + "/a", params, null, null, listener, errorListener);
        await();
        assertTrue(received, received.startsWith("POST null "));
        assertTrue(received, received.contains("name=%E5%BC%A0") && received.contains("access_token=mine"));
    }

    @Test
    public void errorBodyReachesErrorListener() throws Exception {
        VolleyHttpClient.getInstance(RuntimeEnvironment.getApplication()).post(url + "/fail", null, null, null, listener, errorListener);
        await();
        assertEquals("400{\"error_code\":21341,\"error\":\"用户不存在\"}", result);
    }
}
