/*
 * Keeps ad and shared content state in static fields for the whole process. loadAd, called on an
 * instance holding a Context, starts two independent requests, an interstitial from the mobile ads
 * library and a Volley GET for the house-ad JSON, and each answer fills its own static field.
 * isAdLoaded and showAd are static and only read those fields, so any screen can use them once an
 * earlier loadAd has had an answer. The sign-name and question-image arrays carry no logic and are
 * read by position.
 */
package app.vehicleinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.rto.info.common.NewsItem;
import app.ui.TrafficSignFragment;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

import java.util.ArrayList;

/**
 * The ad shared by the screens' back buttons: an interstitial, or else the maker's house ad. A
 * screen calls loadAd for a later call, asks isAdLoaded, then showAd. It also holds the values
 * several screens share: the house-ad JSON, the news list and the per-language sign arrays.
 */
public class AdHelper {
    /**
     * The maker's ad server. Its answer is the house-ad JSON HouseIntertialAds reads: a "data"
     * array of ads with id, package_name, ad_image and url.
     */
    public static final String HOUSE_ADS_URL = "https://ads.example/house-ads";

    /**
     * Null until the first loadAd, then replaced by a new, not yet loaded ad on every loadAd call;
     * that is why the static checks test for null before isLoaded.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The last house-ad JSON the server sent; null until an answer arrives.
     */
    public static String houseAdsJson;
    /**
     * Set by RtoNewsActivity once its feed is parsed; RtoNewsShowActivity picks its item from it.
     */
    public static ArrayList<NewsItem> newsItems;
    public static ProgressDialog progressDialog;

    /**
     * The sign shown with each question of a language's question file. QuestionsFragment,
     * ExamStartActivity and ExamPreparetionActivity index it by the question's position in "data"
     * and read it only for questions whose Isimage is "1". Entry n is sign n of
     * TrafficSignFragment's list, and the four question files keep one question order, so the four
     * languages share these ids.
     */
    public static final int[] questionImagesEnglish = TrafficSignFragment.signDrawables;
    /**
     * The Gujarati, Hindi and default fields point at this very array object, not copies, so
     * writing an entry through any of them changes all four.
     */
    public static final int[] questionImagesGujarati = questionImagesEnglish;
    public static final int[] questionImagesHindi = questionImagesEnglish;
    public static final int[] questionImagesDefault = questionImagesEnglish;

