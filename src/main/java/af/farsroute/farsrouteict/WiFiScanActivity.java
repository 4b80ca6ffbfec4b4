/*
 * Only sets the Wi-Fi scan layout as its content. No listeners or data are attached in this class.
 */
package af.farsroute.farsrouteict;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WiFiScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wi_fi_scan);
    }
}
