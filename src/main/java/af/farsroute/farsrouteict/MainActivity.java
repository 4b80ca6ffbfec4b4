/*
 * Hosts one fragment at a time in R.id.container. Each bottom-bar selection builds a new fragment
 * and replaces the current one, so no fragment state carries over when switching tabs.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.databinding.ActivityMainBinding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Main screen: the bottom bar switches Home, the connected devices and the router's WiFi settings
 * in R.id.container. Home shows first.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bottomBar.setOnItemSelectedListener(item -> {
            // item1 opens WifiManagerFragment and item2 opens RouterManagerFragment; any other
            // item id falls back to HomeFragment.
            if (item.getItemId() == R.id.item1) {
                showFragment(new WifiManagerFragment());
            } else if (item.getItemId() == R.id.item2) {
                showFragment(new RouterManagerFragment());
            } else {
                showFragment(new HomeFragment());
            }
            // Returning true marks the tapped item as selected in the bar.
            return true;
        });
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was showing, and adding Home again would replace it.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
