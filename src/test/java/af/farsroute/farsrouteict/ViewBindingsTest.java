/*
 * Inflates each generated view-binding class named in BINDINGS through reflection into a fresh
 * FrameLayout, using the LayoutInflater of a fully set-up WiFiScanActivity so layouts resolve
 * against a real activity context. For each one it checks that the binding's root is the view
 * attached to the parent and that every view field is filled. It then checks that the static bind
 * on that root also returns a binding.
 */
package af.farsroute.farsrouteict;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    /**
     * Names drop the "Binding" suffix, e.g. "FragmentHome" loads
     * af.farsroute.farsrouteict.databinding.FragmentHomeBinding; a name with no such class makes
     * Class.forName throw and the test fail.
     */
    private static final String[] BINDINGS = {"ActivityBandwidthEdit", "ActivityLogin", "ActivityMain", "ActivityMikrotikWiFiEdit",
            "ActivitySplashScreen", "ActivityWebScrapping", "ActivityWiFiScan2", "ActivityWiFiScan", "FragmentClientArea",
            "FragmentDaily", "FragmentHome", "FragmentNightly"};

    @Test
    public void everyBindingInflatesItsLayoutWithEachView() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(WiFiScanActivity.class).setup().get().getLayoutInflater();
        for (String name : BINDINGS) {
            Class<?> type = Class.forName("af.farsroute.farsrouteict.databinding." + name + "Binding");
            ViewGroup parent = new FrameLayout(inflater.getContext());
            // attachToParent is true, so the root is added to the empty parent, which is why child
            // 0 must be the root.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, true);
            assertSame(name, parent.getChildAt(0), binding.getRoot());
            for (Field field : type.getFields()) {
                // Only instance fields hold views, so static members of the generated class are
                // skipped.
                if (!Modifier.isStatic(field.getModifiers())) assertNotNull(name + "." + field.getName(), field.get(binding));
            }
            // bind looks every view up by id again from the root, so a layout that lost a bound id
            // fails here too.
            assertNotNull(type.getMethod("bind", View.class).invoke(null, binding.getRoot()));
        }
    }
}
