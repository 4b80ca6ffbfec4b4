/*
 * Shows the welcome layout, and a tap on btnSelect opens MainActivity and then finishes this
 * screen, so pressing Back on the main screen does not come back here.
 */
package af.farsroute.farsrouteict;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-launch welcome. Its button goes on to the main screen.
 */
public class FarsAppIntro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        findViewById(R.id.btnSelect).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
