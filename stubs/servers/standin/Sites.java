// Stands in for the sites getApi names: picture site (meitu, gb2312), video site, ASMR lists, game page,
// web pages (pages.appserver.example) and images (img.appserver.example); content from data/meitu.json,
// data/video.json, data/asmr.txt and data/pages.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Sites {
	static final String IMG = "http://img.appserver.example/";

	static class Album { int id, cat, images; String title; }
	static class Video { int id, type; String title, note; }
	static class Page { String name, kind, title, author, date, file; List<String> text = new ArrayList<>(); }

	static Map<Integer, String> categories, types;
	static List<Album> albums;
	static List<Video> videos;
	static int meituSize, videoSize;
	static List<String[]> asmr; // {title, media file}
	static List<Page> webPages;
	static String clipsTitle, clipsPoster, gameTitle, gameIntro, gameFile;
	static int clipsVideo;

	public static void register(Map<String, HttpHandler> hosts) {
		hosts.put("meitu.appserver.example", Sites::meitu);
		hosts.put("video.appserver.example", Sites::video);
		hosts.put("asmr.appserver.example", Sites::asmr);
		hosts.put("game.appserver.example", Sites::game);
		hosts.put("pages.appserver.example", Sites::pages);
		hosts.put("img.appserver.example", Sites::img);
	}

	static synchronized void load() {
		if (webPages != null) return;
		try {
			read();
		} catch (JSONException e) {
			throw new IllegalStateException("site seed data", e);
		}
	}

	static void read() throws JSONException {
		JSONObject m = new JSONObject(StandIn.seed("meitu.json"));
		meituSize = m.getInt("pageSize");
		categories = new LinkedHashMap<>();
		JSONArray c = m.getJSONArray("categories");
		for (int i = 0; i < c.length(); i++) categories.put(c.getJSONObject(i).getInt("n"), c.getJSONObject(i).getString("name"));
		albums = new ArrayList<>();
		JSONArray a = m.getJSONArray("albums");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Album x = new Album();
			x.id = o.getInt("id");
			x.cat = o.getInt("cat");
			x.title = o.getString("title");
			x.images = o.getInt("images");
			albums.add(x);
		}

		JSONObject v = new JSONObject(StandIn.seed("video.json"));
		videoSize = v.getInt("pageSize");
		types = new LinkedHashMap<>();
		JSONArray t = v.getJSONArray("types");
		for (int i = 0; i < t.length(); i++) types.put(t.getJSONObject(i).getInt("n"), t.getJSONObject(i).getString("name"));
		videos = new ArrayList<>();
		JSONArray vs = v.getJSONArray("videos");
		for (int i = 0; i < vs.length(); i++) {
			JSONObject o = vs.getJSONObject(i);
			Video x = new Video();
			x.id = o.getInt("id");
			x.type = o.getInt("type");
			x.title = o.getString("title");
			x.note = o.getString("note");
			videos.add(x);
		}

		asmr = new ArrayList<>();
		for (String line : StandIn.seed("asmr.txt").split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] p = line.split("\\|");
			asmr.add(new String[]{p[0].trim(), p[1].trim()});
		}

		JSONObject w = new JSONObject(StandIn.seed("pages.json"));
		JSONObject clips = w.getJSONObject("clips");
		clipsTitle = clips.getString("title");
		clipsPoster = clips.getString("poster");
		clipsVideo = clips.getInt("video");
		JSONObject game = w.getJSONObject("game");
		gameTitle = game.getString("title");
		gameIntro = game.getString("intro");
		gameFile = game.getString("file");
		List<Page> l = new ArrayList<>();
		JSONArray ps = w.getJSONArray("pages");
		for (int i = 0; i < ps.length(); i++) {
			JSONObject o = ps.getJSONObject(i);
			Page x = new Page();
			x.name = o.getString("name");
			x.kind = o.getString("kind");
			x.title = o.getString("title");
			x.author = o.optString("author", "");
			x.date = o.optString("date", "");
			x.file = o.optString("file", "");
			JSONArray tx = o.getJSONArray("text");
			for (int j = 0; j < tx.length(); j++) x.text.add(tx.getString(j));
			l.add(x);
		}
		webPages = l;
	}

	static String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) host = "localhost";
		int c = host.indexOf(':');
		return "http://" + (c > 0 ? host.substring(0, c) : host).toLowerCase() + "/";
	}

	// ================= picture site (E3): gb2312 pages =================
	// /                          categories + latest albums
	// /r/<n>/index.html          category <n> page 1 (n = 1: all albums, "最新")
	// /r/<n>/list_<n>_<p>.html   page p, with 共N页
	// /a/<id>.html               album

	static final Pattern MEITU_LIST = Pattern.compile("/r/(\\d+)/(?:index|list_(\\d+)_(\\d+))\\.html");
	static final Pattern MEITU_ALBUM = Pattern.compile("/a/(\\d+)\\.html");

	static void meitu(HttpExchange ex) throws IOException {
		load();
		String path = ex.getRequestURI().getPath();
		String b = base(ex);
		Matcher m;
		if (path.equals("/") || path.equals("/index.html")) {
			gb(ex, meituList(b, 1, 1, true));
		} else if ((m = MEITU_LIST.matcher(path)).matches()) {
			int n = Integer.parseInt(m.group(1));
			int p = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
			if ((m.group(2) != null && Integer.parseInt(m.group(2)) != n) || p < 1 || (n != 1 && !categories.containsKey(n))) {
				notFound(ex);
				return;
			}
			gb(ex, meituList(b, n, p, false));
		} else if ((m = MEITU_ALBUM.matcher(path)).matches() && album(Integer.parseInt(m.group(1))) != null) {
			gb(ex, meituAlbum(b, album(Integer.parseInt(m.group(1)))));
		} else {
			notFound(ex);
		}
	}

	static Album album(int id) {
		for (Album a : albums) if (a.id == id) return a;
		return null;
	}

	static String meituImg(Album a, int i) {
		return IMG + "meitu-" + a.id + "-" + i + ".png";
	}

	// Header: the app cuts categories from the first text/javascript script up to the next </ul>
	// (items <li><a href='URL.html'>name</a>), so the script comes first and the nav holds only categories.
	static String meituHead(String b, String title) {
		StringBuilder h = new StringBuilder();
		h.append("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">")
				.append("<title>").append(title).append("</title>\n")
				.append("<script type=\"text/javascript\">var siteBase = '").append(b).append("';</script>\n")
				.append("</head><body>\n<div class=\"nav\"><a class=\"home\" href='").append(b).append("'>美图首页</a><ul>");
		for (Map.Entry<Integer, String> c : categories.entrySet())
			h.append("<li><a href='").append(b).append("r/").append(c.getKey()).append("/index.html'>")
					.append(c.getValue()).append("</a></li>");
		h.append("</ul></div>\n");
		return h.toString();
	}

	// A list page: PictureList items (<a href="ALBUM" title="TITLE"><img src="IMG">) and the pager 共N页
	// (the first 共 of the page). Pages past the end keep the pager and list nothing.
	static String meituList(String b, int n, int p, boolean home) {
		List<Album> all = new ArrayList<>();
		for (int i = albums.size() - 1; i >= 0; i--)
			if (n == 1 || albums.get(i).cat == n) all.add(albums.get(i));
		int pages = Math.max(1, (all.size() + meituSize - 1) / meituSize);
		String name = n == 1 ? "最新图片" : categories.get(n);
		StringBuilder h = new StringBuilder(meituHead(b, (home ? "美图" : name + " 第" + p + "页") + " - 美图"));
		h.append("<div class=\"title\">").append(name).append("</div>\n<div class=\"PictureList\"><ul>");
		for (int i = (p - 1) * meituSize; i < Math.min(p * meituSize, all.size()); i++) {
			Album a = all.get(i);
			h.append("<li><a href=\"").append(b).append("a/").append(a.id).append(".html\" title=\"").append(a.title)
					.append("\" target=\"_blank\"><img src=\"").append(meituImg(a, 1)).append("\" alt=\"").append(a.title)
					.append("\"></a><p>").append(a.title).append("</p></li>");
		}
		h.append("</ul></div>\n<div class=\"pages\">共").append(pages).append("页 ");
		if (p < pages) h.append("<a href='").append(b).append("r/").append(n).append("/list_").append(n).append('_')
				.append(p + 1).append(".html'>下一页</a>");
		h.append("</div>\n<div class=\"footer\">美图 站点</div>\n</body></html>");
		return h.toString();
	}

	// The app takes the section from the album title (first occurrence) to the footer and every <img src> in it.
	static String meituAlbum(String b, Album a) {
		StringBuilder h = new StringBuilder(meituHead(b, a.title + " - 美图"));
		h.append("<div class=\"content\"><h1>").append(a.title).append("</h1><div class=\"pics\">");
		for (int i = 1; i <= a.images; i++)
			h.append("<p><img src=\"").append(meituImg(a, i)).append("\" alt=\"").append(i).append("\"></p>");
		h.append("</div></div>\n<div class=\"footer\">美图 站点</div>\n</body></html>");
		return h.toString();
	}

	// ================= video site (E4): utf-8 pages =================
	// /                          menu + latest videos
	// /vodtype/<n>.html, /vodtype/<n>-<p>.html   category list, <span class="num">p/N</span>
	// /vodplay/<id>-1-1.html     player page (player script)
	// /player/<id>.js            player('<encoded stream url>')
	// /stream/<id>.mp4           the stream

	static final Pattern VOD_TYPE = Pattern.compile("/vodtype/(\\d+)(?:-(\\d+))?\\.html");
	static final Pattern VOD_PLAY = Pattern.compile("/vodplay/(\\d+)-1-1\\.html");
	static final Pattern VOD_JS = Pattern.compile("/player/(\\d+)\\.js");
	static final Pattern VOD_STREAM = Pattern.compile("/stream/(\\d+)\\.mp4");

	static void video(HttpExchange ex) throws IOException {
		load();
		String path = ex.getRequestURI().getPath();
		String b = base(ex);
		Matcher m;
		Video v;
		if (path.equals("/") || path.equals("/index.html")) {
			List<Video> all = videos(0);
			html(ex, videoPage(b, "影视首页", all.subList(0, Math.min(all.size(), videoSize * 2)), ""));
		} else if ((m = VOD_TYPE.matcher(path)).matches() && types.containsKey(Integer.parseInt(m.group(1)))) {
			int n = Integer.parseInt(m.group(1));
			int p = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
			List<Video> all = videos(n);
			int pages = Math.max(1, (all.size() + videoSize - 1) / videoSize);
			List<Video> rows = p < 1 || (p - 1) * videoSize >= all.size() ? new ArrayList<>()
					: all.subList((p - 1) * videoSize, Math.min(p * videoSize, all.size()));
			StringBuilder pager = new StringBuilder("<ul class=\"stui-page\"><li><span class=\"num\">")
					.append(p).append('/').append(pages).append("</span></li>");
			if (p < pages) pager.append("<li><a href=\"vodtype/").append(n).append('-').append(p + 1).append(".html\">下一页</a></li>");
			pager.append("</ul>");
			html(ex, videoPage(b, types.get(n), rows, pager.toString()));
		} else if ((m = VOD_PLAY.matcher(path)).matches() && (v = videoById(Integer.parseInt(m.group(1)))) != null) {
			html(ex, playPage(b, v));
		} else if ((m = VOD_JS.matcher(path)).matches() && (v = videoById(Integer.parseInt(m.group(1)))) != null) {
			// The app reads the play URL as "htt" + (after the first "htt" up to "')"), with %2F and %3A undone.
			String stream = b + "stream/" + v.id + ".mp4";
			StandIn.reply(ex, "player('" + URLEncoder.encode(stream, "UTF-8") + "');\n", "utf-8", "application/javascript");
		} else if ((m = VOD_STREAM.matcher(path)).matches() && (v = videoById(Integer.parseInt(m.group(1)))) != null) {
			// The stream is only an ftyp box and a free box holding the title, with no movie box
			// or media data. A player gets a response it can open but no frames, unlike a real
			// video stream.
			StandIn.reply(ex, mp4(v.title), "video/mp4");
		} else {
			notFound(ex);
		}
	}

	static List<Video> videos(int type) {
		List<Video> l = new ArrayList<>();
		for (int i = videos.size() - 1; i >= 0; i--)
			if (type == 0 || videos.get(i).type == type) l.add(videos.get(i));
		return l;
	}

	static Video videoById(int id) {
		for (Video v : videos) if (v.id == id) return v;
		return null;
	}

	// Menu: the app takes the block of stui-header__menu up to its first </div>, then after 首页 up to </ul>,
	// items <li><a href="REL">name</a> with hrefs relative to the site base.
	static String videoHead(String b, String title) {
		StringBuilder h = new StringBuilder();
		h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><base href=\"").append(b).append("\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
				.append("<title>").append(title).append(" - 影视</title>\n")
				.append("<script type=\"text/javascript\">function player(u){var v=document.createElement('video');")
				.append("v.src=decodeURIComponent(u);v.controls=true;v.autoplay=true;v.style.width='100%';")
				.append("document.currentScript.parentNode.appendChild(v);}</script>\n")
				.append("</head><body>\n<header class=\"stui-header\"><div class=\"stui-header__menu clearfix\"><ul class=\"menu\">")
				.append("<li class=\"active\"><a href=\"./\">首页</a></li>");
		for (Map.Entry<Integer, String> t : types.entrySet())
			h.append("<li><a href=\"vodtype/").append(t.getKey()).append(".html\">").append(t.getValue()).append("</a></li>");
		h.append("</ul></div></header>\n");
		return h.toString();
	}

	// List items: <a class="stui-vodlist__thumb lazyload" href="REL" title=".." data-original="IMG"> between
	// <div class="col-pd" id="ad_top"> and <div class="stui-foot clearfix">.
	static String videoPage(String b, String title, List<Video> rows, String pager) {
		StringBuilder h = new StringBuilder(videoHead(b, title));
		h.append("<div class=\"container\"><div class=\"col-pd\" id=\"ad_top\"><h3>").append(title)
				.append("</h3><ul class=\"stui-vodlist clearfix\">");
		for (Video v : rows) {
			h.append("<li class=\"stui-vodlist__item\"><a class=\"stui-vodlist__thumb lazyload\" href=\"vodplay/")
					.append(v.id).append("-1-1.html\" title=\"").append(v.title).append("\" data-original=\"")
					.append(IMG).append("video-").append(v.id).append(".png\"><span class=\"pic-text\">")
					.append(v.note).append("</span></a><div class=\"stui-vodlist__detail\"><h4 class=\"title\">")
					.append(v.title).append("</h4></div></li>");
		}
		h.append("</ul>").append(pager).append("</div></div>\n<div class=\"stui-foot clearfix\">影视 站点</div>\n</body></html>");
		return h.toString();
	}

	// The app takes the first <script src="REL"> inside stui-player__video, up to that div's first </div>.
	static String playPage(String b, Video v) {
		StringBuilder h = new StringBuilder(videoHead(b, v.title));
		h.append("<div class=\"stui-player\"><h1>").append(v.title).append("</h1>")
				.append("<div class=\"stui-player__video clearfix\"><script src=\"player/").append(v.id)
				.append(".js\"></script></div></div>\n<div class=\"stui-foot clearfix\">影视 站点</div>\n</body></html>");
		return h.toString();
	}

	// An MP4 file header (ftyp box) and a free box carrying the title.
	static byte[] mp4(String title) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		box(o, "ftyp", new byte[]{'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2', 'm', 'p', '4', '1'});
		box(o, "free", title.getBytes(StandardCharsets.UTF_8));
		return o.toByteArray();
	}

	static void box(ByteArrayOutputStream o, String type, byte[] data) {
		int n = 8 + data.length;
		o.write(n >>> 24);
		o.write(n >>> 16);
		o.write(n >>> 8);
		o.write(n);
		o.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
		o.writeBytes(data);
	}

	// ================= ASMR (E5) =================
	// /list.txt   <hr>title[..]url[..]img[..]隔...<hr>
	// /list.json  {"video":[{"name","img","url"}]}
	// /media/<file>

	static void asmr(HttpExchange ex) throws IOException {
		load();
		String path = ex.getRequestURI().getPath();
		String b = base(ex);
		String[] a;
		if (path.equals("/list.txt")) {
			StringBuilder s = new StringBuilder("ASMR 助眠音频\n<hr>");
			for (int i = 0; i < asmr.size(); i++) {
				String[] x = asmr.get(i);
				if (i > 0) s.append("隔");
				s.append("title[").append(x[0]).append("]url[").append(b).append("media/").append(x[1])
						.append("]img[").append(asmrCover(x[1])).append("]");
			}
			s.append("<hr>\n共 ").append(asmr.size()).append(" 条\n");
			StandIn.reply(ex, s.toString(), "utf-8", "text/plain");
		} else if (path.equals("/list.json")) {
			StringBuilder s = new StringBuilder("{\"video\":[");
			for (int i = 0; i < asmr.size(); i++) {
				String[] x = asmr.get(i);
				if (i > 0) s.append(',');
				s.append("{\"name\":").append(Cloud.q(x[0])).append(",\"img\":").append(Cloud.q(asmrCover(x[1])))
						.append(",\"url\":").append(Cloud.q(b + "media/" + x[1])).append('}');
			}
			StandIn.reply(ex, s.append("]}").toString(), "utf-8", "application/json");
		} else if (path.startsWith("/media/") && (a = asmrFile(path.substring(7))) != null) {
			// Every media file is either the same title-only MP4 header or the silent MP3 below,
			// whatever its name. No recorded audio or video is ever served.
			if (a[1].endsWith(".mp4")) StandIn.reply(ex, mp4(a[0]), "video/mp4");
			else StandIn.reply(ex, mp3(), "audio/mpeg");
		} else {
			notFound(ex);
		}
	}

	static String asmrCover(String file) {
		return IMG + "asmr-" + file.substring(0, file.lastIndexOf('.')) + ".png";
	}

	static String[] asmrFile(String file) {
		for (String[] a : asmr) if (a[1].equals(file)) return a;
		return null;
	}

	// Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each): about half a second.
	static byte[] mp3() {
		byte[] b = new byte[417 * 20];
		for (int i = 0; i < 20; i++) {
			b[i * 417] = (byte) 0xFF;
			b[i * 417 + 1] = (byte) 0xFB;
			b[i * 417 + 2] = (byte) 0x90;
			b[i * 417 + 3] = (byte) 0xC4;
		}
		return b;
	}

	// ================= game (E6): an HTML5 game page and its download =================

	static void game(HttpExchange ex) throws IOException {
		load();
		String path = ex.getRequestURI().getPath();
		if (path.equals("/") || path.equals("/index.html")) {
			html(ex, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
					+ "<title>" + gameTitle + "</title><style>#g{display:grid;grid-template-columns:repeat(4,1fr);gap:6px}"
					+ "#g div{height:60px;border-radius:8px}</style></head><body>\n<h2>" + gameTitle + "</h2><p>" + gameIntro
					+ "</p><p>得分：<b id=\"s\">0</b> 剩余：<b id=\"t\">60</b> 秒</p><div id=\"g\"></div>\n"
					+ "<p><a href=\"/download/" + gameFile + "\">下载安卓版</a></p>\n"
					+ "<script>var c=['#e57373','#64b5f6','#81c784','#ffd54f'],s=0,t=60,g=document.getElementById('g');"
					+ "function cell(){var d=document.createElement('div');d.style.background=c[Math.floor(Math.random()*4)];"
					+ "d.onclick=function(){if(t>0){s++;document.getElementById('s').textContent=s;"
					+ "d.style.background=c[Math.floor(Math.random()*4)];}};return d;}"
					+ "for(var i=0;i<16;i++)g.appendChild(cell());"
					+ "setInterval(function(){if(t>0){t--;document.getElementById('t').textContent=t;}},1000);</script>\n</body></html>");
		} else if (path.equals("/download/" + gameFile)) {
			attachment(ex, gameFile, gameTitle);
		} else {
			notFound(ex);
		}
	}

	// ================= web pages (function_page tiles, kefu, notice_find, kami, update, banners, share) =================
	// /<name>.html              page from data/pages.json
	// /files/<file>             a file a page offers (attachment)
	// /clips/, /clips/index/index.html   short-video page (<video poster=..>: preview of tile page "function_page_ppx")
	// /gallery/h5/              picture page; /gallery/?type=page&size=N[&page=P] JSON; /gallery/static/<id>/<n>.png
	//                           (preview of tile page "function_page_meitu")

	static final Pattern GALLERY_IMG = Pattern.compile("/gallery/static/(\\d+)/(\\d+)\\.png");

	static void pages(HttpExchange ex) throws IOException {
		load();
		String path = ex.getRequestURI().getPath();
		String b = base(ex);
		Matcher m;
		Page p;
		Album a;
		if (path.endsWith(".html") && path.lastIndexOf('/') == 0 && (p = page(path.substring(1, path.length() - 5))) != null) {
			html(ex, webPage(p));
		} else if (path.startsWith("/files/") && (p = pageFile(path.substring(7))) != null) {
			attachment(ex, p.file, p.title);
		} else if (path.equals("/clips/") || path.equals("/clips/index/index.html")) {
			html(ex, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
					+ "<title>" + clipsTitle + "</title></head><body>\n<h2>" + clipsTitle + "</h2>\n"
					+ "<video poster=\"" + IMG + clipsPoster + ".png\" src=\"http://video.appserver.example/stream/"
					+ clipsVideo + ".mp4\" controls style=\"width:100%\"></video>\n</body></html>");
		} else if (path.equals("/gallery/")) {
			Map<String, String> q = StandIn.params(ex);
			if (!"page".equals(q.get("type"))) {
				StandIn.reply(ex, "{\"code\":0,\"msg\":\"type error\",\"data\":[]}", "utf-8", "application/json");
				return;
			}
			int size = num(q.get("size"), 10), pg = num(q.get("page"), 1);
			List<String[]> all = galleryItems();
			StringBuilder s = new StringBuilder("{\"code\":1,\"total\":").append(all.size()).append(",\"data\":[");
			for (int i = (pg - 1) * size, k = 0; i < Math.min(all.size(), pg * size); i++, k++) {
				String[] g = all.get(i);
				if (k > 0) s.append(',');
				s.append("{\"pathid\":").append(Cloud.q(g[0])).append(",\"filename\":").append(Cloud.q(g[1]))
						.append(",\"title\":").append(Cloud.q(g[2])).append('}');
			}
			StandIn.reply(ex, s.append("]}").toString(), "utf-8", "application/json");
		} else if (path.equals("/gallery/h5/")) {
			StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
					+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>图集</title></head><body>\n<h2>图集</h2>\n");
			for (String[] g : galleryItems())
				h.append("<p><img src=\"").append(b).append("gallery/static/").append(g[0]).append('/').append(g[1])
						.append("\" style=\"width:100%\"><br>").append(g[2]).append("</p>\n");
			html(ex, h.append("</body></html>").toString());
		} else if ((m = GALLERY_IMG.matcher(path)).matches() && (a = album(Integer.parseInt(m.group(1)))) != null
				&& Integer.parseInt(m.group(2)) >= 1 && Integer.parseInt(m.group(2)) <= a.images) {
			StandIn.reply(ex, StandIn.png(colour("meitu-" + a.id + "-" + m.group(2))), "image/png");
		} else {
			notFound(ex);
		}
	}

	static Page page(String name) {
		for (Page p : webPages) if (p.name.equals(name)) return p;
		return null;
	}

	static Page pageFile(String file) {
		for (Page p : webPages) if (!p.file.isEmpty() && p.file.equals(file)) return p;
		return null;
	}

	// The pictures of the meitu albums as {pathid, filename, title}.
	static List<String[]> galleryItems() {
		List<String[]> l = new ArrayList<>();
		for (int i = albums.size() - 1; i >= 0; i--) {
			Album a = albums.get(i);
			for (int k = 1; k <= a.images; k++) l.add(new String[]{String.valueOf(a.id), k + ".png", a.title + " " + k});
		}
		return l;
	}

	static String webPage(Page p) {
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + p.title + "</title>"
				+ "<style>body{font-family:sans-serif;margin:16px}.msg{background:#f2f2f2;border-radius:8px;padding:8px;margin:6px 0}</style>"
				+ "</head><body>\n");
		if (p.kind.equals("article")) {
			// notice_find hides .rich_media_meta_list, .rich_media_title and .rich_media_area_extra
			h.append("<div id=\"img-content\"><h2 class=\"rich_media_title\">").append(p.title).append("</h2>\n")
					.append("<div class=\"rich_media_meta_list\"><span class=\"author\">").append(p.author)
					.append("</span> <em class=\"date\">").append(p.date).append("</em></div>\n<div class=\"rich_media_content\">");
			for (String t : p.text) h.append("<p>").append(t).append("</p>");
			h.append("</div>\n");
			downloadLink(h, p);
			h.append("<div class=\"rich_media_area_extra\">阅读 1024 · 在看 12</div></div>\n");
		} else if (p.kind.equals("service")) {
			// my_service hides .crmchat_link and offers a file chooser for <input type="file">
			h.append("<h3>").append(p.title).append("</h3>\n<div id=\"chat\">");
			for (String t : p.text) h.append("<div class=\"msg\">").append(t).append("</div>");
			h.append("</div>\n<textarea id=\"say\" placeholder=\"请输入消息\"></textarea>\n<input type=\"file\" id=\"pic\" accept=\"image/*\">\n")
					.append("<button onclick=\"var s=document.getElementById('say');if(s.value){var d=document.createElement('div');")
					.append("d.className='msg';d.textContent=s.value;document.getElementById('chat').appendChild(d);s.value='';}\">发送</button>\n")
					.append("<a class=\"crmchat_link\" href=\"#\">客服系统由 CRMChat 提供</a>\n");
		} else {
			h.append("<h2>").append(p.title).append("</h2>\n");
			for (String t : p.text) h.append("<p>").append(t).append("</p>\n");
			downloadLink(h, p);
		}
		return h.append("</body></html>").toString();
	}

	static void downloadLink(StringBuilder h, Page p) {
		if (!p.file.isEmpty()) h.append("<p><a class=\"down\" href=\"/files/").append(p.file).append("\">下载 ").append(p.file).append("</a></p>\n");
	}

	// A download (zip bytes; an apk is a zip) that a WebView hands to its DownloadListener.
	static void attachment(HttpExchange ex, String file, String title) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Every download, the game's .apk included, is a zip with one text entry holding the title
		// and file name. It carries the APK content type but has no manifest or code, so Android
		// would not install it as it would a real package.
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("standin.txt"));
			z.write((title + "\n" + file + "\n").getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file + "\"");
		StandIn.reply(ex, b.toByteArray(), file.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip");
	}

	// ================= images: /<name>.png, a solid colour derived from the name =================

	static final Pattern IMG_NAME = Pattern.compile("/([A-Za-z0-9_.-]+)\\.png");

	static void img(HttpExchange ex) throws IOException {
		Matcher m = IMG_NAME.matcher(ex.getRequestURI().getPath());
		if (m.matches()) StandIn.reply(ex, StandIn.png(colour(m.group(1))), "image/png");
		else notFound(ex);
	}

	static int colour(String name) {
		return 0x404040 + (name.hashCode() & 0x7F7F7F);
	}

	// ================= helpers =================

	static int num(String s, int def) {
		try {
			return Math.max(1, Integer.parseInt(s.trim()));
		} catch (RuntimeException e) {
			return def;
		}
	}

	static void gb(HttpExchange ex, String body) throws IOException {
		StandIn.reply(ex, body, "gb2312", "text/html");
	}

	static void html(HttpExchange ex, String body) throws IOException {
		StandIn.reply(ex, body, "utf-8", "text/html");
	}

	static void notFound(HttpExchange ex) throws IOException {
		byte[] b = "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(404, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}
}
