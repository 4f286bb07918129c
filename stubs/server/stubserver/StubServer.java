// Stand-in for the app's backend api.php (and the media it links to), seeded from data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PROFILE = {"id", "headpic", "username", "signname", "tel", "sex", "birthday", "suozaidi", "jinriyuedu", "leijiyuedu", "yiduhuiben"};
    private static final String[] EDITABLE = {"password", "username", "sex", "birthday", "suozaidi", "signname"};

    private final File dir;
    private final File upload;
    private final Data data;
    private final HttpServer server;
    private int dubSeq;
    /** The last code sent to each phone number, asked back once by a password change. */
    private final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    /** The lc of every api.php call received, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port, File dir) throws IOException {
        this.dir = dir;
        try (Reader r = Files.newBufferedReader(new File(dir, "data.json").toPath())) {
            data = GSON.fromJson(r, Data.class);
        }
        for (Dub d : data.dubs) {
            dubSeq = Math.max(dubSeq, Integer.parseInt(d.id));
        }
        upload = Files.createTempDirectory("stubserver").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port, File dir) throws IOException {
        return new StubServer(port, dir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        for (File f : upload.listFiles()) {
            f.delete();
        }
        upload.delete();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server"));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl() + "/api.php");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = new File(path).getName();
            if (path.equals("/api.php")) {
                byte[] out = GSON.toJson(api(ex)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
            } else if (path.startsWith("/media/")) {
                serve(ex, new File(dir, "media/" + name));
            } else if (path.startsWith("/upload/")) {
                serve(ex, new File(upload, name));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private void serve(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String n = f.getName();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, f.length());
            try (OutputStream o = ex.getResponseBody()) {
                Files.copy(f.toPath(), o);
            }
        }
    }

    private Map<String, Object> api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        parse(ex, p, files);
        calls.add(String.valueOf(p.get("lc")));
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : baseUrl();
        Map<String, Object> r = new LinkedHashMap<>();
        try {
            String[] msg = {"成功"};
            Object d = call(need(p, "lc"), p, files, base, msg);
            r.put("error_code", "200");
            r.put("zhuang_tai", msg[0]);
            r.put("data", d);
        } catch (StubError e) {
            r.put("error_code", e.code);
            r.put("zhuang_tai", e.getMessage());
        } catch (RuntimeException e) {
            r.put("error_code", "400");
            r.put("zhuang_tai", "参数错误");
        }
        return r;
    }

    private Object call(String lc, Map<String, String> p, Map<String, Part> files, String base, String[] msg) throws IOException {
        switch (lc) {
            case "shuoyishuo_list": {
                Map<String, String> c = json(need(p, "cpg"));
                String catid = need(c, "catid");
                String age = c.getOrDefault("shihenianling", "0");
                String level = c.getOrDefault("nanyichengdu", "0");
                String uid = uid(c.get("uid"));
                List<Video> all = data.videos.stream().filter(v -> v.catid.equals(catid)
                        && (age.isEmpty() || age.equals("0") || age.equals(v.shihenianling))
                        && (level.isEmpty() || level.equals("0") || level.equals(v.nanyichengdu))).collect(Collectors.toList());
                return page(all, c).stream().map(v -> item(v, uid, base)).collect(Collectors.toList());
            }
            case "search": {
                Map<String, String> c = json(need(p, "key"));
                String title = c.getOrDefault("title", "");
                String uid = uid(c.get("uid"));
                List<Video> all = data.videos.stream().filter(v -> v.title.contains(title)).collect(Collectors.toList());
                List<Object> out = page(all, c).stream().map(v -> item(v, uid, base)).collect(Collectors.toList());
                if (!title.isEmpty() && c.get("page").equals("1")) {
                    data.hot.merge(title, 1, Integer::sum);
                }
                return out;
            }
            case "stj": {
                String uid = uid(p.get("uid"));
                return data.videos.stream().limit(count(p, "num")).map(v -> item(v, uid, base)).collect(Collectors.toList());
            }
            case "rmkey":
                return data.hot.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(count(p, "num"))
                        .map(e -> Map.of("title_key", e.getKey())).collect(Collectors.toList());
            case "shoucang": {
                List<String> fav = favourites(user(need(p, "uid")).get("id"));
                if (p.containsKey("conid")) {
                    String id = video(p.get("conid")).id;
                    if (!fav.contains(id)) {
                        fav.add(0, id);
                    }
                    msg[0] = "收藏成功";
                } else {
                    List<String> ids = Arrays.asList(need(p, "delid").split(",", -1));
                    ids.forEach(this::video);
                    fav.removeAll(ids);
                    msg[0] = "取消收藏成功";
                }
                return "";
            }
            case "shoucang-page": {
                List<Video> all = favourites(user(need(p, "uid")).get("id")).stream().map(this::video).collect(Collectors.toList());
                return page(all, p).stream().map(v -> row(v.id, url(base, v.thumb), v.title)).collect(Collectors.toList());
            }
            case "catpg": {
                Map<String, String> c = json(need(p, "cpg"));
                Map<String, String> u = user(need(c, "uid"));
                List<Dub> all = data.dubs.stream().filter(d -> d.uid.equals(u.get("id")))
                        .sorted(Comparator.comparingLong((Dub d) -> Long.parseLong(d.time)).thenComparingInt(d -> Integer.parseInt(d.id)).reversed())
                        .collect(Collectors.toList());
                return page(all, c).stream().map(d -> {
                    Map<String, Object> m = row(d.id, url(base, d.thumb), d.title);
                    m.put("username", u.get("username"));
                    m.put("time", d.time);
                    m.put("video", url(base, d.video));
                    return m;
                }).collect(Collectors.toList());
            }
            case "pydel": {
                String uid = user(need(p, "uid")).get("id");
                List<String> ids = Arrays.asList(need(p, "wzid").split(","));
                data.dubs.removeIf(d -> d.uid.equals(uid) && ids.contains(d.id));
                msg[0] = "删除成功";
                return "";
            }
            case "yhpy": {
                String uid = user(need(p, "vid")).get("id");
                Part f = files.get("video");
                if (f == null) {
                    throw new StubError("400", "缺少参数video");
                }
                int dot = f.name.lastIndexOf('.');
                String stem = dot < 0 ? f.name : f.name.substring(0, dot);
                Dub d = new Dub();
                d.id = String.valueOf(++dubSeq);
                d.uid = uid;
                d.title = stem.isEmpty() ? "我的配音" : stem;
                d.thumb = "dub.png";
                d.video = "/upload/dub" + d.id + (dot < 0 ? "" : f.name.substring(dot));
                d.time = String.valueOf(System.currentTimeMillis() / 1000);
                Files.write(new File(upload, new File(d.video).getName()).toPath(), f.bytes);
                data.dubs.add(d);
                msg[0] = "上传成功";
                return Map.of("id", d.id);
            }
            case "gkls": {
                String uid = user(need(p, "uid")).get("id");
                return data.history.getOrDefault(uid, List.of()).stream().limit(count(p, "jlnum")).map(h -> {
                    Video v = video(h.vid);
                    Map<String, Object> m = row(v.id, url(base, v.thumb), v.title);
                    m.put("guankanbili", h.guankanbili);
                    m.put("guankantime", h.guankantime);
                    return m;
                }).collect(Collectors.toList());
            }
            case "selectuser": {
                Map<String, String> u = user(need(p, "id"));
                Map<String, String> m = new LinkedHashMap<>();
                for (String k : PROFILE) {
                    m.put(k, u.getOrDefault(k, ""));
                }
                m.put("headpic", url(base, m.get("headpic")));
                return m;
            }
            case "upvip": {
                Map<String, String> u = user(need(p, "id"));
                if (p.containsKey("password") && !need(p, "sjyz_code").equals(codes.remove(u.get("tel")))) {
                    throw new StubError("403", "验证码有误");
                }
                int n = 0;
                for (String k : EDITABLE) {
                    if (p.containsKey(k)) {
                        u.put(k, p.get(k));
                        n++;
                    }
                }
                if (n == 0) {
                    throw new StubError("400", "缺少参数");
                }
                msg[0] = "修改成功";
                return "";
            }
            case "sjyz": {
                String tel = need(p, "tel");
                Random rnd = new Random();
                int low = (int) Math.pow(10, 3 + rnd.nextInt(3));
                String code = String.valueOf(low + rnd.nextInt(9 * low));
                codes.put(tel, code);
                msg[0] = "验证码已发送";
                return Map.of("sjyz_code", code);
            }
            case "login": {
                String tel = need(p, "tel");
                String password = need(p, "password");
                Map<String, String> u = data.users.stream().filter(x -> tel.equals(x.get("tel"))).findFirst()
                        .orElseThrow(() -> new StubError("404", "用户不存在"));
                if (!password.equals(u.get("password"))) {
                    throw new StubError("403", "密码错误");
                }
                msg[0] = "登录成功";
                return Map.of("id", u.get("id"));
            }
            default:
                throw new StubError("404", "未知接口");
        }
    }

    private Map<String, Object> item(Video v, String uid, String base) {
        Map<String, Object> m = row(v.id, url(base, v.thumb), v.title);
        m.put("video", url(base, v.video));
        m.put("issc", uid != null && favourites(uid).contains(v.id) ? "1" : "0");
        m.put("vip_jibie", v.vip_jibie);
        List<Map<String, String>> roles = new ArrayList<>();
        if (v.juese != null && (v.catid.equals("9") || v.catid.equals("10"))) {
            for (Map<String, String> j : v.juese) {
                Map<String, String> r = new LinkedHashMap<>(j);
                r.replaceAll((k, x) -> k.equals("jsese") ? x : url(base, x));
                roles.add(r);
            }
        }
        m.put("juese", roles);
        return m;
    }

    private static Map<String, Object> row(String id, String thumb, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("thumb", thumb);
        m.put("title", title);
        return m;
    }

    /** Seeded media names live under /media/, uploads carry their own /upload/ path. */
    private static String url(String base, String name) {
        return name.isEmpty() ? "" : base + (name.startsWith("/") ? name : "/media/" + name);
    }

    private List<String> favourites(String uid) {
        return data.fav.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Video video(String id) {
        return data.videos.stream().filter(v -> v.id.equals(id)).findFirst().orElseThrow(() -> new StubError("404", "视频不存在"));
    }

    private Map<String, String> user(String id) {
        return data.users.stream().filter(u -> u.get("id").equals(id)).findFirst().orElseThrow(() -> new StubError("404", "用户不存在"));
    }

    /** An empty uid means not logged in; any other one must exist. */
    private String uid(String id) {
        return id == null || id.isEmpty() ? null : user(id).get("id");
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = count(p, "page");
        int size = count(p, "pagesize");
        long from = Math.min(all.size(), (long) (page - 1) * size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int count(Map<String, String> p, String key) {
        String v = need(p, key);
        try {
            int n = Integer.parseInt(v);
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubError("400", key.startsWith("page") ? "页码错误" : "数量错误");
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) {
            throw new StubError("400", "缺少参数" + key);
        }
        return v;
    }

    private static Map<String, String> json(String s) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) {
                m.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return m;
    }

    private static void parse(HttpExchange ex, Map<String, String> p, Map<String, Part> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] sep = ("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0 && at + sep.length + 2 <= body.length && body[at + sep.length] != '-') {
                int start = at + sep.length + 2;
                int next = indexOf(body, sep, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file == null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.put(name, new Part(file, content));
                }
                at = next;
            }
        } else {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static class StubError extends RuntimeException {
        final String code;

        StubError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static class Video {
        String id, catid, title, thumb, video, vip_jibie, shihenianling, nanyichengdu;
        List<Map<String, String>> juese;
    }

    private static class Dub {
        String id, uid, title, thumb, video, time;
    }

    private static class Seen {
        String vid, guankanbili, guankantime;
    }

    private static class Data {
        List<Map<String, String>> users;
        List<Video> videos;
        Map<String, List<String>> fav;
        List<Dub> dubs;
        Map<String, List<Seen>> history;
        LinkedHashMap<String, Integer> hot;
    }
}
