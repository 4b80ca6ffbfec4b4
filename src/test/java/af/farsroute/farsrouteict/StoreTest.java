/*
 * Tests the package store reached from MainActivity against the catalogue server in StandIns. It
 * covers the image slider of flagged packages, the per-province lists with their buy dialog, and
 * the no-internet panel when the catalogue is down or answers with an error. packagesOf opens the
 * store, taps a province and waits for the list, and names reads the rows laid out. In the buy
 * dialog the positive button dials the sales number and the neutral button only closes it.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    StandIns standIns;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        Phone.routerFound(true);
        // Built fresh for each test after the router-found state is written, so each test starts
        // on the home screen with its slider.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        standIns.close();
    }

    private RecyclerView packagesOf(int province) {
        activity.findViewById(R.id.buy_package).performClick();
        // Idling lets the store page show before a province is tapped.
        Phone.idle(200);
        ((MaterialRippleLayout) activity.findViewById(province)).getChildView().performClick();
        // The list view and its adapter both appear only once the catalogue replies, so both are
        // checked.
        Phone.waitUntil("packages", () -> activity.findViewById(R.id.packages) != null
                && ((RecyclerView) activity.findViewById(R.id.packages)).getAdapter() != null);
        // Further idling lets the RecyclerView lay out its rows, which names reads.
        Phone.idle(200);
        return activity.findViewById(R.id.packages);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so a list longer than the screen would be cut off at
        // what fits.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.package_name)).getText().toString());
        return names;
    }

    @Test
    public void sliderShowsTheFlaggedPackagesAndCycles() {
        // The slider's ViewPager is its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.imageSlider)).getChildAt(0);
        Phone.waitUntil("slider", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Herat Unlimited 2M\n1200 AFN", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_auto_image_slider)).getText().toString());
        // The slider advances by itself, so reaching page 1 shows that it cycles.
        Phone.waitUntil("next page", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void heratListsItsUnlimitedPackagesAndBuyDials() {
        RecyclerView list = packagesOf(R.id.herat);
        // Tapping a province also stores its name in the preferences.
        assertEquals("herat", Phone.preferences().getString("province", null));
        assertEquals(List.of("Herat Unlimited 2M", "Herat Unlimited 4M"), names(list));
        list.getChildAt(1).findViewById(R.id.btnSelect).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Package: Herat Unlimited 4M\nPrice: 2000 AFN", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(100);
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number comes from the app's sales_number string.
        assertEquals("tel:" + activity.getString(R.string.sales_number), dial.getDataString());
    }

    @Test
    public void farahListsOnlyItsUnlimitedPackageAndLaterCloses() {
        RecyclerView list = packagesOf(R.id.farah);
        assertEquals(List.of("Farah Unlimited 1M"), names(list));
        list.getChildAt(0).findViewById(R.id.btnSelect).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button closes the dialog and starts no activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Phone.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void catalogueServerDownShowsNoInternet() {
        standIns.catalogue.close();
        activity.findViewById(R.id.buy_package).performClick();
        Phone.idle(200);
        ((MaterialRippleLayout) activity.findViewById(R.id.badghis)).getChildView().performClick();
        Phone.waitUntil("no internet", () -> activity.findViewById(R.id.no_internet) != null
                && activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
        // The spinner is hidden once the failure is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void catalogueAnsweringWithAnErrorShowsTheSamePanel() {
        // The account server answers this request 401, as it wants a token.
        System.setProperty("farsroute.catalogueUrl", standIns.account.url());
        // With the catalogue URL pointing at the account server, the request gets an error reply
        // rather than a failed connection, and the same panel must show.
        activity.findViewById(R.id.buy_package).performClick();
        Phone.idle(200);
        ((MaterialRippleLayout) activity.findViewById(R.id.herat)).getChildView().performClick();
        Phone.waitUntil("no internet", () -> activity.findViewById(R.id.no_internet) != null
                && activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
    }
}
