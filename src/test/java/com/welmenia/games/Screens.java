package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Test helper: opens screens as the app joins them and runs the main looper. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the intent names, as Android would, before what it posted runs. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().get();
    }

    static <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps a control, lets the ads answer, and opens the screen that this started. */
    static <T extends Activity> T through(Activity from, int control, Class<T> to) throws ClassNotFoundException {
        idle();
        from.findViewById(control).performClick();
        idle();
        return open(started(from, to));
    }

    /** The intent that the screen started last, checked to lead to the given one. */
    static Intent started(Activity from, Class<? extends Activity> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The control stays disabled until the first interstitial answers; a tap shows the ready ad,
     * and the next screen starts only once the ad is hidden, this one finishing.
     */
    static void passesGate(Activity screen, int control, Class<? extends Activity> next) {
        assertFalse(screen.findViewById(control).isEnabled());
        idle();
        screen.findViewById(control).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        started(screen, next);
        assertTrue(screen.isFinishing());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int background(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /** Opens a step screen and completes all five of its steps. */
    static <T extends Activity> T allStepsDone(Class<T> screen) throws ClassNotFoundException {
        T steps = open(screen);
        idle();
        for (int row : ImportStepsTest.ROWS) {
            completeStep(steps, row);
        }
        return steps;
    }

    /** Installs a plain activity of another app that takes what the filter matches. */
    static void installHandler(String app, IntentFilter filter) {
        ComponentName handler = new ComponentName(app, app + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(handler);
        packages.addIntentFilterForActivity(handler, filter);
    }

    /** Taps a step's row, lets its gate pass, and runs its dialog to the end and closes it. */
    static void completeStep(Activity screen, int row) {
        screen.findViewById(row).performClick();
        idle();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.bhk).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        dialog.findViewById(R.id.bhk).performClick();
        assertFalse(dialog.isShowing());
    }
}
