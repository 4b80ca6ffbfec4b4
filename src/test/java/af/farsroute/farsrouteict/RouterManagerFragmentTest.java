/*
 * Tests the router tab of MainActivity against the router in StandIns, whose tables the tests read
 * back. The form loads the wireless name and a profile's key, checks the input and asks for
 * confirmation before it writes to the router. With only the default profile left, the password
 * field stays empty. A router that does not answer gets a panel that opens its web page in the
 * browser.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import af.farsroute.farsrouteict.utils.RouterOSConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerFragmentTest {
    StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        Phone.routerFound(true);
    }

    @After
    public void stop() throws Exception {
        standIns.close();
    }

    /**
     * Opens the router tab; callers still wait for the form fields, which fill in from the
     * router's reply.
     */
    private MainActivity routerTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomBar.setSelectedItemId(R.id.item2);
        Phone.idle(200);
        return activity;
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loadsTheWifiSettingsAndSavesAfterChecks() {
        MainActivity activity = routerTab();
        TextView name = activity.findViewById(R.id.txt_wifi_name), password = activity.findViewById(R.id.txt_password);
        Phone.waitUntil("form", () -> "home12345".equals(password.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mikrotikManager).getVisibility());
        assertEquals("FarsRoute-Home", name.getText().toString());

        // An empty name is refused with a dialog before any confirmation is asked.
        name.setText("");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill all the fields", message((AlertDialog) ShadowDialog.getLatestDialog()));
        name.setText("Rahimi Home");
        // Five characters, under the eight the form demands.
        password.setText("short");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Password must be at least 8 characters", message((AlertDialog) ShadowDialog.getLatestDialog()));

        password.setText("new pass 2026");
        ((CheckBox) activity.findViewById(R.id.hide_ssid)).setChecked(true);
        // Valid input opens a confirmation dialog, and its negative button must leave the router's
        // SSID unchanged.
        activity.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle(500);
        // Read straight from the router's wireless table after idling, showing that cancelling
        // wrote nothing.
        assertEquals("FarsRoute-Home", standIns.router.table("/interface/wireless").get(0).get("ssid"));
        activity.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // hide-ssid turning true marks the save as done, after which the new SSID and key are
        // checked.
        Phone.waitUntil("saved", () -> "true".equals(standIns.router.table("/interface/wireless").get(0).get("hide-ssid")));
        assertEquals("Rahimi Home", standIns.router.table("/interface/wireless").get(0).get("ssid"));
        // The key lands in the second security profile, the one whose removal in the next test
        // leaves the password field empty.
        assertEquals("new pass 2026", standIns.router.table("/interface/wireless/security-profiles").get(1).get("wpa2-pre-shared-key"));
    }

    @Test
    public void routerWithOnlyTheDefaultProfileShowsItsName() throws Exception {
        // Removes that profile through RouterOSConnection before the tab opens, leaving only the
        // default one.
        new RouterOSConnection().getRouterOSResponse("/interface/wireless/security-profiles/remove .id=*1");
        MainActivity activity = routerTab();
        Phone.waitUntil("form", () -> "FarsRoute-Home".equals(((TextView) activity.findViewById(R.id.txt_wifi_name)).getText().toString()));
        // Extra idling lets any later reply land before the empty password is asserted.
        Phone.idle(200);
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_password)).getText().toString());
    }

    @Test
    public void routerThatDoesNotAnswerOffersItsPageInTheBrowser() throws Exception {
        // Closing the router before the tab opens makes its connection fail.
        standIns.router.close();
        MainActivity activity = routerTab();
        Phone.waitUntil("browser panel", () -> activity.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnBack).performClick();
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page opened is the router address that Phone.routerFound stored.
        assertEquals("http://127.0.0.1/", browser.getDataString());
        assertTrue(activity.findViewById(R.id.mikrotikManager).getVisibility() != View.VISIBLE);
    }
}
