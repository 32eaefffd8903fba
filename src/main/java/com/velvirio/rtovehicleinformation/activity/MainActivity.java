/*
 * Serves as the app's home screen. onCreate wires each tile and button to a listener that opens
 * another activity, starts a native ad load, requires a crash-reporting component, sets up push
 * notifications, and warns when offline. Two lookups run against the parivahan.gov.in status
 * pages. Licence lookup: DlSearchClickListener → DlSearchTask → fetchDlDetails, then
 * submitDlRequest (which opens openDlResult) or showDataNotFound. Registration lookup:
 * VehicleSearchClickListener → searchVehicle → fetchVehicleDetails → MaalikInfoActivity. Each
 * lookup loads the form page, keeps its cookies, ViewState and button id, posts a partial-ajax
 * request, and reads the returned table cells by position into activity fields.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.platform.core.PlatformApp;
import app.platform.core.crash.CrashReporter;
import app.push.PushNotifications;
import app.vehicleinfo.ApiHelper;
import app.vehicleinfo.FinishOnClickListener;
import app.vehicleinfo.LocaleContextWrapper;
import app.feedback.MainAdListener;
import app.feedback.MainNativeAdLoadedListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.model.VehicleTable;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MainActivity extends AppCompatActivity {

    /**
     * Tiles and buttons found in onCreate. Each gets its own listener class there, so they are
     * non-null only after onCreate has run.
     */
    public LinearLayout questionBankLayout;
    public Button historyButton;
    public Button licenceProcessButton;
    public LinearLayout startExamLayout;
    public LinearLayout resultLayout;
    public LinearLayout prepareExamLayout;
    /**
     * Assigned first in attachBaseContext from the base context and again in onCreate. Both open
     * "stateANDLanguage", whose "lang" entry holds the language name as displayed, such as
     * "English".
     */
    public SharedPreferences prefs;
    /**
     * Their current text is passed as "headerData": txt2 to the exam preparation screen, txt3 to
     * the exam start screen.
     */
    public TextView headerText2;
    public TextView headerText3;
    /**
     * Set to the layout id name of the exam tile tapped last, just before the matching open method
     * runs.
     */
    public String lastClickedId;
    /**
     * Date-of-birth field. DobSetListener fills it as day-month-year, DlSearchClickListener reads
     * it and flags it with an error when it is empty.
     */
    public TextView dobView;

    /**
     * Released in onDestroy when set.
     */
    public UnifiedNativeAd nativeAd;
    public FrameLayout frameLayout;

    //vehicle
    public ArrayList<VehicleTable> vehicles = new ArrayList<>();
    /**
     * Plate input. VehicleSearchClickListener only checks it for an empty string; searchVehicle
     * splits it into series and number.
     */
    public EditText edtSearchVehical;
    /**
     * Scratch string reused by the vehicle lookup: first the ViewState value, then the POST reply
     * body, then the registering authority text stored in the VehicleTable. Each use must finish
     * before the next overwrites it.
     */
    public String responseText = "";
    /**
     * btnsearch starts the vehicle lookup; btnvahan opens the e-challan site in a browser.
     */
    public ImageView btnsearch;
    public ImageView btnvahan;
    /**
     * Digit part of the plate, zero-padded by searchVehicle to at least four digits, e.g. "34"
     * becomes "0034".
     */
    public String vehicleNumber;
    /**
     * Letters-and-district part of the plate: the first two split pieces joined, e.g. "MH" and
     * "12AB" give "MH12AB".
     */
    public String series;
    /**
     * Shown by searchVehicle before the lookup starts and dismissed from inside the lookup task.
     */
    public ProgressDialog vehicleProgress;
    /**
     * Untyped scratch holder in fetchVehicleDetails. In turn it holds the ViewState element, the
     * button id string, the table HTML, the parsed Document and the first table Element, so each
     * cast there depends on the step before it.
     */
    public Object temp;
    /**
     * Static, so the last vehicle lookup's values stay on the class after this activity instance
     * is gone. They are set only when the result table parses.
     */
    public static String regDate,ownerName;

    /**
     * Built in onCreate with this activity. It supplies request parameters, logging, and the
     * context used for the start-up network check.
     */
    public ApiHelper apiHelper;

    /**
     * Opens the news screen only while a network is active. Any exception from startActivity is
     * printed and swallowed, and the return skips the offline toast.
     */
    class NewsClickListener implements View.OnClickListener {
        NewsClickListener(){}

        @Override
        public void onClick(View v) {
            if (isOnline()) {
                try {
                    startActivity(new Intent(MainActivity.this, RtoNewsActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Toast.makeText(MainActivity.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the RC info screen with no network check, as does DlInfoClickListener for the DL info
     * screen.
     */
    class RcInfoClickListener implements View.OnClickListener {
        RcInfoClickListener(){}

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, RcinfoActivity.class));
        }
    }

    class DlInfoClickListener implements View.OnClickListener {
        DlInfoClickListener(){}

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, DlinfoActivity.class));
        }
    }

    /**
     * Same online gate as NewsClickListener, for the famous-info screen.
     */
    class FamousInfoClickListener implements View.OnClickListener {
        FamousInfoClickListener(){}

        @Override
        public void onClick(View v) {
            if (isOnline()) {
                try {
                    startActivity(new Intent(MainActivity.this, FaminfoActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Toast.makeText(MainActivity.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the tapped tile's id, then calls the open method that adds the language extra. The
     * three tile listeners below follow the same pattern with their own ids.
     */
    class QuestionBankClickListener implements View.OnClickListener {
        QuestionBankClickListener(){}

        @Override
        public void onClick(View v) {
            MainActivity.this.lastClickedId = "ll_queastionbank";
            MainActivity.this.openQuestionBank();
        }
    }

    class PrepareExamClickListener implements View.OnClickListener {
        PrepareExamClickListener(){}

        @Override
        public void onClick(View v) {
            MainActivity.this.lastClickedId = "ll_prepare_exam";
            MainActivity.this.openExamPreparation();
        }
    }

    class StartExamClickListener implements View.OnClickListener {
        StartExamClickListener(){}

        @Override
        public void onClick(View v) {
            MainActivity.this.lastClickedId = "ll_start_exam";
            MainActivity.this.openExamStart();
        }
    }

    class ResultClickListener implements View.OnClickListener {
        ResultClickListener(){}

        @Override
        public void onClick(View v) {
            MainActivity.this.lastClickedId = "ll_result";
            MainActivity.this.openExamHistory();
        }
    }

    /**
     * Opens the last-search screen with no network check; LicenceProcessClickListener does the
     * same for the licence details screen.
     */
    class HistoryClickListener implements View.OnClickListener {
        HistoryClickListener(){}

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, LastSearchActivity.class));
        }
    }

    class LicenceProcessClickListener implements View.OnClickListener {
        LicenceProcessClickListener(){}

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, LicenceDetailsActivity.class));
        }
    }

    //vehicle
    class VehicleSearchClickListener implements View.OnClickListener {
        VehicleSearchClickListener(){}


        @Override
        public void onClick(View v) {
            // Checks the network first, then the plate. Only an exactly empty string is rejected
            // here, so a plate made of spaces goes on to searchVehicle's parsing and its
            // invalid-plate toast.
            if(isOnline()) {
                if(edtSearchVehical.getText().toString().equals("")) {
                    edtSearchVehical.setError("please enter vehical number");
                    edtSearchVehical.requestFocus();
                } else {
                    searchVehicle();
                }
            } else {
                Toast.makeText(MainActivity.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
            }

        }
    }
    //vehicle
    class EchallanClickListener implements View.OnClickListener {
        EchallanClickListener(){}


        @Override
        public void onClick(View v) {
            // Opens the site through ACTION_VIEW. If no installed app can handle the link,
            // startActivity throws ActivityNotFoundException, which is printed and ignored.
            if(isOnline()) {
                try{
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://echallan.parivahan.gov.in"));
                    startActivity(intent);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MainActivity.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * params[0] is the DL number and params[1] the date of birth, as passed by
     * DlSearchClickListener. doInBackground runs off the main thread and onPostExecute runs back
     * on it, so the fields fetchDlDetails fills are complete when submitDlRequest reads them.
     */
    public class DlSearchTask extends AsyncTask<String,String,Boolean>{
        @Override
        protected Boolean doInBackground(String... params) {
            return fetchDlDetails(params[0],params[1]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // true means all four tables parsed. false covers the site's not-found message, a page
            // that did not match the expected layout, and any network error.
            if(result) {
                submitDlRequest();
            } else {
                showDataNotFound();
            }
        }
    }

    public class DobSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, hence the +1. Nothing is zero-padded, so 5 March
            // 1990 is shown and later sent as "5-3-1990".
            String dayText = String.valueOf(selectedDay);
            String monthText = String.valueOf(selectedMonth + 1);
            dobView.setText(dayText + "-" + monthText + "-" + selectedYear);
        }
    }

    /**
     * Today's date, read each time the date field is tapped and used as the picker's starting
     * date.
     */
    public int month;
    public int year;
    public int day;
    /**
     * Snapshot of the inputs taken when search is tapped. They are kept in fields so
     * submitDlRequest and openDlResult send the same values the lookup used.
     */
    public String dlNumber;
    public String dob;
    /**
     * Built in onCreate. It is shown before DlSearchTask starts and dismissed by showDataNotFound
     * or by the submitDlRequest callback.
     */
    public ProgressDialog dlProgress;

    /**
     * Parsed licence fields, all thirteen assigned by fetchDlDetails on each success, so a shown
     * result never mixes two searches. Starting as empty strings keeps the extras and request
     * parameters non-null.
     */
    public String currentStatus="";
    public String dlName="";
    public String dateOfIssue="";
    public String lastTransaction="";
    public String nonTransportFrom="";
    public String nonTransportTo="";
    public String transportFrom="";
    public String transportTo="";
    public String hazardousValidTill="";
    public String hillValidTill="";
    public String covCategory="";
    public String classOfVehicle="";
    public String covIssueDate="";


    /**
     * Keeps the DL input passed in from onCreate, where it is a local variable rather than a
     * field.
     */
    class DlSearchClickListener implements View.OnClickListener {
        private final EditText dlNumberInput;

        DlSearchClickListener(EditText dlNumberInput){
            this.dlNumberInput = dlNumberInput;
        }

        @Override
        public void onClick(View v) {

            if (isOnline()) {
                try {
                    dlNumber = dlNumberInput.getText().toString();
                    dob = dobView.getText().toString();

                    // Only the first empty input is flagged: the DL number is checked before the
                    // date. The progress dialog is shown before the task starts so it covers the
                    // whole exchange until a result or the not-found dialog.
                    if (dlNumber.isEmpty()) {
                        dlNumberInput.setError("Please enter DL number");
                        dlNumberInput.requestFocus();
                    } else if (dob.isEmpty()) {
                        dobView.setError("Please your Date of Birth");
                        dobView.requestFocus();
                    } else {
                        dlProgress.show();
                        new DlSearchTask().execute(new String[]{dlNumber, dob});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            Toast.makeText(MainActivity.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Its onClick does nothing; the AlertDialog closes itself when its button is pressed.
     */
    class DataNotFoundOkListener implements DialogInterface.OnClickListener {
        DataNotFoundOkListener(){}

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
    
    /**
     * Runs on DlSearchTask's background thread. It returns true only after every licence field is
     * assigned. Any exception, including a missing element or too few tables, rows or cells, is
     * printed and yields false.
     */
    public boolean fetchDlDetails(String dl_num, String dl_dob) {
        try {
            // The first request fetches the form page. Its cookies, ViewState and button id are
            // all needed to build the POST that follows.
            String pageUrl = "https://parivahan.gov.in/rcdlstatus/?pur_cd=101";
            HttpConnection pageConnection = (HttpConnection) Jsoup.connect(pageUrl);
            pageConnection.ignoreContentType(true);
            pageConnection.followRedirects(true);
            pageConnection.method(Connection.Method.GET);

            Connection.Response pageResponse = pageConnection.execute();
            // Only status codes above 500 are handled here, logged through apiHelper and reported
            // as false.
            if (pageResponse.statusCode() > 500) {
                apiHelper.logLong("Somthing wrong!");
                return false;
            } else {
                // Cookies from the GET go with the POST, so the POST belongs to the same server
                // session as the ViewState read below.
                Map<String, String> cookie = pageResponse.cookies();
                HttpConnection.Response pageHttpResponse = (HttpConnection.Response) pageResponse;
                Element parsedPage = Jsoup.parse(pageHttpResponse.body());
                String nameView = "javax.faces.ViewState";
                Element viewStateElement = parsedPage.getElementsByAttributeValue("name", nameView).first();
                // Fall back to the element id when the name lookup finds nothing
                if(viewStateElement == null){
                    String responseId = "j_id1:javax.faces.ViewState:0";
                    viewStateElement = parsedPage.getElementById(responseId);
                }
                // If neither lookup found the element, attr throws NullPointerException here and
                // the catch returns false.
                String value = viewStateElement.attr("value");

                // Id of the first button inside elements whose id starts with "form_rcdl:j_idt".
                // It is sent both as the ajax source and as a name=value pair, which reproduces
                // the form's button press. With no match, get(0) throws and the method returns
                // false.
                String button_value = Jsoup
                        .parse(pageHttpResponse.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();


                // The POST target comes from ApiHelper. The referrer, Origin, headers and user
                // agent set next match those of a browser's partial-ajax request from the form
                // page.
                String postUrl = ApiHelper.decodedTest6;
                HttpConnection postConnection = (HttpConnection) Jsoup
                        .connect(postUrl);
                postConnection.ignoreContentType(true);
                postConnection.method(Connection.Method.POST);
                postConnection.cookies(cookie);
                postConnection.referrer("https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
                postConnection.header("Content-Type","application/x-www-form-urlencoded");
                postConnection.header("Host","parivahan.gov.in");
                postConnection.header("Accept","application/xml, text/xml, */*; q=0.01");
                postConnection.header("Accept-Language","en-US,en;q=0.5");
                postConnection.header("Accept-Encoding","gzip, deflate, br");
                postConnection.header("X-Requested-With","XMLHttpRequest");
                postConnection.header("Faces-Request","partial/ajax");
                postConnection.header("Origin","https://parivahan.gov.in");
                postConnection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Safari/537.36");

                // Partial-ajax fields: execute all components, re-render the three named result
                // panels, and submit the DL number and date under the form's own field names along
                // with the ViewState.
                postConnection.data("javax.faces.partial.ajax", "true");
                postConnection.data("javax.faces.source", button_value);

                postConnection.data("javax.faces.partial.execute", "@all");
                postConnection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
                postConnection.data(button_value, button_value);
                postConnection.data("form_rcdl", "form_rcdl");
                postConnection.data("form_rcdl:tf_dlNO", dl_num);
                postConnection.data("form_rcdl:tf_dob_input", dl_dob);
                postConnection.data("javax.faces.ViewState", value);

                Connection.Response postResponse = postConnection.execute();
                String responseBody = ((HttpConnection.Response) postResponse).body();

                // The reply wraps its markup in CDATA. Removing the opening marker lets Jsoup
                // parse the tables as elements instead of text.
                responseBody = responseBody.replace("<![CDATA[", "");

                // The site's not-found message returns false before any parsing.
                if(responseBody.contains("No DL Details Found")){
                    return  false;
                }
                Element doc = Jsoup
                        .parse(responseBody);
                // Tables are taken by position: details, validity, hazardous/hill, then classes of
                // vehicle. Fewer than four tables makes get throw, ending in the catch.
                Element dl_details = doc.getElementsByTag("table").first();
                Element dl_validity = doc.getElementsByTag("table").get(1);
                Element dl_fitness = doc.getElementsByTag("table").get(2);
                Element dl_covs = doc.getElementsByTag("table").get(3);
                
                if(dl_details == null){
                	return false;
                }
                
                // First table, rows 0 to 3, second cell of each: status, name, issue date and last
                // transaction.
                currentStatus = dl_details.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
                dlName = dl_details.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                dateOfIssue = dl_details.getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
                lastTransaction = dl_details.getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();

                // Second table: cells 1 and 2 of row 0 give the non-transport from/to dates, and
                // the same cells of row 1 give the transport dates.
                nonTransportFrom = dl_validity.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
                nonTransportTo = dl_validity.getElementsByTag("tr").get(0).getElementsByTag("td").get(2).text();
                transportFrom = dl_validity.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                transportTo = dl_validity.getElementsByTag("tr").get(1).getElementsByTag("td").get(2).text();

                // Third table, row 0: cell 1 and cell 3, skipping the label cell between them.
                hazardousValidTill = dl_fitness.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
                hillValidTill = dl_fitness.getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();

                // Fourth table, row 1 (row 0 is skipped): only this first class-of-vehicle row is
                // kept, cells 0 to 2.
                covCategory = dl_covs.getElementsByTag("tr").get(1).getElementsByTag("td").get(0).text();
                classOfVehicle = dl_covs.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                covIssueDate = dl_covs.getElementsByTag("tr").get(1).getElementsByTag("td").get(2).text();

                System.out.println("text 1: "+nonTransportTo);

                return true;

            }

        } catch (Exception e1) {
            e1.printStackTrace();
			return false;
        }

    }

    /**
     * The extra keys are the display labels themselves, so DLResultActivity must read these exact
     * strings, including the shortened "Non-Transport Fr".
     */
    public void openDlResult(){
        Intent intent = new Intent(MainActivity.this, DLResultActivity.class);
        intent.putExtra("DL Number",dlNumber);
        intent.putExtra("Date of Birth",dob);
        
        intent.putExtra("Current Status",currentStatus);
        intent.putExtra("Name",dlName);
        intent.putExtra("Date Of Issue",dateOfIssue);
        intent.putExtra("Last Transaction At",lastTransaction);
        intent.putExtra("Non-Transport Fr",nonTransportFrom);
        intent.putExtra("Non-Transport To",nonTransportTo);
        intent.putExtra("Transport From",transportFrom);
        intent.putExtra("Transport To",transportTo);
        intent.putExtra("Hazardous Valid Till",hazardousValidTill);
        intent.putExtra("Hill Valid Till",hillValidTill);
        intent.putExtra("COV Category",covCategory);
        intent.putExtra("Class Of Vehicle",classOfVehicle);
        intent.putExtra("COV Issue Date",covIssueDate);

        startActivity(intent);
    }

    /**
     * Runs on the main thread from DlSearchTask.onPostExecute, after the fields are filled. The
     * target URL comes from ApiHelper.
     */
    public void submitDlRequest(){
        String URL = ApiHelper.decodedTest2;
        // Each value is wrapped in a one-element list because Ion's setBodyParameters takes a map
        // of String to List<String>. Keys are short dl_* names: the two inputs plus one per parsed
        // field.
        HashMap params = apiHelper.buildRequestParams();
        params.put("dl_num",Collections.singletonList(dlNumber));
        params.put("dl_dob",Collections.singletonList(dob));
        params.put("dl_cur_sta",Collections.singletonList(currentStatus));
        params.put("dl_nam",Collections.singletonList(dlName));
        params.put("dl_doi",Collections.singletonList(dateOfIssue));
        params.put("dl_las_tra",Collections.singletonList(lastTransaction));
        params.put("dl_non_tra_fr",Collections.singletonList(nonTransportFrom));
        params.put("dl_non_tra_to",Collections.singletonList(nonTransportTo));
        params.put("dl_tra_fr",Collections.singletonList(transportFrom));
        params.put("dl_tra_to",Collections.singletonList(transportTo));
        params.put("dl_haz_val",Collections.singletonList(hazardousValidTill));
        params.put("dl_hil_val",Collections.singletonList(hillValidTill));
        params.put("dl_cov_cat",Collections.singletonList(covCategory));
        params.put("dl_cov",Collections.singletonList(classOfVehicle));
        params.put("dl_cov_iss",Collections.singletonList(covIssueDate));

        // Ion's load(URL) starts the request as a GET (load(URL), not load("GET", URL), which would
        // mark the method as set). A URL starting with "/" becomes a file URI; anything else,
        // including an empty string, is used as given. For example, "/data/x" becomes "file:/data/x".
        // A form body turns the request into a POST unless a method was set explicitly
        // A null URI completes the future with an "Invalid URI" exception, and nothing is sent.
        // The response is only logged. Success and failure both dismiss dlProgress and open the
        // result screen with the fields parsed locally.
        Ion.with(this)
                .load(URL)
                .setBodyParameters(params)
                .asString()
                .setCallback(new FutureCallback() {
            @Override
            public void onCompleted(Exception e, Object value) {
                String result = (String) value;
                if (e != null) {
                    e.printStackTrace();
                } else {
                    Log.i("REP", result);
                }
                dlProgress.dismiss();
                openDlResult();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created first because the network check further down reads apiHelper.context.
        apiHelper = new ApiHelper(this, this);

        prefs = getSharedPreferences("stateANDLanguage", MODE_PRIVATE);

            frameLayout = findViewById(R.id.frame);

            // The ad unit id comes from the native_add string resource. Both the ad-loaded and ad
            // listeners receive this activity.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));

            builder.forUnifiedNativeAd(new MainNativeAdLoadedListener(this));
            AdLoader adLoader = builder.withAdListener(new MainAdListener(this)).build();

            // loadAd returns at once; the outcome arrives later through the two listeners.
            adLoader.loadAd(new AdRequest.Builder().build());

            // Lets compat widgets use vector drawables from resources on older platform versions.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            // The returned instance is not kept.
            FirebaseAnalytics.getInstance(this);

            // The crash reporting component has to be registered with the app instance
            PlatformApp platformApp = PlatformApp.getInstance();
            // onCreate throws, and the activity fails to start, when no CrashReporter component is
            // registered with the app instance.
            platformApp.checkNotDeleted();
            if (platformApp.components.get(CrashReporter.class) == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }

            // A fresh builder replaces PushNotifications.currentBuilder. A display option set
            // explicitly on the previous builder is carried over; otherwise Notification is used.
            // unsubscribeWhenDisabled is turned on.
            PushNotifications.Builder pushBuilder = PushNotifications.newBuilder(this);
            pushBuilder.displayOptionSet = false;
            pushBuilder.displayOption = PushNotifications.DisplayOption.Notification;
            pushBuilder.unsubscribeWhenDisabled = true;
            PushNotifications.Builder previous = PushNotifications.currentBuilder;
            if (previous.displayOptionSet) {
                pushBuilder.displayOption = previous.displayOption;
            }
            PushNotifications.currentBuilder = pushBuilder;
            PushNotifications.Builder current = PushNotifications.currentBuilder;

            // The context is taken from the current builder and cleared on it, so the builder
            // stops holding it once init has it.
            Context context = current.context;
            current.context = null;

            try {
                // Both ids come from the app's manifest meta-data. Any failure, such as absent
                // meta-data or a null context, is printed and push setup is skipped without
                // stopping onCreate.
                Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String googleProjectNumber = bundle.getString("onesignal_google_project_number");
                // Values longer than four characters lose their first four, so a 10-character
                // value keeps its last 6. Null values and values of four characters or fewer pass
                // through unchanged.
                googleProjectNumber = googleProjectNumber != null && googleProjectNumber.length() > 4 ? googleProjectNumber.substring(4) : googleProjectNumber;
                String appId = bundle.getString("onesignal_app_id");

                PushNotifications.init(context, googleProjectNumber, appId);
            } catch (Throwable t) {
                t.printStackTrace();
            }


            //vehicle
            edtSearchVehical = findViewById(R.id.edtSearchVehical1);
            btnsearch = findViewById(R.id.btnsearch);
            btnvahan = findViewById(R.id.btnvahan);
            // vehicleProgress must exist before any search tap, since searchVehicle shows it
            // directly.
            vehicleProgress = new ProgressDialog(this);
            vehicleProgress.setMessage("Please Wait..");

            historyButton = findViewById(R.id.history);
            licenceProcessButton = findViewById(R.id.licenceprocess);
            questionBankLayout = findViewById(R.id.ll_queastionbank);
            prepareExamLayout = findViewById(R.id.ll_prepare_exam);
            startExamLayout = findViewById(R.id.ll_start_exam);
            resultLayout = findViewById(R.id.ll_result);

            headerText2 = findViewById(R.id.txt2);
            headerText3 = findViewById(R.id.txt3);

            // Each listener is attached right after its view is found. What each tile does is in
            // its listener class above.
            ImageView news = findViewById(R.id.news);
            news.setOnClickListener(new NewsClickListener());

            ImageView rcinfo = findViewById(R.id.rcinfo);
            rcinfo.setOnClickListener(new RcInfoClickListener());

            ImageView dlinfo = findViewById(R.id.dlinfo);
            dlinfo.setOnClickListener(new DlInfoClickListener());

            ImageView famousInfo = findViewById(R.id.famosinfo);
            famousInfo.setOnClickListener(new FamousInfoClickListener());

            questionBankLayout.setOnClickListener(new QuestionBankClickListener());

            prepareExamLayout.setOnClickListener(new PrepareExamClickListener());

            startExamLayout.setOnClickListener(new StartExamClickListener());

            resultLayout.setOnClickListener(new ResultClickListener());

            historyButton.setOnClickListener(new HistoryClickListener());

            licenceProcessButton.setOnClickListener(new LicenceProcessClickListener());

            //vehicle
            btnsearch.setOnClickListener(new VehicleSearchClickListener());

            btnvahan.setOnClickListener(new EchallanClickListener());


            // Warn at start-up when there is no network connection
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) apiHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // Checks the same condition as isOnline, through apiHelper's context. When offline it
            // shows a dialog whose OK button is handled by FinishOnClickListener.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
                AlertDialog.Builder noInternetBuilder = new AlertDialog.Builder(apiHelper.context);
                noInternetBuilder.setTitle("No Internet Connection");
                noInternetBuilder.setMessage("Please check your mobile internet connection and then try again.");
                noInternetBuilder.setPositiveButton("OK", new FinishOnClickListener(apiHelper));
                noInternetBuilder.show();
            }

            // Must be built before any DL search tap, since DlSearchClickListener shows it.
            // setCanceledOnTouchOutside(false) keeps a tap outside the dialog from closing it
            // during a search.
            dlProgress = new ProgressDialog(this);
            dlProgress.setMessage(getString(R.string.loading));
            dlProgress.setCanceledOnTouchOutside(false);
            dlProgress.setIndeterminate(false);


            EditText dlNumberInput = findViewById(R.id.reg1);
            // Caps the DL input at 18 characters and upper-cases letters as they are typed.
            dlNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18),new InputFilter.AllCaps()});
            dobView = findViewById(R.id.reg3);
            dobView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onClick(View view) {
                    // The picker opens at today's date on every tap; DobSetListener writes the
                    // chosen date.
                    Calendar instance = Calendar.getInstance();
                    year = instance.get(Calendar.YEAR);
                    month = instance.get(Calendar.MONTH);
                    day = instance.get(Calendar.DAY_OF_MONTH);
                    new DatePickerDialog(MainActivity.this, new DobSetListener(), year, month, day).show();
                }
            });

            ImageView searchbtn = findViewById(R.id.btn_search);
            // The listener is given the DL input, which stays a local of onCreate.
            searchbtn.setOnClickListener(new DlSearchClickListener(dlNumberInput));



    }

    /**
     * Maps the stored display name to a lowercase language key for the next screen. Any other
     * stored value adds no "lang" extra. It also sends header "0" and the txt2 text.
     */
    public void openExamPreparation(){
        Intent intent = new Intent(MainActivity.this, ExamPreparetionActivity.class);
        String language = prefs.getString("lang", "English");
        if (language.equals("English")) {
            intent.putExtra("lang", "english");
        } else if (language.equals("मराठी")) {
            intent.putExtra("lang", "marathi");
        } else if (language.equals("ગુજરાતી")) {
            intent.putExtra("lang", "gujarati");
        } else if (language.equals("हिन्दी")) {
            intent.putExtra("lang", "hindi");
        }

        intent.putExtra("header","0");
        intent.putExtra("headerData",headerText2.getText());

        startActivity(intent);
    }

    /**
     * Same language mapping; it also sends header "0", menu 2 and the txt3 text.
     */
    public void openExamStart(){
        Intent intent = new Intent(MainActivity.this, ExamStartActivity.class);
        String language = prefs.getString("lang", "English");
        if (language.equals("English")) {
            intent.putExtra("lang", "english");
        } else if (language.equals("मराठी")) {
            intent.putExtra("lang", "marathi");
        } else if (language.equals("ગુજરાતી")) {
            intent.putExtra("lang", "gujarati");
        } else if (language.equals("हिन्दी")) {
            intent.putExtra("lang", "hindi");
        }
        intent.putExtra("header","0");
        intent.putExtra("menu",2);
        intent.putExtra("headerData",headerText3.getText());
        startActivity(intent);
    }

    /**
     * Shows and logs the stored language before opening the question bank. It sends menu 0 and no
     * header extras.
     */
    public void openQuestionBank(){
        String language = prefs.getString("lang", "English");
        Toast.makeText(this, ""+language, Toast.LENGTH_SHORT).show();
        Log.e("aaaaa", "openExam_menu: "+language );
        Intent intent = new Intent(MainActivity.this, QuestionsBankActivity.class);

        if (language.equals("English")) {
            intent.putExtra("lang", "english");
        } else if (language.equals("मराठी")) {
            intent.putExtra("lang", "marathi");
        } else if (language.equals("ગુજરાતી")) {
            intent.putExtra("lang", "gujarati");
        } else if (language.equals("हिन्दी")) {
            intent.putExtra("lang", "hindi");
        }
        intent.putExtra("menu",0);
        startActivity(intent);
    }

    /**
     * Same language mapping; it sends header "0" and menu 3, with no headerData.
     */
    public void openExamHistory(){
        Intent intent = new Intent(MainActivity.this, ExamsHistoryActivity.class);
        String language = prefs.getString("lang", "English");
        if (language.equals("English")) {
            intent.putExtra("lang", "english");
        } else if (language.equals("मराठी")) {
            intent.putExtra("lang", "marathi");
        } else if (language.equals("ગુજરાતી")) {
            intent.putExtra("lang", "gujarati");
        } else if (language.equals("हिन्दी")) {
            intent.putExtra("lang", "hindi");
        }

        intent.putExtra("header","0");
        intent.putExtra("menu",3);

        startActivity(intent);
    }
    /**
     * Binds each asset view to the ad. The headline is always filled. A missing body or
     * call-to-action becomes INVISIBLE and keeps its space; a missing icon becomes GONE and frees
     * its space. FIT_XY stretches the media to the view's bounds. setNativeAd comes last, once
     * every asset view is registered and filled.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the optional assets the ad does not provide.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void attachBaseContext(Context base) {

        // Runs before onCreate, so preferences are read through base rather than this activity. A
        // "lang" value must already be stored, since equals is called on it directly. Display
        // names map to locale codes, e.g. "मराठी" to "mr"; any other value passes through
        // unchanged.
        prefs = base.getSharedPreferences("stateANDLanguage", MODE_PRIVATE);
        String lan = prefs.getString("lang", null);
        if (lan.equals("हिन्दी")) {
            lan = "hi";
        } else if (lan.equals("ગુજરાતી")) {
            lan = "gu";
        } else if (lan.equals("मराठी")) {
            lan = "mr";
        } else if (lan.equals("English")) {
            lan = "en";
        }
        // The same code goes to MyApllication.setLocale and to the wrapped base context, so this
        // activity's resources resolve in that language.
        MyApllication.setLocale(base, lan);
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base, lan));
    }

    @Override
    public void onDestroy() {
        // Releases the held ad, if any, before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void showDataNotFound(){
        // Called from DlSearchTask.onPostExecute on the main thread. It dismisses the progress
        // dialog first, then shows the not-found message.
        dlProgress.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Data Not Found");
        builder.setMessage("DL Details are not available for this number.\nPlease check your DL number.");
        builder.setPositiveButton("OK", new DataNotFoundOkListener());
        builder.show();
    }

    @Override
    public void onBackPressed() {


        // Clears SessionHelper and finishes the activity directly instead of calling super.
        SessionHelper.clear();
        MainActivity.this.finish();
    }

    //vehicle
    public boolean isOnline() {
        // True while the active network is connected or connecting; no active network counts as
        // offline. It says nothing about whether a particular site answers.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            return true;
        }else {

            return false;
        }
    }

    /**
     * The same two-request exchange as fetchDlDetails, for pur_cd=102, with 120-second timeouts
     * and the series and number in separate fields. On success it builds one VehicleTable and
     * opens MaalikInfoActivity. vehicleProgress is dismissed on the not-registered and success paths,
     * and on a failure (no network, a changed page), which also says "Data Not Found".
     */
    @SuppressLint("StaticFieldLeak")
    public final void fetchVehicleDetails(final String regSeries, final String regNumber) {
        try {
            // The anonymous task holds the activity. All work and user feedback happen in
            // doInBackground, with toasts posted through runOnUiThread.
            AsyncTask<Void, String, String> lookupTask = new AsyncTask<Void, String, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // Cleared first so the list passed on holds only this lookup's single
                        // entry.
                        vehicles.clear();

                        String pageUrl = "https://parivahan.gov.in/rcdlstatus/?pur_cd=102";
                        HttpConnection pageConnection = (HttpConnection) Jsoup
                                .connect(pageUrl);
                        pageConnection.ignoreContentType(true);
                        // 120-second timeout. A timeout throws and ends in the "Data Not Found"
                        // branch below.
                        pageConnection.timeout(120 * 1000);
                        pageConnection.followRedirects(true);
                        pageConnection.method(Connection.Method.GET);


                        Connection.Response pageResponse = pageConnection.execute();

                        Map<String, String> cookie = pageResponse.cookies();
                        HttpConnection.Response pageHttpResponse = (HttpConnection.Response) pageResponse;
                        Element parsedPage = Jsoup.parse(pageHttpResponse.body());
                        // temp holds the ViewState element at this point.
                        temp = parsedPage.getElementsByAttributeValue("name", "javax.faces.ViewState").first();
                        // Fall back to the element id when the name lookup finds nothing
                        if(temp == null){
                            String responseId = "j_id1:javax.faces.ViewState:0";
                            temp = parsedPage.getElementById(responseId);
                        }
                        // responseText now holds the ViewState value. It is posted below before
                        // responseText is reused for the reply.
                        responseText = ((Element) temp).attr("value");

                        // temp switches to the button id string, cast back to String for the two
                        // data calls.
                        temp = Jsoup
                                .parse(pageHttpResponse.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();



                        // A fixed form endpoint is used here. The headers match the DL lookup's,
                        // with a different user agent.
                        String postUrl = "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml";
                        HttpConnection postConnection = (HttpConnection) Jsoup
                                .connect(postUrl);
                        postConnection.ignoreContentType(true);
                        postConnection.timeout(120 * 1000);
                        postConnection.method(Connection.Method.POST);
                        postConnection.cookies(cookie);
                        postConnection.referrer("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
                        postConnection.header("Content-Type","application/x-www-form-urlencoded");
                        postConnection.header("Host","parivahan.gov.in");
                        postConnection.header("Accept","application/xml, text/xml, */*; q=0.01");
                        postConnection.header("Accept-Language","en-US,en;q=0.5");
                        postConnection.header("Accept-Encoding","gzip, deflate, br");
                        postConnection.header("X-Requested-With","XMLHttpRequest");
                        postConnection.header("Faces-Request","partial/ajax");
                        postConnection.header("Origin","https://parivahan.gov.in");
                        postConnection.userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");

                        postConnection.data("javax.faces.partial.ajax", "true");
                        postConnection.data("javax.faces.source", (String) temp);

                        postConnection.data("javax.faces.partial.execute", "@all");
                        postConnection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
                        postConnection.data((String) temp, (String) temp);
                        postConnection.data("form_rcdl", "form_rcdl");
                        // The series and the zero-padded number go in separate form fields, e.g.
                        // "MH12AB" and "0034".
                        postConnection.data("form_rcdl:tf_reg_no1", regSeries);
                        postConnection.data("form_rcdl:tf_reg_no2", regNumber);
                        postConnection.data("javax.faces.ViewState", responseText);

                        Connection.Response postResponse = postConnection.execute();
                        // responseText now holds the reply body; the ViewState value is no longer
                        // needed.
                        responseText = ((HttpConnection.Response) postResponse).body();
                        // The not-registered message returns null at once, after the toast is
                        // queued and the dialog dismissed.
                        if (responseText.contains("Registration No. does not exist!!!")) {
                            // Toasts have to be shown on the main thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.this, "Not registerd number", Toast.LENGTH_SHORT).show();
                                }
                            });
                            vehicleProgress.dismiss();
                            return null;
                        }
                        // Keeps everything from the first "<table" up to, but not including, the
                        // last "</table>". For example, indexes 120 and 950 keep characters 120 to
                        // 949, and Jsoup closes the cut table inside the minimal page. With no
                        // table, substring throws and the "Data Not Found" branch runs.
                        int start = responseText.indexOf("<table");
                        int end = responseText.lastIndexOf("</table>");
                        temp = responseText.substring(start, end);
                        temp = Jsoup.parse("<!DOCTYPE html><html><body>" + (String) temp + "</body></html>");

                        // Skip the 62-character opening tag of the authority div
                        start = responseText.indexOf("<div class=\"font-bold top-space bottom-space text-capitalize\">");
                        // end points just past the authority div's opening tag. The text runs from
                        // there to the next "</div>", then loses its label and surrounding spaces.
                        end = 62 + start;
                        responseText = responseText.substring(end, responseText.indexOf("</div>", end));
                        responseText = responseText.replaceAll("Registering Authority:", "");
                        responseText = responseText.trim();

                        // temp becomes the first table Element. A missing table skips the whole
                        // result block.
                        temp = ((Document)temp).getElementsByTag("table").first();
                        if (temp != null) {

                            // Cells are read by position, with values in cells 1 and 3 beside
                            // their labels. For example, row 1 gives ownerName from cell 1 and
                            // ownerSurname from cell 3.
                            regDate = ((Element) temp).getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
                            ownerName = ((Element) temp).getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                            String ownerSurname = ((Element) temp).getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text();
                            String mobileNumber = ((Element) temp).getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
                            String maker = ((Element) temp).getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();
                            String vehicleColor = ((Element) temp).getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text();
                            vehicleColor = vehicleColor.trim();
                            String bodyType = ((Element) temp).getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text();

                            // The first argument joins series and number, e.g. "MH12AB" + "0034"
                            // gives "MH12AB0034". responseText at this point is the authority text
                            // extracted above.
                            vehicles.add(new VehicleTable(regSeries + "" + regNumber, ownerName, ownerSurname,
                                    ((Element) temp).getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text(), vehicleColor,
                                    ((Element) temp).getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text(), bodyType, mobileNumber,
                                    regDate, responseText, maker,
                                    ((Element) temp).getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text()));

                            // The list goes as a parcelable extra under "reg", with "aaa" set to
                            // "main".
                            Bundle bundle=new Bundle();
                            vehicleProgress.dismiss();
                            Intent intent=new Intent(MainActivity.this, MaalikInfoActivity.class);
                            bundle.putParcelableArrayList("reg", vehicles);
                            intent.putExtras(bundle);
                            intent.putExtra("aaa", "main");
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                            }
                        });
                        vehicleProgress.dismiss();
                    }
                    return null;
                }


                // Does nothing beyond super; doInBackground returns null on every path.
                @SuppressLint("WrongConstant")
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                }
            };
            // AsyncTask.execute must be called from the main thread, as it is here through
            // searchVehicle's click handler.
            lookupTask.execute();
        } catch (Exception e) {
        }
    }
    public void searchVehicle(){
        try {

            // Splits wherever a non-digit is followed by a digit. "MH12AB1234" gives "MH", "12AB"
            // and "1234", so series "MH12AB" and number "1234"; "MH12AB34" gives number "0034".
            // Fewer than three pieces, or a non-numeric third piece, shows the invalid-plate toast
            // and returns.
            String[] plateParts = edtSearchVehical.getText().toString().split("(?<=\\D)(?=\\d)(?=\\d)");
            series = plateParts[0] + plateParts[1];
            // %04d pads to four digits but never shortens, so a third piece such as "12345" stays
            // five characters long.
            vehicleNumber = String.format(Locale.US,"%04d",Integer.parseInt(plateParts[2].replace(" ", "").trim()));
            // A number of five or more digits returns here with no message and no lookup.
            if(vehicleNumber.length() > 4) {
                return;
            }
        }
        catch (ArrayIndexOutOfBoundsException e){
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        catch (NumberFormatException e){
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        catch (NullPointerException e){
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        try {
            // vehicleProgress is shown before the background task starts.
            vehicleProgress.show();
            fetchVehicleDetails(series,vehicleNumber);
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e1){
                Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
            catch (NumberFormatException n){
                Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
                n.printStackTrace();
            }
            catch (NullPointerException nu){
                Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
                nu.printStackTrace();
            }

        }
    }

}
