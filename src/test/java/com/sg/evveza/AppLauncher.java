package com.sg.evveza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application, then the
 * manifest's launcher activity, then every activity that is started. It grants permission
 * requests, answers each dialog with its positive button, prints toasts, and idles the main looper
 * until the game window closes or -Dseconds pass. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    static final String LAUNCHER = "com.sg.brironor.statistics.RequestPermissionsActivity";

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<Object, Boolean> handled = new IdentityHashMap<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("seconds", 30);
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());
        ExitTrap.install();
        try {
            start(new Intent().setClassName(app, LAUNCHER));
            long end = System.currentTimeMillis() + seconds * 1000;
            while (System.currentTimeMillis() < end && !started.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                step(app);
                Thread.sleep(50);
            }
            say(started.isEmpty() ? "no activity left" : "stopped after " + seconds + " s");
            for (ActivityController<? extends Activity> c : started) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            ExitTrap.Exit exit = ExitTrap.find(e);
            if (exit == null) {
                throw e;
            }
            say("the app ended: " + exit.getMessage());
        } finally {
            ExitTrap.uninstall();
        }
    }

    private void step(Application app) throws Exception {
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request != null && handled.put(request, true) == null) {
                say("grant " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && handled.put(d, true) == null) {
                answer(d);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            if (c.get().isFinishing()) {
                say("finished " + c.get().getClass().getName());
                c.pause().stop().destroy();
                started.remove(c);
            }
        }
    }

    private void answer(Dialog d) {
        if (d instanceof AlertDialog) {
            AlertDialog a = (AlertDialog) d;
            CharSequence text = shadowOf(a).getMessage();
            if ((text == null || text.length() == 0) && shadowOf(a).getView() instanceof TextView) {
                text = ((TextView) shadowOf(a).getView()).getText();
            }
            say("dialog: " + shadowOf(a).getTitle() + " / " + text);
            Button ok = a.getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null && ok.getVisibility() == Button.VISIBLE) {
                say("press: " + ok.getText());
                ok.performClick();
            }
        } else {
            List<Button> buttons = new ArrayList<>();
            findButtons(d.getWindow().getDecorView(), buttons);
            say("dialog: " + d.getClass().getName() + " with " + buttons.size() + " button(s)");
            for (Button b : buttons) {
                if (buttons.size() == 1 || b.getId() == com.sg.evveza.R.id.ok) {
                    say("press: " + b.getText());
                    b.performClick();
                    return;
                }
            }
        }
    }

    private static void findButtons(View v, List<Button> out) {
        if (v instanceof Button) {
            out.add((Button) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findButtons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void start(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            return; // the permission dialog's intent: requests are granted in step()
        }
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say("start " + name + ": not in the build");
            return;
        }
        say("start " + name);
        started.add(Robolectric.buildActivity(cls, intent).setup());
    }

    static void say(String s) {
        System.out.println("[launcher] " + s);
    }
}
