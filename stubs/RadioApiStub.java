// Stand-in for the radio API server (Keys SERVICE_DOMAIN and IP_SERVICE_URL). Start: see README.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class RadioApiStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/apps/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/apps/".length());
            Path file = Path.of("stubs", "apps", id + ".json");
            boolean found = id.matches("\\d+") && Files.exists(file);
            answer(exchange, found ? 200 : 404, found ? Files.readString(file) : "");
        });
        server.createContext("/ipAddress/", exchange ->
                answer(exchange, 200, "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        server.createContext("/devices", exchange -> {
            System.out.println("device registered: " + new String(exchange.getRequestBody().readAllBytes()));
            answer(exchange, 200, "");
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes();
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
