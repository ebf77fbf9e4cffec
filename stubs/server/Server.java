/*
 * The backend's stand-in: one small HTTP server on 127.0.0.1:18089 answering every http://*.example:18089/ host the
 * app calls. It checks the login, keeps a session (JSESSIONID), stores what the app posts (problems, walks, patrols,
 * track points, handling, photos, outfalls, signboards, forms) and returns it in later lists, paged and filtered by
 * the parameters the app sends. Starting data: data.json beside it. Start: bash stubs/server/run.sh
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * All state is static: requests pass from start to serve to handle, which runs route under a lock
 * and turns its result into a response, while handlers read and change the tables in db.
 */
@SuppressWarnings("unchecked")
public class Server {
    /**
     * PRE is the prefix that dec requires inside the outer Base64 layer; ROOT is the org id used
     * whenever a request names no org.
     */
    static final String PRE = "c3hoenQuenhtb2E=", ROOT = "4028979357ad44510157add5ed54000a";
    /**
     * Prefix of every download link built here; file() answers it, with the file id appended after
     * attachid=.
     */
    static final String DOWN = "http://files.example:18089/filedownload.do?download=1&attachid=";
    /**
     * Paths served without a session; any other path with no logged-in user gets a 302 to
     * /index.htm.
     */
    static final Set<String> OPEN = Set.of("login.do", "index.htm", "static/action/Update", "filedownload.do",
            "static/action/Down", "wx/echart/problem.jsp", "wqms/waterqualitychart.jsp", "wx/hzxy.jsp");
    /**
     * Parameter names that match() ignores, so paging and control parameters never filter list
     * rows.
     */
    static final Set<String> SKIP = Set.of("start", "limit", "count", "page", "pagesize", "action", "map", "version",
            "orgcheckall", "showall", "isjson", "isnew", "reportid", "savedqueryid", "ed", "func", "invalid", "cd",
            "sys", "order", "download", "from", "dimension", "fromid");
    static final String[] TODO_STATUS = {"待处理", "已处理", "已上报", "已转他人处理"}, PROMODE = {"待处理", "自行处理", "上报"};
    /**
     * The name field of each table that names() reads when it shows ids as names.
     */
    static final Map<String, String> NAMES = Map.of("users", "username", "rivers", "rivername", "orgs", "orgname");
    /**
     * Every timestamp is written by now() and read by secs() in this format; because it orders
     * lexically like time, sorting createtime strings sorts by time.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The parsed data.json: each table is a List<Row> under its name, beside Row-valued entries
     * (update, files, promodes, reports); changes stay in memory.
     */
    static Row db;
    /**
     * Session id to user id, filled by login; entries are only added.
     */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /**
     * File id to {name, bytes}: uploads from save() and seeded files that file() has generated.
     */
    static final Map<String, Object[]> files = new HashMap<>();
    /**
     * Appended by nid so that ids made in the same millisecond still differ.
     */
    static int seq;

    /**
     * For a 302 the type field holds the redirect target, which serve writes as Location instead
     * of Content-Type.
     */
    record Out(int code, String type, byte[] body) {}

    /**
     * Keeps insertion order so JSON output keeps key order; Json makes every object a Row, which
     * is why values taken from db can be cast to Row.
     */
    static class Row extends LinkedHashMap<String, Object> {}

    /**
     * hd has lowercased header names, out holds extra response header lines, p holds query then
     * body parameters, att maps a file part name to saved file ids, and me is the session's user
     * or null.
     */
    static class Req {
        Map<String, String> hd = new HashMap<>();
        List<String> out = new ArrayList<>();
        String path, action;
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, List<String>> att = new LinkedHashMap<>();
        Row me;

        /**
         * Gives "" for an absent parameter so callers can test isEmpty without null checks.
         */
        String get(String k) { return p.getOrDefault(k, ""); }
    }

    public static void main(String[] args) throws Exception {
        // The data file path may be given as the first argument.
        start(args.length > 0 ? args[0] : "stubs/server/data.json");
        System.out.println("stand-in server on http://127.0.0.1:18089/");
    }

    /** Serves on 127.0.0.1:18089 from a thread of its own; close the returned socket to stop. */
    public static ServerSocket start(String data) throws IOException {
        // Headless mode lets file() draw PNGs with BufferedImage and ImageIO without a display.
        System.setProperty("java.awt.headless", "true");
        // Assumes the top level of the data file is a JSON object; anything else fails the cast.
        db = (Row) new Json(Files.readString(Path.of(data))).value();
        // Bound to the loopback address only, with a backlog of 64 pending connections.
        ServerSocket ss = new ServerSocket(18089, 64, InetAddress.getByName("127.0.0.1"));
        // Accept loop on its own thread, one thread per connection; closing the socket makes
        // accept throw, and the isClosed check then ends the loop.
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    new Thread(() -> serve(c)).start();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        t.start();
        return ss;
    }

