// Stand-in for two third-party hosts: v1.hitokoto.cn (a random quote, servers.md F1, picked from
// stubs/servers/data/quotes.json) and q1.qlogo.cn (a QQ avatar, F2: a PNG whose colour comes from nk).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class Third {
    public static void register(Map<String, HttpHandler> hosts) {
        hosts.put("v1.hitokoto.cn", Third::hitokoto);
        hosts.put("q1.qlogo.cn", Third::qlogo);
    }

    /** GET / (optional c=<type> as the real service takes): one quote as JSON. */
    @SuppressWarnings("unchecked")
    static void hitokoto(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/")) {
            notFound(ex);
            return;
        }
        String c = StandIn.params(ex).getOrDefault("c", "");
        List<Object> all = (List<Object>) StandIn.parse(StandIn.seed("quotes.json")), pool = new ArrayList<>();
        for (Object o : all) if (c.isEmpty() || c.equals(((Map<String, Object>) o).get("type"))) pool.add(o);
        if (pool.isEmpty()) pool = all;
        Map<String, Object> q = (Map<String, Object>) pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
        String text = String.valueOf(q.get("hitokoto"));
        // creator is always standin here, unlike hitokoto, which names the submitter.
        Map<String, Object> out = Backend.map("id", q.get("id"), "uuid", UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString(),
                "hitokoto", text, "type", q.get("type"), "from", q.get("from"), "from_who", q.get("from_who"),
                "creator", "standin", "length", text.length());
        StandIn.reply(ex, StandIn.json(out), "utf-8", "application/json");
    }

    /** GET /g?b=qq&nk=<qq>&s=100: the avatar, a PNG coloured from the QQ number. */
    static void qlogo(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/g")) {
            notFound(ex);
            return;
        }
        // Size s is ignored here, unlike q1.qlogo.cn, which scales the avatar to it.
        StandIn.reply(ex, StandIn.png(StandIn.rgb("qq" + StandIn.params(ex).getOrDefault("nk", ""))), "image/png");
    }

    private static void notFound(HttpExchange ex) throws IOException {
        byte[] b = "404 Not Found".getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(404, b.length);
        ex.getResponseBody().write(b);
    }
}
