/*
 * Holds shared service addresses, two static counters and three helpers: a long toast, a
 * connectivity check, and a parser that turns the app-catalog JSON into MoreAppsBean entries.
 * MoreappsActivity requests OtherAppURL and passes the response text to parseWebsitejson. All
 * members are static, so they need no instance.
 */
package whatsapp.group.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.group.bean.MoreAppsBean;

public class CommanUtils {
    /**
     * Catalog endpoint that the more-apps screen requests.
     */
    public static String OtherAppURL = "http://catalog.example/webservice.php/?action=appsHub_getOtherAppList";
    public static String Appicon = "http://catalog.example/AppIcon/";

    /**
     * Base address for the paths below; paths ending in "=" expect a value after them, e.g.
     * MAIN_URL + MAIN_GET_GROUPLIST + a category id.
     */
    public static String MAIN_URL = "http://directory.example/json";
    public static String MAIN_GET_GROUP = "/getGroups.php";
    public static String MAIN_GET_CATEGORY = "/getCategories.php";
    public static String MAIN_GET_LANGUAGE = "/getLanguage.php";
    public static String MAIN_POST_ADDGROUP = "/addGroups.php?name=";
    public static String MAIN_GET_GROUPLIST = "/getGroups.php?catId=";
    public static String IMAGE_URL = "https://chat.whatsapp.com/invite/icon/";

    public static int intAdmobClick = 0;
    public static int intAdmobJolink = 0;

    public static final String DAILY_LIMIT_TEXT = "";

    public static void showToast(Context ctx, String strmsg) {
        Toast.makeText(ctx, strmsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then returns null;
     * a network that is still connecting counts as online.
     */
    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Expects an object whose "Response" key holds an array of app objects, and returns one bean
     * per entry. An entry whose package name matches pkgName, ignoring case, is skipped.
     */
    public static ArrayList<MoreAppsBean> parseWebsitejson(final Context context, final String jsonlist, String pkgName) {
        final ArrayList<MoreAppsBean> datalist = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(jsonlist);
            // If the "Response" key is missing, or any entry lacks a field read below, a
            // JSONException is thrown and caught at the end.
            JSONArray jsonArray = rootObject.getJSONArray("Response");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objElement = jsonArray.getJSONObject(i);
                MoreAppsBean moreAppsBean = new MoreAppsBean();
                // Skip the entry for this app itself
                if (!objElement.getString("app_package_name").equalsIgnoreCase(pkgName)) {
                    moreAppsBean.id = objElement.getString("id");
                    moreAppsBean.tital = objElement.getString("app_title");
                    moreAppsBean.description = objElement.getString("app_short_description");
                    moreAppsBean.icon = objElement.getString("app_icon_url");
                    moreAppsBean.pck = objElement.getString("app_package_name");

                    datalist.add(moreAppsBean);
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return datalist;
    }
}
