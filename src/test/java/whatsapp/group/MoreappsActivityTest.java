/*
 * Robolectric tests of the more-apps screen against a local HTTP stub. Before each test, the
 * catalog and icon URLs in CommanUtils are pointed at the stub, the activity is started, and the
 * test waits until the list has an adapter; the stub is stopped afterwards. The tests cover row
 * text and icons, the store link opened on tap, the up arrow, threads ending on recreate, and the
 * online, toast and JSON-parsing helpers.
 */
package whatsapp.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.CatalogStub;
import whatsapp.group.utils.CommanUtils;

@RunWith(RobolectricTestRunner.class)
public class MoreappsActivityTest {
    private HttpServer catalog;
    private MoreappsActivity activity;
    private ListView list;

    @Before
    public void openScreen() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        catalog = CatalogStub.start(0, "stubs/sample");
        String host = "//127.0.0.1:" + catalog.getAddress().getPort() + "/";
        // Only the first "//host/" part is replaced, so each URL keeps its path. This must run
        // before setupActivity so that the screen's requests reach the stub.
        CommanUtils.OtherAppURL = CommanUtils.OtherAppURL.replaceFirst("//[^/]+/", host);
        CommanUtils.Appicon = CommanUtils.Appicon.replaceFirst("//[^/]+/", host);
        activity = Robolectric.setupActivity(MoreappsActivity.class);
        list = activity.findViewById(R.id.listview_moreapps);
        await(() -> list.getAdapter() != null);
    }

    @After
    public void stopCatalog() {
        catalog.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds in all, running posted UI tasks so
        // that Volley's main-thread callbacks are delivered. On timeout it returns quietly, and
        // the assertion that follows fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    @Test
    public void listsCatalogAppsButItsOwn() throws Exception {
        assertEquals(2, list.getCount());
        assertRow(list.getChildAt(0), "Status Saver", "Statuses", 0xFF1E88E5);
        assertRow(list.getChildAt(1), "Chat Fonts", "Fonts", 0xFFE53935);
    }

    private static void assertRow(View row, String title, String description, int iconColor) throws Exception {
        assertEquals(title, ((TextView) row.findViewById(R.id.txt_title)).getText());
        assertEquals(description, ((TextView) row.findViewById(R.id.txt_description)).getText());
        ImageView icon = row.findViewById(R.id.img_icon);
        await(() -> icon.getDrawable() != null);
        // The first pixel's colour shows that the bitmap decoded from the stub's icon file reached
        // this row.
        assertEquals(iconColor, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tapOpensStorePageOfTheApp() {
        // Position 1 is the second row, so its app's package is expected in the store URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=a.fonts", intent.getDataString());
    }

    @Test
    public void upArrowLeavesScreen() {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingStopsOldQueue() throws Exception {
        int running = Thread.activeCount();
        activity.recreate();
        ShadowLooper.runUiThreadTasks();
        // After recreate, the old activity's queue threads must end, bringing the thread count
        // back to its value from before the recreate.
        await(() -> Thread.activeCount() == running);
        assertEquals(running, Thread.activeCount());
    }

    @Test
    public void isOnlineOnlyWithActiveNetwork() {
        assertTrue(CommanUtils.isOnline(activity));
        // With no active network info, isOnline reports offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(CommanUtils.isOnline(activity));
    }

    @Test
    public void showToastShowsItsText() {
        CommanUtils.showToast(activity, "Offline");
        assertEquals("Offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerThatIsNotJsonGivesNoApps() {
        assertTrue(CommanUtils.parseWebsitejson(activity, "<html>", "whatsapp.group").isEmpty());
    }
}
