/*
 * Plays the host's part for a scripted session. run picks a base URL, either -DbaseUrl or a local
 * server over the -Drooms file, then opens the launcher activity and runs each step. stack mirrors
 * the back stack as activity controllers. settle runs after every step and loops until no start or
 * finish is pending, so the effects of a step, chained activities included, are in place before
 * print dumps the top screen's views and any new info logs and toasts.
 */
package com.renrator.omo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrator.omo.net.RetrofitClient;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import trtc.TrtcBackend;

/**
 * The start: launches the manifest's launcher activity under Robolectric against the backend
 * stand-in, plays the viewer's steps from -Dsteps and prints the foreground screen after each.
 * It does the host's part only: opens what an activity starts, closes what finishes, runs the
 * clock and delivers input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RunApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last element is the foreground activity; each entry has already been created and resumed
     * by setup when it is added.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Indexes of the first toast and the first log not yet printed, so each step prints only new
     * ones.
     */
    private int toastsPrinted;
    private int logsPrinted;

    @Test
    public void run() throws Exception {
        String baseUrl = System.getProperty("baseUrl");
        TrtcBackend backend = null;
        // A server is started only when no external URL is given, and only that server is stopped
        // in finally.
        if (baseUrl == null) {
            backend = new TrtcBackend(new File(System.getProperty("rooms", "stubs/rooms.json")));
            baseUrl = backend.url();
        }
        System.setProperty(RetrofitClient.BASE_URL_KEY, baseUrl);
        try {
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle();
            print("launch");
            // Steps are split on ';' and trimmed, so "key LEFT; wait 500" runs two steps; empty
            // pieces, such as after a trailing ';', are skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    perform(step.trim());
                    settle();
                    print(step.trim());
                }
            }
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private void perform(String step) throws Exception {
        // At most three parts, so type keeps the spaces in its text: "type et_input a b" sets "a
        // b".
        String[] parts = step.split("\\s+", 3);
        // Null once every activity has closed, in which case any step other than wait fails.
        Activity top = stack.isEmpty() ? null : top().get();
        switch (parts[0]) {
            case "wait":
                // Waits in slices of at most 50 ms, sleeping for real for background threads and
                // moving the looper clock too, and settles after each slice; wait 120 runs 50, 50,
                // then 20.
                for (long left = Long.parseLong(parts[1]); left > 0; left -= 50) {
                    Thread.sleep(Math.min(50, left));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                    settle();
                }
                break;
            case "key":
                // Key names come without the prefix, e.g. key DPAD_LEFT; an unknown name gives
                // KEYCODE_UNKNOWN.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + parts[1]);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "click":
                view(top, parts[1]).performClick();
                break;
            case "item":
                // Uses the first RecyclerView found depth-first under the content view.
                RecyclerView list = find(top.findViewById(android.R.id.content));
                int position = Integer.parseInt(parts[1]);
                // Scrolling and idling lay the item out, so it has a view holder to click.
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                break;
            case "type":
                ((TextView) view(top, parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "focus":
                view(top, parts[1]).requestFocus();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs what is due, opens the activities that were started and closes the finished ones. */
    private void settle() throws Exception {
        // Each change starts a new pass, since opening or closing an activity can post work or
        // start further activities; the loop ends after a pass with no start and no finish.
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                open(started);
                changed = true;
                continue;
            }
            // Scans from the top down and handles one finish per pass.
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    // Only the top activity is resumed, so only it needs pausing and stopping;
                    // lower ones were stopped by open when they were covered.
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        // The activity the finish uncovered comes back through restart and resume.
                        top().restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // The old top is paused before the new activity is created and stopped afterwards, the
        // order Android uses when one activity starts another.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private View view(Activity activity, String idName) {
        View view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", app.getPackageName()));
        // A null result, for example from an id name that is not on this screen, throws with the
        // screen's name.
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Visits children in order and returns the first RecyclerView found, or null when there is
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void print(String after) {
        System.out.println("== after " + after + ":");
        if (stack.isEmpty()) {
            System.out.println("  (no activity: the app is closed)");
        } else {
            Activity top = top().get();
            System.out.println("  " + top.getClass().getName());
            dump(top.findViewById(android.R.id.content), "    ");
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only INFO entries are printed, but the index moves past every log, so none is examined
        // twice.
        for (; logsPrinted < logs.size(); logsPrinted++) {
            if (logs.get(logsPrinted).type == Log.INFO) {
                System.out.println("  log " + logs.get(logsPrinted).tag + ": " + logs.get(logsPrinted).msg);
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            // The toast text is read by reflection from a field of the toast's shadow.
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        }
    }

    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, are printed as numbers
                // instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Focus, rotation and the list's layout and size are marked, since the orientation choice
        // and key navigation show up there.
        if (view.isFocused()) {
            line.append(" (focused)");
        }
        if (view.getRotation() != 0) {
            line.append(" rotation=").append(view.getRotation());
        }
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            line.append(" layout=").append(manager == null ? null : manager.getClass().getSimpleName());
            if (manager instanceof GridLayoutManager) {
                line.append(" spans=").append(((GridLayoutManager) manager).getSpanCount());
            }
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            line.append(" items=").append(adapter == null ? 0 : adapter.getItemCount());
        }
        System.out.println(line);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
