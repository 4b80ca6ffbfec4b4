// The start command's driver (README): starts the stand-ins from stubs/, then does what Android
// does with Robolectric as the phone: fires the manifest's launcher intent, runs the main looper
// so each screen's work and animations run, follows every screen that opens or closes, prints its
// name and visible texts, and saves a PNG of it under target/screens/. Services the app starts are
// run as Android runs them, and the notifications they post are printed. Launched twice: a first
// launch, then the next one. It scripts no user: a person's taps can be given in START_STEPS.
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import standins.StandIns;

/**
 * Runs as a single Robolectric JUnit test, so the app's activities, looper, toasts, dialogs and
 * notifications all go through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Screens launched so far, top first. open pauses and stops the current top before pushing a
     * new one, and settle pops and destroys a finishing top, then restarts the one beneath it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private StandIns standIns;
    /**
     * Counts screens across both launches; the number prefixes each printed screen and each PNG
     * file name.
     */
    private int screen;
    /**
     * The last toast already printed. It is compared by reference, so the same toast object is not
     * printed again on later screens.
     */
    private CharSequence lastToast;

    @Test
    public void launch() throws Exception {
        // StandIns is closed when this block ends, including when the run fails.
        try (StandIns standIns = new StandIns()) {
            this.standIns = standIns;
            // -Dstandins.stop=router,account,catalogue: those stand-ins are down for this run
            String stop = System.getProperty("standins.stop", "");
            // This is a substring test: any property value that contains the word closes that
            // server before the first launch.
            if (stop.contains("router")) standIns.router.close();
            if (stop.contains("account")) standIns.account.close();
            if (stop.contains("catalogue")) standIns.catalogue.close();
            // Both passes share one process, so preferences written during the first launch are
            // still there for the second.
            for (String launch : new String[]{"first launch", "next launch"}) {
                System.out.println("=== " + launch);
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                // The first activity that answers the launcher intent from the manifest; get(0)
                // throws if no activity declares the launcher category.
                ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
                // setClassName gives the intent a component, which open needs in order to load the
                // activity class by name.
                open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
                settle();
            }
            // START_STEPS="tap item1; type txtUsername farid; button positive; back; wait 3": a person's
            // taps; "router /queue/simple" prints that table of the router stand-in
            for (String step : System.getenv().getOrDefault("START_STEPS", "").split(";")) {
                // An empty START_STEPS splits into one blank element, which is skipped, as is any
                // empty part between semicolons.
                if (step.isBlank()) continue;
                System.out.println("=== " + step.trim());
                // The step is split into at most three parts, so in "type txtUsername some words"
                // the typed text keeps its spaces in step[2].
                perform(step.trim().split(" ", 3));
                settle();
            }
            // 14000 ms of looper time, run as 140 steps of 100 ms with real pauses, so late work
            // and services can still post notifications before they are read.
            run(14000);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Prints the title, sub text and big text of each notification. A missing big text
            // prints as "null" through String.valueOf, and its lines are indented.
            for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
                System.out.println("--- notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
                        + "\n    " + String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).replace("\n", "\n    "));
            }
        }
    }

    /**
     * The intent must have a component. The class is loaded by name and must be an Activity,
     * otherwise asSubclass throws ClassCastException.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) {
            // A top that is already finishing is destroyed outright; otherwise it is paused and
            // stopped and stays on the stack for Back to return to.
            if (stack.peek().get().isFinishing()) stack.pop().pause().stop().destroy();
            else stack.peek().pause().stop();
        }
        // setup() takes the activity through create, start and resume, so the new screen is live
        // before it is pushed.
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /** Runs the main looper until the screen is quiet, following screens that open or finish. */
    private void settle() throws Exception {
        // At most 40 rounds of 100 ms, about 4 s of looper time. The count restarts at 0 whenever
        // a screen opens or closes, so a chain of screens is followed while an idle screen ends
        // the loop.
        for (int step = 0; step < 40 && !stack.isEmpty(); step++) {
            run(100);
            // Services are started after each round, so any service an activity asked for runs
            // before the next screen is read.
            startServices();
            Activity top = stack.peek().get();
            Intent next = Shadows.shadowOf(top).getNextStartedActivity();
            // Only intents aimed at this app's own activities are opened. The current screen is
            // printed first, so each screen appears in the output before it is left.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                show(top);
                open(next);
                step = 0;
            } else if (next != null) {
                System.out.println("--- intent for another app: " + next.getAction() + " " + next.getDataString());
            } else if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                step = 0;
            }
        }
        // Prints whatever screen is on top when the loop ends.
        if (!stack.isEmpty()) show(stack.peek().get());
    }

    private void perform(String[] step) throws Exception {
        switch (step[0]) {
            case "tap": {
                // With three parts, "tap name 2" rejoins the index so that find picks the third
                // view with that id.
                View view = find(step.length > 2 ? step[1] + " " + step[2] : step[1]);
                // The click goes to the view wrapped by the ripple layout rather than to the
                // ripple layout itself.
                if (view instanceof MaterialRippleLayout) view = ((MaterialRippleLayout) view).getChildView();
                view.performClick();
                break;
            }
            case "type":
                ((TextView) find(step[1])).setText(step.length > 2 ? step[2] : "");
                break;
            case "pick":
                ((PowerSpinnerView) find(step[1])).selectItemByIndex(Integer.parseInt(step[2]));
                break;
            case "button":
                // Any word other than positive or negative means the neutral button. The latest
                // dialog must be an androidx AlertDialog, or the cast fails.
                int which = step[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
                        : step[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
                break;
            case "back":
                // Back goes to the top activity; settle then sees it finishing and pops it.
                stack.peek().get().onBackPressed();
                break;
            case "router":
                // Prints each row of the named router table, one row per line.
                for (Object row : standIns.router.table(step[1])) System.out.println("    " + row);
                break;
            case "wait":
                // Seconds are converted to milliseconds: "wait 3" runs 3000 ms, which is 30 looper
                // steps.
                run(Long.parseLong(step[1]) * 1000);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + String.join(" ", step));
        }
    }

    /** The view with that id name, in the dialog on top if one shows; "name 2" is the third such view. */
    private View find(String spec) {
        String[] parts = spec.split(" ");
        // An unknown name gives 0, which matches no view that has an id, so the lookup then fails
        // below with the spec in its message.
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is still showing is searched instead of the activity beneath it.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        // Matches are counted in tree order from 0, so "row 2" is the third match.
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (index >= found.size()) throw new IllegalArgumentException("no view '" + spec + "' on this screen");
        return found.get(index);
    }

    private static void collect(View view, int id, List<View> found) {
        // Depth-first with the parent before its children, so matches follow the layout's tree
        // order.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private void startServices() throws ClassNotFoundException {
        Intent service;
        // Drains every start request queued on the application since the last call. Each one gets
        // a new service instance that is created and started with flags 0 and start id 1, and is
        // not destroyed here.
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("--- service started: " + service.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
    }

    private static void run(long millis) throws InterruptedException {
        // Each 100 ms of looper time is paired with 50 ms of real sleep, so background threads
        // such as network calls can finish and post back to the main looper between steps.
        for (long step = 0; step < millis; step += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is showing is printed and drawn instead of the activity, and the line is
        // marked "(dialog)".
        boolean onDialog = dialog != null && dialog.isShowing();
        View root = onDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("--- screen " + (++screen) + ": " + activity.getClass().getSimpleName() + (onDialog ? " (dialog)" : "") + texts);
        // Reference comparison: a newly shown toast prints even if its text repeats, while the
        // same toast object prints only once.
        if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != lastToast) {
            lastToast = ShadowToast.getTextOfLatestToast();
            System.out.println("    toast: " + lastToast);
        }
        // A root that is not yet laid out has width 0; its texts are still printed, but no image
        // is drawn.
        if (root.getWidth() == 0) return;
        // PNGs are drawn only when Robolectric's graphics mode is NATIVE; in any other mode a note
        // is printed instead.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("    (no PNG: Robolectric's native graphics library is not available on this machine)");
            return;
        }
        // ARGB_8888 at the root's laid-out size. PNG ignores the quality argument of 100 because
        // the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Names are built from the screen number and the activity name, e.g. 3-MainActivity.png,
        // so a screen shown twice does not overwrite its earlier file.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    saved " + file);
    }

    private static void texts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text takes precedence over hint. A TextView prints its text with line breaks shown as "
        // / ", or its hint marked [hint] when the text is empty; a pie chart prints its centre
        // text marked [chart].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n    ").append(((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.append("\n    [hint] ").append(((TextView) view).getHint());
        } else if (view instanceof PieChart && ((PieChart) view).getCenterText().length() > 0) {
            texts.append("\n    [chart] ").append(((PieChart) view).getCenterText());
        }
        // Children are visited in order after their parent, so the printout follows the layout
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
