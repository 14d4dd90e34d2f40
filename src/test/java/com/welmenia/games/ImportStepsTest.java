/*
 * Checks the import steps screen MainActivityyy: a rate dialog shown when it opens, five rows that
 * each need their dialog run to the end, and a next control that leads to the activation screen.
 * Rows are completed through Screens.completeStep, which taps the row, drains the looper so the
 * ads answer, presses the dialog button, advances the clock 3800 ms and closes the dialog. ROWS
 * and DONE are shared with the activation tests and with Screens.allStepsDone.
 */
package com.welmenia.games;

import static com.welmenia.games.Screens.background;
import static com.welmenia.games.Screens.completeStep;
import static com.welmenia.games.Screens.dialog;
import static com.welmenia.games.Screens.idle;
import static com.welmenia.games.Screens.installHandler;
import static com.welmenia.games.Screens.open;
import static com.welmenia.games.Screens.started;
import static com.welmenia.games.Screens.text;
import static com.welmenia.games.Screens.through;
import static com.welmenia.games.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImportStepsTest {
    /**
     * Row ids in the order the tests complete them; a finished row's background is DONE, and an
     * open one stays Color.WHITE.
     */
    static final int[] ROWS = {R.id.aghdfhkh, R.id.bdfjhd, R.id.chjsaghgh, R.id.djaghjjj, R.id.easfdgfhjj};
    static final int DONE = Color.parseColor("#D7FFB0");

    @After
    public void fill() {
        AppLovinSdk.noFill = false;
    }

    @Test
    public void rateDialogIgnoresBackAndLaterClosesIt() throws Exception {
        // Arriving from the menu shows the rate dialog at once; back leaves it showing, and only
        // the later button closes it, starting nothing.
        MainActivityyy steps = through(open(MainActivityy.class), R.id.fhhkhk, MainActivityyy.class);
        Dialog rate = dialog();
        assertTrue(rate.isShowing());
        rate.onBackPressed();
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.llakka).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(steps).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() throws Exception {
        MainActivityyy steps = open(MainActivityyy.class);
        dialog().findViewById(R.id.kjfdf).performClick();
        // Activity checks are off here, so every start is recorded and the market URI is expected.
        assertEquals("market://details?id=com.welmenia.games", shadowOf(steps).getNextStartedActivity().getDataString());
        assertFalse(dialog().isShowing());

        // With activity checks on, starting an intent that no installed activity takes throws. No
        // app takes the market URI, so the web URL is expected, and the browser filter installed
        // next lets that URL resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        installHandler("browser", web);
        steps = open(MainActivityyy.class);
        dialog().findViewById(R.id.kjfdf).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.welmenia.games", shadowOf(steps).getNextStartedActivity().getDataString());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void importingEachRowMarksItDoneThenNextOpensTheActivationSteps() throws Exception {
        MainActivityyy steps = open(MainActivityyy.class);
        idle();
        // The rate dialog shown on open is closed first through its later button.
        dialog().findViewById(R.id.llakka).performClick();
        for (int done = 0; done < ROWS.length; done++) {
            completeStep(steps, ROWS[done]);
            // After completing row number done, rows 0 through done must be DONE and the rest
            // white; with done at 2, the first three rows are DONE and the last two white.
            for (int row = 0; row < ROWS.length; row++) {
                assertEquals(row <= done ? DONE : Color.WHITE, background(steps, ROWS[row]));
            }
        }
        // The tap alone starts nothing; the activation screen starts only after the looper runs
        // and the interstitial has answered.
        steps.findViewById(R.id.bfgjk).performClick();
        assertNull(shadowOf(steps).getNextStartedActivity());
        idle();
        started(steps, MainActivityyyy.class);
    }

    @Test
    public void importDialogMarksItsRowOnly3800MsAfterTheAd() throws Exception {
        MainActivityyy steps = open(MainActivityyy.class);
        // The third row stays disabled until the first ad load answers on idle.
        assertFalse(steps.findViewById(R.id.chjsaghgh).isEnabled());
        idle();
        steps.findViewById(R.id.chjsaghgh).performClick();
        Dialog importing = dialog();
        assertEquals("Import the Mod", text(importing, R.id.tvhgkl));
        assertEquals("Import", text(importing, R.id.bhk));
        idle();
        // After idle the dialog's ad container holds exactly one view.
        assertEquals(1, ((FrameLayout) importing.findViewById(R.id.jkhkssdf)).getChildCount());

        importing.findViewById(R.id.bhk).performClick();
        assertEquals("Import", text(importing, R.id.bhk));
        idle();
        assertEquals("Importing...", text(importing, R.id.bhk));
        assertFalse(importing.findViewById(R.id.bhk).isEnabled());
        // At 3799 ms after the idle the row is still white; one more millisecond reaches the 3800
        // ms timer, which marks the row, sets the completed texts and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3799));
        assertEquals(Color.WHITE, background(steps, R.id.chjsaghgh));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(DONE, background(steps, R.id.chjsaghgh));
        assertEquals("Import Completed!", text(importing, R.id.tvhgkl));
        assertEquals("Close", text(importing, R.id.bhk));
        assertTrue(importing.findViewById(R.id.bhk).isEnabled());
    }

    @Test
    public void nextWithARowMissingOnlySaysSo() throws Exception {
        MainActivityyy steps = open(MainActivityyy.class);
        idle();
        // Starting at 1 skips the first row, so four of the five rows are done and next must only
        // toast.
        for (int row = 1; row < ROWS.length; row++) {
            completeStep(steps, ROWS[row]);
        }
        steps.findViewById(R.id.bfgjk).performClick();
        idle();
        assertEquals("The addon has not been imported", toast());
        assertNull(shadowOf(steps).getNextStartedActivity());
    }

    @Test
    public void withNoFillImportGoesOnWhenTheReloadFails() throws Exception {
        AppLovinSdk.noFill = true;
        MainActivityyy steps = open(MainActivityyy.class);
        idle();
        // With no fill the failed load still enables the first row, and the step completes.
        assertTrue(steps.findViewById(R.id.aghdfhkh).isEnabled());
        completeStep(steps, R.id.aghdfhkh);
        assertEquals(DONE, background(steps, R.id.aghdfhkh));
    }
}
