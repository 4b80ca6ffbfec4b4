/*
 * Drives MainActivity's home screen in Robolectric against the account server held by StandIns. It
 * checks what each kind of user sees: name, debt, service days, daily or monthly traffic and added
 * traffic, and the text of the foreground service's notification. Each test picks a user through
 * the standins.user system property and may edit that user's JSON first. It then builds the screen
 * and waits on the main looper with Phone until the reply is shown. Text read from views goes
 * through the same digit conversion, so expected values use ASCII digits and a dot.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import af.farsroute.farsrouteict.services.MyForegroundService;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Built fresh in start and closed in stop, so every test gets data that earlier edits have not
     * touched.
     */
    StandIns standIns;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        // Leaves the preferences in the logged-in, router-found state before any activity is
        // built.
        Phone.routerFound(true);
    }

    @After
    public void stop() throws Exception {
        // Cleared so that a user id chosen by one test cannot carry into the next through the
        // JVM-wide system properties.
        System.clearProperty("standins.user");
        standIns.close();
    }

    private MainActivity homeOf(String userId) {
        // Must be set before the activity is built, since the account the screen loads follows
        // this property.
        System.setProperty("standins.user", userId);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The end-date line shows that the account reply has been rendered; callers still wait for
        // fields that fill in later.
        Phone.waitUntil("account", () -> text(R.id.endDate).startsWith("End of service"));
        return activity;
    }

    /** A view's text with the Persian digits and decimal sign of the app's locale made plain. */
    private String text(int id) {
        return BandwidthEditActivity.toEnglishNumbers(((TextView) activity.findViewById(id)).getText().toString()).replace('\u066b', '.');
    }

    /**
     * The same conversion as text, applied to a pie chart's centre text.
     */
    private String chart(int id) {
        return BandwidthEditActivity.toEnglishNumbers(((PieChart) activity.findViewById(id)).getCenterText().toString()).replace('\u066b', '.');
    }

    /**
     * Keeps only the digits, so "Used 12 days" gives 12; any other digit in the text would be
     * joined into the number.
     */
    private int days(String text) {
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    @Test
    public void unlimitedUserSeesNameDebtAndServiceDays() {
        homeOf("1001");
        Phone.waitUntil("name", () -> text(R.id.clientName).equals("Ahmad Rahimi"));
        Phone.waitUntil("debt", () -> activity.findViewById(R.id.containerOwe).getVisibility() == View.VISIBLE);
        assertEquals("1250", text(R.id.userLoan2).trim());
        // An unlimited user gets neither traffic chart, only the service-days one.
        assertEquals(View.GONE, activity.findViewById(R.id.chartTraffic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.addedTraffic).getVisibility());
        assertEquals("Service days 31 days", chart(R.id.chartDays));
        // Used and remaining days must add up to the 31-day period named in the chart centre.
        assertEquals(31, days(text(R.id.usedDays)) + days(text(R.id.remainDays)));
        assertEquals("End of service: 2027/01/01", text(R.id.endDate));
    }

    @Test
    public void dailyUserSeesDailyTrafficAndAddedTraffic() {
        homeOf("1002");
        Phone.waitUntil("traffic", () -> text(R.id.usedGB).startsWith("Used"));
        assertEquals("Daily traffic 2.00 GB", chart(R.id.chartTraffic));
        assertEquals("Used: 512.00 MB", text(R.id.usedGB));
        // Remain is daily minus used: 2.00 GB less 512 MB leaves 1.50 GB.
        assertEquals("Remain: 1.50 GB", text(R.id.remainGB));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addedTraffic).getVisibility());
        assertEquals("Added traffic 3.00 GB", chart(R.id.addedTraffic));
        // Entry 1 of the added-traffic pie is the used share: 1.00 GB used of 4.00 GB added gives
        // 0.25, while the centre shows the 3.00 GB still left.
        assertEquals("a quarter used", 0.25f, ((PieChart) activity.findViewById(R.id.addedTraffic)).getData().getDataSet().getEntries().get(1).getY(), 0.001f);
        assertEquals("All added traffic 4.00 GB", text(R.id.addedAllTraffic));
        assertEquals("Remaining added traffic 3.00 GB", text(R.id.addedRemainTraffic));
        assertEquals("Used added traffic 1.00 GB", text(R.id.addedUsedTraffic));
        // The debt fills in apart from the traffic, so it is waited for rather than asserted at
        // once.
        Phone.waitUntil("debt", () -> text(R.id.userLoan2).trim().equals("300"));
    }

    @Test
    public void monthlyUserWithUsedServiceSeesMonthlyTraffic() {
        homeOf("1003");
        Phone.waitUntil("traffic", () -> text(R.id.usedGB).startsWith("Used"));
        // 50.00 GB monthly with 40.00 GB used leaves 10.00 GB.
        assertEquals("Monthly traffic 50.00 GB", chart(R.id.chartTraffic));
        assertEquals("Used: 40.00 GB", text(R.id.usedGB));
        assertEquals("Remain: 10.00 GB", text(R.id.remainGB));
        assertEquals("Used", text(R.id.txt_service_status));
        assertEquals(View.GONE, activity.findViewById(R.id.addedTraffic).getVisibility());
    }

    @Test
    public void paidUpUserOwesNothing() {
        JsonObject paid = new JsonObject();
        paid.addProperty("PayBalance", "150.00");
        // Appends a payment to this user's list before the screen loads; with it, the debt panel
        // seen in the first test must stay hidden.
        standIns.account.data.getAsJsonObject("users").getAsJsonObject("1001").getAsJsonArray("payments").add(paid);
        homeOf("1001");
        Phone.waitUntil("name", () -> text(R.id.clientName).equals("Ahmad Rahimi"));
        // Idling after the name gives the debt result time to arrive; asserting GONE at once could
        // pass before the panel had any chance to appear.
        Phone.idle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.containerOwe).getVisibility());
    }

    @Test
    public void userWithoutPaymentsOwesNothing() {
        // Replaces the payments with an empty array, the case of a user who has never paid.
        standIns.account.data.getAsJsonObject("users").getAsJsonObject("1001").add("payments", new JsonArray());
        homeOf("1001");
        Phone.waitUntil("name", () -> text(R.id.clientName).equals("Ahmad Rahimi"));
        Phone.idle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.containerOwe).getVisibility());
        // Starts the notification service directly; its text must carry service days and usage but
        // no debt line.
        Robolectric.buildService(MyForegroundService.class).create().startCommand(0, 1);
        String text = notificationText();
        assertTrue(text, text.startsWith("Service days: 31 days\nUsed:"));
        assertFalse(text, text.contains("owe"));
    }

    @Test
    public void leavingHomeBeforeTheAccountRepliesIsNoCrash() {
        // Set by hand because homeOf would wait for the account reply to show, which this test
        // must prevent.
        System.setProperty("standins.user", "1003");
        // Only created and started, not resumed, so the home fragment can be swapped out before
        // its account request completes.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = screen.get();
        // Switches to the router tab and commits it at once, so the home fragment is gone before
        // the activity resumes.
        activity.binding.bottomBar.setSelectedItemId(R.id.item2);
        activity.getSupportFragmentManager().executePendingTransactions();
        screen.resume().visible();
        // Gives the pending account reply time to come back; the end-date view must then be absent
        // rather than filled.
        Phone.idle(2000);
        assertEquals(null, activity.findViewById(R.id.endDate));
    }

    @Test
    public void accountServerDownShowsTheErrorPanel() {
        standIns.account.close();
        // Built directly, as homeOf's wait for the end date would time out here.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.waitUntil("error panel", () -> activity.findViewById(R.id.data_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.data_loaded).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chartDays).getVisibility());
    }

    @Test
    public void homeStartsTheAccountNotification() {
        homeOf("1002");
        // Robolectric records the intent asked for when the home screen starts MyForegroundService
        // without running it, so the test builds the service from that intent.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());
        // Counted before the service is created, as the baseline for the polling-thread check at
        // the end.
        int pollers = Phone.threadsIn(MyForegroundService.class);
        ServiceController<MyForegroundService> service = Robolectric.buildService(MyForegroundService.class, started).create();
        service.startCommand(0, 1);
        String text = notificationText();
        // User 1002 has 30 service days, against 31 for user 1001.
        assertTrue(text, text.startsWith("Service days: 30 days\nUsed:"));
        assertTrue(text, text.contains("Daily traffic: 2.00 GB\nUsed:512.00 MB\nRemain:1.50 GB\nYou owe 300 Afghanis"));
        assertEquals("Maryam Haidari", notification().extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        // A second start command must not add a second polling loop: only one thread more than the
        // baseline may run code of MyForegroundService.
        service.startCommand(0, 2);
        Phone.idle(200);
        assertEquals("one polling thread", pollers + 1, Phone.threadsIn(MyForegroundService.class));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(101);
    }

    /** The account text of the notification that the started service posts after its first poll. */
    private String notificationText() {
        // Waits for the big text as well as the notification, since the assertions read that text.
        Phone.waitUntil("notification", () -> notification() != null && notification().extras.getCharSequence(Notification.EXTRA_BIG_TEXT) != null);
        return BandwidthEditActivity.toEnglishNumbers(notification().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()).replace('\u066b', '.');
    }
}