    /** One HTTP/1.1 exchange per connection. A plain socket, as "//path" request targets must reach the handler. */
    static void serve(Socket c) {
        // The socket and both streams close after one exchange, which matches the Connection:
        // close header sent back.
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream os = c.getOutputStream()) {
            // Request line "METHOD target VERSION"; a line with fewer than two tokens gets no
            // answer at all.
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            Req r = new Req();
            // Headers are read up to the first blank line; a line without a colon past its first
            // character is skipped, and a repeated header keeps its last value.
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int k = h.indexOf(':');
                if (k > 0) r.hd.put(h.substring(0, k).trim().toLowerCase(), h.substring(k + 1).trim());
            }
            // Sending the interim 100 before reading lets clients that wait for it go on to send
            // the body.
            if ("100-continue".equalsIgnoreCase(r.hd.get("expect"))) os.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
            // The body is read by Content-Length alone; with no such header it is empty.
            Out out = handle(r, line[1], in.readNBytes(Integer.parseInt(r.hd.getOrDefault("content-length", "0"))));
            System.out.println(line[0] + " " + r.hd.get("host") + line[1] + " -> " + out.code);
            // Any status other than 200 gets the reason phrase "Other".
            StringBuilder h = new StringBuilder("HTTP/1.1 " + out.code + (out.code == 200 ? " OK" : " Other") + "\r\n");
            h.append(out.code == 302 ? "Location: " : "Content-Type: ").append(out.type).append("\r\n");
            for (String x : r.out) h.append(x).append("\r\n");
            h.append("Content-Length: ").append(out.body.length).append("\r\nConnection: close\r\n\r\n");
            os.write(h.toString().getBytes(UTF_8));
            // HEAD gets the same headers, including the real Content-Length, but no body.
            if (!line[0].equals("HEAD")) os.write(out.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Stops at a newline or the end of the stream and drops each carriage return, so an empty
        // line also results at the end of input and ends the header loop.
        for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) if (ch != '\r') b.write(ch);
        return b.toString(UTF_8);
    }

    static Out handle(Req r, String target, byte[] body) {
        try {
            int q = target.indexOf('?');
            // Runs of slashes collapse and the leading one goes, so "//ext//River?x=1" gives the
            // path "ext/River".
            r.path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceFirst("^/", "");
            // Query parameters go in first and body parameters after, so a body value wins over a
            // query value with the same key.
            form(q < 0 ? null : target.substring(q + 1), r.p);
            String ct = r.hd.getOrDefault("content-type", "");
            // The boundary is the text after "boundary=" with quotes removed; multipart bodies
            // fill both p and att.
            if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
            else if (body.length > 0) form(new String(body, UTF_8), r.p);
            // Taking action out of p keeps it from ever acting as a list filter.
            r.action = Objects.toString(r.p.remove("action"), "");
            Matcher c = Pattern.compile("JSESSIONID=([\\w-]+)").matcher(r.hd.getOrDefault("cookie", ""));
            // User lookup and all of route run under the class lock, so connection threads change
            // the tables one at a time.
            synchronized (Server.class) {
                // An unknown session id gives null from sessions, and find returns null for a null
                // value, so me stays null.
                r.me = c.find() ? find("users", "id", sessions.get(c.group(1))) : null;
                Object o = !OPEN.contains(r.path) && r.me == null ? new Out(302, "/index.htm", new byte[0]) : route(r);
                // null gives 404, an Out goes as is, a String is HTML when it starts with "<" and
                // plain text otherwise, and any other object becomes JSON.
                return o == null ? new Out(404, "text/plain", ("no such path: " + r.path).getBytes(UTF_8))
                        : o instanceof Out x ? x
                        : o instanceof String s ? new Out(200, (s.startsWith("<") ? "text/html" : "text/plain") + ";charset=UTF-8", s.getBytes(UTF_8))
                        : new Out(200, "application/json;charset=UTF-8", json(o).getBytes(UTF_8));
            }
        } catch (Exception e) {
            // Any exception in parsing or routing, such as a failed cast on unexpected data,
            // becomes a 500 carrying the exception text.
            e.printStackTrace();
            return new Out(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static Object route(Req r) throws Exception {
        Row me = r.me;
        String a = r.action;
        // mylist narrows several lists below to rows of the current user.
        boolean mine = a.equals("mylist");
        switch (r.path) {
            case "login.do": return login(r);
            case "index.htm": return "<html><body>会话已过期，请重新登录</body></html>";
            case "static/action/Update": {
                Row u = (Row) db.get("update");
                // The update entry of db, with the APK offered as a download link.
                return m("VERSION", u.get("version"), "URL", DOWN + u.get("apk"), "EXPLAIN", u.get("explain"), "FORCED", u.get("forced"));
            }
            case "filedownload.do": case "static/action/Down": return file(r);
            case "wx/echart/problem.jsp": return chart(r.get("orgid").isEmpty() ? ROOT : r.get("orgid"));
            case "wx/hzxy.jsp": {
                Row h = find("hzxy", "id", r.get("id"));
                return h == null ? "<html><body>文章不存在</body></html>" : "<html><head><meta charset='utf-8'></head><body><h3>" + h.get("title") + "</h3><p>" + h.get("content") + "</p></body></html>";
            }
            case "wqms/waterqualitychart.jsp": {
                Row s = find("stations", "id", r.get("objid"));
                if (s == null) return "<html><body>无监测数据</body></html>";
                StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'></head><body><h3>" + s.get("stationname") + "</h3><table border='1'>");
                // One table row per fixed measurement key; a key the station lacks shows as null.
                for (String k : new String[]{"dio", "codmn", "nh3n", "tp", "ph", "temp"}) b.append("<tr><td>").append(k).append("</td><td>").append(s.get(k)).append("</td></tr>");
                return b + "</table></body></html>";
            }
            case "edchart.do": return m("success", true, "data", t("covers"));
            case "ext/River":
                // getlist gives every river; other actions give only rivers whose userids list
                // holds the current user.
                if (a.equals("getlist")) return list(t("rivers"), r);
                List<Row> rivers = myRivers(me);
                // myrivercount copies each river with counts of photos whose objid is the river
                // and of problems whose riverid is the river.
                if (a.equals("myrivercount")) rivers = rivers.stream().map(x -> with(x, "photonum", count("photos", "objid", x.get("id")),
                        "problemnum", count("problems", "riverid", x.get("id")))).toList();
                return list(rivers, r);
            case "ext/com.valronex.wxapi.RiverApi": return list(myRivers(me), r);
            case "ext/RiverAction":
                // xhlist gives every user's walks under the field names of that list, with riqi as
                // the first ten characters of starttime.
                if (a.equals("xhlist")) return list(trips("walks", "tracks", "objid", "walkid", false, me).stream().map(w -> with(w, "hdmc", w.get("rivername"),
                        "riqi", str(w.get("starttime")).substring(0, 10), "xcry", w.get("username"), "promode", w.get("statusname"))).toList(), r);
                // Other actions list the comments of process fromid: report comments for
                // getreportlist, handling comments otherwise.
                return m("result", handled(r.get("fromid"), a.equals("getreportlist") ? "上报" : "自行处理"));
            case "ext/HandAction": {
                Row pr = find("processes", "processid", r.get("fromid"));
                if (pr == null) return ok(false, "流程不存在");
                // Status becomes "2" for report and "1" for any other action, and a comment of
                // matching kind with empty content is appended, creating the list on first use.
                pr.put("status", a.equals("report") ? "2" : "1");
                ((List<Object>) pr.computeIfAbsent("comments", k -> new ArrayList<>())).add(m("TIANXIERIQI", now(),
                        "YIJIAN", a.equals("report") ? "上报" : "自行处理", "YJNR", "", "RYNAME", me.get("username")));
                return ok(true, "操作成功");
            }
            case "ext/HandleAction": return handle(r);
            case "ext/Problem":
                // The problem options, sorted by objdesc.
                if (a.equals("getproblem")) return list(t("options").stream().sorted(Comparator.comparing(x -> str(x.get("objdesc")))).toList(), r);
                if (a.equals("create")) return problem(r, false);
                return list(mine ? where("problems", "userid", me.get("id")) : t("problems"), r);
            case "walk.do":
                // start reuses the user's open walk on the same river when there is one; other
                // actions list walks with figures from their points.
                if (a.equals("start")) return begin(r, "walks", "tracks", "objid", m("riverid", r.get("riverid")), "objid");
                return list(trips("walks", "tracks", "objid", "walkid", mine, me), r);
            case "patrol.do":
                if (a.equals("start")) return begin(r, "patrols", "ptracks", "patrolid", m("moduleid", r.get("moduleid"), "objid", r.get("objid")), "patrolid");
                return list(trips("patrols", "ptracks", "patrolid", "patrolid", mine, me), r);
            case "track.do": return track(r, "tracks", "objid");
            case "patroltrack.do": return track(r, "ptracks", "patrolid");
            case "patrolproblem.do":
                if (a.equals("create")) return problem(r, true);
                return list(mine ? where("pproblems", "userid", me.get("id")) : t("pproblems"), r);
            case "patroloption.do": return list(t("patroloptions"), r);
            case "patrolmodule.do": {
                // The user's added module ids live on the user row; add skips an id already
                // present and del or delete removes it.
                List<Object> my = (List<Object>) me.computeIfAbsent("modules", k -> new ArrayList<>());
                if (a.equals("add") && !my.contains(r.get("moduleid"))) my.add(r.get("moduleid"));
                if (a.equals("del") || a.equals("delete")) my.remove(r.get("moduleid"));
                // Each module is copied with isadd 1 or 0; mylist keeps only those with 1.
                List<Row> mods = t("modules").stream().map(x -> with(x, "isadd", my.contains(x.get("id")) ? 1 : 0))
                        .filter(x -> !mine || x.get("isadd").equals(1)).toList();
                return list(mods, r);
            }
            case "ext/PatrolObject": return list(t("objects"), r);
            case "ext/com.valronex.org.OrgAction": {
                String root = r.get("orgid").isEmpty() ? ROOT : r.get("orgid");
                // Direct child orgs of orgid, or of ROOT when none is given, with leaf true when
                // an org has no children itself.
                List<Row> kids = where("orgs", "pid", root).stream().map(o -> m("id", o.get("id"), "rid", o.get("id"),
                        "orgid", o.get("id"), "orgname", o.get("orgname"), "parentid", root, "objorder", 0,
                        "leaf", where("orgs", "pid", o.get("id")).isEmpty())).toList();
                // getdept pages the children; any other action returns them all together with the
                // root's id and name.
                if (a.equals("getdept")) return page(kids, r);
                return m("rootid", root, "rootname", orgname(root), "totalCount", kids.size(), "result", kids);
            }
            case "ext/com.valronex.user.UserAction": case "human.do":
                // person() copies each user without its password, account and other private keys.
                return list(t("users").stream().map(Server::person).toList(), r);
            case "org.do":
                if (a.equals("saveorg")) {
                    // Adds a row with the given id or a new "o" id.
                    t("orgs").add(m("id", r.get("id").isEmpty() ? nid("o") : r.get("id"), "orgname", r.get("objname"), "pid", r.get("pid")));
                    return ok(true, "保存成功");
                }
                // Tree nodes carry ids prefixed "Org_", and the prefix is stripped on input, so
                // node=Org_a lists the children of org a; an empty node or "root" means ROOT.
                return where("orgs", "pid", r.get("node").isEmpty() || r.get("node").equals("root") ? ROOT : r.get("node").replace("Org_", ""))
                        .stream().map(o -> m("id", "Org_" + o.get("id"), "text", o.get("orgname"), "leaf", where("orgs", "pid", o.get("id")).isEmpty()))
                        .toList();
            case "station.do": case "waterquality.do": return list(t("stations"), r);
            case "ext/Outfall":
                if (a.equals("create")) {
                    Row o = m("id", nid("of"), "userid", me.get("id"), "createtime", now());
                    // Posted fields are copied over the defaults, so a posted id or userid
                    // replaces them before attach adds the files.
                    o.putAll(r.p);
                    attach(r, o, "photo", "photoinfo");
                    // New rows go to the head of a table, so lists show the newest first.
                    t("outfalls").add(0, o);
                    return m("success", true, "message", "保存成功");
                }
                return list(t("outfalls"), r);
            case "photo.do":
                if (a.equals("save")) {
                    Row o = m("id", nid("g"), "userid", me.get("id"), "createtime", now());
                    o.putAll(r.p);
                    // Uploaded ids from every file part are gathered, but only the first becomes
                    // the photo link.
                    List<String> ids = r.att.values().stream().flatMap(List::stream).toList();
                    o.put("photo", ids.isEmpty() ? "" : DOWN + ids.get(0));
                    t("photos").add(0, o);
                    return m("success", true, "message", "保存成功");
                }
                return list(t("photos"), r);
            case "pdf.do": return list(t("pdfs"), r);
            case "camera.do":
                // Each camera is copied with a photo URL built from its imgurl.
                return list(t("cameras").stream().map(x -> with(x, "photo", "http://images.example:18089/" + x.get("imgurl"))).toList(), r);
            case "ext/ZxCamera": {
                Row cam = find("cameras", "id", r.get("id"));
                // A missing camera and a camera with no url give different messages.
                if (cam == null || str(cam.get("url")).isEmpty()) return m("success", false, "message", cam == null ? "摄像头不存在" : "该摄像头暂无视频信号");
                return m("success", true, "url", cam.get("url"), "message", "");
            }
            case "ext/Camera": {
                Row cam = find("cameras", "id", r.get("id"));
                // The bare url as text; a missing camera gives an empty 200 body.
                return cam == null ? "" : str(cam.get("url"));
            }
            case "complain.do": case "ext/Complain": return list(t("complaints"), r);
            case "edata.do": {
                // Article ids the user has read are kept on the user row; a request naming an id
                // marks it read before listing.
                List<Object> read = (List<Object>) me.computeIfAbsent("read", k -> new ArrayList<>());
                if (!r.get("id").isEmpty() && !read.contains(r.get("id"))) read.add(r.get("id"));
                // Each article is copied with isRead, and the comma list in coverimg is turned
                // into download links, with empty entries dropped.
                return list(t("hzxy").stream().map(x -> with(x, "isRead", read.contains(x.get("id")) ? 1 : 0, "coverimg",
                        String.join(",", Arrays.stream(str(x.get("coverimg")).split(",")).filter(s -> !s.isEmpty()).map(Server::link).toList())))
                        .toList(), r);
            }
            case "zxbrowser.do": return m("result", t("hzxytypes"));
            case "reportdata.do": {
                // A reports entry is either a ready list of rows or a form spec with formid and an
                // optional mine flag; an unknown reportid gives an empty list.
                Object rep = ((Row) db.get("reports")).getOrDefault(r.get("reportid"), new ArrayList<>());
                if (rep instanceof List) return list((List<Row>) rep, r);
                Row form = (Row) rep;
                // Form-backed reports list that form's processes, only the user's when mine is
                // set, newest createdate first, each passed through shown().
                return list(where("processes", "formid", form.get("formid")).stream().filter(x -> form.get("mine") == null || me.get("id").equals(x.get("userid")))
                        .sorted(Comparator.comparing(x -> str(x.get("createdate")), Comparator.reverseOrder())).map(Server::shown).toList(), r);
            }
            case "mobile/mformprocess.jsp": return formBody(r);
            case "mobile/user3.jsp": return "<html><body>" + human(me) + "</body></html>";
            case "mobile/wfprocess.jsp": return formBody(r);
            case "formdata.do": case "workflow.do": {
                // A process that is not found is created with the first form's formid, which a
                // posted formid then replaces through the copy below.
                Row held = find("processes", "processid", r.get("processid")), pr = held != null ? held : m("processid", nid("pr"),
                        "formid", t("forms").get(0).get("formid"), "userid", me.get("id"), "creator", me.get("username"), "createdate", now(), "status", "0", "orgid", me.get("orgid"));
                // Every posted parameter but processid is copied onto the record.
                r.p.forEach((k, v) -> { if (!"processid".equals(k)) pr.put(k, v); });
                // For a file field the posted comma list is joined with the new upload ids and
                // empty entries are dropped, so a posted "f1" plus an upload f7 gives "f1,f7".
                r.att.forEach((k, v) -> pr.put(k, String.join(",", Stream.concat(Arrays.stream(r.get(k).split(",")), v.stream()).filter(x -> !x.isEmpty()).toList())));
                // A coordinate field "<formid>_zuobiao" of exactly two comma parts is split into
                // ut_problem_lng and ut_problem_lat; any other shape is ignored.
                String[] at = str(pr.get(pr.get("formid") + "_zuobiao")).split(",");
                if (at.length == 2) pr.putAll(m("ut_problem_lng", at[0], "ut_problem_lat", at[1]));
                if (held == null) {
                    String day = pr.get("formid") + "_riqi";
                    // On a new record an empty date field, if posted, is filled with the date part
                    // of createdate.
                    if (pr.containsKey(day) && str(pr.get(day)).isEmpty()) pr.put(day, str(pr.get("createdate")).substring(0, 10));
                    // downame is the form's name, or "" when no form has that formid.
                    pr.put("downame", str(Objects.requireNonNullElse(find("forms", "formid", pr.get("formid")), m()).get("name")));
                    pr.put("title", me.get("username") + " " + pr.get("createdate"));
                    t("processes").add(0, pr);
                }
                // Redirects to the form page of the saved record, so the client is shown the
                // stored form.
                return new Out(302, "/mobile/mformprocess.jsp?from=report&processid=" + pr.get("processid"), new byte[0]);
            }
            case "ext/com.cinsea.mobile.ext.WfprocessAction":
                // The user's processes with status "0".
                return list(where("processes", "userid", me.get("id")).stream().filter(x -> "0".equals(x.get("status"))).toList(), r);
            case "ext/Scores": {
                String root = r.get("rootid").isEmpty() ? ROOT : r.get("rootid");
                // Ranks whose org lies under root, highest SCORE first; SCORE must be a Number;
                // the rows are copies, so NO does not reach db.
                List<Row> rs = new ArrayList<>(t("ranks").stream().filter(x -> under(str(x.get("ID")), root)).sorted(Comparator.comparing(x -> -((Number) x.get("SCORE")).intValue())).toList());
                // NO is the 1-based place after sorting.
                for (int i = 0; i < rs.size(); i++) rs.set(i, with(rs.get(i), "NO", i + 1));
                if (a.equals("ranklist")) return rs;
                // myrank takes the first (highest-scored) rank whose ID is the user's org or one
                // of its ancestors, or an empty row when none is.
                if (a.equals("myrank")) return rs.stream().filter(x -> under(str(me.get("orgid")), str(x.get("ID")))).findFirst().orElse(m());
                return ok(true, "");
            }
            case "usersetting.do": {
                String old = r.get("oldpwd"), pw = r.get("password");
                // The old password is accepted either as plain text or in the encoded form that
                // dec reads.
                if (!old.equals(me.get("password")) && !me.get("password").equals(dec(old))) return ok(false, "原密码错误");
                if (pw.isEmpty() || !pw.equals(r.get("password1"))) return ok(false, "两次输入的新密码不一致");
                // The new password is stored decoded when it decodes, else as it was sent.
                me.put("password", dec(pw) != null ? dec(pw) : pw);
                return ok(true, "修改成功");
            }
            case "document.do": return list(t("documents"), r);
            case "ext/com.cinsea.mobile.ext.DocumentAction": return m("processid", r.get("processid"));
            case "ext/CoordAction": return ok(true, "");
            default: return null;
        }
    }

    // ---- login and session

    static Object login(Req r) {
        // Both fields must be encoded as dec expects; a plain value decodes to null, and login
        // then fails.
        String acc = dec(r.get("username")), pw = dec(r.get("password"));
        Row u = acc == null ? null : find("users", "account", acc);
        // The stored password is compared as a string, so a numeric password in the data still
        // matches.
        if (u == null || !String.valueOf(u.get("password")).equals(pw)) return m("errcode", 1, "errmsg", "用户名或密码错误");
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, str(u.get("id")));
        // The cookie has path /, so every later request carries it for the session lookup in
        // handle.
        r.out.add("Set-Cookie: JSESSIONID=" + sid + "; Path=/");
        String org = str(u.get("orgid"));
        List<Object> info = new ArrayList<>();
        // Walks from the user's org up through pid links until a pid is empty, so org C under B
        // under a top org gives C, B, then the top org.
        for (String o = org; !o.isEmpty(); o = str(find("orgs", "id", o).get("pid"))) info.add(m("id", o, "orgname", orgname(o)));
        // The user's own org first, then its direct children.
        List<Row> subs = new ArrayList<>(List.of(find("orgs", "id", org)));
        subs.addAll(where("orgs", "pid", org));
        // orgidinfo is sent as a JSON string nested inside the JSON reply, not as an array.
        return m("errcode", 0, "errmsg", "", "username", u.get("username"), "name", u.get("username"), "userid", u.get("id"),
                "id", u.get("id"), "orgid", org, "orgname", orgname(org), "orgidinfo", json(info), "postsid", u.get("postname"),
                "tel2", u.get("tel2"), "suborgs", subs.stream().map(x -> x.get("id")).toList(),
                "suborgsName", subs.stream().map(x -> x.get("orgname")).toList(),
                "message", str(u.get("message")), "messageid", str(u.get("messageid")), "jumpurl", str(u.get("jumpurl")));
    }

    /** Undoes LoginAct's encoding: Base64(prefix + Base64(plain)), Android Base64.DEFAULT (newlines allowed). */
    static String dec(String v) {
        try {
            // The MIME decoder skips the line breaks that Android's Base64.DEFAULT adds; a missing
            // prefix or any decoding error gives null.
            String s = new String(Base64.getMimeDecoder().decode(v), UTF_8);
            return s.startsWith(PRE) ? new String(Base64.getMimeDecoder().decode(s.substring(PRE.length())), UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The handling (自行处理) or report (上报) records of a form record: its comments of that kind, as {username, createtime, content}. */
    static List<Row> handled(String processid, String kind) {
        Row pr = find("processes", "processid", processid);
        List<Row> comments = pr == null ? List.of() : (List<Row>) pr.getOrDefault("comments", List.of());
        // Content is the kind alone, or "kind：text" when the comment has text.
        return comments.stream().filter(c -> kind.equals(c.get("YIJIAN"))).map(c -> m("username", c.get("RYNAME"),
                "createtime", c.get("TIANXIERIQI"), "content", str(c.get("YJNR")).isEmpty() ? kind : kind + "：" + c.get("YJNR"))).toList();
    }

    // ---- to-dos: listing and handling (handle / report / turn)

    static Object handle(Req r) {
        Row me = r.me;
        // mylist gives the to-dos addressed to the user, and getlist gives all of them.
        if (r.action.equals("mylist") || r.action.equals("getlist"))
            return list(r.action.equals("mylist") ? where("todos", "touserid", me.get("id")) : t("todos"), r);
        Row td = find("todos", "id", r.get("id"));
        if (td == null) return m("errcode", 1, "errmsg", "待办不存在");
        // Only a to-do with status 0 can be acted on; a status that is not a number counts as 0.
        if (num(td.get("status"), 0) != 0) return m("errcode", 1, "errmsg", "该待办已办理");
        // An unknown action yields null, which handle() answers with 404.
        int st = switch (r.action) { case "handle" -> 1; case "report" -> 2; case "turn" -> 3; default -> -1; };
        if (st < 0) return null;
        // The problem or complaint behind the to-do, found in the table its objtype names; it may
        // be absent.
        Row obj = find(table(td), "id", td.get("objid"));
        // turn needs at least one recipient; when assign finds none it has created no to-dos.
        if (st == 3 && assign(r, td, obj) == 0) return m("errcode", 1, "errmsg", "请选择指派人员");
        if (st == 2) {
            // report needs a superior and gives that person a new to-do copied from this one.
            Row up = find("users", "id", me.get("superior"));
            if (up == null) return m("errcode", 1, "errmsg", "没有上级河长");
            todo(up, me, td, obj);
        }
        // Multipart parsing strips the "file_0N" ending, so a part named "resultfilesfile_01"
        // lands under resultfiles.
        List<String> ids = r.att.getOrDefault("resultfiles", List.of());
        td.putAll(m("status", st, "statusname", TODO_STATUS[st], "result", r.get("result"), "resultfiles", fujian(ids),
                "resultfilesid", String.join(",", ids), "handleuserid", me.get("id"), "handleusername", me.get("username"), "modifytime", now()));
        if (obj != null) {
            obj.put("prostatus", st == 1 ? "已处理" : "处理中");
            // A handled complaint also gets the result text, handler, time and files as its deal
            // fields.
            if (st == 1 && td.get("objtype").equals("zx_complain"))
                obj.putAll(m("dealcontent", r.get("result"), "dealusername", me.get("username"), "dealtime", now(), "dealphotoinfo", fujian(ids)));
        }
        return m("errcode", 0, "errmsg", "提交成功");
    }

    static String table(Row td) {
        // Any objtype not named here maps to problems.
        return switch (str(td.get("objtype"))) { case "zx_patrolproblem" -> "pproblems"; case "zx_complain" -> "complaints"; default -> "problems"; };
    }

    /** One new to-do for each person in touserid and each person of the departments in toorgid. */
    static int assign(Req r, Row like, Row obj) {
        // A set de-duplicates users named both directly and through an org; direct users come
        // first.
        Set<Row> to = new LinkedHashSet<>();
        for (String id : r.get("touserid").split(",")) if (find("users", "id", id) != null) to.add(find("users", "id", id));
        for (String org : r.get("toorgid").split(",")) if (!org.isEmpty()) to.addAll(where("users", "orgid", org));
        // Each recipient gets a to-do copied from like, and the count tells the caller whether
        // anyone was reached.
        for (Row u : to) todo(u, r.me, like, obj);
        return to.size();
    }

    static void todo(Row to, Row from, Row like, Row obj) {
        t("todos").add(0, m("id", nid("td"), "sync", 0, "type", like.get("type"), "typename", like.get("typename"), "title", like.get("title"),
                "objid", like.get("objid"), "objtype", like.get("objtype"), "createtime", now(), "fromuserid", from.get("id"),
                "fromusername", from.get("username"), "touserid", to.get("id"), "tousername", to.get("username"),
                "toorgname", orgname(str(to.get("orgid"))), "status", 0, "statusname", TODO_STATUS[0], "result", "", "resultfiles", "[]",
                "resultfilesid", "", "handleuserid", "", "handleusername", "", "modifytime", ""));
        if (obj != null) obj.put("prostatus", "待处理");
    }

    // ---- problems (river patrol: ext/Problem, supervision patrol: patrolproblem.do)

    static Object problem(Req r, boolean patrol) {
        // Id prefix pp for supervision problems and pb for river ones; posted fields are copied
        // onto the row.
        Row me = r.me, pb = m("id", nid(patrol ? "pp" : "pb"));
        pb.putAll(r.p);
        List<String> names = new ArrayList<>();
        // The posted comma list of option ids is turned into option names; unknown ids are
        // skipped.
        for (String id : r.get(patrol ? "problems" : "problem").split(",")) {
            Row op = find(patrol ? "patroloptions" : "options", "id", id);
            if (op != null) names.add(str(op.get(patrol ? "opname" : "objname")));
        }
        String mode;
        if (patrol) {
            Row pa = find("patrols", "id", r.get("patrolid"));
            // Module, object and org fields come from the patrol when it exists.
            if (pa != null) for (String k : new String[]{"moduleid", "modulename", "objid", "objname", "orgid", "orgname"}) pb.put(k, pa.get(k));
            // handlemode is clamped to 0 to 2 and a non-number counts as 0, so "5" picks the third
            // mode and "-1" the first.
            mode = new String[]{"由管理员指派", "自行处理", "指派/移交"}[Math.max(0, Math.min(2, (int) num(r.get("handlemode"), 0)))];
            pb.putAll(m("problems", String.join("、", names), "problemsid", r.get("problems"), "createtime", now()));
        } else {
            Row rv = find("rivers", "id", r.get("riverid"));
            if (rv != null) pb.putAll(m("rivername", rv.get("rivername"), "riveralias", rv.get("riveralias")));
            // promodes maps a posted code to a mode name, with 自行处理 when the code is unknown.
            mode = str(((Row) db.get("promodes")).getOrDefault(r.get("promode"), "自行处理"));
            pb.putAll(m("orgname", orgname(r.get("orgid")), "problem", String.join("、", names), "problemid", r.get("problem"),
                    "createdatetime", now(), "riqi", now().substring(0, 10)));
        }
        pb.putAll(m("userid", me.get("id"), "username", me.get("username"), "promode", mode, "prostatus", "已处理"));
        attach(r, pb, "photo", "photoinfo");
        // The title is the option names followed by the object or river name, or the description
        // when no option matched.
        String title = names.isEmpty() ? str(r.get("description")) : String.join("、", names) + " - " + str(pb.get(patrol ? "objname" : "rivername"));
        Row like = m("type", patrol ? 4 : 2, "typename", patrol ? "督导" : mode, "title", title,
                "objid", pb.get("id"), "objtype", patrol ? "zx_patrolproblem" : "ut_problem");
        if (mode.equals("上报") || mode.equals("由管理员指派")) {
            Row up = find("users", "id", me.get("superior"));
            pb.put("prostatus", "已上报");
            if (up != null) todo(up, me, like, pb);
        } else if (!mode.equals("自行处理")) {
            assign(r, like, pb);
        }
        t(patrol ? "pproblems" : "problems").add(0, pb);
        return m("errcode", 0, "errmsg", "提交成功", "success", true, "message", "提交成功");
    }

    /** Saves the uploaded files of a post: ids in idKey, [{downUrl}] JSON in infoKey; other file fields by name. */
    static void attach(Req r, Row row, String idKey, String infoKey) {
        List<String> photos = new ArrayList<>();
        r.att.forEach((k, v) -> {
            // A part whose name contains "media" or ends in ".mp4" fills media (a later such part
            // replaces an earlier one); every other part counts as a photo.
            if (k.contains("media") || k.endsWith(".mp4")) row.put("media", String.join(",", v));
            else photos.addAll(v);
        });
        row.put(idKey, String.join(",", photos));
        row.put(infoKey, fujian(photos));
    }

    static String fujian(List<String> ids) {
        // A JSON string of {id, downUrl, name} objects, one per id.
        return json(ids.stream().map(id -> m("id", id, "downUrl", link(id), "name", fname(id))).toList());
    }

    /** A file's download link, ending in its name as PhotoAdapter reads it. */
    static String link(String id) { return DOWN + id + "&filename=" + URLEncoder.encode(str(fname(id)), UTF_8); }

    /** The name of a stored or seeded file (a seeded colour is a picture, <id>.png); null for no such file. */
    static String fname(String id) {
        // A seed in data.json's files is either a file name (it has a dot) or a colour; a stored
        // file's own name takes precedence.
        String seed = (String) ((Row) db.get("files")).get(id);
        return files.containsKey(id) ? str(files.get(id)[0]) : seed == null ? null : seed.contains(".") ? seed : id + ".png";
    }

    // ---- walks and supervision patrols with their track points

    static Object begin(Req r, String table, String points, String key, Row what, String idName) {
        Row me = r.me;
        // An open trip is reused when its fields equal every value in what (as strings) and none
        // of its points is an end point; reuse answers type 0.
        for (Row w : where(table, "userid", me.get("id"))) {
            boolean same = what.entrySet().stream().allMatch(e -> str(e.getValue()).equals(str(w.get(e.getKey()))));
            if (same && where(points, key, w.get("id")).stream().noneMatch(p -> "end".equals(p.get("type"))))
                return m(idName, w.get("id"), "type", 0);
        }
        // The id starts with the table's first letter, w for walks and p for patrols.
        Row w = m("id", nid(table.substring(0, 1)), "userid", me.get("id"), "username", me.get("username"), "starttime", now());
        w.putAll(what);
        if (table.equals("walks")) {
            Row rv = find("rivers", "id", r.get("riverid"));
            // An unknown river or module gives type 1 with an empty id.
            if (rv == null) return m(idName, "", "type", 1);
            w.putAll(m("rivername", rv.get("rivername"), "riveralias", rv.get("riveralias"), "orgid", rv.get("orgid"), "orgname", rv.get("orgname")));
        } else {
            Row mod = find("modules", "id", r.get("moduleid")), ob = find("objects", "id", r.get("objid"));
            if (mod == null) return m(idName, "", "type", 1);
            // objname is the posted one, else the object's field named by the module's namefield.
            w.putAll(m("modulename", mod.get("modulename"), "objname", r.get("objname").isEmpty() && ob != null ? ob.get(mod.get("namefield")) : r.get("objname"),
                    "orgid", ob != null ? ob.get("orgid") : me.get("orgid"), "orgname", orgname(str(ob != null ? ob.get("orgid") : me.get("orgid")))));
        }
        t(table).add(0, w);
        return m(idName, w.get("id"), "type", 1);
    }

    static Object track(Req r, String points, String key) {
        String id = r.get(key);
        // getlist gives the points of one trip in time order.
        if (r.action.equals("getlist")) return list(t(points).stream().filter(p -> id.equals(p.get(key)))
                .sorted(Comparator.comparing(p -> str(p.get("createtime")))).toList(), r);
        List<Object> add = new ArrayList<>();
        // sync adds a JSON array of points from jsondata; any other action adds the single point
        // posted.
        if (r.action.equals("sync")) add.addAll((List<Object>) new Json(r.get("jsondata")).value());
        else add.add(m("lng", r.get("lng"), "lat", r.get("lat"), "location", r.get("location"), "type", r.get("type"),
                "step", r.get("step"), "speed", r.get("speed"), "altitude", r.get("altitude"), "createtime", now()));
        for (Object o : add) {
            // Each point is copied, then tagged with the trip id under key.
            Row p = with((Row) o);
            p.put(key, id);
            // Types normalize to "start" for "1" or "start", "end" for "2" or "end", and ""
            // otherwise; the end type is what closes a trip in begin and trips.
            p.put("type", switch (str(p.get("type"))) { case "1", "start" -> "start"; case "2", "end" -> "end"; default -> ""; });
            // Synced points keep their own createtime; only points without one get the current
            // time.
            p.putIfAbsent("createtime", now());
            t(points).add(p);
        }
        return ok(true, "保存成功");
    }

    /** Walk or patrol rows with distance (m), duration (s), average speed (km/h), steps and problems worked out from their points. */
    static List<Row> trips(String table, String points, String key, String pkey, boolean mine, Row me) {
        List<Row> out = new ArrayList<>();
        for (Row w : mine ? where(table, "userid", me.get("id")) : t(table)) {
            // Points are sorted by createtime so distance and duration follow the path in time
            // order.
            List<Row> ps = new ArrayList<>(where(points, key, w.get("id")));
            ps.sort(Comparator.comparing(p -> str(p.get("createtime"))));
            double d = 0;
            int step = 0;
            for (int i = 0; i < ps.size(); i++) {
                // Steps are a running total on the device, so the trip's count is the largest
                // seen.
                step = Math.max(step, (int) num(ps.get(i).get("step"), 0));
                // Distance is the sum of the great-circle legs between consecutive points.
                if (i > 0) d += meters(ps.get(i - 1), ps.get(i));
            }
            boolean ended = ps.stream().anyMatch(p -> "end".equals(p.get("type")));
            // Duration is from first to last point in seconds, and 0 with fewer than two points.
            long dur = ps.size() > 1 ? secs(ps.get(ps.size() - 1).get("createtime")) - secs(ps.get(0).get("createtime")) : 0;
            // Not ended gives 1; ended in under 120 s gives 2; otherwise 0.
            int st = !ended ? 1 : dur < 120 ? 2 : 0;
            // 3725 s shows as 01:02:05; 1500 m in 600 s gives 1500/600*36 = 90, rounded and
            // divided by 10 to 9.0 km/h.
            out.add(with(w, "distance", Math.round(d * 10) / 10.0, "duration", dur, "durationtime", String.format("%02d:%02d:%02d", dur / 3600, dur / 60 % 60, dur % 60),
                    "aespeed", dur > 0 ? Math.round(d / dur * 36) / 10.0 : 0, "step", step, "problem", count(pkey.equals("walkid") ? "problems" : "pproblems", pkey, w.get("id")),
                    "endtime", ended ? ps.get(ps.size() - 1).get("createtime") : "", "status", st, "statusname", new String[]{"已完成", "进行中", "时长不足"}[st]));
        }
        return out;
    }

    static double meters(Row a, Row b) {
        // The haversine formula on a 6371000 m sphere; a missing coordinate counts as 0.
        double la1 = Math.toRadians(num(a.get("lat"), 0)), la2 = Math.toRadians(num(b.get("lat"), 0));
        double dl = la2 - la1, dn = Math.toRadians(num(b.get("lng"), 0) - num(a.get("lng"), 0));
        double h = Math.pow(Math.sin(dl / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dn / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- server-made forms (mobile/mformprocess.jsp): <JSON [Data]>@@@@@@<form HTML>@@@@@@<JSON [BaseComment]>

    /** The form of a held record (or walk), else the blank form that directoryid names (by formid or directoryid); none for an id of neither. */
    static String formBody(Req r) {
        // walk() gives an empty row instead of null, so pr is never null here and an empty row
        // means neither a record nor a walk.
        Row pr = Objects.requireNonNullElse(find("processes", "processid", r.get("processid")), walk(r.get("processid")));
        String dir = r.get("directoryid");
        // With a record the form comes from its formid; otherwise directoryid is tried as a
        // formid, then as a directoryid.
        Row f = !pr.isEmpty() ? find("forms", "formid", pr.get("formid")) : dir.isEmpty() ? null
                : Objects.requireNonNullElse(find("forms", "formid", dir), find("forms", "directoryid", dir));
        if (f == null) return null;
        // From here a null pr means a blank form.
        if (pr.isEmpty()) pr = null;
        // The fromid field holds the stored fromid, else the record's own id, and is empty on a
        // blank form.
        String from = pr == null ? "" : str(pr.get(f.get("formid") + "_fromid"));
        List<Object> fields = new ArrayList<>(), views = new ArrayList<>();
        StringBuilder h = new StringBuilder("<form id=\"mainForm\"><input type=\"hidden\" name=\"formid\" value=\"" + f.get("formid")
                + "\"><input type=\"hidden\" name=\"processid\" value=\"" + (pr == null ? "" : pr.get("processid")) + "\"><input type=\"hidden\" name=\""
                + f.get("formid") + "_fromid\" value=\"" + (from.isEmpty() && pr != null ? pr.get("processid") : from) + "\">");
        for (String k : new String[]{"ut_problem_lng", "ut_problem_lat"})
            if (pr != null && pr.containsKey(k)) h.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(str(pr.get(k)))).append("\">");
        h.append("<table><tbody>");
        // A field spec is [id, label, displaytype, datatype, displaymode, optional options list or
        // table name].
        for (List<Object> x : fields(f)) {
            // Values are escaped before they go into HTML attributes.
            String id = str(x.get(0)), v = pr == null ? "" : esc(str(pr.get(id)));
            String shown = ref(x) == null ? v : names(ref(x), v);
            fields.add(m("id", id, "fieldname", id, "labelname", x.get(1), "displaytype", x.get(2), "datatype", x.get(3)));
            views.add(m("displaymode", x.get(4), "formula", ""));
            h.append("<tr><td>").append(x.get(1)).append("</td><td>");
            if (x.size() > 5 && x.get(5) instanceof List) {
                h.append("<select name=\"").append(id).append("\" onchange=\"\">");
                for (Object op : (List<Object>) x.get(5)) h.append("<option value=\"").append(op).append(op.equals(v) ? "\" selected>" : "\">").append(op).append("</option>");
                h.append("</select>");
            } else h.append("<input name=\"").append(id).append("\" value=\"").append(v).append("\">");
            h.append("<span id=\"").append(id).append("span\">").append(shown).append("</span>");
            // Json reads integers as Long, hence 7L; displaytype 7 is a file field, linked by each
            // id that has a known name.
            if (x.get(2).equals(7L)) for (String a : v.split(",")) if (fname(a) != null)
                h.append("<a href=\"/filedownload.do?attachid=").append(a).append("&download=1\">").append(esc(fname(a))).append("</a>");
            h.append("</td></tr>");
        }
        h.append("</tbody></table></form>").append(human(r.me));
        // A record with status "0" also gets a script defining shangbao.
        if (pr != null && "0".equals(pr.get("status"))) h.append("<script>var shangbao=function(){chuli('shangbao')};</script>");
        Object comments = pr == null ? List.of() : pr.getOrDefault("comments", List.of());
        // The three parts are joined with "@@@@@@": field specs as JSON, the form HTML, then the
        // comments as JSON.
        return json(List.of(m("formid", f.get("formid"), "formfields", fields, "formviewfields", views))) + "@@@@@@" + h + "@@@@@@" + json(comments);
    }

    /** A form's fields; a form "like" another has that one's fields under its own prefix. */
    static List<List<Object>> fields(Row f) {
        Row of = Objects.requireNonNullElse(find("forms", "formid", f.get("like")), f);
        return ((List<List<Object>>) of.get("fields")).stream().map(x -> {
            List<Object> y = new ArrayList<>(x);
            // Ids keep their tail after the source form's prefix, so field ut_a_x of form ut_a
            // becomes ut_b_x for form ut_b.
            y.set(0, f.get("formid") + str(x.get(0)).substring(str(of.get("formid")).length()));
            return y;
        }).toList();
    }

    /** The table a field's ids name: users for a person field, else the one its spec names after its mode; null for plain text. */
    static String ref(List<Object> field) {
        // displaytype 6 names users; a String in the sixth place names a table; otherwise null.
        return field.get(2).equals(6L) ? "users" : field.size() > 5 && field.get(5) instanceof String table ? table : null;
    }

    /** The names of the ids in a comma list, looked up in a table (users, rivers, orgs); a value that is no id there stays as it is. */
    static String names(String table, String ids) {
        // Each id is looked up by id and shown by the table's name field from NAMES.
        return String.join(",", Arrays.stream(ids.split(",")).map(id -> Optional.ofNullable(find(table, "id", id)).map(x -> str(x.get(NAMES.get(table)))).orElse(id)).toList());
    }

    /** A report row of a record: its plain keys, riqi and promode (its state), and each field as shown (ids as names) under the field id less the form's prefix. */
    static Row shown(Row pr) {
        // riqi is createdate without its time part, and promode is PROMODE indexed by the numeric
        // status.
        Row f = find("forms", "formid", pr.get("formid")), o = m("id", pr.get("processid"), "riqi", str(pr.get("createdate")).replaceAll(" .*", ""),
                "promode", PROMODE[(int) num(pr.get("status"), 0)]);
        String pre = f.get("formid") + "_";
        // Plain keys are copied unless they are collections or carry the form's prefix.
        pr.forEach((k, v) -> { if (!(v instanceof Collection) && !k.startsWith(pre)) o.put(k, v); });
        for (List<Object> x : fields(f)) {
            String v = str(pr.get(x.get(0))), links = String.join("", Arrays.stream(v.split(",")).filter(a -> fname(a) != null)
                    .map(a -> "<a href=\"/filedownload.do?FILE_ID=" + a + "\">" + fname(a) + "</a>").toList());
            // Each field goes under its id without the prefix, file fields as links and reference
            // fields as names.
            o.put(str(x.get(0)).substring(pre.length()), x.get(2).equals(7L) ? links : ref(x) == null ? v : names(ref(x), v));
        }
        return o;
    }

    /** A walk as a 巡河记录 record: river, walker, the first point, its problems' descriptions and photos; an empty row for no walk. */
    static Row walk(String id) {
        // p is the walk's earliest track point, giving the record its coordinates.
        Row w = find("walks", "id", id), p = where("tracks", "objid", id).stream().min(Comparator.comparing(x -> str(x.get("createtime")))).orElse(null);
        if (w == null) return m();
        List<Row> pbs = where("problems", "walkid", id);
        String lng = p == null ? "" : str(p.get("lng")), lat = p == null ? "" : str(p.get("lat"));
        // The walk is laid out on the ut_xchd form's fields so formBody can show it like a stored
        // record.
        return m("processid", id, "formid", "ut_xchd", "ut_xchd_hdmc", w.get("riverid"), "ut_xchd_orgid", w.get("orgid"),
                "ut_xchd_riqi", str(w.get("starttime")).substring(0, 10), "ut_xchd_xcry", w.get("username"),
                "ut_xchd_zuobiao", p == null ? "" : lng + "," + lat, "ut_problem_lng", lng, "ut_problem_lat", lat,
                "ut_xchd_qtwt", String.join("；", pbs.stream().map(x -> str(x.get("description"))).toList()),
                "ut_xchd_zhaopian", String.join(",", pbs.stream().map(x -> str(x.get("photo"))).filter(x -> !x.isEmpty()).toList()));
    }

    static String human(Row u) {
        String org = str(u.get("orgid"));
        // User details as the hidden inputs and spans read on the form pages.
        return "<input id=\"cs_human_objname\" value=\"" + u.get("username") + "\"><input id=\"cs_human_orgid\" value=\"" + org
                + "\"><span id=\"cs_human_orgidspan\">" + orgname(org) + "</span><input id=\"rowdataids_cs_human\" value=\"" + u.get("id")
                + "\"><span id=\"cs_human_postidspan\">" + u.get("postname") + "</span><input id=\"cs_human_tel2\" value=\"" + u.get("tel2") + "\">";
    }

    static String esc(String s) {
        // The ampersand is replaced first, so the entities added next are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the 综合 tab's statistics page

    static String chart(String org) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>" + orgname(org) + " 问题统计</h3><table border=\"1\" cellpadding=\"4\"><tr><th>河道</th><th>问题</th><th>已处理</th><th>巡河次数</th></tr>");
        for (Row rv : t("rivers")) {
            // Only rivers whose org is the given org or lies below it.
            if (!under(str(rv.get("orgid")), org)) continue;
            List<Row> ps = where("problems", "riverid", rv.get("id"));
            b.append("<tr><td>").append(rv.get("rivername")).append("</td><td>").append(ps.size()).append("</td><td>")
                    .append(ps.stream().filter(p -> "已处理".equals(p.get("prostatus"))).count()).append("</td><td>")
                    .append(count("walks", "riverid", rv.get("id"))).append("</td></tr>");
        }
        // The patrol and problem totals count every row, without the org filter.
        return b + "</table><p>督导巡查 " + t("patrols").size() + " 次，发现问题 " + t("pproblems").size() + " 个</p></body></html>";
    }

    // ---- files

    static Out file(Req r) throws IOException {
        // attachid wins; FILE_ID is the parameter of the links that shown() makes.
        String id = r.get("attachid").isEmpty() ? r.get("FILE_ID") : r.get("attachid");
        Object[] f = files.get(id);
        Object seed = ((Row) db.get("files")).get(id);
        // A seeded file is generated on first request and then cached in files.
        if (f == null && seed != null) {
            String s = str(seed);
            if (s.endsWith(".apk")) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                // A zip holding one empty AndroidManifest.xml entry.
                try (ZipOutputStream z = new ZipOutputStream(bo)) { z.putNextEntry(new ZipEntry("AndroidManifest.xml")); }
                f = new Object[]{s, bo.toByteArray()};
            } else if (s.endsWith(".pdf")) {
                // A minimal one-page PDF.
                f = new Object[]{s, ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(ISO_8859_1)};
            } else {
                BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
                Graphics g = img.getGraphics();
                // The seed is read as hex RGB, so "3366cc" fills the picture with 0x3366CC; a seed
                // that is not hex throws and gives a 500.
                g.setColor(new Color(Integer.parseInt(s, 16)));
                g.fillRect(0, 0, 480, 270);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                f = new Object[]{id + ".png", bo.toByteArray()};
            }
            files.put(id, f);
        }
        if (f == null) return new Out(404, "text/plain", ("no such file: " + id).getBytes(UTF_8));
        // The type is guessed from the file name, with octet-stream when unknown.
        String type = URLConnection.guessContentTypeFromName(str(f[0]));
        r.out.add("Content-Disposition: inline; filename=\"" + URLEncoder.encode(str(f[0]), UTF_8) + "\"");
        return new Out(200, type == null ? "application/octet-stream" : type, (byte[]) f[1]);
    }

    static String save(String name, byte[] b) {
        String id = nid("f");
        files.put(id, new Object[]{name, b});
        return id;
    }

    // ---- lists: filter by the posted parameters, then page (start/limit, count, page)

    static Row list(List<Row> rows, Req r) {
        return page(rows.stream().filter(x -> match(x, r.p)).toList(), r);
    }

    static Row page(List<Row> rows, Req r) {
        // limit comes from limit, else count, else pagesize, else the whole list.
        int n = rows.size(), limit = (int) num(r.p.getOrDefault("limit", r.p.getOrDefault("count", r.p.get("pagesize"))), n);
        // start comes from start, else (page-1)*limit, so page=3 with limit=10 begins at 20.
        int start = r.p.containsKey("start") ? (int) num(r.get("start"), 0) : ((int) num(r.get("page"), 1) - 1) * limit;
        // The start is clamped into the list, so a start past the end gives an empty page.
        start = Math.max(0, Math.min(start, n));
        // totalCount is the filtered count before paging; a negative limit gives an empty page.
        return m("success", true, "totalCount", n, "result", new ArrayList<>(rows.subList(start, Math.min(n, start + Math.max(limit, 0)))));
    }

    /** A parameter filters the rows that have that field: ids match exactly (one of a comma list), text by substring. */
    static boolean match(Row x, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            // Empty values and SKIP keys never filter.
            if (v.isEmpty() || SKIP.contains(k)) continue;
            // With orgcheckall=1 an orgid list keeps rows whose org lies under any listed org;
            // rows without orgid pass.
            if (k.equals("orgid") && "1".equals(p.get("orgcheckall"))) {
                if (x.containsKey("orgid") && Arrays.stream(v.split(",")).noneMatch(o -> under(str(x.get("orgid")), o))) return false;
                continue;
            }
            // A username filter falls back to a row's ownername field.
            Object val = x.containsKey(k) ? x.get(k) : k.equals("username") ? x.get("ownername") : null;
            // A row without the field, or with a collection there, is not filtered out by this
            // parameter.
            if (val == null || val instanceof Collection) continue;
            String s = str(val);
            // Keys ending in id or type, and numeric values, match exactly or as one of a comma
            // list (riverid=r1,r2 matches "r2"); other fields match by substring.
            if (k.endsWith("id") || k.endsWith("type") || val instanceof Number ? !s.equals(v) && !Arrays.asList(v.split(",")).contains(s) : !s.contains(v)) return false;
        }
        return true;
    }

    static boolean under(String org, String root) {
        // Climbs at most 32 levels of pid, so a cycle in the org data cannot loop forever.
        for (int i = 0; !org.isEmpty() && i < 32; i++) {
            if (org.equals(root)) return true;
            Row o = find("orgs", "id", org);
            org = o == null ? "" : str(o.get("pid"));
        }
        return false;
    }

    // ---- small helpers

    static List<Row> t(String name) {
        // A missing table is created empty and stored in db.
        return (List<Row>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static List<Row> where(String table, String k, Object v) {
        // Values compare as strings, so a Long 5 in the data equals the parameter "5".
        return t(table).stream().filter(x -> str(x.get(k)).equals(str(v))).toList();
    }

    static Row find(String table, String k, Object v) {
        // A null value finds nothing; otherwise the first row whose field equals it as a string.
        return v == null ? null : t(table).stream().filter(x -> str(x.get(k)).equals(str(v))).findFirst().orElse(null);
    }

    static int count(String table, String k, Object v) { return where(table, k, v).size(); }

    static List<Row> myRivers(Row me) {
        // userids members are compared with equals, without string conversion.
        return t("rivers").stream().filter(x -> ((List<Object>) x.getOrDefault("userids", List.of())).contains(me.get("id"))).toList();
    }

    static Row person(Row u) {
        Row o = with(u, "orgname", orgname(str(u.get("orgid"))), "objno", u.get("id"), "seclevel", 1, "orgids", u.get("orgid"));
        // Private keys are dropped from the copy; the db row keeps them.
        for (String k : new String[]{"password", "account", "modules", "read", "superior", "message", "messageid", "jumpurl"}) o.remove(k);
        return o;
    }

    static String orgname(String id) {
        Row o = find("orgs", "id", id);
        return o == null ? "" : str(o.get("orgname"));
    }

    static Row ok(boolean ok, String msg) {
        return m("success", ok, "errcode", ok ? 0 : 1, "errmsg", msg, "message", msg);
    }

    /**
     * Arguments are key, value pairs; keys are turned into strings.
     */
    static Row m(Object... kv) {
        Row m = new Row();
        for (int i = 0; i < kv.length; i += 2) m.put(str(kv[i]), kv[i + 1]);
        return m;
    }

    /**
     * A shallow copy of x with the pairs added or replaced; x itself is unchanged.
     */
    static Row with(Row x, Object... kv) {
        Row o = new Row();
        o.putAll(x);
        o.putAll(m(kv));
        return o;
    }

    /**
     * prefix, the current milliseconds mod 100000000 in base 36, then the counter.
     */
    static String nid(String prefix) { return prefix + Long.toString(System.currentTimeMillis() % 100000000, 36) + (++seq); }

    static String now() { return TIME.format(new Date()); }

    static long secs(Object t) {
        try {
            // An unparseable time counts as 0 seconds.
            return TIME.parse(str(t)).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(Object o) { return o == null ? "" : o.toString(); }

    static double num(Object o, double d) {
        try {
            // Anything that does not parse as a double, null included, gives the default.
            return Double.parseDouble(str(o));
        } catch (Exception e) {
            return d;
        }
    }

    // ---- request bodies

    static void form(String q, Map<String, String> p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            // A pair without "=" gets an empty value; URLDecoder also turns "+" into a space.
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    /** Text parts go to the parameters; each file part is stored, its id listed under the part name less "file_0N". */
    static void multipart(byte[] body, String boundary, Req r) {
        // Decoding as ISO-8859-1 maps each byte to one char, so file bytes come back unchanged
        // through getBytes(ISO_8859_1).
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            // Part headers are re-read as UTF-8 so non-ASCII field and file names survive.
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), data = part.substring(h + 4);
            // The CRLF that precedes the next boundary is removed from the data.
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            // The [; ] before name= keeps the pattern from matching inside filename=.
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = data.getBytes(ISO_8859_1);
            // File parts are saved and listed under the part name without a "file_0N" ending, so
            // "photofile_01" goes under photo; text parts become UTF-8 parameters.
            if (file.find()) r.att.computeIfAbsent(name.group(1).trim().replaceAll("file_0\\d*$", ""), k -> new ArrayList<>()).add(save(file.group(1), bytes));
            else r.p.put(name.group(1), new String(bytes, UTF_8));
        }
    }

    // ---- JSON

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        // Numbers and booleans are written bare; maps become objects with string keys, collections
        // become arrays, and anything else becomes a string.
        if (o == null) b.append("null");
        else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else if (o instanceof Map<?, ?> mp) {
            b.append('{');
            int n = 0;
            for (Map.Entry<?, ?> e : mp.entrySet()) {
                if (n++ > 0) b.append(',');
                write(b, str(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            int n = 0;
            for (Object x : c) {
                if (n++ > 0) b.append(',');
                write(b, x);
            }
            b.append(']');
        } else {
            b.append('"');
            // Quotes, backslashes and control characters are escaped; other characters, non-ASCII
            // included, are written as they are.
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /**
     * Recursive-descent reader over s with cursor i; it expects well-formed JSON and gives objects
     * as Row, arrays as List, integers as Long.
     */
    static class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Row mp = new Row();
                List<Object> l = new ArrayList<>();
                ws();
                // An empty object or array is closed at once.
                if (s.charAt(i) == (c == '{' ? '}' : ']')) { i++; return c == '{' ? mp : l; }
                do {
                    if (c == '{') {
                        String k = (String) value();
                        ws();
                        // Skips the colon after the key.
                        i++;
                        mp.put(k, value());
                    } else l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return c == '{' ? mp : l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; ) {
                    if (c != '\\') { b.append(c); continue; }
                    c = s.charAt(i++);
                    if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    else b.append(switch (c) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> c; });
                }
                return b.toString();
            }
            int j = i;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String w = s.substring(j, i);
            return switch (w) {
                case "true" -> true;
                case "false" -> false;
                case "null" -> null;
                // Integer tokens become Long and all other numbers Double.
                default -> w.matches("-?\\d+") ? (Object) Long.parseLong(w) : (Object) Double.parseDouble(w);
            };
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    }
}
