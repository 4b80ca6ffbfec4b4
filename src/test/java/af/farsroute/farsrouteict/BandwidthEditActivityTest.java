/*
 * Drives BandwidthEditActivity against the router served by StandIns and checks what the screen
 * writes to the router's tables: the device's simple queue, per-app firewall block rules, the
 * one-time address lists and mangle rules, and the live traffic reading. Each test gets fresh
 * StandIns and router preferences from Phone.routerFound. open waits until the screen has read the
 * router before a test touches it. Assertions read router tables directly through row, queueOf and
 * ruleOf, and use Phone.waitUntil because the screen's router calls complete asynchronously.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class BandwidthEditActivityTest {
    StandIns standIns;
    SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        preferences = Phone.routerFound(true);
    }

    @After
    public void stop() throws Exception {
        // Closes the servers even when a test fails, so the next test can start its own.
        standIns.close();
    }

    /**
     * The three extras the screen reads: the device address, whether it already has a queue, and
     * that queue's id, which is null when it has none.
     */
    private BandwidthEditActivity open(String ip, boolean queued, String queueId) {
        Intent intent = new Intent().putExtra("deviceIP", ip).putExtra("isQueued", queued).putExtra("queueID", queueId);
        BandwidthEditActivity activity = Robolectric.buildActivity(BandwidthEditActivity.class, intent).setup().get();
        // The screen counts as ready once the download spinner has a hint and positionList is not
        // empty; the extra 300 ms lets the remaining reads post back.
        Phone.waitUntil("router read", () -> activity.spinnerDownload.getHint() != null && !activity.positionList.isEmpty());
        Phone.idle(300);
        return activity;
    }

    private Map<String, String> row(String table, Predicate<Map<String, String>> match) {
        // Returns the first row the predicate accepts, or null when none does; rows are maps keyed
        // by the router's property names.
        for (Map<String, String> row : standIns.router.table(table)) if (match.test(row)) return row;
        return null;
    }

    private Map<String, String> queueOf(String ip) {
        // Queues are matched by target, which the router stores as the address with a /32 suffix.
        return row("/queue/simple", r -> (ip + "/32").equals(r.get("target")));
    }

    private Map<String, String> ruleOf(String ip, String list) {
        // A block rule is found by its source address together with the address list it applies
        // to.
        return row("/ip/firewall/filter", r -> ip.equals(r.get("src-address")) && list.equals(r.get("dst-address-list")));
    }

    @Test
    public void queuedDeviceShowsItsQueueAndRulesAndChangesThem() {
        BandwidthEditActivity activity = open("192.168.88.11", true, "*1");
        assertEquals("192.168.88.11", activity.device_ip.getText().toString());
        Phone.waitUntil("hints", () -> "4/4".equals(String.valueOf(activity.prioritySpinner.getHint())));
        // Hints come formatted with Persian digits and the Arabic decimal separator U+066B, so
        // they are converted before comparing.
        assertEquals("1.00 MB", BandwidthEditActivity.toEnglishNumbers(activity.spinnerDownload.getHint().toString()).replace('\u066b', '.'));
        assertEquals("0/0", activity.positionSpinner.getHint().toString());
        // An off switch means the app is blocked: clicking YouTube's switch later removes its
        // rule, while clicking Instagram's adds a drop rule and leaves that switch off.
        Phone.waitUntil("YouTube blocked", () -> !activity.youtubeSwitch.isOn());
        assertTrue(activity.facebookSwitch.isOn());

        // RouterOS keeps max-limit as upload/download, so this download pick lands in the second
        // part, 2000000, while the position hint stays 0/0.
        activity.spinnerDownload.selectItemByIndex(8);
        // Runs the selection's main-thread work so the hint check sees its result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/0", activity.positionSpinner.getHint().toString());
        Phone.waitUntil("download limit", () -> "256000/2000000".equals(queueOf("192.168.88.11").get("max-limit")));
        // Priority index 2 is written as 3/3, one higher than the index.
        activity.prioritySpinner.selectItemByIndex(2);
        Phone.waitUntil("priority", () -> "3/3".equals(queueOf("192.168.88.11").get("priority")));

        activity.youtubeSwitch.performClick();
        Phone.waitUntil("YouTube rule removed", () -> ruleOf("192.168.88.11", "YoutubeBlock") == null);
        activity.instagramSwitch.performClick();
        Phone.waitUntil("Instagram rule added", () -> ruleOf("192.168.88.11", "InstagramBlock") != null);
        assertEquals("drop", ruleOf("192.168.88.11", "InstagramBlock").get("action"));
        // The screen must read the new rule back and keep its router .id in instagramID.
        Phone.waitUntil("Instagram rule read back", () -> ruleOf("192.168.88.11", "InstagramBlock").get(".id").equals(activity.instagramID));
        assertFalse(activity.instagramSwitch.isOn());
        activity.pubgSwitch.performClick();
        Phone.waitUntil("PUBG rule read back", () -> ruleOf("192.168.88.11", "PUBGBLOCK") != null
                && ruleOf("192.168.88.11", "PUBGBLOCK").get(".id").equals(activity.pubgID));

        String removed = activity.getString(R.string.removed_all_Firewall_rules);
        activity.btnDelete.performClick();
        // The removal toast must come after the router work finishes, not at the moment of the
        // click.
        assertNotEquals("told before anything ran", removed, ShadowToast.getTextOfLatestToast());
        Phone.waitUntil("queue and rules removed", () -> queueOf("192.168.88.11") == null && ruleOf("192.168.88.11", "InstagramBlock") == null
                && ruleOf("192.168.88.11", "PUBGBLOCK") == null);
        Phone.waitUntil("told", () -> ShadowToast.showedToast(removed));

        // After deletion the device has no queue, so a new pick must create one again.
        activity.spinnerDownload.selectItemByIndex(8);
        Phone.waitUntil("a new queue for the device", () -> queueOf("192.168.88.11") != null);
    }

    @Test
    public void unreachableRouterLeavesTheScreenStanding() throws Exception {
        // Phone.watchCrashes gathers uncaught failures; with the router closed the list must stay
        // empty.
        standIns.router.close();
        List<Throwable> crashes = Phone.watchCrashes();
        Intent intent = new Intent().putExtra("deviceIP", "192.168.88.11").putExtra("isQueued", true).putExtra("queueID", "*1");
        Robolectric.buildActivity(BandwidthEditActivity.class, intent).setup();
        Phone.idle(1500);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void deviceWithoutQueueGetsOneAndMustQueueBeforeMoving() {
        BandwidthEditActivity activity = open("192.168.88.10", false, null);
        // Moving a device that has no queue only warns with queue_first and writes nothing to the
        // router.
        activity.positionSpinner.selectItemByIndex(0);
        assertEquals(activity.getString(R.string.queue_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, queueOf("192.168.88.10"));

        activity.spinnerUpload.selectItemByIndex(1);
        Phone.waitUntil("queue added", () -> queueOf("192.168.88.10") != null);
        Map<String, String> queue = queueOf("192.168.88.10");
        // Upload index 1 gives 64000 with 0 for download, and the new queue is named after the
        // device address.
        assertEquals("64000/0", queue.get("max-limit"));
        assertEquals("192.168.88.10", queue.get("name"));
        // The screen must then find the queue it just added and take its id, which moving the
        // queue depends on.
        Phone.waitUntil("queue found", () -> activity.isQueued && queue.get(".id").equals(activity.queueID));
        activity.positionSpinner.selectItemByIndex(0);
        // Position index 0 moves the queue to the top of the table.
        Phone.waitUntil("queue moved", () -> queue.get(".id").equals(standIns.router.table("/queue/simple").get(0).get(".id")));
        Phone.waitUntil("told", () -> activity.getString(R.string.position_changed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstOpenAddsAddressListsAndMangleRulesOnce() {
        open("192.168.88.12", false, null);
        // isFirstTime3 is cleared once the one-time setup has written its rows.
        Phone.waitUntil("setup", () -> !preferences.getBoolean("isFirstTime3", true));
        List<Map<String, String>> addresses = standIns.router.table("/ip/firewall/address-list");
        // The table held one row before; setup adds 17 address entries, the first in
        // FacebookBlock, and 11 mangle rules beside the existing one.
        assertEquals(1 + 17, addresses.size());
        assertEquals("FacebookBlock", addresses.get(1).get("list"));
        assertEquals(1 + 11, standIns.router.table("/ip/firewall/mangle").size());
        // A second open with the flag already cleared must add nothing.
        open("192.168.88.12", false, null);
        assertEquals(1 + 17, standIns.router.table("/ip/firewall/address-list").size());
    }

    @Test
    public void liveTorchRowsFillTheDeviceTrafficUntilTheScreenCloses() {
        // No queue extras are given, since only the traffic reading is under test.
        Intent intent = new Intent().putExtra("deviceIP", "192.168.88.12");
        ActivityController<BandwidthEditActivity> screen = Robolectric.buildActivity(BandwidthEditActivity.class, intent).setup();
        BandwidthEditActivity activity = screen.get();
        // The traffic fields gain a unit suffix once a torch row has been formatted.
        Phone.waitUntil("torch", () -> ((TextView) activity.findViewById(R.id.txtDownload)).getText().toString().endsWith("MB"));
        assertTrue(((TextView) activity.findViewById(R.id.txtUpload)).getText().toString().endsWith("KB"));
        assertFalse(activity.isFinishing());
        Phone.waitUntil("setup", () -> !preferences.getBoolean("isFirstTime3", true));
        Phone.idle(300);
        // The number of router sessions open before closing; destroying the screen must close
        // exactly one, the torch's.
        int open = Phone.routerSessions();
        screen.pause().stop().destroy();
        Phone.waitUntil("torch closed", () -> Phone.routerSessions() == open - 1);
    }
}
