/*
 * Checks the activation screen MainActivityyyy, whose five rows each run a timed dialog and whose
 * import control hands the bundled addon file to another app. Rows are completed through the
 * Screens helpers, which tap a row, drain the main looper so the ads answer, and advance the clock
 * 3800 ms for the dialog timer. A missing handler app, an unfinished row and a lost network each
 * block the import with their own toast. The static noFill flag and FileProvider's static root
 * cache are reset around each test so one test's state does not reach the next.
 */
package com.welmenia.games;

import static com.welmenia.games.ImportStepsTest.DONE;
import static com.welmenia.games.Screens.allStepsDone;
import static com.welmenia.games.Screens.background;
import static com.welmenia.games.Screens.completeStep;
import static com.welmenia.games.Screens.dialog;
import static com.welmenia.games.Screens.idle;
import static com.welmenia.games.Screens.installHandler;
import static com.welmenia.games.Screens.offline;
import static com.welmenia.games.Screens.open;
import static com.welmenia.games.Screens.started;
import static com.welmenia.games.Screens.text;
import static com.welmenia.games.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivationStepsTest {
    /** Each test has its own cache folder, but FileProvider keeps the roots it saw first. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of the androidx FileProvider; if it is ever renamed,
        // getDeclaredField throws and every test in the class fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void fill() {
        // The flag is static, so without this reset a no-fill test would leave later tests with no
        // ads.
        AppLovinSdk.noFill = false;
    }

    /** Minecraft is not rebuilt: a plain activity that opens application/mcaddon stands for it. */
    private static void installMinecraft() throws Exception {
        // startActivity resolves an implicit intent only to filters that include CATEGORY_DEFAULT,
        // so the filter needs that category besides the action and MIME type.
        IntentFilter addons = new IntentFilter(Intent.ACTION_VIEW, "application/mcaddon");
        addons.addCategory(Intent.CATEGORY_DEFAULT);
        installHandler("minecraft", addons);
    }

    @Test
    public void firstRowOpensAtOnceTheOthersAfterTheInterstitial() throws Exception {
        // All five import rows are done first, so next on that screen starts the activation screen
        // instead of showing the not-imported toast.
        MainActivityyy imports = allStepsDone(MainActivityyy.class);
        imports.findViewById(R.id.bfgjk).performClick();
        idle();
        MainActivityyyy steps = open(started(imports, MainActivityyyy.class));
        idle();

        // The first row shows its dialog without any idle; the button label changes only once the
        // looper runs, and the row turns green after the 3800 ms timer.
        steps.findViewById(R.id.aghdfhkh).performClick();
        Dialog first = dialog();
        assertTrue(first.isShowing());
        assertEquals("Activate the Mod", text(first, R.id.tvhgkl));
        first.findViewById(R.id.bhk).performClick();
        assertEquals("Activate", text(first, R.id.bhk));
        idle();
        assertEquals("Activating...", text(first, R.id.bhk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertEquals(DONE, background(steps, R.id.aghdfhkh));
        assertEquals("Activation Completed!", text(first, R.id.tvhgkl));
        assertEquals("Close", text(first, R.id.bhk));

        // The second row behaves differently: before idle the latest dialog is still the first
        // one, and a new dialog appears only after the looper runs, behind the interstitial.
        steps.findViewById(R.id.bdfjhd).performClick();
        assertSame(first, dialog());
        idle();
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void withNoFillTheRewardedGateGoesOnWhenTheReloadFails() throws Exception {
        AppLovinSdk.noFill = true;
        // With no fill, completing the last row still marks it done while the row before stays
        // white, so a failed reload neither blocks the step nor marks other rows.
        MainActivityyyy steps = open(MainActivityyyy.class);
        idle();
        completeStep(steps, R.id.easfdgfhjj);
        assertEquals(DONE, background(steps, R.id.easfdgfhjj));
        assertEquals(Color.WHITE, background(steps, R.id.djaghjjj));
    }

    @Test
    public void importHandsTheAddonToMinecraft() throws Exception {
        installMinecraft();
        MainActivityyyy steps = allStepsDone(MainActivityyyy.class);
        byte[] asset;
        try (InputStream in = steps.getAssets().open("imd.mcaddon")) {
            asset = in.readAllBytes();
        }
        // The import runs twice on the same screen, and each time the VIEW intent carries the
        // provider URI, the MIME type and a read grant. The cached file matches the asset byte for
        // byte, so a repeat neither fails nor alters the copy.
        for (int time = 0; time < 2; time++) {
            steps.findViewById(R.id.bfgjk).performClick();
            idle();
            Intent view = shadowOf(steps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("content://com.welmenia.games.provider/imd/imd.mcaddon", view.getDataString());
            assertEquals("application/mcaddon", view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(asset, Files.readAllBytes(new File(steps.getCacheDir(), "imd/imd.mcaddon").toPath()));
        }
        // The system may clear the cache and keep filesDir: the asset is still copied once.
        File cached = new File(steps.getCacheDir(), "imd/imd.mcaddon");
        // A folder is deleted only when it is empty, so this also checks that nothing else sits
        // beside the addon; the next tap must then rebuild both.
        assertTrue(cached.delete() && cached.getParentFile().delete());
        steps.findViewById(R.id.bfgjk).performClick();
        idle();
        assertArrayEquals(asset, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void importSaysWhatIsMissing() throws Exception {
        // No handler is installed yet, so the first tap only shows the toast and starts nothing.
        MainActivityyyy steps = allStepsDone(MainActivityyyy.class);
        steps.findViewById(R.id.bfgjk).performClick();
        idle();
        assertEquals("It is required to have Minecraft installed on the device", toast());
        assertNull(shadowOf(steps).getNextStartedActivity());

        installMinecraft();
        // A fresh screen with only the first row done shows the not-imported toast even though a
        // handler now exists.
        MainActivityyyy partly = open(MainActivityyyy.class);
        idle();
        completeStep(partly, R.id.aghdfhkh);
        partly.findViewById(R.id.bfgjk).performClick();
        idle();
        assertEquals("The addon has not been imported", toast());

        // Offline, the fully done screen, which now has a handler, is held back by the network
        // check alone; by the end neither screen has started anything.
        offline();
        steps.findViewById(R.id.bfgjk).performClick();
        idle();
        assertEquals("No internet", toast());
        assertNull(shadowOf(steps).getNextStartedActivity());
        assertNull(shadowOf(partly).getNextStartedActivity());
    }
}
