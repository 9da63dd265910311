// Stand-in for the app's backend (trtc/rest/v1), which is not on this machine: a small working
// replacement on the loopback with the three calls the app makes, answering {code, msg, data}.
package trtc;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TrtcBackend {
    /** The sdkAppId of this stand-in's account. */
    public static final int SDK_APP_ID = 0;
    private static final String SIGN_PREFIX = "2:双师课堂";

    private final byte[] secret = new byte[32];
    private final Map<Integer, JsonArray> rooms = new HashMap<>();
    private final HttpServer server;

    /** Serves the rooms of roomsFile (a JSON array of rooms, each with its sdkAppId) on a free loopback port. */
    public TrtcBackend(File roomsFile) throws IOException {
        new SecureRandom().nextBytes(secret);
        try (Reader reader = Files.newBufferedReader(roomsFile.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement room : new Gson().fromJson(reader, JsonArray.class)) {
                int sdkAppId = room.getAsJsonObject().get("sdkAppId").getAsInt();
                rooms.computeIfAbsent(sdkAppId, k -> new JsonArray()).add(room);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/trtc/rest/v1/getAppUserSign", this::getAppUserSign);
        server.createContext("/trtc/rest/v1/listActiveRoom", this::listActiveRoom);
        server.createContext("/trtc/rest/v1/getTrtcAccount", this::getTrtcAccount);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The user signature this backend gives userId: an HMAC-SHA256 under its own secret. */
    public String userSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return hex(mac.doFinal(userId.getBytes(StandardCharsets.UTF_8)), 64);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void getAppUserSign(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String userId = query.get("userId");
        String sign = query.get("sign");
        if (userId == null || userId.isEmpty() || !md5(SIGN_PREFIX + userId).equals(sign)) {
            answer(exchange, 401, "sign error", new JsonPrimitive(""));
        } else {
            answer(exchange, 200, "success", new JsonPrimitive(userSig(userId)));
        }
    }

    private void listActiveRoom(HttpExchange exchange) throws IOException {
        int sdkAppId;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            sdkAppId = new Gson().fromJson(reader, JsonObject.class).get("sdkAppId").getAsInt();
        } catch (RuntimeException e) {
            answer(exchange, 400, "body must be {\"sdkAppId\": N}", null);
            return;
        }
        answer(exchange, 200, "success", rooms.getOrDefault(sdkAppId, new JsonArray()));
    }

    private void getTrtcAccount(HttpExchange exchange) throws IOException {
        JsonObject account = new JsonObject();
        account.addProperty("sdkAppId", SDK_APP_ID);
        answer(exchange, 200, "success", account);
    }

    private static void answer(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) throws IOException {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)), 32);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String hex(byte[] bytes, int digits) {
        return String.format("%0" + digits + "x", new BigInteger(1, bytes));
    }
}
