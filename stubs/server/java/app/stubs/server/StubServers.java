/*
 * Serves the app's outside HTTPS hosts from one local server that routes each request by its Host
 * header, with any port stripped, to a handler for that site, and answers 404 for any other host;
 * start must run before the app makes requests, and the state lives only in the system class
 * loader's copy.
 */
package app.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Stands in for the outside sites the app talks to: one HTTPS server on port 443 of the address
 * that the hosts file gives (127.0.0.1) answers for
 * parivahan.gov.in (ParivahanSite), maker.example (MakerEndpoint) and news.example (NewsFeed),
 * chosen by the Host header. The code's https URLs stay; a run reaches this server through
 * -Djdk.net.hosts.file=stubs/server/hosts and trusts it through
 * -Djavax.net.ssl.trustStore=target/stubs-keystore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 * The server serves the key of that same store. The ad servers are not in the hosts file, so
 * their requests fail.
 */
public final class StubServers {
    private static HttpsServer server;

    private StubServers() {
    }

    /**
     * Robolectric loads test classes again in each sandbox. The server and what it received live
     * in the copy of the system class loader, and every other copy calls that one.
     */
    private static Class<?> home() throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass(StubServers.class.getName());
    }

    /**
     * Starts the server once per JVM; later calls return at once. Data files are read from
     * stubs/server/data under the working directory.
     */
    public static void start() throws Exception {
        if (home() != StubServers.class) {
            home().getMethod("start").invoke(null);
            return;
        }
        synchronized (StubServers.class) {
            if (server != null) {
                return;
            }
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            SSLContext ssl = new SSLContext(new FirstProviderTls(keyManagers.getKeyManagers()), null, "TLS") {
            };

            Path data = Paths.get("stubs", "server", "data");
            Map<String, HttpHandler> sites = new HashMap<>();
            sites.put("parivahan.gov.in", new ParivahanSite(data));
            sites.put("maker.example", new MakerEndpoint());
            sites.put("news.example", new NewsFeed(data));

            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("parivahan.gov.in"), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", exchange -> {
                // A missing Host header becomes the string "null", which matches no site, so that
                // request gets 404.
                String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
                HttpHandler site = sites.get(host);
                if (site == null) {
                    send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    site.handle(exchange);
                }
            });
            // Daemon threads, so the server never keeps a finished run alive
            https.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The server is stored only after the start thread is joined, so a concurrent second
            // call waits on the lock and then returns early.
            Thread starter = new Thread(https::start);
            // The server's dispatcher thread inherits this daemon flag
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = https;
        }
    }

    /**
     * Makes each connection's TLS engine with the provider that stands first at that moment, as the
     * clients in this JVM do. Robolectric puts Conscrypt first before each test, and the JDK's own
     * TLS fails while Conscrypt stands before it, so one provider fixed at start would not do.
     */
    private static final class FirstProviderTls extends SSLContextSpi {
        private final KeyManager[] keyManagers;
        private final Map<Provider, SSLContext> contexts = new HashMap<>();

        FirstProviderTls(KeyManager[] keyManagers) {
            this.keyManagers = keyManagers;
        }

        private synchronized SSLContext current() {
            try {
                SSLContext first = SSLContext.getInstance("TLS");
                // A fresh getInstance call only finds which provider stands first now; the cache
                // keyed by that provider means each provider's context is initialised once and
                // then reused.
                SSLContext context = contexts.get(first.getProvider());
                if (context == null) {
                    first.init(keyManagers, null, null);
                    context = first;
                    contexts.put(first.getProvider(), context);
                }
                return context;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) {
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return current().getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return current().getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return current().createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return current().createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return current().getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return current().getClientSessionContext();
        }

        @Override
        protected SSLParameters engineGetDefaultSSLParameters() {
            return current().getDefaultSSLParameters();
        }

        @Override
        protected SSLParameters engineGetSupportedSSLParameters() {
            return current().getSupportedSSLParameters();
        }
    }

    /**
     * The form posts the maker's endpoint received, oldest first, each as field name to value.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> makerReceived() throws Exception {
        if (home() != StubServers.class) {
            return (List<Map<String, String>>) home().getMethod("makerReceived").invoke(null);
        }
        synchronized (MakerEndpoint.received) {
            return new ArrayList<>(MakerEndpoint.received);
        }
    }

    /**
     * Reads a data file: one record a line, fields split by "|", keyed by the first field. Blank
     * lines and lines starting with "#" are skipped.
     */
    static Map<String, String[]> records(Path file) throws IOException {
        Map<String, String[]> records = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                // The limit of -1 keeps trailing empty fields; a later line with the same first
                // field replaces an earlier one.
                String[] fields = line.split("\\|", -1);
                records.put(fields[0], fields);
            }
        }
        return records;
    }

    /**
     * Reads an application/x-www-form-urlencoded request body.
     */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
