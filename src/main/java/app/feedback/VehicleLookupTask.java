/*
 * Runs on a background thread and parses the first table in the POST reply into one VehicleTable.
 * onPostExecute then copies that vehicle's fields into the activity's text views and dismisses
 * progressDialog. activity.placeholderObject and activity.pendingText are reused as scratch across
 * the steps and hold different types in turn, so each cast depends on the step order. Failures are
 * reported through showMessage toasts, while a number that does not exist ends with no message.
 */
package app.feedback;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.velvirio.rtovehicleinformation.activity.MaalikInfoActivity;
import com.velvirio.rtovehicleinformation.model.VehicleTable;

import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;

/**
 * Looks up a registration in two requests. A GET obtains session cookies and the view state, then
 * a form POST sends both with the number. Results reach the activity only through vehicles.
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
    public String doInBackground(Void... params) {
        try {
            // The list is cleared first so that a failed lookup leaves it empty, and onPostExecute
            // takes the no-result path rather than showing an earlier vehicle.
            activity.vehicles.clear();
            HttpConnection connection = (HttpConnection) Jsoup.connect("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
            connection.ignoreContentType(true);
            // 120000 ms is two minutes; the POST below uses the same timeout.
            connection.timeout(120000);
            connection.followRedirects(true);
            connection.method(Connection.Method.GET);
            Connection.Response firstReply = connection.execute();
            Map<String, String> cookies = firstReply.cookies();  //store the cookies to re-use in the second hit.



            try {


                //The first response is used to read the view state and the id of the submit button
                org.jsoup.nodes.Element doc = Jsoup.parse(firstReply.body());
                // The view state is looked up by its name attribute first and then by its id. If
                // both are missing, the value is null and attr() throws, so the lookup ends in the
                // catch with "Data Not Found".
                activity.placeholderObject = doc.getElementsByAttributeValue("name", "javax.faces.ViewState").first();

                Object viewStateElement = activity.placeholderObject == null
                        ? doc.getElementById("j_id1:javax.faces.ViewState:0")
                        : activity.placeholderObject;

                activity.pendingText = ((org.jsoup.nodes.Element) viewStateElement).attr("value");
                // This takes the id of the first button inside an element whose id starts with
                // form_rcdl:j_idt. With no such button, get(0) throws and the lookup ends with
                // "Data Not Found".
                activity.placeholderObject =Jsoup.parse(firstReply.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();
                HttpConnection postConnection = (HttpConnection) Jsoup.connect("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml");
                postConnection.ignoreContentType(true);
                postConnection.timeout(120000);
                postConnection.method(Connection.Method.POST);
                postConnection.cookies(cookies);
                postConnection.referrer("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
                // These headers, together with the javax.faces fields below, make the POST a JSF
                // partial ajax submit of form_rcdl.
                postConnection.request().addHeader("Content-Type", "application/x-www-form-urlencoded");
                postConnection.request().addHeader("Host", "parivahan.gov.in");
                postConnection.request().addHeader("Accept", "application/xml, text/xml, */*; q=0.01");
                postConnection.request().addHeader("Accept-Language", "en-US,en;q=0.5");
                postConnection.request().addHeader("Accept-Encoding", "gzip, deflate, br");
                postConnection.request().addHeader("X-Requested-With", "XMLHttpRequest");
                postConnection.request().addHeader("Faces-Request", "partial/ajax");
                postConnection.request().addHeader("Origin", "https://parivahan.gov.in");
                postConnection.userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");
                postConnection.data("javax.faces.partial.ajax", "true");
                postConnection.data("javax.faces.source", (String) activity.placeholderObject);
                postConnection.data("javax.faces.partial.execute", "@all");
                postConnection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
                // The button id is sent as a field whose name and value are both that id, which
                // marks it as the pressed button.
                postConnection.data((String) activity.placeholderObject, (String) activity.placeholderObject);
                postConnection.data("form_rcdl", "form_rcdl");
                postConnection.data("form_rcdl:tf_reg_no1", this.registrationNumber);
                postConnection.data("form_rcdl:tf_reg_no2", this.registrationSuffix);
                postConnection.data("javax.faces.ViewState", activity.pendingText);
                HttpConnection.Response resultPage = (HttpConnection.Response) postConnection.execute();
                activity.pendingText = resultPage.body();
                // A not-found reply returns with vehicles still empty and no toast, so
                // onPostExecute only dismisses the dialog.
                if (activity.pendingText.contains("Registration No. does not exist!!!")) {
                    return null;
                }
                // Keeps the text from the first "<table" up to, but not including, the last
                // "</table>", and Jsoup closes the open table when parsing. With no table in the
                // reply, indexOf gives -1, substring throws and the lookup ends in "Data Not
                // Found".
                activity.placeholderObject =activity.pendingText.substring(activity.pendingText.indexOf("<table"), activity.pendingText.lastIndexOf("</table>"));

                activity.placeholderObject =Jsoup.parse("<!DOCTYPE html><html><body>" + ((String) activity.placeholderObject) + "</body></html>");
                // 62 is the length of the opening div tag being searched for, so the start lands
                // on the first character of its text and the end is the next "</div>". pendingText
                // still holds the full reply at this point.
                int authorityStart = activity.pendingText.indexOf("<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
                activity.pendingText =activity.pendingText.substring(authorityStart, activity.pendingText.indexOf("</div>", authorityStart));
                // For a div holding "Registering Authority: ABC", the label is removed and trim
                // leaves "ABC".
                activity.pendingText =activity.pendingText.replaceAll("Registering Authority:", "").trim();
                // From here on placeholderObject is the first table element, and values are read
                // from cells 1 and 3 of fixed rows.
                activity.placeholderObject = ((org.jsoup.nodes.Document) activity.placeholderObject).getElementsByTag("table").first();
                if (activity.placeholderObject !=null) {
                    // An index error in rows 0 to 4 is caught only by the outer handler, so it
                    // ends in "Data Not Found". registrationDate and chassisNumber are static on
                    // the activity and stay set even then. Only a failure in rows 5 and 6 gives
                    // "please enter valid numberplate".
                    MaalikInfoActivity.registrationDate = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
                    MaalikInfoActivity.chassisNumber = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();


                    String ownerName = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();

                    String vehicleClass = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();

                    String engineNumber = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text();

                    String fuelType = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text().trim();

                    String makerModel = ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text();

                    try {
                        // The first argument joins the two parts, e.g. "AB12" and "CD3456" give
                        // "AB12CD3456"; the authority text left in pendingText is passed too.
                        VehicleTable vehicleTable = new VehicleTable(registrationNumber + registrationSuffix, MaalikInfoActivity.chassisNumber, engineNumber,
                                ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text(),

                                fuelType, ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text(),
                                makerModel, ownerName, MaalikInfoActivity.registrationDate,
                                activity.pendingText,
                                vehicleClass,
                                ((org.jsoup.nodes.Element) activity.placeholderObject).getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text());

                        // At most one vehicle is added per run, after the list was cleared, which
                        // is why onPostExecute reads index 0.
                        this.activity.vehicles.add(vehicleTable);
                    } catch (IndexOutOfBoundsException e) {

                        showMessage("please enter valid numberplate");
                        e.printStackTrace();
                    }
                }



            } catch (Exception e) {
                e.printStackTrace();
                showMessage("Data Not Found");
            }
        } catch (Exception e2) {
            // A failure of the GET request itself lands here.
            e2.printStackTrace();
            showMessage("Data Not Found");
        }
        // Always returns null. Callers read activity.vehicles instead.
        return null;
    }

    /** Toasts have to be shown on the main thread. */
    private void showMessage(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        {

            Log.e("listt","doInBackground: "+activity.vehicles);
            // No result, a parse error and a network failure all end here the same way: the
            // dialog is dismissed. A failure has already shown its message.
            if (activity.vehicles.isEmpty()) {
                activity.progressDialog.dismiss();
                return;
            }
            // Vehicle age comes from the activity's getVehicleAge, applied to the stored
            // registration date string.
            activity.currentVehicle = activity.vehicles.get(0);
            activity.chassisNumberView.setText(activity.currentVehicle.getChassisNumber());
            activity.engineNumberView.setText(activity.currentVehicle.getEngineNumber());
            activity.registrationAuthorityView.setText(activity.currentVehicle.getRegistrationAuthority());
            activity.vehicleAgeView.setText(activity.getVehicleAge(activity.currentVehicle.getRegistrationDate()));
            activity.ownerNameView.setText(activity.currentVehicle.getOwnerName());
            activity.registrationDateView.setText(activity.currentVehicle.getRegistrationDate());
            activity.makeModelView.setText(activity.currentVehicle.getMakerModel());
            activity.insuredUptoView.setText(activity.currentVehicle.getInsuranceUpto());
            activity.vehicleClassView.setText(activity.currentVehicle.getVehicleClass());
            activity.fitnessUptoView.setText(activity.currentVehicle.getFitnessUpto());
            activity.progressDialog.dismiss();
        }
    }
}
