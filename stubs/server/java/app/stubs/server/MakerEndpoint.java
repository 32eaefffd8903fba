/*
 * Accepts only POSTs to one path, keeps each form in a shared list, logs it and replies with fixed
 * text.
 */
package app.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the maker's endpoint behind ApiHelper.decodedTest2
 * (https://maker.example/dl/save.php), which takes the DL lookup as a url-encoded form POST. It
 * keeps each form it received (StubServers.makerReceived), prints it, and answers a short body.
 */
class MakerEndpoint implements HttpHandler {
    static final List<Map<String, String>> received = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/dl/save.php")) {
            StubServers.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = StubServers.form(exchange);
        synchronized (received) {
            received.add(form);
        }
        System.out.println("maker.example/dl/save.php received: " + form);
        StubServers.send(exchange, 200, "text/plain", "saved".getBytes(StandardCharsets.UTF_8));
    }
}
