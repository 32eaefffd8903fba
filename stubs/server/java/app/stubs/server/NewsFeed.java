/*
 * Serves the data folder's news.json at one path and, for image paths numbered with 1 to 6 digits,
 * a freshly drawn 160x90 PNG whose hue is n*0.23 mod 1 (n=5 gives 0.15); all else is 404.
 */
package app.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the news feed at R.string.newsurl (https://news.example/rto/news.json): serves
 * data/news.json ({"data":[{"HEADLINE","image","description1","description2"}, ...]}) and the
 * images it names, https://news.example/rto/img/N.png, drawn here as small PNGs in a colour per N.
 */
class NewsFeed implements HttpHandler {
    private static final Pattern IMAGE = Pattern.compile("/rto/img/(\\d{1,6})\\.png");

    private final Path feed;

    NewsFeed(Path data) {
        feed = data.resolve("news.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE.matcher(path);
        if (path.equals("/rto/news.json")) {
            StubServers.send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(feed));
        } else if (image.matches()) {
            StubServers.send(exchange, 200, "image/png", png(Integer.parseInt(image.group(1))));
        } else {
            StubServers.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(int n) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((n * 0.23f) % 1f, 0.6f, 0.9f));
        graphics.fillRect(0, 0, 160, 90);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 60, 160, 10);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
