/*
 * Runs a blocking GET, gathers the whole body into one string and disconnects in every case; on
 * Android it must not be called on the main thread.
 */
package app.rto.info.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {
    /**
     * GETs the URL and returns the response body read as UTF-8.
     */
    public static String fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // For error statuses such as 404, getInputStream throws an IOException, which reaches
            // the caller after the finally block has disconnected.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops each line ending and a '\n' is put back after every line, so
                // "a\r\nb" comes back as "a\nb\n".
                builder.append(line).append('\n');
            }
            reader.close();
            return builder.toString();
        } finally {
            connection.disconnect();
        }
    }
}
