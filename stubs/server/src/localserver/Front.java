package localserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local server stand-in: its public port. The JDK's HttpServer answers 400 to any
 * request whose path starts with "//" before a handler runs; the app's page URLs carry such paths
 * (www prefix ending in "/" + "/static/…"). A web server merges the repeated slash, so this front
 * does that in each request line and relays the connection to the JDK server as it is.
 */
class Front {
    private final ServerSocket socket;
    private InetSocketAddress backend;
    /** 正在转发的客户端连接 */
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    Front(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
    }

    /** 开始接收连接，转给 backend 地址上的 JDK 服务端 */
    void start(InetSocketAddress backend) {
        this.backend = backend;
        daemon(() -> {
            while (!socket.isClosed()) {
                Socket client = socket.accept();
                daemon(() -> relay(client));
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    /**
     * 停止时也关掉正在转发的连接（转发线程随之结束），像服务端停下时那样：不然客户端连接池里留着的连接
     * 仍连到这里，下一个请求写进已停的服务端，要等客户端发现再重发
     */
    void stop() throws IOException {
        socket.close();
        for (Socket c : clients) c.close();
    }

    private interface Io {
        void run() throws IOException;
    }

    private static Thread daemon(Io io) {
        Thread t = new Thread(() -> {
            try {
                io.run();
            } catch (IOException ignored) {
                // 连接或端口已关闭
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** 请求逐个转发（请求行合并路径开头重复的 "/"，头原样，按 Content-Length 带上请求体）；应答原样回传 */
    private void relay(Socket client) throws IOException {
        try (Socket c = client; Socket b = new Socket(backend.getAddress(), backend.getPort())) {
            clients.add(c);
            // 请求和应答都分几次写：不等对方确认前一段（不然每个请求多等约 40 ms）
            c.setTcpNoDelay(true);
            b.setTcpNoDelay(true);
            Thread back = daemon(() -> {
                b.getInputStream().transferTo(c.getOutputStream());
                c.shutdownOutput();
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = b.getOutputStream();
            for (String line; (line = line(in)) != null; ) {
                out.write(line.replaceFirst("^(\\S+ )/{2,}", "$1/").getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                do {
                    line = line(in);
                    if (line == null) return;
                    out.write(line.getBytes(StandardCharsets.ISO_8859_1));
                    String h = line.toLowerCase();
                    if (h.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
                } while (!line.trim().isEmpty());
                out.flush();
                if (chunked) {
                    // 分块的请求体：此后的字节原样转发
                    in.transferTo(out);
                    break;
                }
                out.write(in.readNBytes((int) length));
                out.flush();
            }
            b.shutdownOutput();
            back.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            clients.remove(client);
        }
    }

    /** 一行（含行尾），连接关闭时为 null */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != -1; ) {
            line.write(ch);
            if (ch == '\n') return line.toString(StandardCharsets.ISO_8859_1);
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }
}
