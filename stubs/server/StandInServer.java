// Stands in for the app's backend (the main, support and files hosts and the chat stream host):
// a loopback HTTP server for the tests and the start command. It keeps what it is sent and
// answers from that; it generates no designs, a result image is the upload tinted.
// Run: java stubs/server/StandInServer.java [port]   (then start the app with -Dapp.server.url=...)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** How long a created task stays waiting before its result is ready. */
    static final long TASK_MILLIS = 1500;

    private final HttpServer http;
    private final File dataDir;
    private final AtomicInteger ids = new AtomicInteger(1000);

    // What the server has been sent.
    public final Map<String, Map<String, Object>> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Map<String, Object>> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Integer> points = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Long> vipUntil = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, List<String>> conversations = Collections.synchronizedMap(new HashMap<>());
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> purchases = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts on the loopback address; port 0 picks a free one. Data files come from stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        String dir = System.getProperty("server.data", "stubs/server/data");
        return new StandInServer(port, new File(dir));
    }

    private static StandInServer running;

    /**
     * For tests and the start command: the one stand-in of this process, started on the port of the
     * system property "app.server.url" (or on a free port, then setting the property). ApiClients
     * reads the property once, so every test shares this server.
     */
    public static synchronized StandInServer ensureRunning() throws IOException {
        String url = System.getProperty("app.server.url");
        if (running != null && running.url().equals(url)) return running;
        running = url == null ? start(0) : start(java.net.URI.create(url).getPort());
        System.setProperty("app.server.url", running.url());
        return running;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in server at " + server.url() + " (start the app with -Dapp.server.url=" + server.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> in = fields(ex, body);
            String headerUid = ex.getRequestHeaders().getFirst("uid");
            if (!in.containsKey("uid") && headerUid != null) in.put("uid", headerUid);
            String stamp = ex.getRequestHeaders().getFirst("TIMESTAMP");
            if (stamp != null && Math.abs(Long.parseLong(stamp) - System.currentTimeMillis() / 1000) > 600) {
                // The client resyncs its clock from the Date header and retries.
                send(ex, 400, "application/json", json(envelope(40101, "Authentication Failed 2", null, null)));
                return;
            }
            if (path.startsWith("files/") || path.startsWith("img/")) {
                serveFile(ex, path);
            } else if (path.equals("api/chat/agent")) {
                chatStream(ex, in);
            } else {
                Object reply = route(path, in);
                if (reply == null) {
                    send(ex, 404, "application/json", json(envelope(404, "no such endpoint: " + path, null, null)));
                } else {
                    send(ex, 200, "application/json", json(reply));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(envelope(500, String.valueOf(e), null, null)));
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, Object> in) throws Exception {
        String uid = str(in.get("uid"));
        switch (path) {
            case "api/resource/home/maps":
            case "api/resource/room/styles/all":
            case "api/resource/explores/references":
            case "api/resource/reference/example": {
                String name = path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1).replace('/', '_');
                String text = dataFile(name + ".json");
                return ok(new Raw(text.replace("{hashcode}", md5(text))), null);
            }
            case "api/task/daily/count":
                return ok(map("count", tasksToday(uid)), null);
            case "api/task/create":
            case "api/task/createFlux":
                return createTask(uid, in, path.endsWith("Flux"));
            case "api/task/result":
                return taskResult(str(in.get("request_id")));
            case "api/task/cancel": {
                Map<String, Object> task = tasks.get(str(in.get("request_id")));
                if (task == null) return envelope(40114, "no such task", null, null);
                task.put("cancelled", true);
                return ok(map("request_id", task.get("request_id")), null);
            }
            case "api/task/noticeSub":
            case "api/product/search/feedback":
            case "api/product/flux/feedback":
            case "api/v2/feedbackinsert":
            case "api/user/logOut":
                in.put("endpoint", path);
                in.put("time", System.currentTimeMillis());
                feedback.add(keepFiles(in));
                return ok(true, null);
            case "api/product/search": {
                keepFiles(in);
                String text = dataFile("products.json");
                return ok(new Raw(text.replace("{hashcode}", md5(text))), null);
            }
            case "api/product/flux/show":
                return ok(map("show", 1), null);
            case "api/chat/getChatPrompt": {
                String text = dataFile("assistants.json");
                return ok(new Raw(text), md5(text));
            }
            case "api/chat/ChatV2":
            case "api/chat/agentResult":
                return ok(chatReply(in), null);
            case "api/chat/getMsgAudio": {
                String id = str(in.get("msgid"));
                files.put("files/audio_" + id + ".wav", wav(str(in.get("msg"))));
                return ok(map("audio_url", url() + "files/audio_" + id + ".wav", "audio_id", "a" + id), null);
            }
            case "api/v1/token": {
                String token = md5(uid + System.nanoTime());
                tokens.put(token, uid);
                return envelope(200, "success", null, map("token", token));
            }
            case "api/v1/uploadFeedBackFile": {
                if (!tokens.containsKey(str(in.get("token")))) return envelope(401, "bad token", null, null);
                Object file = in.get("file");
                if (!(file instanceof Part)) return envelope(400, "no file", null, null);
                String name = "files/feedback_" + ids.incrementAndGet() + "_" + ((Part) file).filename;
                files.put(name, ((Part) file).data);
                return envelope(200, "success", null, map("url", url() + name));
            }
            case "api/user/userLogin":
                return userLogin(uid, in);
            case "api/user/GetUserInfo": {
                if (!devices.containsKey(uid)) return envelope(40120, "user not found", null, null);
                String firebaseId = str(in.get("firebaseId"));
                int status = firebaseId.isEmpty() || users.containsKey(firebaseId) ? 1 : 0;
                return ok(map("subscription", isVip(uid, firebaseId), "status", status), null);
            }
            case "api/user/device": {
                Map<String, Object> device = devices.computeIfAbsent(uid, k -> map("uid", k));
                device.put("device_id", in.get("device_id"));
                device.put("device_status", in.get("device_status"));
                return ok(map("uid", uid), null);
            }
            case "api/user/SignOut":
                users.remove(str(in.get("firebaseId")));
                return ok(true, null);
            case "api/subscriptions/Subscribe":
            case "api/subscriptions/Iap":
            case "api/subscriptions/Restore":
                return purchase(path, uid, in);
            case "api/subscriptions/IapPoints": {
                String order = str(in.get("order_id"));
                for (Map<String, Object> p : purchases) {
                    if (order.equals(p.get("order_id"))) return envelope(40121, "order already used", null, null);
                }
                in.put("endpoint", path);
                purchases.add(in);
                points.merge(uid, digits(str(in.get("product_id"))), Integer::sum);
                return ok(pointsInfo(uid), null);
            }
            case "api/subscriptions/GetPoints":
                return ok(pointsInfo(uid), null);
            case "api/subscriptions/OffsetPoints": {
                Object ids = in.get("product_ids");
                int sum = 0;
                if (ids instanceof List) for (Object id : (List<?>) ids) sum += digits(str(id));
                points.merge(uid, sum, Integer::sum);
                return ok(pointsInfo(uid), null);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Users and purchases

    private Object userLogin(String uid, Map<String, Object> in) {
        if (uid.isEmpty()) return envelope(40120, "uid missing", null, null);
        boolean isNew = !devices.containsKey(uid);
        devices.computeIfAbsent(uid, k -> map("uid", k, "registered", System.currentTimeMillis()));
        String firebaseId = str(in.get("firebaseId"));
        if (!firebaseId.isEmpty()) {
            isNew = !users.containsKey(firebaseId);
            Map<String, Object> user = new LinkedHashMap<>(in);
            user.remove("md5");
            users.put(firebaseId, user);
        }
        return ok(map("isNew", isNew ? 1 : 0, "uid", uid), null);
    }

    private boolean isVip(String uid, String firebaseId) {
        long now = System.currentTimeMillis();
        return vipUntil.getOrDefault(uid, 0L) > now || (!firebaseId.isEmpty() && vipUntil.getOrDefault(firebaseId, 0L) > now);
    }

    private Object purchase(String path, String uid, Map<String, Object> in) {
        String token = str(in.get("purchaseToken"));
        String product = str(in.get("productId")).toLowerCase();
        long now = System.currentTimeMillis();
        Map<String, Object> earlier = null;
        for (Map<String, Object> p : purchases) {
            if (!token.isEmpty() && token.equals(p.get("purchaseToken"))) earlier = p;
        }
        // A restore only finds what was bought before; a new purchase needs a token.
        boolean granted = path.endsWith("Restore") ? earlier != null : !token.isEmpty();
        long until = 0;
        if (granted) {
            long days = product.contains("week") ? 7 : product.contains("year") ? 365 : product.contains("life") ? 36500 : 30;
            until = earlier != null && earlier.get("until") != null ? (Long) earlier.get("until") : now + days * 86_400_000L;
            vipUntil.put(uid, Math.max(until, vipUntil.getOrDefault(uid, 0L)));
            String firebaseId = str(in.get("firebaseId"));
            if (!firebaseId.isEmpty()) vipUntil.put(firebaseId, until);
        }
        Map<String, Object> record = new LinkedHashMap<>(in);
        record.put("endpoint", path);
        record.put("until", until);
        purchases.add(record);
        return ok(map("transaction_id", str(in.get("orderId")), "subscription", granted ? 1 : 0,
                "date_expired", until / 1000, "date_purchased", now / 1000), null);
    }

    private Map<String, Object> pointsInfo(String uid) {
        int remain = Math.max(0, points.getOrDefault(uid, 0));
        return map("uid", uid, "remain", remain, "activePoint", remain, "is_sub", isVip(uid, "") ? 1 : 0);
    }

    // ---------------------------------------------------------------------------------------
    // Tasks

    private int tasksToday(String uid) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        synchronized (tasks) {
            for (Map<String, Object> t : tasks.values()) {
                if (uid.equals(t.get("uid")) && (Long) t.get("created") >= midnight) count++;
            }
        }
        return count;
    }

    private Object createTask(String uid, Map<String, Object> in, boolean flux) {
        Object image = in.get(flux ? "origin" : "img");
        if (!(image instanceof Part)) return envelope(40114, "image missing", null, null);
        String id = flux && !str(in.get("request_id")).isEmpty() && !tasks.containsKey(str(in.get("request_id")))
                ? str(in.get("request_id")) : "task" + ids.incrementAndGet();
        Map<String, Object> task = keepFiles(in);
        task.put("request_id", id);
        task.put("uid", uid);
        task.put("created", System.currentTimeMillis());
        tasks.put(id, task);
        BufferedImage picture = read(((Part) image).data);
        List<Object> objects = new ArrayList<>();
        if (picture != null) {
            // The detected "objects" are the picture's quarters, for the furniture search.
            int w = picture.getWidth() / 2, h = picture.getHeight() / 2;
            for (int i = 0; i < 4; i++) {
                objects.add(map("objectRect", List.of(i % 2 * w, i / 2 * h, w, h)));
            }
        }
        return ok(map("uid", uid, "request_id", id, "result", objects), null);
    }

    private Object taskResult(String id) throws IOException {
        Map<String, Object> task = tasks.get(id);
        if (task == null) return ok(map("request_id", id, "status", 2, "code", 404), null);
        if (Boolean.TRUE.equals(task.get("cancelled"))) return ok(map("request_id", id, "status", 2, "code", 499), null);
        // The history list takes any answer but a finished one as failed: the answer waits for the result.
        long left = TASK_MILLIS - (System.currentTimeMillis() - (Long) task.get("created"));
        if (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                return ok(map("request_id", id, "status", 0), null);
            }
        }
        String name = "files/result_" + id + ".jpg";
        if (!files.containsKey(name)) {
            Object image = task.containsKey("img") ? task.get("img") : task.get("origin");
            BufferedImage picture = read(((Part) image).data);
            if (picture == null) return ok(map("request_id", id, "status", 2, "code", 415), null);
            Object mask = task.get("mask");
            files.put(name, jpeg(tint(picture, mask instanceof Part ? read(((Part) mask).data) : null, tintOf(task))));
        }
        String url = url() + name;
        return ok(map("request_id", id, "status", 1, "url", url,
                "result_image_urls", List.of(url, url, url, url), "thumb_image_urls", List.of(url, url, url, url)), null);
    }

    /** A colour chosen by the task: its own colour value if it sent one, else one from its settings. */
    private static Color tintOf(Map<String, Object> task) {
        String color = str(task.get("color"));
        try {
            if (!color.isEmpty()) return Color.decode(color.startsWith("#") ? color : "#" + color);
        } catch (NumberFormatException ignored) {
        }
        String key = str(task.get("type")) + str(task.get("styleId")) + str(task.get("hueId")) + str(task.get("prompts"));
        return Color.getHSBColor((key.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
    }

    /** Blends the colour into the picture, only where the mask is light when there is a mask. */
    static BufferedImage tint(BufferedImage picture, BufferedImage mask, Color color) {
        int w = picture.getWidth(), h = picture.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                float amount = 0.4f;
                if (mask != null) {
                    int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                    amount = (m >>> 24) > 0 && (m & 0xff) > 127 ? 0.6f : 0f;
                }
                int r = Math.round(((rgb >> 16) & 0xff) * (1 - amount) + color.getRed() * amount);
                int g = Math.round(((rgb >> 8) & 0xff) * (1 - amount) + color.getGreen() * amount);
                int b = Math.round((rgb & 0xff) * (1 - amount) + color.getBlue() * amount);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Chat

    /** An answer composed from the question and the conversation so far, in markdown. */
    private String answer(String conversationId, String question, Part file) {
        List<String> turns = conversations.computeIfAbsent(conversationId, k -> Collections.synchronizedList(new ArrayList<>()));
        StringBuilder sb = new StringBuilder();
        sb.append("## ").append(question.isEmpty() ? "Your message" : shorten(question, 60)).append("\n\n");
        sb.append("You asked: *").append(question).append("*\n\n");
        List<String> words = new ArrayList<>();
        for (String w : question.split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 3 && !words.contains(w.toLowerCase())) words.add(w.toLowerCase());
        }
        if (!words.isEmpty()) {
            sb.append("Points to look at:\n\n");
            for (String w : words.subList(0, Math.min(5, words.size()))) sb.append("- **").append(w).append("**\n");
            sb.append('\n');
        }
        if (file != null) {
            sb.append("Attached: `").append(file.filename).append("` (").append(file.data.length).append(" bytes)\n\n");
        }
        if (turns.isEmpty()) {
            sb.append("This is the start of our conversation.");
        } else {
            sb.append("Message ").append(turns.size() + 1).append(" of this conversation; before this you asked: *")
                    .append(shorten(turns.get(turns.size() - 1), 80)).append("*");
        }
        turns.add(question);
        return sb.toString();
    }

    private Map<String, Object> chatReply(Map<String, Object> in) {
        String conversation = str(in.get("conversation_id"));
        if (conversation.isEmpty()) conversation = "c" + ids.incrementAndGet();
        String msgId = str(in.get("msg_id"));
        String text;
        if (in.containsKey("msg")) {
            msgId = "m" + ids.incrementAndGet();
            text = answer(conversation, str(in.get("msg")), null);
            conversations.computeIfAbsent("reply:" + msgId, k -> new ArrayList<>()).add(text);
        } else {
            List<String> stored = conversations.get("reply:" + msgId);
            text = stored == null || stored.isEmpty() ? "" : stored.get(0);
        }
        long now = System.currentTimeMillis() / 1000;
        return map("msg_id", msgId, "conversation_id", conversation, "answer", text, "content", text,
                "created_time", now, "update_time", now);
    }

    private void chatStream(HttpExchange ex, Map<String, Object> in) throws IOException {
        String conversation = str(in.get("conversation_id"));
        if (conversation.isEmpty()) conversation = "c" + ids.incrementAndGet();
        String msgId = "m" + ids.incrementAndGet();
        Object file = in.get("files");
        String text = answer(conversation, str(in.get("msg")), file instanceof Part ? (Part) file : null);
        List<String> chunks = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 24) chunks.add(text.substring(i, Math.min(text.length(), i + 24)));
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        long started = System.currentTimeMillis();
        for (int i = 0; i < chunks.size(); i++) {
            Map<String, Object> data = map("conversation_id", conversation, "msg_id", msgId, "answer", chunks.get(i),
                    "time", (int) (System.currentTimeMillis() - started) / 1000,
                    "prompt_tokens", String.valueOf(str(in.get("msg")).length() / 4),
                    "completion_tokens", text.length() / 4, "web_organic", "[]", "Done", i == chunks.size() - 1);
            String event = json(map("statusCode", 200, "msg", "success", "data", json(data)));
            out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        out.close();
    }

    /** A short tone per character of the text, as an 8 kHz mono 8-bit WAV. */
    static byte[] wav(String text) {
        int rate = 8000, per = rate / 20;
        byte[] samples = new byte[Math.max(1, Math.min(text.length(), 200)) * per];
        for (int i = 0; i < samples.length; i++) {
            char c = text.isEmpty() ? 'a' : text.charAt(Math.min(text.length() - 1, i / per));
            double freq = 300 + (c % 32) * 20;
            samples[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples.length);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeInt(out, 1 | (1 << 16));
        writeInt(out, rate);
        writeInt(out, rate);
        writeInt(out, 1 | (8 << 16));
        writeAscii(out, "data");
        writeInt(out, samples.length);
        out.write(samples, 0, samples.length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write((v >> (8 * i)) & 0xff);
    }

    // ---------------------------------------------------------------------------------------
    // Files, images and data

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = files.get(path);
        if (data == null && path.startsWith("img/")) {
            // Placeholder art named by the data files: one solid colour picked by the name.
            BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
            for (int y = 0; y < 256; y++) for (int x = 0; x < 256; x++) img.setRGB(x, y, c.getRGB());
            data = jpeg(img);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".wav") ? "audio/wav" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, data);
    }

    private String dataFile(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.replace("{base}", url());
    }

    /** Keeps the uploaded parts of a request as files the server serves, and returns the request. */
    private Map<String, Object> keepFiles(Map<String, Object> in) {
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (e.getValue() instanceof Part) {
                Part part = (Part) e.getValue();
                String name = "files/upload_" + ids.incrementAndGet() + "_" + e.getKey();
                files.put(name, part.data);
                part.url = url() + name;
            }
        }
        return in;
    }

    static BufferedImage read(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------
    // Requests: query, form, multipart and JSON bodies, all read into one map

    /** An uploaded file part. */
    public static final class Part {
        public final String filename;
        public final byte[] data;
        public String url;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }

        @Override
        public String toString() {
            return url != null ? url : filename;
        }
    }

    private static Map<String, Object> fields(HttpExchange ex, byte[] body) {
        Map<String, Object> in = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) in.putAll(form(query));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            in.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "")));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            in.putAll(form(text));
        } else if (text.trim().startsWith("{")) {
            Object parsed = new JsonReader(text).value();
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) in.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return in;
    }

    private static Map<String, Object> form(String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> out = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                out.put(name, filename != null ? new Part(filename, data) : new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return out;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A small JSON reader for request bodies: objects, arrays, strings, numbers, booleans, null. */
    static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            return word.contains(".") || word.contains("e") || word.contains("E") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Replies

    /** JSON text that goes into a reply as it is (the data files). */
    static final class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    /** The envelope the app parses: {ret, statusCode, msg, hashCode, data}. */
    static Map<String, Object> envelope(int status, String msg, String hashCode, Object data) {
        return map("ret", status, "statusCode", status, "msg", msg, "hashCode", hashCode, "data", data);
    }

    static Map<String, Object> ok(Object data, String hashCode) {
        return envelope(200, "success", hashCode, data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Raw) {
            sb.append(((Raw) v).text);
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) v).size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, ((List<?>) v).get(i));
            }
            sb.append(']');
        } else {
            String s = v.toString();
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Date", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static String str(Object o) {
        if (o instanceof Long || o instanceof Integer) return String.valueOf(o);
        if (o instanceof Double && (Double) o == Math.floor((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : o.toString();
    }

    private static int digits(String s) {
        String d = s.replaceAll("\\D+", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.substring(Math.max(0, d.length() - 6)));
    }

    private static String shorten(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max) + "…";
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
