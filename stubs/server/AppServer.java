/*
 * Stand-in for the app's web server, which can't be had here. It answers every path that
 * pubapplication's server methods and HySysSet call, from the data files in data/ beside this file:
 * config.xml, albums.tsv, videos.tsv, topics.tsv, users.tsv, server.properties, help/*.html and the
 * pictures under pic/. Lists are filtered by the request's parameters and paged; registrations,
 * account cancels, user saves, comments and follows are kept in memory while it runs.
 * JDK only. Run from the project root: java stubs/server/AppServer.java [port]   (default 8090, 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppServer {
	static Path data = Path.of("stubs/server/data").toAbsolutePath();
	static List<Map<String, String>> albums, videos, topics, users;
	static final List<Map<String, String>> comments = new ArrayList<>(), follows = new ArrayList<>(), pubdata = new ArrayList<>();
	static final Properties set = new Properties();

	// 各列表按哪些参数过滤：eq 相等，eq0 相等("0" 不过滤)，any 逗号列表之一，key 标题含关键字，tag 行的标签含该标签；参数为空不过滤
	static final String ALBUM_RULES = "c_id:eq c_sort:eq c_xl:any c_yszt:eq0 c_key:key c_tag:tag c_lana:eq",
			VIDEO_RULES = "c_id:eq c_sort:eq0 c_type:eq0 c_xl:any c_key:key c_tag:tag c_lana:eq",
			TOPIC_RULES = "c_sort:eq";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		albums = tsv("albums.tsv");
		videos = tsv("videos.tsv");
		topics = tsv("topics.tsv");
		users = tsv("users.tsv");
		try (Reader r = Files.newBufferedReader(data.resolve("server.properties"))) {
			set.load(r);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", AppServer::handle);
		server.start();
		System.out.println("app server stand-in on http://127.0.0.1:" + port + " (data " + data.toAbsolutePath() + ")");
	}

	// 表头为列名的制表符文件，每行一个 Map
	static List<Map<String, String>> tsv(String name) throws IOException {
		List<String> lines = Files.readAllLines(data.resolve(name));
		String[] head = lines.get(0).split("\t");
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.isBlank()) continue;
			String[] v = line.split("\t", -1);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < head.length; i++) row.put(head[i], i < v.length ? v[i] : "");
			rows.add(row);
		}
		return rows;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			if (ex.getRequestMethod().equals("POST"))
				q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			System.out.println(ex.getRequestMethod() + " " + path + " " + q);
			synchronized (AppServer.class) {
				switch (path) {
					case "/api/ping.php" -> text(ex, "http://" + ex.getRequestHeaders().getFirst("Host"));
					case "/api/appset.php" -> send(ex, 200, "text/xml; charset=utf-8", Files.readAllBytes(data.resolve("config.xml")));
					case "/api/hlqjlist.php" -> xml(ex, list("hlqj", albums, ALBUM_RULES, q));
					case "/api/baikelist.php" -> xml(ex, list("baike", videos, VIDEO_RULES, q));
					case "/api/ztmblist.php" -> xml(ex, list("ztmb", topics, TOPIC_RULES, q));
					case "/api/userad.php" -> xml(ex, userad(q.getOrDefault("c_user", "")));
					case "/api/checkuser.php" -> text(ex, "" + users.stream().filter(u -> u.get("c_user").equals(q.getOrDefault("c_user", ""))).count());
					case "/api/userreg.php" -> text(ex, userreg(q));
					case "/api/aliyunsts.php" -> xml(ex, sts());
					case "/api/savepubdata.php" -> text(ex, savepubdata(q));
					case "/api/updateuser.php" -> text(ex, updateuser(q));
					case "/api/savepl.php" -> text(ex, savepl(q));
					case "/api/savegz.php" -> text(ex, savegz(q));
					default -> file(ex, path);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static Map<String, String> params(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	/*********************** 列表 ***********************/

	// 过滤、按 c_pagesize/c_page(从 1 起)分页；date_count 为本次返回的条数，空值写 "0"
	static String list(String root, List<Map<String, String>> rows, String rules, Map<String, String> q) {
		List<Map<String, String>> hit = new ArrayList<>();
		for (Map<String, String> r : rows) if (match(r, rules, q)) hit.add(r);
		int size = num(q.get("c_pagesize"), hit.size()), page = Math.max(1, num(q.get("c_page"), 1));
		int from = Math.min(hit.size(), (page - 1) * size), to = Math.min(hit.size(), from + size);
		StringBuilder sb = new StringBuilder("<" + root + ">\n  <date_count>" + (to - from) + "</date_count>\n");
		for (Map<String, String> r : hit.subList(from, to)) {
			sb.append("  <lists>");
			r.forEach((k, v) -> sb.append(tag(k, v.isEmpty() ? "0" : v)));
			sb.append("</lists>\n");
		}
		return sb.append("</").append(root).append(">").toString();
	}

	static boolean match(Map<String, String> r, String rules, Map<String, String> q) {
		for (String rule : rules.split(" ")) {
			String p = rule.substring(0, rule.indexOf(':')), how = rule.substring(rule.indexOf(':') + 1);
			String v = q.getOrDefault(p, "").trim(), c = r.getOrDefault(p, "");
			if (v.isEmpty() || how.equals("eq0") && v.equals("0")) continue;
			boolean ok = switch (how) {
				case "any" -> Arrays.asList(v.split(",")).contains(c);
				case "key" -> r.get("c_title").toLowerCase().contains(v.toLowerCase());
				case "tag" -> Arrays.asList(c.split(",")).contains(v);
				default -> c.equals(v);
			};
			if (!ok) return false;
		}
		return true;
	}

	static int num(String s, int def) {
		return s != null && s.matches("[0-9]+") && !s.equals("0") ? Integer.parseInt(s) : def;
	}

	/*********************** 用户 ***********************/

	static Map<String, String> user(String id) {
		for (Map<String, String> u : users) if (u.get("c_user").equals(id)) return u;
		return null;
	}

	// 用户扩展信息：字段名为 App 的字段名；未知用户 date_count 为 0
	static String userad(String id) {
		Map<String, String> u = user(id);
		StringBuilder sb = new StringBuilder("<userad>\n  <date_count>" + (u == null ? 0 : 1) + "</date_count>\n");
		if (u != null) {
			for (String c : "name pic mob rsgy uservip usergrade wxid swb_uid qwb_user".split(" "))
				sb.append("  ").append(tag("c_pub_cur_" + c, u.getOrDefault("c_" + c, ""))).append("\n");
			sb.append("  ").append(tag("c_pub_user_zxfalg", u.getOrDefault("c_zxflag", "0"))).append("\n");
		}
		return sb.append("</userad>").toString();
	}

	// 注册："1" 成功，"2" ID 已存在，"0" ID 不是字母数字下划线或没有密码
	static String userreg(Map<String, String> q) {
		String id = q.getOrDefault("c_user", "");
		if (user(id) != null) return "2";
		if (!id.matches("[a-zA-Z0-9_]+") || q.getOrDefault("c_pwd", "").isEmpty()) return "0";
		Map<String, String> u = new LinkedHashMap<>();
		for (String k : users.get(0).keySet()) u.put(k, "");
		u.putAll(q);
		u.put("c_uservip", "0");
		u.put("c_usergrade", "0");
		u.put("c_zxflag", "0");
		users.add(u);
		return "1";
	}

	static String sts() {
		long expir = System.currentTimeMillis() / 1000 + Long.parseLong(set.getProperty("sts_seconds"));
		return "<sts>" + tag("c_keyid", set.getProperty("sts_keyid")) + tag("c_keysecret", set.getProperty("sts_keysecret"))
				+ tag("c_token", set.getProperty("sts_token")) + tag("c_expir", "" + expir) + "</sts>";
	}

	// 公共数据提交：c_ac = md5(前缀 + c_lb + c_acdate)；c_lb 10 / c_type 4 为注销申请，用户记为已注销
	static String savepubdata(Map<String, String> q) {
		String ac = md5(set.getProperty("pubdata_salt") + q.getOrDefault("c_lb", "") + q.getOrDefault("c_acdate", ""));
		Map<String, String> u = user(q.getOrDefault("c_uid", ""));
		if (!ac.equals(q.get("c_ac")) || u == null) return "0";
		pubdata.add(q);
		if (q.getOrDefault("c_lb", "").equals("10") && q.getOrDefault("c_type", "").equals("4")) u.put("c_zxflag", "1");
		return "1";
	}

	// 保存用户资料：c_ac 为密钥，c_ac2 = md5(前缀 + 密钥 + "_" + c_model + "_" + cuserno)；cYahoo 为 "1:微信;2:微博;3:QQ;"
	static String updateuser(Map<String, String> q) {
		String secret = set.getProperty("api_secret"), user = q.getOrDefault("cuserno", "");
		String ac2 = md5(set.getProperty("usersave_salt") + secret + "_" + q.getOrDefault("c_model", "") + "_" + user);
		Map<String, String> u = user(user);
		if (!secret.equals(q.get("c_ac")) || !ac2.equals(q.get("c_ac2")) || u == null) return "0";
		for (String part : q.getOrDefault("cYahoo", "").split(";")) {
			String[] kv = part.split(":", 2);
			if (kv.length == 2) switch (kv[0]) {
				case "1" -> u.put("c_wxid", kv[1]);
				case "2" -> u.put("c_swb_uid", kv[1]);
				case "3" -> u.put("c_qwb_user", kv[1]);
			}
		}
		return "1";
	}

	// 评论：写评论的人须是已知用户，内容不为空
	static String savepl(Map<String, String> q) {
		if (user(q.getOrDefault("c_user", "")) == null || q.getOrDefault("c_text", "").isBlank()) return "0";
		comments.add(q);
		return "1";
	}

	// 关注："1" 新关注，"2" 原已关注，"0" 关注者不是已知用户或没有被关注者
	static String savegz(Map<String, String> q) {
		String uid = q.getOrDefault("c_uid", ""), who = q.getOrDefault("c_user", "");
		if (user(who) == null || uid.isEmpty()) return "0";
		for (Map<String, String> f : follows) if (f.get("c_uid").equals(uid) && f.get("c_user").equals(who)) return "2";
		follows.add(Map.of("c_uid", uid, "c_user", who));
		return "1";
	}

	/*********************** 文件与应答 ***********************/

	// /help/x.php 为 data/help/x.html，其他路径为 data 下的文件(图片等)
	static void file(HttpExchange ex, String path) throws IOException {
		if (path.startsWith("/help/") && path.endsWith(".php")) path = path.substring(0, path.length() - 4) + ".html";
		Path f = data.resolve(path.substring(1)).normalize();
		if (!f.startsWith(data) || !Files.isRegularFile(f)) {
			send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String n = f.getFileName().toString();
		send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".html") ? "text/html; charset=utf-8"
				: n.endsWith(".xml") ? "text/xml; charset=utf-8" : "application/octet-stream", Files.readAllBytes(f));
	}

	static String tag(String k, String v) {
		return "<" + k + ">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + k + ">";
	}

	static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void xml(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body + "\n").getBytes(StandardCharsets.UTF_8));
	}

	static void text(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
