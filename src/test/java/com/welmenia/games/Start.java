package com.welmenia.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host: starts the manifest's launcher activity as
 * Android does, follows the screens it opens by itself, and prints the one then showing.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = null;
        Activity showing = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            showing = Robolectric.buildActivity(screen, intent).setup().get();
            launcher = launcher == null ? showing.getLocalClassName() : launcher;
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(showing).getNextStartedActivity();
        }
        System.out.println("Showing " + showing.getLocalClassName() + ", reached from the launcher " + launcher);
    }
}
