// The start command's driver (README): starts the stand-ins from stubs/, then does what Android
// does with Robolectric as the phone: fires the manifest's launcher intent, runs the main looper
// so each screen's work and animations run, follows every screen that opens, prints its name and
// visible texts, and saves a PNG of it under target/screens/. Services the app starts are run as
// Android runs them, and the notifications they post are printed. Launched twice: a first launch,
// then the next one. It scripts no user.
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private int screen;

    @Test
    public void launch() throws Exception {
        try (StandIns standIns = new StandIns()) {
            for (String launch : new String[]{"first launch", "next launch"}) {
                System.out.println("=== " + launch);
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
                Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                while (intent != null) {
                    Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    intent = null;
                    for (int step = 0; step < 60 && intent == null; step++) {
                        run(100);
                        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                        if (next != null && next.getComponent() != null) {
                            show(activity);
                            intent = next;
                        }
                    }
                    if (intent == null) show(activity);
                    startServices();
                }
            }
            run(14000);
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
                System.out.println("--- notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
                        + "\n    " + String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).replace("\n", "\n    "));
            }
        }
    }

    private void startServices() throws ClassNotFoundException {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("--- service started: " + service.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
    }

    private static void run(long millis) throws InterruptedException {
        for (long step = 0; step < millis; step += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("--- screen " + (++screen) + ": " + activity.getClass().getSimpleName() + texts);
        if (root.getWidth() == 0) return;
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("    (no PNG: Robolectric's native graphics library is not available on this machine)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n    ").append(((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view instanceof PieChart && ((PieChart) view).getCenterText().length() > 0) {
            texts.append("\n    [chart] ").append(((PieChart) view).getCenterText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
