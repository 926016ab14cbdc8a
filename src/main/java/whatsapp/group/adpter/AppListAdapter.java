/*
 * Shows each MoreAppsBean as a row with an icon, a title and a description. The icon is loaded
 * over the network by a Volley ImageLoader that runs on the owning activity's request queue. The
 * adapter itself acts as the loader's image cache but stores nothing.
 */
package whatsapp.group.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import whatsapp.group.MoreappsActivity;
import whatsapp.group.R;
import whatsapp.group.bean.MoreAppsBean;
import whatsapp.group.utils.CommanUtils;

public class AppListAdapter extends ArrayAdapter<MoreAppsBean> implements ImageLoader.ImageCache {
    private final ImageLoader imageLoader;

    public AppListAdapter(Context context, ArrayList<MoreAppsBean> apps) {
        super(context, R.layout.row_moreapps, apps);
        // The context must be a MoreappsActivity because its queue field is read through a cast;
        // any other context throws ClassCastException.
        imageLoader = new ImageLoader(((MoreappsActivity) context).queue, this);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // Returning null makes every cache lookup a miss, and putBitmap below discards bitmaps, so
        // nothing is ever cached here.
        return null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_moreapps, parent, false);
        }
        MoreAppsBean app = getItem(position);
        ((NetworkImageView) row.findViewById(R.id.img_icon)).setImageUrl(CommanUtils.Appicon + app.icon, imageLoader);
        ((TextView) row.findViewById(R.id.txt_title)).setText(app.tital);
        ((TextView) row.findViewById(R.id.txt_description)).setText(app.description);
        return row;
    }
}
