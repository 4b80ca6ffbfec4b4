package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.databinding.ActivityLoginBinding;
import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.RouterOSConnection;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

/**
 * Router login. The pair is checked on the router with the prefixes Constants adds; a good pair is
 * stored as "username", "password" and "isLoggedIn" in the "FarsRouteICT" preferences.
 */
public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnLogin.setOnClickListener(v -> {
            String username = binding.txtUsername.getText().toString().trim();
            String password = binding.txtPassword.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toasty.warning(this, getResources().getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                return;
            }
            SharedPreferences preferences = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
            new Thread(() -> {
                // Constants builds the router's user names from the stored pair, so the pair is
                // stored first and taken back when the router refuses it.
                preferences.edit().putString("username", username).putString("password", password).commit();
                Object response = new RouterOSConnection().getRouterOSResponse("/system/identity/print",
                        Constants.getRouterIpAddress(), Constants.getRouterUsername(), Constants.getRouterPassword());
                boolean success = response != null && !"data={name=".equals(response);
                if (success) {
                    preferences.edit().putBoolean("isLoggedIn", true).commit();
                } else {
                    preferences.edit().remove("username").remove("password").putBoolean("isLoggedIn", false).commit();
                }
                runOnUiThread(() -> {
                    if (success) {
                        Toasty.success(this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toasty.warning(this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }).start();
        });
    }
}
