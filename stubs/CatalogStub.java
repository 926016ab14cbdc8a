// Stand-in for the catalog web service on 127.0.0.1, serving DIR/apps.json and icons
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CatalogStub {
    public static HttpServer start(int port, String dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            Path icon = Path.of(dir, path.replaceFirst("^/AppIcon/", ""));
            byte[] body = path.startsWith("/AppIcon/") && Files.isRegularFile(icon) ? Files.readAllBytes(icon) : null;
            if (path.equals("/webservice.php/") && "action=appsHub_getOtherAppList".equals(ex.getRequestURI().getQuery())) {
                body = ("{\"Response\":" + Files.readString(Path.of(dir, "apps.json")) + "}").getBytes("UTF-8");
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            ex.getResponseBody().write(body == null ? new byte[0] : body);
            ex.close();
        });
        server.start();
        return server;
    }
}