    /**
     * The 81 traffic sign names of TrafficSignFragment, entry n naming sign n of its signDrawables.
     * Marathi is the default set.
     */
    public static final String[] signNamesEnglish = {
            "Stop", "Give Way", "No Entry", "One Way", "Vehicles Prohibited in Both Directions",
            "All Motor Vehicles Prohibited", "Truck Prohibited",
            "Bullock Cart and Hand Cart Prohibited", "Bullock Cart Prohibited", "Tonga Prohibited",
            "Hand Cart Prohibited", "Cycle Prohibited", "Pedestrians Prohibited",
            "Right Turn Prohibited", "Left Turn Prohibited", "U-Turn Prohibited",
            "Overtaking Prohibited", "Horn Prohibited", "No Parking", "No Stopping or Standing",
            "Speed Limit", "Width Limit", "Height Limit", "Length Limit", "Load Limit",
            "Axle Load Limit", "Restriction Ends", "Compulsory Ahead Only", "Compulsory Turn Left",
            "Compulsory Turn Right", "Compulsory Ahead or Turn Right",
            "Compulsory Ahead or Turn Left", "Compulsory Keep Left", "Compulsory Cycle Track",
            "Compulsory Sound Horn", "Compulsory Turn Right Ahead", "Right Hand Curve",
            "Left Hand Curve", "Right Hairpin Bend", "Left Hairpin Bend", "Right Reverse Bend",
            "Left Reverse Bend", "Steep Ascent", "Steep Descent", "Narrow Bridge", "Slippery Road",
            "Loose Gravel", "Cycle Crossing", "Pedestrian Crossing", "School Ahead", "Men at Work",
            "Cattle", "Falling Rocks", "Cross Road", "Side Road Right", "Side Road Left",
            "Y-Intersection", "Roundabout", "Unguarded Railway Crossing", "Road Narrows on Right",
            "Road Narrows on Left", "Two-Way Traffic Straight Ahead", "Hump or Rough Road",
            "Truck Lay-by", "Toll Booth Ahead", "Public Telephone", "Petrol Pump", "Hospital",
            "First Aid Post", "Eating Place", "Light Refreshment", "Resting Place",
            "No Thoroughfare", "Park This Side", "Scooter and Motorcycle Stand", "Cycle Stand",
            "Taxi Stand", "Auto Rickshaw Stand", "Bus Stop", "Pedestrian Subway", "Repair Facility"
    };
    /**
     * Gujarati names in the same order as signNamesEnglish; a sign added or removed must change
     * all four name arrays at the same position, or every later name lands on the wrong sign.
     */
    public static final String[] signNamesGujarati = {
            "થોભો", "રસ્તો આપો", "પ્રવેશ નિષેધ", "એકમાર્ગી રસ્તો", "બંને દિશામાં વાહનો પ્રતિબંધિત",
            "બધાં મોટર વાહનો પ્રતિબંધિત", "ટ્રક પ્રતિબંધિત", "બળદગાડું અને હાથલારી પ્રતિબંધિત",
            "બળદગાડું પ્રતિબંધિત", "ટાંગો પ્રતિબંધિત", "હાથલારી પ્રતિબંધિત", "સાયકલ પ્રતિબંધિત",
            "રાહદારીઓ પ્રતિબંધિત", "જમણી બાજુ વળવું પ્રતિબંધિત", "ડાબી બાજુ વળવું પ્રતિબંધિત",
            "યુ-ટર્ન પ્રતિબંધિત", "ઓવરટેક કરવું પ્રતિબંધિત", "હોર્ન વગાડવું પ્રતિબંધિત",
            "પાર્કિંગ નિષેધ", "થોભવું કે ઊભા રહેવું પ્રતિબંધિત", "ગતિ મર્યાદા", "પહોળાઈ મર્યાદા",
            "ઊંચાઈ મર્યાદા", "લંબાઈ મર્યાદા", "વજન મર્યાદા", "એક્સલ વજન મર્યાદા", "પ્રતિબંધ સમાપ્ત",
            "ફરજિયાત ફક્ત સીધા જાઓ", "ફરજિયાત ડાબી બાજુ વળો", "ફરજિયાત જમણી બાજુ વળો",
            "ફરજિયાત સીધા અથવા જમણી બાજુ વળો", "ફરજિયાત સીધા અથવા ડાબી બાજુ વળો",
            "ફરજિયાત ડાબી બાજુ રહો", "ફરજિયાત સાયકલ માર્ગ", "ફરજિયાત હોર્ન વગાડો",
            "આગળ ફરજિયાત જમણી બાજુ વળો", "જમણો વળાંક", "ડાબો વળાંક", "જમણો હેરપિન વળાંક",
            "ડાબો હેરપિન વળાંક", "જમણો ઊલટો વળાંક", "ડાબો ઊલટો વળાંક", "સીધું ચઢાણ", "સીધો ઢોળાવ",
            "સાંકડો પુલ", "લપસણો રસ્તો", "છૂટી કાંકરી", "સાયકલ ક્રોસિંગ", "રાહદારી ક્રોસિંગ",
            "આગળ શાળા છે", "કામ ચાલુ છે", "ઢોર", "પડતા પથ્થરો", "ચાર રસ્તા", "જમણી બાજુનો રસ્તો",
            "ડાબી બાજુનો રસ્તો", "વાય આકારનું જંક્શન", "ગોળ ચક્કર", "ચોકીદાર વગરનું રેલવે ક્રોસિંગ",
            "જમણી બાજુ રસ્તો સાંકડો", "ડાબી બાજુ રસ્તો સાંકડો", "આગળ બંને દિશાનો ટ્રાફિક",
            "બમ્પ અથવા ખરબચડો રસ્તો", "ટ્રક થોભવાની જગ્યા", "આગળ ટોલ બૂથ", "જાહેર ટેલિફોન",
            "પેટ્રોલ પંપ", "હોસ્પિટલ", "પ્રાથમિક સારવાર કેન્દ્ર", "ભોજનાલય", "નાસ્તો",
            "વિશ્રામ સ્થાન", "આગળ રસ્તો બંધ", "આ બાજુ પાર્ક કરો", "સ્કૂટર અને મોટરસાયકલ સ્ટેન્ડ",
            "સાયકલ સ્ટેન્ડ", "ટેક્સી સ્ટેન્ડ", "ઓટો રિક્ષા સ્ટેન્ડ", "બસ સ્ટોપ",
            "રાહદારી ભૂગર્ભ માર્ગ", "સમારકામ સુવિધા"
    };
    /**
     * Hindi names under the same positional rule: entry 0 here and entry 0 of the English array
     * name the same sign.
     */
    public static final String[] signNamesHindi = {
            "रुकें", "रास्ता दें", "प्रवेश निषेध", "एक तरफा मार्ग", "दोनों दिशाओं में वाहन निषेध",
            "सभी मोटर वाहन निषेध", "ट्रक निषेध", "बैलगाड़ी और हाथगाड़ी निषेध", "बैलगाड़ी निषेध",
            "तांगा निषेध", "हाथगाड़ी निषेध", "साइकिल निषेध", "पैदल यात्री निषेध",
            "दाएँ मुड़ना निषेध", "बाएँ मुड़ना निषेध", "यू-टर्न निषेध", "ओवरटेक करना निषेध",
            "हॉर्न बजाना निषेध", "पार्किंग निषेध", "रुकना या खड़े होना निषेध", "गति सीमा",
            "चौड़ाई सीमा", "ऊँचाई सीमा", "लंबाई सीमा", "भार सीमा", "धुरा भार सीमा",
            "प्रतिबंध समाप्त", "केवल आगे जाना अनिवार्य", "बाएँ मुड़ना अनिवार्य",
            "दाएँ मुड़ना अनिवार्य", "आगे या दाएँ मुड़ना अनिवार्य", "आगे या बाएँ मुड़ना अनिवार्य",
            "बाएँ चलना अनिवार्य", "साइकिल मार्ग अनिवार्य", "हॉर्न बजाना अनिवार्य",
            "आगे दाएँ मुड़ना अनिवार्य", "दायाँ मोड़", "बायाँ मोड़", "दायाँ हेयरपिन मोड़",
            "बायाँ हेयरपिन मोड़", "दायाँ उल्टा मोड़", "बायाँ उल्टा मोड़", "खड़ी चढ़ाई", "खड़ी ढलान",
            "संकरा पुल", "फिसलन भरी सड़क", "ढीली बजरी", "साइकिल क्रॉसिंग", "पैदल पार पथ",
            "आगे स्कूल है", "कार्य प्रगति पर है", "पशु", "गिरते पत्थर", "चौराहा", "दाईं ओर की सड़क",
            "बाईं ओर की सड़क", "वाई-चौराहा", "गोल चक्कर", "बिना चौकीदार रेलवे क्रॉसिंग",
            "दाईं ओर सड़क संकरी", "बाईं ओर सड़क संकरी", "आगे दो-तरफा यातायात",
            "उभार या ऊबड़-खाबड़ सड़क", "ट्रक ठहराव स्थल", "आगे टोल बूथ", "सार्वजनिक टेलीफोन",
            "पेट्रोल पंप", "अस्पताल", "प्राथमिक चिकित्सा केंद्र", "भोजनालय", "जलपान",
            "विश्राम स्थल", "आगे रास्ता बंद", "इस ओर पार्क करें", "स्कूटर और मोटरसाइकिल स्टैंड",
            "साइकिल स्टैंड", "टैक्सी स्टैंड", "ऑटो रिक्शा स्टैंड", "बस स्टॉप", "पैदल यात्री सबवे",
            "मरम्मत सुविधा"
    };
    /**
     * Marathi names, indexed by the same positions as the other three name arrays.
     */
    public static final String[] signNamesDefault = {
            "थांबा", "मार्ग द्या", "प्रवेश बंद", "एकेरी मार्ग", "दोन्ही दिशांनी वाहनांना मनाई",
            "सर्व मोटार वाहनांना मनाई", "ट्रकला मनाई", "बैलगाडी आणि हातगाडीला मनाई",
            "बैलगाडीला मनाई", "टांग्याला मनाई", "हातगाडीला मनाई", "सायकलला मनाई",
            "पादचाऱ्यांना मनाई", "उजवीकडे वळण्यास मनाई", "डावीकडे वळण्यास मनाई", "यू-टर्नला मनाई",
            "ओव्हरटेक करण्यास मनाई", "हॉर्न वाजवण्यास मनाई", "पार्किंगला मनाई",
            "थांबण्यास किंवा उभे राहण्यास मनाई", "वेग मर्यादा", "रुंदी मर्यादा", "उंची मर्यादा",
            "लांबी मर्यादा", "भार मर्यादा", "धुरा भार मर्यादा", "निर्बंध समाप्त",
            "फक्त सरळ जाणे अनिवार्य", "डावीकडे वळणे अनिवार्य", "उजवीकडे वळणे अनिवार्य",
            "सरळ किंवा उजवीकडे वळणे अनिवार्य", "सरळ किंवा डावीकडे वळणे अनिवार्य",
            "डावीकडून जाणे अनिवार्य", "सायकल मार्ग अनिवार्य", "हॉर्न वाजवणे अनिवार्य",
            "पुढे उजवीकडे वळणे अनिवार्य", "उजवे वळण", "डावे वळण", "उजवे हेअरपिन वळण",
            "डावे हेअरपिन वळण", "उजवे उलट वळण", "डावे उलट वळण", "तीव्र चढ", "तीव्र उतार",
            "अरुंद पूल", "निसरडा रस्ता", "सैल खडी", "सायकल क्रॉसिंग", "पादचारी क्रॉसिंग",
            "पुढे शाळा आहे", "काम चालू आहे", "जनावरे", "पडणारे दगड", "चौक", "उजवीकडील बाजूचा रस्ता",
            "डावीकडील बाजूचा रस्ता", "वाय आकाराचा चौक", "वर्तुळाकार चौक",
            "रक्षक नसलेले रेल्वे फाटक", "उजवीकडे रस्ता अरुंद", "डावीकडे रस्ता अरुंद",
            "पुढे दुहेरी वाहतूक", "गतिरोधक किंवा खडबडीत रस्ता", "ट्रक थांबा", "पुढे टोल नाका",
            "सार्वजनिक दूरध्वनी", "पेट्रोल पंप", "रुग्णालय", "प्रथमोपचार केंद्र", "उपाहारगृह",
            "अल्पोपहार", "विश्रांती स्थान", "पुढे रस्ता बंद", "या बाजूला पार्क करा",
            "स्कूटर व मोटारसायकल स्टँड", "सायकल स्टँड", "टॅक्सी स्टँड", "ऑटो रिक्षा स्टँड",
            "बस थांबा", "पादचारी भुयारी मार्ग", "दुरुस्ती सुविधा"
    };

