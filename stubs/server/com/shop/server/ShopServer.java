// Stand-in for the shop's backend (ApiConstant.BASE_SERVER_URL): the HTTP side. See the class comment.
package com.shop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * The stand-in for the shop's backend, the server behind the app's ApiConstant.BASE_SERVER_URL. It speaks
 * the app's API under /api/ ({code, message, data} envelopes; code 1 = success) with its own data model
 * (it does not import the app's classes), keeps users, codes, tokens, addresses, carts and orders in
 * memory (see {@link Store}) and serves the placeholder images, pages, video and APK its answers point at.
 * The user is known by the request header "token". SMS codes are printed, never sent.
 *
 * <p>Tests start it in-process with {@link #start(int)} on 127.0.0.1 and drive what the app cannot do
 * itself (the seller shipping, refunds, a newer app version) through the methods below; {@link #main}
 * runs it alone.
 */
public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** One uploaded part of a multipart request. */
    static final class Part {
        final String name;
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final String url;
    private final Store store;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();

    private ShopServer(HttpServer http) {
        this.http = http;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(url);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ShopServer start(int port) {
        try {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
            ShopServer server = new ShopServer(HttpServer.create(address, 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;", the base URL for the app (system property shop.server). */
    public String url() {
        return url;
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop server running at " + server.url() + " (stop with Ctrl+C)");
    }

    // ---------------------------------------------------------------- test-facing API

    /** The latest SMS code sent to a phone (either mark), or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** A fresh login token for a phone, registering it (profile not complete) when unknown. */
    public String token(String phone) {
        return store.token(phone);
    }

    /** Completes the profile of a registered phone, as UserPerfect would. */
    public void completeProfile(String phone) {
        store.completeProfile(phone);
    }

    /** The seller's side: "1" paid, "2" shipped, "3" done, "4" refunding, "5" refunded, "6" refused, "7" closed. */
    public void setOrderStatus(String orderId, String status) {
        store.setOrderStatus(orderId, status);
    }

    /** The refund note and pictures an order detail shows (imageUrls may point at {@link #url()}/img/x.png). */
    public void setRefund(String orderId, String content, List<String> imageUrls) {
        store.setRefund(orderId, content, imageUrls);
    }

    /** The version GetBase announces (e.g. "1.0.1") and whether it is forced ("1") or not ("0"). */
    public void setAppVersion(String version, String forced) {
        store.setAppVersion(version, forced);
    }

    /** Removes the articles of a category ("1".."6"), or the notices with "notice". */
    public void clearTexts(String category) {
        store.clearTexts(category);
    }

    /** The next {@code times} calls of an API path (e.g. "News/GetNewsList") answer code 500 "服务器繁忙". */
    public synchronized void failNext(String path, int times) {
        String api = path.contains("/api/") ? path.substring(path.indexOf("/api/") + 5)
                : path.replaceFirst("^/?(api/)?", "");
        failures.put(api, times);
    }

    private synchronized boolean failing(String api) {
        int left = failures.getOrDefault(api, 0);
        failures.put(api, Math.max(0, left - 1));
        return left > 0;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("/api/");
            if (api >= 0) {
                api(ex, path.substring(api + 5));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", images.computeIfAbsent(name, ShopServer::png));
            } else if (path.startsWith("/page/") && store.page(path.substring(6)) != null) {
                byte[] html = store.page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", html);
            } else if ("/media/v1.mp4".equals(path)) {
                send(ex, 200, "video/mp4", VIDEO);
            } else if ("/download/jjsp.apk".equals(path)) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/upload/") && store.upload(path.substring(8)) != null) {
                Part p = store.upload(path.substring(8));
                boolean known = !p.type.isEmpty() && !p.type.startsWith("multipart");
                send(ex, 200, known ? p.type : "application/octet-stream", p.bytes);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器错误：" + e, null));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String api) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        if (type.startsWith("multipart/")) {
            for (Part p : multipart(body, type)) {
                if (p.fileName != null) {
                    files.add(p);
                } else {
                    form.put(p.name, partValue(p));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        Store.Answer a = failing(api) ? new Store.Answer(500, "服务器繁忙，请稍后再试", null)
                : store.call(api, form, files, ex.getRequestHeaders().getFirst("token"));
        send(ex, 200, "application/json; charset=utf-8", envelope(a.code, a.message, a.data));
    }

    private static byte[] envelope(int code, String message, Object data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("message", message);
        e.put("data", data);
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A form part's text; Retrofit's Gson converter sends PartMap strings as JSON ("\"张三\""), so unquote them. */
    private static String partValue(Part p) {
        String text = new String(p.bytes, StandardCharsets.UTF_8);
        if (p.type.contains("json") || (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))) {
            try {
                JsonElement e = new JsonParser().parse(text);
                return e.isJsonPrimitive() ? e.getAsString() : text;
            } catch (RuntimeException ignored) {
                return text;
            }
        }
        return text;
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        List<Part> parts = new ArrayList<>();
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (at >= 0) {
            int start = at + delimiter.length - 2;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            String name = "";
            String fileName = null;
            String type = "";
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    Matcher f = FILE_NAME.matcher(line);
                    name = n.find() ? n.group(1) : name;
                    fileName = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Part(name, fileName, type, Arrays.copyOfRange(body, headEnd + 4, next)));
            at = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- placeholders

    /** The smallest MP4 header (an ftyp box): enough for a URL to answer with a video type. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** A solid-colour 240x240 PNG, its colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        int[] pixels = new int[240 * 240];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, 240, 240, pixels, 0, 240);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A placeholder APK: a zip holding one text file. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder APK served by the shop server stand-in.".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
