/*
 * Runs the launch flow under Robolectric: the splash screen plays its animation, probes for the
 * router and hands over to the intro on a first launch, then to the main screen on a later one.
 * Further tests check the intro's button, the bottom bar's three screens and the WiFi scan
 * screen's layout.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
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
     * Builds the splash screen, waits until it has started its next activity and returns that
     * intent; by then the splash must be finishing with its Lottie animation loaded.
     */
    private Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("FarsRoute ICT", ((TextView) splash.findViewById(R.id.txtFarsRouteICT)).getText().toString());
        Phone.waitUntil("animation end", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        assertTrue(((LottieAnimationView) splash.findViewById(R.id.animation_view)).getComposition() != null);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchFindsTheRouterAndShowsTheIntroThenTheMainScreen() {
        SharedPreferences preferences = Phone.preferences();
        assertEquals(FarsAppIntro.class.getName(), launch().getComponent().getClassName());
        // The probe results are written after the splash has already moved on, so they are waited
        // for.
        Phone.waitUntil("probes", () -> preferences.contains("routerIP") && preferences.contains("baseIP"));
        assertEquals("127.0.0.1", preferences.getString("routerIP", null));
        assertEquals("127.0.0.1", preferences.getString("baseIP", null));
        // A second launch in the same test, on the preferences the first one left, skips the
        // intro.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void noRouterAnsweringIsRemembered() throws Exception {
        // With the router closed before launch, the probe stores the marker NOT_FOUNDS in place of
        // an address.
        standIns.router.close();
        SharedPreferences preferences = Phone.preferences();
        launch();
        Phone.waitUntil("probes", () -> preferences.contains("routerIP"));
        assertEquals("NOT_FOUNDS", preferences.getString("routerIP", null));
    }

    @Test
    public void introGoesOnToTheMainScreen() {
        FarsAppIntro intro = Robolectric.buildActivity(FarsAppIntro.class).setup().get();
        intro.findViewById(R.id.btnSelect).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void bottomBarSwitchesTheScreens() {
        Phone.routerFound(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        main.binding.bottomBar.setSelectedItemId(R.id.item1);
        // Each switch is a fragment transaction run on the main looper, so it is idled before the
        // container is checked.
        Phone.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WifiManagerFragment);
        main.binding.bottomBar.setSelectedItemId(R.id.item2);
        Phone.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RouterManagerFragment);
        main.binding.bottomBar.setSelectedItemId(R.id.item0);
        Phone.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void wifiScanScreenShowsItsLayout() {
        WiFiScanActivity scan = Robolectric.buildActivity(WiFiScanActivity.class).setup().get();
        // The content view must hold exactly one child, the screen's inflated layout.
        assertTrue(scan.findViewById(android.R.id.content) != null && ((android.view.ViewGroup) scan.findViewById(android.R.id.content)).getChildCount() == 1);
    }
}
