package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API host (URLDefine.HOST, ServerURL.BASE_URL) and web host (URLDefine.HOST_M):
 * our own small server that keeps its data in memory (seeded from stubs/server/data) and computes each
 * answer from it. It listens on 127.0.0.1 only.
 */
public class StubServer {
    private final HttpServer http;
    final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer(http, Store.load());
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code the server "sent" to a phone (tests read it; the app never can). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The code in the last picture (CODE_INDEX) shown for a phone. */
    public String imageCode(String phone) {
        synchronized (store) {
            return store.imageCodes.get(phone);
        }
    }

    /** A show-live's push state as its host last reported it (save_push_status: 1 pushing, 2 ended), or null. */
    public String pushStatus(String showliveid) {
        synchronized (store) {
            JSONObject l = store.find("showlives", "showliveid", showliveid);
            return l == null ? null : l.getString("push_status");
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastActive;

    /** True while a request is being answered or one was answered within the last given milliseconds. */
    public boolean busyWithin(long millis) {
        return busy.get() > 0 || System.currentTimeMillis() - lastActive < millis;
    }

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        lastActive = System.currentTimeMillis();
        try {
            answer(ex);
        } finally {
            lastActive = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex, store, url());
            String path = req.path;
            if (path.startsWith("img/")) {
                byte[] uploaded;
                synchronized (store) {
                    uploaded = store.pictures.get(path);
                }
                String type = uploaded == null ? "image/png" : java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(uploaded));
                send(ex, 200, type == null ? "application/octet-stream" : type, uploaded != null ? uploaded : Pictures.png(path));
                return;
            }
            Routes.Handler png = Routes.PNG.get(path);
            if (png != null) {
                byte[] body;
                synchronized (store) {
                    body = (byte[]) png.handle(req);
                }
                send(ex, 200, "image/png", body);
                return;
            }
            Routes.Handler web = Routes.WEB.get(path);
            if (web != null) {
                String html;
                synchronized (store) {
                    html = String.valueOf(web.handle(req));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Routes.Handler api = Routes.API.get(path);
            Object answer;
            if (api == null) {
                System.err.println("[stub server] no route: " + ex.getRequestMethod() + " /" + path + " " + req.params.keySet());
                answer = Req.error(404, "no such path: /" + path);
            } else {
                synchronized (store) {
                    answer = api.handle(req);
                }
            }
            String json = JSON.toJSONString(req.absolute(answer));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JSONObject err = Req.error(500, "server error: " + e);
            send(ex, 200, "application/json; charset=utf-8", err.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server at " + server.url());
    }
}
