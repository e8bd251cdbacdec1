package esac.archive.pla.modules.cl.plaio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The webapp of src/main/webapp, its web.xml and the real servlets, deployed once in an embedded
 * Jetty on a free port; and a plain HTTP client for it.
 */
final class Webapp {

    /** The link base of aio.properties, replaced by this server's when a link is followed. */
    private static final String LINK_BASE = "http://localhost:8080/";

    private static String base;

    private Webapp() {
    }

    static synchronized String base() throws Exception {
        if (base == null) {
            Server server = new Server(0);
            WebAppContext context = new WebAppContext("src/main/webapp", "/");
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
        }
        return base;
    }

    static Response get(String pathAndQuery) throws Exception {
        return send(pathAndQuery, null, null);
    }

    /**
     * Sends a GET (or, with a form body, a POST) with the session cookie given, if any.
     */
    static Response send(String pathAndQuery, String cookie, String form) throws Exception {
        String url = pathAndQuery.startsWith(LINK_BASE)
                ? base() + pathAndQuery.substring(LINK_BASE.length()) : base() + pathAndQuery;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        Response response = new Response();
        response.status = connection.getResponseCode();
        response.connection = connection;
        InputStream in = response.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(body);
            in.close();
        }
        response.bytes = body.toByteArray();
        return response;
    }

    static final class Response {
        int status;
        byte[] bytes;
        HttpURLConnection connection;

        String body() {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }

        String header(String name) {
            return connection.getHeaderField(name);
        }

        /** The session cookie that the response sets. */
        String sessionCookie() {
            return header("Set-Cookie").split(";")[0];
        }
    }
}