    /**
     * Kept for loadAd, which needs it for the ad object, the ad unit string and the Volley queue;
     * the static methods take their own Context instead.
     */
    public final Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks for an interstitial and for the house-ad JSON. Both arrive later; a failed request
     * leaves the previous state as it was.
     */
    public void loadAd() {
        // Each call drops the previous ad object, even a loaded one not yet shown, so until the
        // new one loads isAdLoaded depends on houseAdsJson alone.
        interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the string resource interstitial, so switching units means
        // editing that resource.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        // Returns at once; isLoaded turns true only after the ad has arrived.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // A plain GET string request; Volley runs it off the main thread and delivers onResponse
        // on the main thread.
        Volley.newRequestQueue(context).add(new StringRequest(HOUSE_ADS_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each answer replaces the previous JSON; the body is stored unparsed for
                // HouseIntertialAds to read.
                houseAdsJson = response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * True when the interstitial has loaded or a house-ad JSON is held.
     */
    public static boolean isAdLoaded() {
        // Either source is enough. Example: the interstitial still loading while an earlier JSON
        // is held gives true, and showAd will then open the house ad.
        return (interstitialAd != null && interstitialAd.isLoaded()) || houseAdsJson != null;
    }

    /**
     * Shows the interstitial, or else opens HouseIntertialAds over whatever is in front. Callers
     * pass the application context, hence the new task flag.
     */
    public static void showAd(Context context) {
        // The interstitial wins whenever it is loaded, even if house-ad JSON is also held.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The ad object is not cleared here, so a fresh ad is requested only by the next
            // loadAd.
            interstitialAd.show();
        } else {
            // Reached whenever the interstitial is not loaded, whether or not houseAdsJson is set,
            // so the isAdLoaded check before showAd is what keeps an empty house ad from opening.
            Intent intent = new Intent(context, HouseIntertialAds.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts HouseIntertialAds on top; the calling screen is not finished.
            context.startActivity(intent);
        }
    }
}
