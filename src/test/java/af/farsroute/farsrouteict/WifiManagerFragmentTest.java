package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class WifiManagerFragmentTest {
    /**
     * Created anew for each test and closed in stop(), so no server state carries over between
     * tests.
     */
    StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
    }

    @After
    public void stop() throws Exception {
        standIns.close();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets the
     * tab switch run before a test looks for its views.
     */
    private MainActivity devicesTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomBar.setSelectedItemId(R.id.item1);
        Phone.idle(200);
        return activity;
    }

    @Test
    public void listsDevicesWithLiveRates() {
        Phone.routerFound(true).edit().putBoolean("isSorted", false).commit();
        MainActivity activity = devicesTab();
        RecyclerView list = activity.findViewById(R.id.devices_list);
        // The adapter is only set after the router's answer comes back, so the assertions wait for
        // a three-row adapter first.
        Phone.waitUntil("device list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.connectedDevices)).getText().toString());
        assertEquals("192.168.88.10", ((TextView) list.getChildAt(0).findViewById(R.id.device_ip)).getText().toString());
        assertEquals("Ahmad-Laptop", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        // A row's download starting with "0 " means no torch rate has reached it yet, and "0 B"
        // plays the same part for the router-wide total below.
        Phone.waitUntil("torch rates", () -> !((TextView) list.getChildAt(0).findViewById(R.id.userDown)).getText().toString().startsWith("0 "));
        Phone.waitUntil("router rates", () -> !((TextView) activity.findViewById(R.id.download)).getText().toString().equals("0 B"));
        list.getChildAt(1).findViewById(R.id.container).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BandwidthEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("192.168.88.11", edit.getStringExtra("deviceIP"));
        assertTrue(edit.getBooleanExtra("isQueued", false));
        assertEquals("*1", edit.getStringExtra("queueID"));
    }

    @Test
    public void onlyTheTwoStreamsStayOpenAcrossVisits() {
        Phone.routerFound(true);
        // Counted before the activity is built, so the check below measures only the connections
        // this screen opens.
        int before = Phone.routerSessions();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().binding.bottomBar.setSelectedItemId(R.id.item1);
        Phone.idle(200);
        RecyclerView list = screen.get().findViewById(R.id.devices_list);
        RecyclerView.Adapter<?> shown = null;
        // Each visit waits for a different adapter, meaning a new scan after resume, then expects
        // exactly two more sessions than at the start, so a resume must not leave the earlier
        // streams open next to the new ones.
        for (int visit = 0; visit < 2; visit++) {
            // previous is an effectively final copy of shown, which the lambda needs.
            RecyclerView.Adapter<?> previous = shown;
            Phone.waitUntil("a scan", () -> list.getAdapter() != null && list.getAdapter() != previous);
            shown = list.getAdapter();
            Phone.idle(1000);
            assertEquals("torch and traffic", before + 2, Phone.routerSessions());
            screen.pause().resume();
        }
    }

    @Test
    public void sortedRowsKeepTheirOwnDevicesRates() throws Exception {
        Phone.routerFound(true);
        MainActivity activity = devicesTab();
        RecyclerView list = activity.findViewById(R.id.devices_list);
        Phone.waitUntil("device list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Several one-second rounds of the torch stream arrive in this wait, so every row shows a
        // rate of its own.
        Phone.idle(3500);
        JsonObject traffic = new Gson().fromJson(Files.readString(StandIns.DATA.resolve("router.json")), JsonObject.class).getAsJsonObject("traffic");
        // Starting at Integer.MAX_VALUE lets the first row pass the order check whatever it shows.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            String ip = ((TextView) list.getChildAt(i).findViewById(R.id.device_ip)).getText().toString();
            int download = Integer.parseInt(((TextView) list.getChildAt(i).findViewById(R.id.userDown)).getText().toString().split(" ")[0]);
            long sent = traffic.getAsJsonArray(ip).get(0).getAsLong();
            assertTrue(ip + " shows " + download, download >= sent / 1000 && download <= sent * 11 / 10000);
            assertTrue("sorted by download", download <= previous);
            previous = download;
        }
    }

    @Test
    public void sortButtonTogglesSortingByDownload() {
        SharedPreferences preferences = Phone.routerFound(true);
        MainActivity activity = devicesTab();
        activity.findViewById(R.id.sort).performClick();
        // The first click must store false and the second true, so each click flips the stored
        // flag and shows a toast with the fixed text.
        assertFalse(preferences.getBoolean("isSorted", true));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644"));
        activity.findViewById(R.id.sort).performClick();
        assertTrue(preferences.getBoolean("isSorted", false));
    }

    @Test
    public void logoutDialogClearsLoginAndOpensLogin() {
        SharedPreferences preferences = Phone.routerFound(true);
        MainActivity activity = devicesTab();
        activity.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the dialog's positive button logs out; the idle lets that finish before the stored
        // login and the started activity are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(100);
        assertFalse(preferences.getBoolean("isLoggedIn", true));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routerRefusingTheStoredPairLogsOut() {
        SharedPreferences preferences = Phone.routerFound(true);
        preferences.edit().putString("password", "wrong").commit();
        MainActivity activity = devicesTab();
        Phone.waitUntil("logout", () -> !preferences.getBoolean("isLoggedIn", true));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userNotLoggedInIsSentToLogin() {
        // With routerFound(false), opening the tab must start LoginActivity at once, with no wait.
        Phone.routerFound(false);
        MainActivity activity = devicesTab();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
