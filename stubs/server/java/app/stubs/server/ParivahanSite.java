/*
 * Serves a two-step lookup: a GET draws the form for a licence when the query is exactly
 * pur_cd=101, or for a registration on any other query, and stores a random session id and view
 * state, sent back as a cookie and a hidden field. The POST must return both, or it gets a
 * view-expired error. A matching session chooses the lookup by its stored kind, keys into the
 * records loaded at construction, and wraps the result panel and the unchanged view state in a
 * partial response.
 */
package app.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the parivahan status site (https://parivahan.gov.in/rcdlstatus/). GET
 * /rcdlstatus/?pur_cd=102 (registration) or ?pur_cd=101 (driving licence) answers the form page
 * and opens a session: a JSESSIONID cookie and the ViewState in the page. The partial ajax POST to
 * /rcdlstatus/vahan/rcDlHome.xhtml must bring both back; it looks the number up in
 * data/rc_records.txt (series + number) or data/dl_records.txt (DL number + date of birth) and
 * answers the partial response the app's parsers read, or the site's not-found text.
 */
class ParivahanSite implements HttpHandler {
    private static final String TABLE = "<table class=\"table table-responsive table-striped table-condensed table-bordered\">";

    /** Session id to {pur_cd, ViewState}. */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private final Map<String, String[]> rcRecords;
    private final Map<String, String[]> dlRecords;
    private final Random random = new Random();

    ParivahanSite(Path data) throws IOException {
        rcRecords = StubServers.records(data.resolve("rc_records.txt"));
        dlRecords = StubServers.records(data.resolve("dl_records.txt"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.equals("/rcdlstatus/")) {
            formPage(exchange, "pur_cd=101".equals(exchange.getRequestURI().getQuery()) ? "101" : "102");
        } else if (exchange.getRequestMethod().equals("POST") && path.equals("/rcdlstatus/vahan/rcDlHome.xhtml")) {
            search(exchange);
        } else {
            StubServers.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void formPage(HttpExchange exchange, String purCd) throws IOException {
        String sessionId = Long.toHexString(random.nextLong()).toUpperCase(Locale.US);
        String viewState = random.nextLong() + ":" + random.nextLong();
        sessions.put(sessionId, new String[] {purCd, viewState});
        String fields = purCd.equals("101")
                ? "<label for=\"form_rcdl:tf_dlNO\">Driving Licence Number</label>"
                        + "<input id=\"form_rcdl:tf_dlNO\" name=\"form_rcdl:tf_dlNO\" type=\"text\" maxlength=\"20\"/>\n"
                        + "<label for=\"form_rcdl:tf_dob_input\">Date Of Birth</label>"
                        + "<input id=\"form_rcdl:tf_dob_input\" name=\"form_rcdl:tf_dob_input\" type=\"text\"/>\n"
                        + "<button id=\"form_rcdl:j_idt43\" name=\"form_rcdl:j_idt43\" type=\"submit\">Check Status</button>\n"
                : "<label for=\"form_rcdl:tf_reg_no1\">Vehicle Number</label>"
                        + "<input id=\"form_rcdl:tf_reg_no1\" name=\"form_rcdl:tf_reg_no1\" type=\"text\" maxlength=\"7\"/>\n"
                        + "<input id=\"form_rcdl:tf_reg_no2\" name=\"form_rcdl:tf_reg_no2\" type=\"text\" maxlength=\"4\"/>\n"
                        + "<button id=\"form_rcdl:j_idt39\" name=\"form_rcdl:j_idt39\" type=\"submit\">Search Vehicle</button>\n";
        String page = "<!DOCTYPE html>\n<html><head><title>Status of Registration / Driving Licence</title></head><body>\n"
                + "<form id=\"form_rcdl\" name=\"form_rcdl\" method=\"post\" action=\"/rcdlstatus/vahan/rcDlHome.xhtml\">\n"
                + "<input type=\"hidden\" name=\"form_rcdl\" value=\"form_rcdl\"/>\n"
                + "<div id=\"form_rcdl:pnl_show\">\n" + fields + "</div>\n"
                + "<input type=\"hidden\" name=\"javax.faces.ViewState\" id=\"j_id1:javax.faces.ViewState:0\" value=\""
                + viewState + "\" autocomplete=\"off\"/>\n"
                + "</form></body></html>\n";
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/rcdlstatus; Secure; HttpOnly");
        StubServers.send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServers.form(exchange);
        String[] session = sessions.get(sessionId(exchange));
        String answer;
        if (session == null || !session[1].equals(form.get("javax.faces.ViewState"))) {
            // What the site answers for a lost session or a stale form
            answer = "<?xml version='1.0' encoding='UTF-8'?>\n<partial-response id=\"j_id1\"><error>"
                    + "<error-name>class javax.faces.application.ViewExpiredException</error-name>"
                    + "<error-message><![CDATA[viewId:/vahan/rcDlHome.xhtml - View /vahan/rcDlHome.xhtml could not be restored.]]></error-message>"
                    + "</error></partial-response>";
        } else if (session[0].equals("101")) {
            answer = partialResponse(drivingLicence(form.get("form_rcdl:tf_dlNO"), form.get("form_rcdl:tf_dob_input")), session[1]);
        } else {
            answer = partialResponse(registration(form.get("form_rcdl:tf_reg_no1"), form.get("form_rcdl:tf_reg_no2")), session[1]);
        }
        StubServers.send(exchange, 200, "text/xml;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String sessionId(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("JSESSIONID=")) {
                    return cookie.trim().substring("JSESSIONID=".length());
                }
            }
        }
        return "";
    }

    private static String partialResponse(String panel, String viewState) {
        return "<?xml version='1.0' encoding='UTF-8'?>\n<partial-response id=\"j_id1\"><changes>"
                + "<update id=\"form_rcdl:pnl_show\"><![CDATA[" + panel + "]]></update>"
                + "<update id=\"j_id1:javax.faces.ViewState:0\"><![CDATA[" + viewState + "]]></update>"
                + "</changes></partial-response>";
    }

    /** The panel for a registration: series as "MH12AB" (spaces dropped), number as "1234". */
    private String registration(String series, String number) {
        // String.valueOf turns a missing field into "null", so the key misses instead of throwing;
        // for example "mh 12 ab" and " 1234" give the key MH12AB1234.
        String[] r = rcRecords.get(String.valueOf(series).replaceAll("\\s", "").toUpperCase(Locale.US) + String.valueOf(number).trim());
        if (r == null) {
            return "<div id=\"form_rcdl:pnl_show\"><div class=\"ui-messages-error\">Registration No. does not exist!!! Please check the number.</div></div>";
        }
        return "<div id=\"form_rcdl:pnl_show\">\n"
                + "<div class=\"font-bold top-space bottom-space text-capitalize\">Registering Authority: " + r[11] + "</div>\n"
                + TABLE + "\n"
                + row("Registration No:", r[0], "Registration Date:", r[1])
                + row("Chassis No:", r[2], "Engine No:", r[3])
                + row("Owner Name:", r[4])
                + row("Vehicle Class:", r[5], "Fuel Type:", r[6])
                + row("Maker / Model:", r[7])
                + row("Fitness/REGN Upto:", r[8], "Insurance Upto:", r[9])
                + row("Fuel Norms:", r[10])
                + "</table>\n</div>";
    }

    /** The panel for a driving licence: the number without spaces or dashes, the date of birth as d-m-yyyy. */
    private String drivingLicence(String dlNumber, String dob) {
        String[] r = dlRecords.get(String.valueOf(dlNumber).replaceAll("[\\s-]", "").toUpperCase(Locale.US));
        if (r == null || !withoutLeadingZeros(r[1]).equals(withoutLeadingZeros(String.valueOf(dob).trim()))) {
            return "<div id=\"form_rcdl:pnl_show\"><div class=\"ui-messages-error\">No DL Details Found...</div></div>";
        }
        return "<div id=\"form_rcdl:pnl_show\">\n"
                + TABLE + "\n"
                + row("Current Status:", r[2])
                + row("Holder's Name:", r[3])
                + row("Date Of Issue:", r[4])
                + row("Last Transaction At:", r[5])
                + row("Old / New DL No.:", r[0])
                + "</table>\n"
                + TABLE + "\n"
                + row("Non-Transport", r[6], r[7])
                + row("Transport", r[8], r[9])
                + "</table>\n"
                + TABLE + "\n"
                + row("Hazardous Valid Till:", r[10], "Hill Valid Till:", r[11])
                + "</table>\n"
                + TABLE + "\n"
                + "<thead><tr><th>COV Category</th><th>Class Of Vehicle</th><th>COV Issue Date</th></tr></thead>\n"
                + "<tbody>" + row(r[12], r[13], r[14]) + "</tbody>\n"
                + "</table>\n</div>";
    }

    /** "05-03-1990" and "5-3-1990" both give "5-3-1990". */
    private static String withoutLeadingZeros(String date) {
        return date.replaceAll("(^|-)0+(?=\\d)", "$1");
    }

    private static String row(String... cells) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String cell : cells) {
            row.append("<td>").append(cell).append("</td>");
        }
        return row.append("</tr>\n").toString();
    }
}
