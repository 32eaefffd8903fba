package app.feedback;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.util.HtmlUtils;

import com.velvirio.rtovehicleinformation.activity.MaalikInfoActivity;
import com.velvirio.rtovehicleinformation.model.VehicleTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.html.WebConnection;
import lib.html.internal.DefaultConnection;

/**
 * Looks up a registration in two requests. A GET obtains session cookies and the view state, then
 * a form POST sends both with the number. Results reach the activity only through vehicleHistory.
 */
public class VehicleLookupTask extends AsyncTask<Void, Void, String> {
    public final String registrationNumber;
    public final String registrationSuffix;
    public final MaalikInfoActivity activity;
    public VehicleLookupTask(MaalikInfoActivity activity, String registrationNumber, String registrationSuffix) {
        super();
        this.activity = activity;
        this.registrationNumber = registrationNumber;
        this.registrationSuffix = registrationSuffix;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    @SuppressLint("WrongThread")
    public String doInBackground(Void... voidArr) {
        try {
            // The list is cleared first, so an empty list after the task means not found or
            // failed. onPostExecute relies on this.
            activity.vehicleHistory.clear();
            DefaultConnection connection = (DefaultConnection) HtmlUtils.connect("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
            connection.ignoreContentType(true);
            // 120000 ms is a two-minute timeout for each request.
            connection.timeout(120000);
            connection.followRedirects(true);
            connection.method(WebConnection.HttpMethod.GET);
            WebConnection.Reply firstReply = connection.execute();
            // The POST must send these cookies, because the view state read below belongs to that
            // server session.
            Map<String, String> map = ((DefaultConnection.Message) firstReply).cookies;  //store the cookies to re-use in the second hit.
            DefaultConnection.DefaultReply firstPage = (DefaultConnection.DefaultReply) firstReply;



            try {


                //The first response is used to read the view state and the id of the submit button
                org.jsoup.nodes.i_2 doc = HtmlUtils.parse(firstPage.body());
                // The view state is looked up by its name first and by its element id as a
                // fallback. Its value is sent back with the POST.
                activity.placeholderObject = doc.b("name", "javax.faces.ViewState").e();

                Object viewStateElement = activity.placeholderObject == null
                        ? doc.f("j_id1:javax.faces.ViewState:0")
                        : activity.placeholderObject;

                activity.pendingText = ((org.jsoup.nodes.i_2) viewStateElement).b("value");
                // placeholderObject is reused in turn for an element, the button id, table HTML, a
                // parsed page and the table. Each cast below depends on that order.
                activity.placeholderObject =HtmlUtils.parse(firstPage.body()).c("id", "form_rcdl:j_idt").a("button").get(0).b("id").trim();
                DefaultConnection postConnection = (DefaultConnection) HtmlUtils.connect("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml");
                postConnection.ignoreContentType(true);
                postConnection.timeout(120000);
                postConnection.method(WebConnection.HttpMethod.POST);
                postConnection.cookies(map);
                // The referrer and the headers below make the POST match the page's own partial
                // ajax submit.
                postConnection.referrer("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
                ((DefaultConnection.Message) postConnection.request).addHeader("Content-Type", "application/x-www-form-urlencoded");
                ((DefaultConnection.Message) postConnection.request).addHeader("Host", "parivahan.gov.in");
                ((DefaultConnection.Message) postConnection.request).addHeader("Accept", "application/xml, text/xml, */*; q=0.01");
                ((DefaultConnection.Message) postConnection.request).addHeader("Accept-Language", "en-US,en;q=0.5");
                ((DefaultConnection.Message) postConnection.request).addHeader("Accept-Encoding", "gzip, deflate, br");
                ((DefaultConnection.Message) postConnection.request).addHeader("X-Requested-With", "XMLHttpRequest");
                ((DefaultConnection.Message) postConnection.request).addHeader("Faces-Request", "partial/ajax");
                ((DefaultConnection.Message) postConnection.request).addHeader("Origin", "https://parivahan.gov.in");
                postConnection.userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");
                // The submit button id is sent both as the ajax source and as a field whose value
                // is itself.
                postConnection.data("javax.faces.partial.ajax", "true");
                postConnection.data("javax.faces.source", (String) activity.placeholderObject);
                postConnection.data("javax.faces.partial.execute", "@all");
                // Names the panels whose markup the partial response returns.
                postConnection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
                postConnection.data((String) activity.placeholderObject, (String) activity.placeholderObject);
                postConnection.data("form_rcdl", "form_rcdl");
                // The number is sent as two parts because the form has two input fields.
                postConnection.data("form_rcdl:tf_reg_no1", this.registrationNumber);
                postConnection.data("form_rcdl:tf_reg_no2", this.registrationSuffix);
                postConnection.data("javax.faces.ViewState", activity.pendingText);
                DefaultConnection.DefaultReply resultPage = (DefaultConnection.DefaultReply) postConnection.execute();
                activity.pendingText = resultPage.body();
                // When the server says the number does not exist, the task ends with the history
                // left empty.
                if (activity.pendingText.contains("Registration No. does not exist!!!")) {
                    return null;
                }
                // Takes from the first "<table" up to, but not including, the last "</table>". If
                // either is absent, substring throws and the catch leaves the history empty.
                activity.placeholderObject =activity.pendingText.substring(activity.pendingText.indexOf("<table"), activity.pendingText.lastIndexOf("</table>"));

                // The fragment is wrapped in a minimal page so it parses as a full document.
                activity.placeholderObject =HtmlUtils.parse("<!DOCTYPE html><html><body>" + ((String) activity.placeholderObject) + "</body></html>");
                // 62 is the length of the div opening tag searched for, so the index lands just
                // after it. The constant must change with the tag text.
                int indexOf = activity.pendingText.indexOf("<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
                activity.pendingText =activity.pendingText.substring(indexOf, activity.pendingText.indexOf("</div>", indexOf));
                // What remains is the registering authority with its label removed.
                activity.pendingText =activity.pendingText.replaceAll("Registering Authority:", "").trim();
                activity.placeholderObject = ((org.jsoup.nodes.g_2) activity.placeholderObject).g("table").e();
                if (activity.placeholderObject !=null) {
                    // Cells are read by fixed row and column positions. The server's table layout
                    // decides which field each one is.
                    MaalikInfoActivity.registrationDate = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(0).g("td").get(3).t();
                    MaalikInfoActivity.chassisNumber = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(1).g("td").get(1).t();


                    String sharedStringR = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(2).g("td").get(1).t();

                    String sharedString_j = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(3).g("td").get(1).t();

                    String sharedStringS = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(1).g("td").get(3).t();

                    String mySharedStringM = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(3).g("td").get(3).t().trim();

                    String r123 = ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(4).g("td").get(1).t();

                    List<VehicleTable> listForDatabaseAdapter = new ArrayList();
                    listForDatabaseAdapter.clear();
                    try {
                        // Arguments must follow VehicleTable's parameter order. The key joins
                        // number and suffix with no separator.
                        VehicleTable vehicleTable = new VehicleTable(registrationNumber + registrationSuffix, MaalikInfoActivity.chassisNumber, sharedStringS,
                                ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(5).g("td").get(1).t(),

                                mySharedStringM, ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(5).g("td").get(3).t(),
                                r123, sharedStringR, MaalikInfoActivity.registrationDate,
                                activity.pendingText,
                                sharedString_j,
                                ((org.jsoup.nodes.i_2) activity.placeholderObject).g("tr").get(6).g("td").get(1).t());

                        this.activity.vehicleHistory.add(vehicleTable);
                    } catch (ArrayIndexOutOfBoundsException e) {

                        Toast.makeText(activity, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Always returns null. Callers read activity.vehicleHistory instead.
        return null;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPostExecute(String abc) {
        super.onPostExecute((String) abc);
        {

            Log.e("listt","doInBackground: "+activity.vehicleHistory);
            // No result, a parse error and a network failure all end here the same way: only the
            // dialog is dismissed and no message is shown.
            if (activity.vehicleHistory.isEmpty()) {
                activity.progressDialog.dismiss();
                return;
            }
            // Only the first entry is displayed.
            activity.currentVehicle = activity.vehicleHistory.get(0);
            activity.chassisNumberView.setText(activity.currentVehicle.getChassisNumber());
            activity.engineNumberView.setText(activity.currentVehicle.getEngineNumber());
            activity.registrationAuthorityView.setText(activity.currentVehicle.getRegistrationAuthority());
            activity.vehicleAgeView.setText(activity.formatVehicleAge(activity.currentVehicle.getRegistrationDate()));
            activity.ownerNameView.setText(activity.currentVehicle.getOwnerName());
            activity.registrationDateView.setText(activity.currentVehicle.getRegistrationDate());
            activity.makeModelView.setText(activity.currentVehicle.getMakeModel());
            activity.insuredUptoView.setText(activity.currentVehicle.getInsuredUpto());
            activity.vehicleClassView.setText(activity.currentVehicle.getVehicleClass());
            activity.fitnessUptoView.setText(activity.currentVehicle.getFitnessUpto());
            activity.progressDialog.dismiss();
        }
    }
}
