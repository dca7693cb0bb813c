package com.ixtevel.kon.manager.presenter;

import com.ixtevel.kon.manager.TestEnv;
import com.ixtevel.kon.manager.contract.GoodsContract;
import com.sun.net.httpserver.HttpServer;
import com.smile.lifeful.Lifeful;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分页（BasePagingPresenter 的页码）：首次加载回到第 1 页，加载更多请求下一页，失败后退回，重试仍请求同一页
 */
@RunWith(RobolectricTestRunner.class)
public class PagingPresenterTest {

    private HttpServer server;
    /** 服务端收到的查询串 */
    private final List<String> queries = new ArrayList<>();
    /** 视图收到的回调 */
    private final List<String> calls = new ArrayList<>();
    private boolean fail;

    @Before
    public void setUp() throws Exception {
        // 配置的接口地址是 http://localhost:8765/api（端口被占用时等它放开）
        server = TestEnv.onPort(port -> HttpServer.create(new InetSocketAddress("localhost", port), 0));
        server.createContext("/api/goods/list", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query.replaceAll("&?access_token=[^&]*", ""));
            int page = Integer.parseInt(query.replaceAll(".*page=(\\d+).*", "$1"));
            byte[] body = (fail ? "{\"error_code\":50000,\"error\":\"x\"}"
                    : "{\"total\":25,\"current_page\":" + page + ",\"last_page\":3,\"data\":[{\"id\":" + page + "}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void pageAdvancesAndRollsBackOnFailure() throws Exception {
        GoodsContract.View view = (GoodsContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{GoodsContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("show")) {
                        calls.add("show" + args[0]);
                    } else if (method.getName().startsWith("error")) {
                        calls.add(method.getName());
                    }
                    return null;
                });
        Lifeful alive = () -> true;
        GoodsPresenter presenter = new GoodsPresenter();
        presenter.init(RuntimeEnvironment.getApplication(), view);

        presenter.goods(alive, true, false, "煤", 3);
        await(1);
        presenter.goods(alive, false, false, "煤", 3);
        await(2);
        fail = true;
        presenter.goods(alive, false, false, "煤", 3);
        await(3);
        fail = false;
        presenter.goods(alive, false, false, "煤", 3);
        await(4);
        presenter.goods(alive, false, true, null, 0);
        await(5);

        assertEquals("[show1, show2, errorGoodsFooter, show3, show1]", calls.toString());
        assertEquals(5, queries.size());
        assertEquals("pagesize=10&page=1&q=煤&type=3", sorted(queries.get(0)));
        assertEquals("[2, 3, 3, 1]", pages(queries.subList(1, 5)));
        assertEquals("pagesize=10&page=1", sorted(queries.get(4)));
    }

    /** 参数按固定顺序排列，便于比较 */
    private static String sorted(String query) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"pagesize", "page", "q", "type"}) {
            for (String kv : query.split("&")) {
                if (kv.startsWith(key + "=")) {
                    sb.append(sb.length() == 0 ? "" : "&").append(kv);
                }
            }
        }
        return sb.toString();
    }

    private static String pages(List<String> list) {
        List<String> pages = new ArrayList<>();
        for (String query : list) {
            pages.add(query.replaceAll(".*(^|&)page=(\\d+).*", "$2"));
        }
        return pages.toString();
    }
}
