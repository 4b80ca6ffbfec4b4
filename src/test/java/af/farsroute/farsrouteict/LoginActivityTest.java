/*
 * Tests LoginActivity's form against the router in StandIns. An accepted pair is stored in the
 * preferences and closes the screen. A refused pair leaves the user logged out on the same screen,
 * and an empty field is rejected on the click itself.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    StandIns standIns;
    SharedPreferences preferences;
    LoginActivity activity;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
        // Router found but logged out, the state the login screen starts from; the returned
        // preferences are the ones the activity writes to.
        preferences = Phone.routerFound(false);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        standIns.close();
    }

    private void login(String username, String password) {
        activity.binding.txtUsername.setText(username);
        activity.binding.txtPassword.setText(password);
        activity.binding.btnLogin.performClick();
    }

    @Test
    public void goodPairIsStoredAndLeaves() {
        login("farid", "herat2026");
        // The reply to the login arrives asynchronously, so the test waits for the activity to
        // finish.
        Phone.waitUntil("login", activity::isFinishing);
        assertTrue(preferences.getBoolean("isLoggedIn", false));
        assertEquals("farid", preferences.getString("username", null));
        assertEquals("herat2026", preferences.getString("password", null));
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPairStaysLoggedOut() {
        login("farid", "wrong");
        Phone.waitUntil("refusal", () -> activity.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preferences.getBoolean("isLoggedIn", true));
        // Nothing is stored on refusal, not even the username.
        assertFalse(preferences.contains("username"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefused() {
        login("farid", "");
        // Asserted with no wait, because the fill-all-fields toast is shown during the click.
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("isLoggedIn", false));
    }
}
