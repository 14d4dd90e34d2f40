/*
 * Checks the chain of screens from the launcher to the import steps: MainActivi starts the intro
 * MainActivit, then each gated control leads on through MainActivity and MainActivityy to
 * MainActivityyy. GATES lists each screen with its gated control and the screen after it, and
 * several tests loop over it to check one behaviour on every gate. Screens.passesGate asserts the
 * common order: the control starts disabled, the ad answers on idle, a tap starts nothing until
 * the looper runs again, then the next screen starts and this one finishes. Other tests cover no
 * fill, a reload that fills, back during loading, offline and the more-apps link.
 */
package com.welmenia.games;

import static com.welmenia.games.Screens.idle;
import static com.welmenia.games.Screens.offline;
import static com.welmenia.games.Screens.open;
import static com.welmenia.games.Screens.passesGate;
import static com.welmenia.games.Screens.started;
import static com.welmenia.games.Screens.through;
import static com.welmenia.games.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroPlayMenuTest {
    /** Each screen, the control that passes its interstitial gate, and the screen after it. */
    private static final Object[][] GATES = {
            {MainActivit.class, R.id.kdkjsshf, MainActivity.class},
            {MainActivity.class, R.id.aaffssddf, MainActivityy.class},
            {MainActivityy.class, R.id.fhhkhk, MainActivityyy.class},
    };

    @After
    public void fill() {
        // noFill is static, so it is reset after each test to keep later tests with ads.
        AppLovinSdk.noFill = false;
    }

    /**
     * The first column is cast to an activity class without a check; a wrong entry fails only when
     * its row is used.
     */
    private static Activity openGate(Object[] gate) throws ClassNotFoundException {
        return Screens.open((Class<? extends Activity>) gate[0]);
    }

    private static void tapAndIdle(Activity screen, Object[] gate) {
        screen.findViewById((int) gate[1]).performClick();
        // Draining the looper after the tap lets the gate's ad callbacks run before the test looks
        // for a started screen.
        idle();
    }

    @Test
    public void introShowsTheNativeAdThenOpensPlayAfterTheInterstitial() throws Exception {
        MainActivi launcher = open(MainActivi.class);
        idle();
        MainActivit intro = open(started(launcher, MainActivit.class));
        // The intro's control stays hidden until the gate passes, and its native ad container ends
        // up holding one view.
        assertEquals(View.GONE, intro.findViewById(R.id.kdkjsshf).getVisibility());
        passesGate(intro, R.id.kdkjsshf, MainActivity.class);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.kdkjsshf).getVisibility());
        assertEquals(1, ((FrameLayout) intro.findViewById(R.id.ghkkkk)).getChildCount());
    }

    @Test
    public void playOpensTheMenuAfterTheInterstitial() throws Exception {
        MainActivity play = through(open(MainActivit.class), R.id.kdkjsshf, MainActivity.class);
        passesGate(play, R.id.aaffssddf, MainActivityy.class);
    }

    @Test
    public void menuStartOpensTheImportStepsAfterTheInterstitial() throws Exception {
        MainActivityy menu = through(open(MainActivity.class), R.id.aaffssddf, MainActivityy.class);
        // More apps stays disabled until the menu's interstitial answers and is enabled once the
        // gate passes.
        assertFalse(menu.findViewById(R.id.hgfshjkj).isEnabled());
        passesGate(menu, R.id.fhhkhk, MainActivityyy.class);
        assertTrue(menu.findViewById(R.id.hgfshjkj).isEnabled());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() throws Exception {
        Object[][] moreApps = {
                {MainActivityy.class, R.id.hgfshjkj},
                {MainActivityyy.class, R.id.bdfhj},
                {MainActivityyyy.class, R.id.bdfhj},
        };
        // Each screen is drained before the tap; the link must be an https developer page with a
        // non-empty id.
        for (Object[] row : moreApps) {
            Activity screen = Screens.open((Class<? extends Activity>) row[0]);
            idle();
            screen.findViewById((int) row[1]).performClick();
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https", view.getData().getScheme());
            assertEquals("/store/apps/developer", view.getData().getPath());
            assertTrue(view.getData().getQueryParameter("id").length() > 0);
        }
    }

    @Test
    public void withNoFillAFailedLoadEnablesTheControlsAndATapGoesOnWhenTheReloadFails() throws Exception {
        AppLovinSdk.noFill = true;
        // With no fill the first load fails, yet after idle the control is enabled, the intro's
        // control is visible and the menu's more-apps is enabled; the tap goes on to the next
        // screen because the reload fails as well.
        for (Object[] gate : GATES) {
            Activity screen = openGate(gate);
            idle();
            assertTrue(screen.findViewById((int) gate[1]).isEnabled());
            if (screen instanceof MainActivit) {
                assertEquals(View.VISIBLE, screen.findViewById(R.id.kdkjsshf).getVisibility());
            }
            if (screen instanceof MainActivityy) {
                assertTrue(screen.findViewById(R.id.hgfshjkj).isEnabled());
            }
            tapAndIdle(screen, gate);
            started(screen, (Class<? extends Activity>) gate[2]);
        }
    }

    @Test
    public void aReloadThatFillsWaitsForTheNextTap() throws Exception {
        // Each screen opens under no fill so the first load fails, then filling resumes: the first
        // tap's reload fills and starts nothing, and only the second tap leads on.
        for (Object[] gate : GATES) {
            AppLovinSdk.noFill = true;
            Activity screen = openGate(gate);
            idle();
            AppLovinSdk.noFill = false;
            tapAndIdle(screen, gate);
            assertNull(shadowOf(screen).getNextStartedActivity());
            tapAndIdle(screen, gate);
            started(screen, (Class<? extends Activity>) gate[2]);
        }
    }

    @Test
    public void backWhileTheGateLoadsLeadsOnlyToTheScreenBefore() throws Exception {
        // Each listed screen goes back to the one before; the control is tapped and back pressed
        // before the looper runs, while the reload is still pending.
        AppLovinSdk.noFill = true;
        Object[][] backs = {
                {MainActivity.class, R.id.aaffssddf, MainActivit.class},
                {MainActivityy.class, R.id.fhhkhk, MainActivity.class},
        };
        for (Object[] back : backs) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) back[0]).setup();
            Activity screen = controller.get();
            idle();
            screen.findViewById((int) back[1]).performClick();
            screen.onBackPressed();
            started(screen, (Class<? extends Activity>) back[2]);
            // The screen is destroyed and the looper drained, checking that the pending gate
            // starts no further screen afterwards.
            controller.pause().stop().destroy();
            idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void offlineATapShowsNoInternetAndStays() throws Exception {
        // Offline is set once before the loop and holds for all three gates; each tap toasts and
        // starts nothing.
        offline();
        for (Object[] gate : GATES) {
            Activity screen = openGate(gate);
            idle();
            tapAndIdle(screen, gate);
            assertEquals("No internet", toast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void backLeadsToTheScreenBefore() throws Exception {
        // Back on the intro finishes it without starting a screen, while every later screen starts
        // the one before it and finishes.
        MainActivit intro = open(MainActivit.class);
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());

        Object[][] backs = {
                {MainActivity.class, MainActivit.class},
                {MainActivityy.class, MainActivity.class},
                {MainActivityyy.class, MainActivityy.class},
                {MainActivityyyy.class, MainActivityyy.class},
        };
        for (Object[] back : backs) {
            Activity screen = Screens.open((Class<? extends Activity>) back[0]);
            screen.onBackPressed();
            started(screen, (Class<? extends Activity>) back[1]);
            assertTrue(screen.isFinishing());
        }
    }
}
