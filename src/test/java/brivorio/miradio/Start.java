/*
 * Runs the app's start path once under Robolectric from a plain main method and reports what ends
 * up on screen. main passes the activity name and the action script through system properties and
 * runs the single test with JUnitCore. start boots the manifest's Application and starts the
 * station and stream servers. It then stores the lists and loads them into memory, binds every
 * screen to one real RadioService, builds the chosen activity and replays the actions, calling
 * settle after each so posted work can run. It ends by printing the visible view tree, any dialog
 * still showing, the last toast and the next alarm, and by writing the window to a PNG.
 */
package brivorio.miradio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.content.ComponentName;

import app.playback.PlaybackBinder;
import app.radio.FavoritesManager;
import app.radio.RadioUpdateTask;
import app.playback.RadioService;
import server.StationServer;
import standin.StreamServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: boots the app under Robolectric (the Application class from the manifest),
 * launches an activity (the LAUNCHER by default), takes the given actions, prints the views shown
 * with their texts and writes a PNG screenshot to target/screen.png. The station-list server and the
 * stream stand-ins (stubs/) run on this machine; the lists are stored as a finished update leaves
 * them, and the screens bind to the real playback service.
 * <p>
 * mvn -q test-compile exec:exec@start [-Dstart.activity=Name] [-Dstart.actions="tap:id type:id=text wait:ms start:Activity"]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {

    public static void main(String[] args) {
        // JUnitCore takes only classes, so the arguments travel as system properties; a missing
        // argument becomes an empty string, which start reads as "use the launcher" and "no
        // actions".
        System.setProperty("start.activity", args.length > 0 ? args[0] : "");
        System.setProperty("start.actions", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Start.class);
        // Each failure's stack trace goes to stdout, and the exit status is 1 if any test failed,
        // so a calling script can tell a broken start from a good one.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Android Log output goes to stdout, so the app's own logging appears in line with this
        // report.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first activity that answers MAIN/LAUNCHER in this package; with none it stays
        // empty, and a default start then ends in "Not started" because Class.forName("") finds no
        // class.
        String launcher = launchers.isEmpty() ? "" : launchers.get(0).activityInfo.name;
        System.out.println("LAUNCHER: " + launcher);
        StationServer.trustCertificate();
        StationServer stations = StationServer.start(0);
        StreamServer stream = new StreamServer("Mi Radio - En directo");
        // The stream address is published through the static STREAM_URL before storeLists runs.
        StationServer.STREAM_URL = stream.url();
        stations.storeLists(app);
        // Builds the in-memory lists from what storeLists just wrote, so the first screen sees
        // filled lists without waiting for a download.
        new RadioUpdateTask(FavoritesManager.getInstance(), app, 0).call(); // the lists in memory, as the main screen loads them
        System.out.println("Station lists stored from " + stations.url + ", stream at " + stream.url());
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed "Alarms & reminders"
        RadioService service = Robolectric.setupService(RadioService.class);
        // Every bindService aimed at RadioService receives this PlaybackBinder, so all screens
        // share the one service created just above.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RadioService.class), new PlaybackBinder(service));
        String name = System.getProperty("start.activity", "");
        // A value starting with "$" counts as unset, just like an empty one. A name without a dot
        // is taken as short and prefixed, e.g. "ActivityBuscador" becomes
        // "brivorio.miradio.activities.ActivityBuscador", while a dotted name is used as given.
        if (name.isEmpty() || name.startsWith("$")) {
            name = launcher;
        } else if (!name.contains(".")) {
            name = "brivorio.miradio.activities." + name;
        }
        Class<? extends Activity> type;
        try {
            // Only a missing class is caught; a class that is not an Activity throws
            // ClassCastException from asSubclass and fails the run.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Not started: " + name + " is not compiled yet");
            return;
        }
        // The intent names the activity explicitly, and setup drives it through create, start and
        // resume until it is visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent().setClassName(app, name)).setup();
        Activity activity = controller.get();
        System.out.println("Started: " + name);
        settle();
        String actions = System.getProperty("start.actions", "");
        // The script is split on runs of whitespace, e.g. "tap:play wait:500 type:query=rock". A
        // script starting with "$" is treated as empty, and an empty script splits into one empty
        // string, which the check below skips.
        for (String action : actions.startsWith("$") ? new String[0] : actions.trim().split("\\s+")) {
            if (action.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any later colons in the value: "type:q=a:b" gives kind "type"
            // and value "q=a:b". Every action needs a colon, because kv[1] is read for every kind.
            String[] kv = action.split(":", 2);
            if (kv[0].equals("wait")) {
                // Advances the main looper clock by the given number of milliseconds and runs the
                // tasks that fall due within it.
                ShadowLooper.idleMainLooper(Long.parseLong(kv[1]), java.util.concurrent.TimeUnit.MILLISECONDS);
                // A frame drawn after the wait, as the display would: scrolls and slides (the side
                // menu closing) reach their end and report it
                View shown = activity.getWindow().getDecorView();
                shown.draw(new android.graphics.Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
                settle();
                continue;
            }
            if (kv[0].equals("start")) { // start:<Activity>: the next screen, in the same app state
                // Accepts only a short name from the activities package. Every later action and
                // the final report use the new activity, not the first one.
                activity = Robolectric.buildActivity(Class.forName("brivorio.miradio.activities." + kv[1]).asSubclass(Activity.class)).setup().get();
                System.out.println("> " + action);
                settle();
                continue;
            }
            // The value is split at the first '=' into a view id name and, for type, the text to
            // enter; for tap only target[0] is used.
            String[] target = kv[1].split("=", 2);
            // getIdentifier returns 0 for an unknown name, so no view matches and the action is
            // reported as "(no such view)" and skipped.
            View view = activity.getWindow().getDecorView().findViewById(
                    activity.getResources().getIdentifier(target[0], "id", activity.getPackageName()));
            // The latest dialog is searched only when the activity's window has no such view. That
            // dialog may already be dismissed.
            if (view == null && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) { // a view of the dialog shown last
                view = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(
                        activity.getResources().getIdentifier(target[0], "id", activity.getPackageName()));
            }
            System.out.println("> " + action + (view == null ? "  (no such view)" : ""));
            if (view == null) {
                continue;
            }
            if (kv[0].equals("tap")) {
                openMenuHolding(view);
                // Climbs only one level: a non-clickable view whose parent is also not clickable
                // gets a click that the parent never sees.
                if (!view.isClickable() && view.getParent() instanceof View) { // a tap on a row's text lands on the row
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (kv[0].equals("type")) {
                ((EditText) view).setText(target.length > 1 ? target[1] : "");
            }
            settle();
        }
        View root = activity.getWindow().getDecorView();
        // One more pass of the looper lets layout and posted work finish before the tree is
        // printed and drawn.
        ShadowLooper.idleMainLooper();
        print(root, "");
        // The dialog is printed only while it is still showing, and its lines carry a "(dialog) "
        // prefix.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()) {
            print(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "(dialog) ");
        }
        System.out.println("Last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        android.app.AlarmManager.AlarmClockInfo next = alarms.getNextAlarmClock();
        // peekNextScheduledAlarm leaves the alarm in the shadow's list. getNextAlarmClock reports
        // only alarms set as alarm clocks, so either part can be missing. Both times are printed
        // through Date.toString in the JVM's default time zone.
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = org.robolectric.Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        System.out.println("Next alarm: " + (alarm == null ? "none" : new java.util.Date(alarm.getTriggerAtMs())) + (next == null ? "" : ", alarm clock " + new java.util.Date(next.getTriggerTime())));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must exist there
        // or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Lets the app's background work (list loading, the player) finish and runs what it posts. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling with a 100 ms sleep give about two seconds of real time for
        // other threads to post their results. The last idle runs whatever arrived during the
        // final sleep.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** An entry of a closed side menu is reached as a user reaches it: the menu is opened first. */
    private static void openMenuHolding(View view) throws InterruptedException {
        // Walks up the parents until a child of a DrawerLayout is found, then returns whether or
        // not it opened anything; if no ancestor is a DrawerLayout the walk ends at the root and
        // does nothing.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof androidx.drawerlayout.widget.DrawerLayout) {
                androidx.drawerlayout.widget.DrawerLayout menu = (androidx.drawerlayout.widget.DrawerLayout) child.getParent();
                // The content child has NO_GRAVITY and is not a drawer, so it is never opened. A
                // drawer child that is closed opens without animation, then settle lets it report
                // the open state.
                if (((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != android.view.Gravity.NO_GRAVITY
                        && !menu.isDrawerOpen(child)) {
                    menu.openDrawer(child, false);
                    settle();
                }
                return;
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Only ids whose top byte is 0x7f are looked up by entry name. A failed lookup is
            // swallowed and the view prints with no id.
            id = (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Exception ignored) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // CompoundButton extends TextView, so a switch prints both its text and its state, e.g.
        // Switch #wifi "Wi-Fi" [on].
        text += view instanceof android.widget.CompoundButton ? (((android.widget.CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
