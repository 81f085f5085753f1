/*
 * Stand-in for the game's lottery server, on loopback: answers LotteryService's draw with
 * resultCode, a prize code (random among the wheel's eight unless the field prize fixes it), con
 * and is_sup. A draw without token, key or free_num is refused with 400.
 */
package com.daltedex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public class LotteryServer {
    private static final int[] PRIZES = {10, 20, 30, 40, 50, 60, 70, 8};

    public volatile int prize;
    public volatile int resultCode = 2000;
    public volatile boolean con = true;
    public volatile int isSup = 1;
    public volatile String lastQuery;

    private final HttpServer mServer;
    private final Random mRandom = new Random();

    public LotteryServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/lottery/draw", this::draw);
        mServer.start();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void draw(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        lastQuery = query;
        int status = 200;
        String body;
        if (query == null || !query.contains("_token=") || !query.contains("key=") || !query.contains("free_num=")) {
            status = 400;
            body = "{\"resultCode\":4000}";
        } else {
            int code = prize != 0 ? prize : PRIZES[mRandom.nextInt(PRIZES.length)];
            body = String.format("{\"resultCode\":%d,\"result\":{\"prize\":%d,\"con\":%b,\"is_sup\":%d}}",
                    resultCode, code, con, isSup);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
