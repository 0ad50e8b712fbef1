// Stand-in for the school's server, which can't be had here: a small working replacement, JDK only.
// It answers the app's form POSTs from school-data.txt beside this file and serves the images under
// assets/, and keeps what the app sends (push tokens, new messages, MailMe types) while it runs.
// Start it from the project's folder: java stubs/backend/SchoolBackend.java PORT
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SchoolBackend {
    private static final Path DIR = Paths.get("stubs", "backend");
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final List<String> mailed = new ArrayList<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        SchoolBackend backend = start(Integer.parseInt(args[0]));
        System.out.println("School backend on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Serves on 127.0.0.1 at that port; 0 takes a free one. */
    public static SchoolBackend start(int port) throws IOException {
        return new SchoolBackend(port);
    }

    private SchoolBackend(int port) throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("school-data.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            rows(parts[0]).add(row);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push token last sent at that login id's login. */
    public synchronized String token(String loginId) {
        for (Map<String, String> student : rows("student")) {
            if (student.get("login_id").equals(loginId)) {
                return student.get("token");
            }
        }
        return null;
    }

    /** The MailMe types received, oldest first. */
    public synchronized List<String> mailed() {
        return new ArrayList<>(mailed);
    }

    private List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange.getRequestBody());
        int mobile = path.indexOf("/Mobile/");
        int assets = path.indexOf("/assets/");
        if (path.endsWith("/getSchool.php")) {
            List<String> names = new ArrayList<>();
            for (Map<String, String> school : rows("school")) {
                names.add(school.get("school_name"));
            }
            reply(exchange, 200, "text/plain", String.join(",", names));
        } else if (path.endsWith("/client/home.php")) {
            reply(exchange, 200, "text/plain", rows("home").get(0).get("text"));
        } else if (mobile >= 0) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + path.substring(0, mobile + 1);
            String answer = answer(path.substring(mobile + "/Mobile/".length()), form, base);
            reply(exchange, answer == null ? 404 : 200, "text/plain", answer == null ? "no such call" : answer);
        } else if (assets >= 0 && !path.contains("..") && Files.isRegularFile(DIR.resolve(path.substring(assets + 1)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(assets + 1))));
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    /** The reply to one Mobile/ call, or null for an unknown one. */
    private String answer(String call, Map<String, String> form, String base) {
        switch (call) {
            case "Login":
                return login(form);
            case "activities":
            case "events":
            case "gallery":
            case "notifications":
                return json("scores", rows(call));
            case "videos":
                List<Map<String, String>> videos = new ArrayList<>();
                for (Map<String, String> video : rows("videos")) {
                    Map<String, String> row = new LinkedHashMap<>(video);
                    row.put("video_img", base + "assets/videos/" + video.get("video_img"));
                    videos.add(row);
                }
                return json("scores", videos);
            case "getAttendace":
                return json("scores", attendance(form.get("student_id"), form.get("monthof")));
            case "messages":
                List<Map<String, String>> messages = new ArrayList<>();
                long after = Long.parseLong(form.get("message_id"));
                for (Map<String, String> message : rows("messages")) {
                    if (message.get("student_id").equals(form.get("student_id")) && Long.parseLong(message.get("message_id")) > after) {
                        messages.add(message);
                    }
                }
                return json("messages", messages);
            case "insertmessages":
                return insertMessage(form.get("student_id"), form.get("message_text"));
            case "MailMe":
                mailed.add(form.get("type"));
                return "1";
            default:
                return null;
        }
    }

    /** "0" for a wrong id or password; else the student and its school, joined by ",". */
    private String login(Map<String, String> form) {
        for (Map<String, String> student : rows("student")) {
            if (student.get("login_id").equals(form.get("login_id")) && student.get("login_password").equals(form.get("login_password"))) {
                student.put("token", form.get("token"));
                for (Map<String, String> school : rows("school")) {
                    if (school.get("school_id").equals(student.get("school_id"))) {
                        return String.join(",", student.get("student_id"), student.get("class_id"), student.get("student_name"),
                                student.get("roll_no"), school.get("school_id"), school.get("school_name"), school.get("school_contact"),
                                school.get("school_email"), school.get("school_address"), school.get("school_url"), school.get("school_lat_lang"));
                    }
                }
            }
        }
        return "0";
    }

    /** The student's days in the month "MM-yyyy"; the data counts months back from this one. */
    private List<Map<String, String>> attendance(String studentId, String monthOf) {
        List<Map<String, String>> days = new ArrayList<>();
        for (Map<String, String> month : rows("attendance")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -Integer.parseInt(month.get("months_ago")));
            if (month.get("student_id").equals(studentId) && new SimpleDateFormat("MM-yyyy", Locale.US).format(calendar.getTime()).equals(monthOf)) {
                String statuses = month.get("statuses");
                for (int day = 1; day <= statuses.length(); day++) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("day", String.valueOf(day));
                    row.put("status", String.valueOf(statuses.charAt(day - 1)));
                    days.add(row);
                }
            }
        }
        return days;
    }

    /** Stores the student's message under the next id; replies "id,time,date". */
    private String insertMessage(String studentId, String text) {
        long id = 0;
        for (Map<String, String> message : rows("messages")) {
            id = Math.max(id, Long.parseLong(message.get("message_id")));
        }
        Date now = new Date();
        Map<String, String> message = new LinkedHashMap<>();
        message.put("message_id", String.valueOf(id + 1));
        message.put("student_id", studentId);
        message.put("message_text", text);
        message.put("message_time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        message.put("message_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        message.put("message_by", "0");
        message.put("message_media", "");
        rows("messages").add(message);
        return message.get("message_id") + "," + message.get("message_time") + "," + message.get("message_date");
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String json(String key, List<Map<String, String>> rows) {
        StringBuilder out = new StringBuilder("{\"").append(key).append("\":[");
        for (int i = 0; i < rows.size(); i++) {
            out.append(i == 0 ? "{" : ",{");
            int field = 0;
            for (Map.Entry<String, String> entry : rows.get(i).entrySet()) {
                out.append(field++ == 0 ? "" : ",").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
            }
            out.append('}');
        }
        return out.append("]}").toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
