// Stand-in for every outside server the app talks to: one listener on 127.0.0.1:80 (http) and :443 (https,
// TLS through Conscrypt) that hands each request to the stand-in registered for its Host header.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {
    static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    /** Parsed params per exchange (the body can be read once; HttpExchange attributes are context-wide). */
    private static final Map<HttpExchange, Map<String, String>> PARAMS = Collections.synchronizedMap(new WeakHashMap<>());
    private static boolean started;

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        try {
            Backend.register(HOSTS);
            Third.register(HOSTS);
            Cloud.register(HOSTS);
            Sites.register(HOSTS);
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 64);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", StandIn::dispatch);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] pass = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/standin.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", new org.conscrypt.OpenSSLProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void dispatch(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) host = host.substring(0, colon);
            HttpHandler h = HOSTS.get(host);
            if (h != null) {
                h.handle(ex);
            } else {
                send(ex, 404, ("no stand-in for host " + host).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, String.valueOf(t).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            PARAMS.remove(ex);
            ex.close();
        }
    }

    // ---- helpers every handler uses ----

    /** Query string and form body merged (body wins), values decoded as UTF-8. */
    static Map<String, String> params(HttpExchange ex) {
        return params(ex, "utf-8");
    }

    /** Tolerant of "&&", a leading "&", raw bytes and %xx; "+" is a space in the body only. */
    static Map<String, String> params(HttpExchange ex, String charset) {
        Map<String, String> cached = PARAMS.get(ex);
        if (cached != null) return cached;
        Map<String, String> m = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (char c : q.toCharArray()) {
                if (c < 0x100) b.write(c);
                else b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
            form(b.toByteArray(), charset, false, m);
        }
        try {
            form(ex.getRequestBody().readAllBytes(), charset, true, m);
        } catch (IOException ignored) {
            // no body
        }
        PARAMS.put(ex, m);
        return m;
    }

    private static void form(byte[] data, String charset, boolean plusIsSpace, Map<String, String> into) {
        int start = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i < data.length && data[i] != '&') continue;
            if (i > start) {
                int eq = start;
                while (eq < i && data[eq] != '=') eq++;
                String name = decode(data, start, eq, charset, plusIsSpace).trim();
                String value = eq < i ? decode(data, eq + 1, i, charset, plusIsSpace) : "";
                if (!name.isEmpty()) into.put(name, value);
            }
            start = i + 1;
        }
    }

    private static String decode(byte[] d, int from, int to, String charset, boolean plusIsSpace) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = from; i < to; i++) {
            int c = d[i] & 0xff;
            if (c == '%' && i + 2 < to && Character.digit(d[i + 1], 16) >= 0 && Character.digit(d[i + 2], 16) >= 0) {
                b.write(Character.digit(d[i + 1], 16) * 16 + Character.digit(d[i + 2], 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                b.write(' ');
            } else {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), Charset.forName(charset));
    }

    /** Status 200 with the text in the given charset. */
    static void reply(HttpExchange ex, String body, String charset, String contentType) throws IOException {
        String type = contentType.contains("charset") ? contentType : contentType + "; charset=" + charset;
        send(ex, 200, body.getBytes(Charset.forName(charset)), type);
    }

    /** Status 200 with the bytes as they are. */
    static void reply(HttpExchange ex, byte[] body, String contentType) throws IOException {
        send(ex, 200, body, contentType);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** UTF-8 text of stubs/servers/data/NAME (paths relative to the repo root, the tests' working directory). */
    static String seed(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/servers/data", name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("missing seed file " + name, e);
        }
    }

    /** A small solid PNG (64x64) of the colour 0xRRGGBB. */
    static byte[] png(int rgb) {
        int[] px = new int[64 * 64];
        java.util.Arrays.fill(px, rgb);
        return png(64, 64, px);
    }

    /** A colour derived from a name, so each name gets its own stable image. */
    static int rgb(String name) {
        int h = String.valueOf(name).hashCode() * 0x9E3779B1;
        return (h >>> 8) & 0x7f7f7f | 0x404040;
    }

    /** An RGB PNG made in memory from w*h pixels 0xRRGGBB. */
    static byte[] png(int w, int h, int[] px) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw[k++] = (byte) (c >> 16);
                raw[k++] = (byte) (c >> 8);
                raw[k++] = (byte) c;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- JSON: compact, literal UTF-8 (servers.md §0.3) ----

    /** Compact JSON of maps, lists, strings, numbers, booleans and null; non-ASCII stays literal. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) b.append(',');
                first = false;
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object e : (Collection<?>) o) {
                if (!first) b.append(',');
                first = false;
                write(b, e);
            }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            b.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /** Parses JSON text into LinkedHashMap / ArrayList / String / Long / Double / Boolean / null. */
    static Object parse(String s) {
        int[] i = {0};
        return value(s, i);
    }

    private static Object value(String s, int[] i) {
        skip(s, i);
        char c = s.charAt(i[0]);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i[0]++;
            skip(s, i);
            if (s.charAt(i[0]) == '}') {
                i[0]++;
                return m;
            }
            while (true) {
                skip(s, i);
                String k = string(s, i);
                skip(s, i);
                i[0]++; // ':'
                m.put(k, value(s, i));
                skip(s, i);
                if (s.charAt(i[0]++) == '}') return m;
            }
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i[0]++;
            skip(s, i);
            if (s.charAt(i[0]) == ']') {
                i[0]++;
                return l;
            }
            while (true) {
                l.add(value(s, i));
                skip(s, i);
                if (s.charAt(i[0]++) == ']') return l;
            }
        }
        if (c == '"') return string(s, i);
        int start = i[0];
        while (i[0] < s.length() && ",]} \t\r\n".indexOf(s.charAt(i[0])) < 0) i[0]++;
        String t = s.substring(start, i[0]);
        if (t.equals("true")) return Boolean.TRUE;
        if (t.equals("false")) return Boolean.FALSE;
        if (t.equals("null")) return null;
        if (t.contains(".") || t.contains("e") || t.contains("E")) return Double.valueOf(t);
        return Long.valueOf(t);
    }

    private static String string(String s, int[] i) {
        StringBuilder b = new StringBuilder();
        i[0]++; // opening quote
        while (true) {
            char c = s.charAt(i[0]++);
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(i[0]++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; break;
                // Unlike a strict JSON parser, an unknown escape gives its own character instead
                // of failing. Malformed or truncated text ends in an index or number exception,
                // not a parse error.
                default: b.append(e);
            }
        }
    }

    private static void skip(String s, int[] i) {
        while (i[0] < s.length() && Character.isWhitespace(s.charAt(i[0]))) i[0]++;
    }
}
