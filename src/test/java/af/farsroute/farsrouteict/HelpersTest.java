/*
 * Checks helpers used across the app: how Constants builds the router account and address from
 * preferences, HomeFragment's date and percentage arithmetic and byte formatting, the rate units
 * of BandwidthEditActivity and WifiManagerFragment, DeviceListAdapter sorting and staleness, and
 * small utilities. Most tests call helpers directly. The adapter test builds a bare Activity
 * holding a RecyclerView and lets the looper lay out rows before reading their text.
 * Phone.preferences and Phone.routerFound set the shared preferences that Constants and the
 * adapter read, and the last test starts StandIns to query the router.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import af.farsroute.farsrouteict.Models.DeviceInfoModel;
import af.farsroute.farsrouteict.Models.SliderModel;
import af.farsroute.farsrouteict.adapter.DeviceListAdapter;
import af.farsroute.farsrouteict.adapter.SliderAdapterExample;
import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.MikrotikConnection;
import af.farsroute.farsrouteict.utils.MikrotikTest;
import af.farsroute.farsrouteict.utils.ParseImageURI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * lastUpdateDate is set to the current time in seconds, so a new device counts as fresh until
     * a test zeroes it.
     */
    private static DeviceInfoModel device(String ip, int download) {
        DeviceInfoModel model = new DeviceInfoModel();
        model.setDeviceIp(ip);
        model.setDownload(download);
        model.setLastUpdateDate(System.currentTimeMillis() / 1000);
        return model;
    }

    @Test
    public void constantsBuildTheRouterAccountAndAddresses() {
        // A hex colour string is parsed as #rrggbb.
        assertEquals(Color.rgb(0x2e, 0xcc, 0x71), Constants.rgb("#2ecc71"));
        Phone.preferences().edit().clear().commit();
        assertEquals("APK", Constants.getRouterUsername());
        assertEquals("APK", Constants.getRouterPassword());
        assertEquals("192.168.10.50", Constants.getBaseIp());
        Phone.routerFound(true);
        assertEquals("USERNAME_PREFIX_PLACEHOLDERadmin", Constants.getRouterUsername());
        assertEquals("PASSWORD_PREFIX_PLACEHOLDERadmin1234", Constants.getRouterPassword());
        assertEquals("127.0.0.1", Constants.getRouterIpAddress());
        assertEquals("local", Constants.getInterfaceName());
        // A stored NOT_FOUNDS address is reported as ERROR.
        Phone.preferences().edit().putString("routerIP", "NOT_FOUNDS").commit();
        assertEquals("ERROR", Constants.getRouterIpAddress());
        Phone.preferences().edit().putString("routerIP", "10.10.10.1").commit();
        Constants.getRouterIpAddress();
        assertEquals("ether1", Constants.getInterfaceName());
        // setUsernamePassword loads the stored user name into ROUTER_USERNAME without the prefix.
        Constants.setUsernamePassword(RuntimeEnvironment.getApplication());
        assertEquals("admin", Constants.ROUTER_USERNAME);
    }

    @Test
    public void accountArithmetic() {
        // 50 out of a total of 200 is 25 percent, leaving 75 percent.
        assertEquals(Arrays.asList(25f, 75f), HomeFragment.getPercentOfTwoValues(200, 50));
        // 7 of 9 is 77.7 percent, truncated to 77; a zero total throws ArithmeticException from
        // the integer division.
        assertEquals(77, HomeFragment.getPercentageBetweenTwoValues(7, 9));
        assertThrows(ArithmeticException.class, () -> HomeFragment.getPercentageBetweenTwoValues(1, 0));
        // For a period from 2024/1/1 to 1/31 checked on 1/13: 30 days in all, 18 left, 12 used,
        // and 12 of 30 gives 40 percent.
        assertArrayEquals(new int[]{30, 18, 12, 40}, HomeFragment.calculateDateBetweenTwoDates("2024/1/1", "2024/1/31 00:00", "2024/1/13 00:00"));
        // Past the end date, days left clamp to 0 and days used to the full 30, which is 100
        // percent.
        assertArrayEquals(new int[]{30, 0, 30, 100}, HomeFragment.calculateDateBetweenTwoDates("2024/1/1", "2024/1/31 00:00", "2024/2/10 00:00"));
        // Before the start date, days used clamp to 0.
        assertEquals(0, HomeFragment.calculateDateBetweenTwoDates("2024/1/10", "2024/2/9 00:00", "2024/1/1 00:00")[2]);
        assertEquals(30, HomeFragment.getDaysBetweenTwoDate("2024/1/1", "2024/1/31"));
        assertEquals(31, HomeFragment.getDaysBetweenTwoDate("2026/1/15", "2026/2/15"));
        // 2026/1/15 to 2/15 spans 31 days; on 2/1, 14 remain and 17 are used, and 17 of 31 is
        // 54.8, truncated to 54 percent.
        assertArrayEquals(new int[]{31, 14, 17, 54}, HomeFragment.calculateDateBetweenTwoDates("2026/1/15", "2026/2/15 00:00", "2026/2/1 00:00"));
        // A SHA-512 digest written in hex: 64 bytes become 128 characters.
        assertEquals(128, HomeFragment.hash512Generator("APK").length());
        assertTrue(HomeFragment.hash512Generator("").startsWith("cf83e1357eefb8bd"));
        // 1610612736 bytes is 1.5 × 1024³, which is 1.50 GB; 1023 stays below the 1024 step and
        // remains 1023.00. Persian digits are converted back before comparing.
        assertEquals("1.50", BandwidthEditActivity.toEnglishNumbers(HomeFragment.byteToGBMBKB(1610612736L).get(0)).replace('\u066b', '.'));
        assertEquals("1023.00", BandwidthEditActivity.toEnglishNumbers(HomeFragment.byteToGBMBKB(1023).get(0)).replace('\u066b', '.'));
    }

    @Test
    public void rateUnits() {
        BandwidthEditActivity edit = new BandwidthEditActivity();
        // Value and unit come back as separate entries; 999 is below the first step, so it stays
        // in B.
        assertEquals(Arrays.asList("999", "B"), edit.bitsToGBMBKB(999));
        assertEquals("0 B", edit.bytesToGBMBKB(0));
        // 3221225472 bytes is 3 × 1024³, which is 3 GB.
        assertEquals(Arrays.asList("3", "GB"), edit.byteToGBMBKB(3221225472L));
        assertEquals("12345", BandwidthEditActivity.toEnglishNumbers("\u06f1\u06f2\u06f3\u06f4\u06f5"));
        assertEquals(Arrays.asList("999", "B"), new WifiManagerFragment().bitsToGBMBKB(999));
        // 1_000_000_000 is below 1024³ yet reaches GB, so this helper steps by 1000.
        assertEquals("GB", new WifiManagerFragment().bitsToGBMBKB(1_000_000_000L).get(1));
    }

    @Test
    public void devicesSortByDownloadAndGoStale() {
        // A bare Activity hosts the RecyclerView so that rows get laid out and can be read back as
        // children.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<DeviceInfoModel> devices = new ArrayList<>(Arrays.asList(device("a", 5), device("b", 500), device("c", 50)));
        // Devices sort by download, highest first, so b with 500 leads.
        Collections.sort(devices);
        assertEquals("b", devices.get(0).getDeviceIp());
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        DeviceListAdapter adapter = new DeviceListAdapter(screen, devices);
        list.setAdapter(adapter);
        Phone.idle(1);
        // sortByDownload(0) gives the ascending order a, c, b.
        adapter.sortByDownload(0);
        assertEquals("a", devices.get(0).getDeviceIp());
        Phone.idle(1);
        assertEquals(Arrays.asList("a", "c", "b"), Arrays.asList(shown(list, 0, R.id.device_ip), shown(list, 1, R.id.device_ip), shown(list, 2, R.id.device_ip)));
        devices.get(2).setLastUpdateDate(0);
        Phone.preferences().edit().putBoolean("isSorted", true).commit();
        // Arguments are upload then download, divided by 1000 with the remainder dropped, so a
        // becomes 2 and 7. Stale b is zeroed, and with isSorted on the list is re-sorted, so c
        // with 50 comes first.
        adapter.updateItem(0, "2599", "7000");
        assertEquals(2, findDevice(devices, "a").getUpload());
        assertEquals(7, findDevice(devices, "a").getDownload());
        assertEquals(0, findDevice(devices, "b").getDownload());
        assertEquals("c", devices.get(0).getDeviceIp());
        // A value that is not a number leaves the row unchanged; download stays 50.
        adapter.updateItem(0, "x", "1");
        assertEquals(50, devices.get(0).getDownload());

        Phone.preferences().edit().putBoolean("isSorted", false).commit();
        Phone.idle(1);
        // Row text shows the download as KB/s.
        assertEquals("50 KB/s", shown(list, 0, R.id.userDown));
        devices.get(0).setLastUpdateDate(0);
        // Updating by address instead of by index still zeroes any stale device, so c, made stale
        // just before, shows 0 KB/s on the next layout pass.
        adapter.updateItem("a", "1000", "3000");
        Phone.idle(1);
        assertEquals("c", shown(list, 0, R.id.device_ip));
        assertEquals("0 KB/s", shown(list, 0, R.id.userDown));
    }

    private static String shown(RecyclerView list, int row, int view) {
        // Reads text from a laid-out row; a row that is not laid out makes getChildAt return null.
        return ((TextView) list.getChildAt(row).findViewById(view)).getText().toString();
    }

    private static DeviceInfoModel findDevice(List<DeviceInfoModel> devices, String ip) {
        for (DeviceInfoModel model : devices) if (model.getDeviceIp().equals(ip)) return model;
        return null;
    }

    @Test
    public void smallUtilities() throws Exception {
        // A resource URI uses the android.resource scheme, the package name and the numeric
        // resource id.
        assertEquals("android.resource://af.farsroute.farsrouteict/" + R.drawable.ic_logo_app_01,
                ParseImageURI.getImageURI(R.drawable.ic_logo_app_01, RuntimeEnvironment.getApplication()));
        // getInstance returns one shared object on every call.
        assertSame(MikrotikConnection.getInstance(), MikrotikConnection.getInstance());
        List<SliderModel> pages = new ArrayList<>();
        SliderAdapterExample slider = new SliderAdapterExample(RuntimeEnvironment.getApplication(), pages);
        slider.addItem(new SliderModel());
        slider.addItem(new SliderModel());
        // Deleting index 0 of two pages leaves one; renewItems then swaps in an empty list.
        slider.deleteItem(0);
        assertEquals(1, slider.getCount());
        slider.renewItems(new ArrayList<>());
        assertEquals(0, slider.getCount());
        try (StandIns standIns = new StandIns()) {
            Phone.routerFound(false);
            MikrotikTest query = new MikrotikTest();
            query.command = "/system/identity/print";
            query.run();
            // The rows may arrive after run returns, so the check waits; each row is a map keyed
            // by property name.
            Phone.waitUntil("identity", () -> !query.response.isEmpty());
            assertEquals("FarsRoute-Home", query.response.get(0).get("name"));
        }
    }
}
