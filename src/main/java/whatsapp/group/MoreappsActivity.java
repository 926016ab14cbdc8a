/*
 * Shows a list of other apps fetched from a remote catalog and opens the store page of whichever
 * app the user taps. onCreate sets up the list and calls getApplist, which creates a Volley queue
 * and sends a GET request. On success the JSON goes to initData, which parses it with
 * CommanUtils.parseWebsitejson, dropping this app's own entry, and installs an AppListAdapter. The
 * click listener and the adapter share appListArrya, so a row's position picks the same bean that
 * the row shows. The queue is stopped in onDestroy.
 */
package whatsapp.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONObject;

import whatsapp.group.adpter.AppListAdapter;
import whatsapp.group.bean.MoreAppsBean;
import whatsapp.group.utils.CommanUtils;
import whatsapp.group.utils.CustomRequest;

public class MoreappsActivity extends AppCompatActivity {

    ListView listview_moreapps;
    /**
     * Null until the response has been parsed; until then the list has no adapter and so no rows
     * to tap.
     */
    ArrayList<MoreAppsBean> appListArrya;
    /**
     * Prefix for a store details page; the tapped app's package name is appended, e.g. prefix +
     * "com.foo.bar".
     */
    String URL = "https://play.google.com/store/apps/details?id=";
    /**
     * Created in getApplist, which onCreate always calls, so onDestroy can stop it.
     */
    public RequestQueue queue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_moreapps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listview_moreapps = findViewById(R.id.listview_moreapps);
        // Volley delivers the response later on the main thread, so the listener below is attached
        // before any rows exist.
        getApplist(CommanUtils.OtherAppURL);

        listview_moreapps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Open the store page of the selected app by its package name
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Indexing appListArrya directly is valid because the adapter was built from this
                // same list.
                intent.setData(Uri.parse(URL + appListArrya.get(position).pck));
                MoreappsActivity.this.startActivity(intent);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item behaves like Back; any other item is passed to the superclass, and
        // its result is returned.
        boolean isHome = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isHome = true;
                break;
            default:
                isHome = super.onOptionsItemSelected(item);
                break;
        }
        return isHome;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so a request still pending is not processed after the
        // activity is gone.
        queue.stop();
        super.onDestroy();
    }

    private void initData(final String json) {
        // Passes this app's own package name so its catalog entry is left out of the list.
        appListArrya = CommanUtils.parseWebsitejson(MoreappsActivity.this, json, getApplicationContext().getPackageName());
        final AppListAdapter adpter = new AppListAdapter(this, appListArrya);
        listview_moreapps.setAdapter(adpter);
    }

    private void getApplist(String url) {
        queue = Volley.newRequestQueue(this);
        // The GET has no body; the success callback converts the JSON object back to a string,
        // which the parser then reads again.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        initData(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(jsObjRequest);
    }
}
