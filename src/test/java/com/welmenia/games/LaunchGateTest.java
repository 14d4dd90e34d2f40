/*
 * Checks the launcher screen MainActivi: online it starts the intro and finishes, and offline it
 * swaps its main view for an offline view whose button checks again.
 */
package com.welmenia.games;

import static com.welmenia.games.Screens.idle;
import static com.welmenia.games.Screens.open;
import static com.welmenia.games.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    @Test
    public void onlineOpensTheIntroAndFinishes() throws Exception {
        MainActivi activity = open(MainActivi.class);
        idle();

        started(activity, MainActivit.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheOfflineViewAndTheButtonRetries() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is saved so the retry half can restore it; a null active
        // network makes the device offline.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivi activity = open(MainActivi.class);
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.ashfgj).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fhjklllll).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, the retry button starts the intro once the looper runs.
        activity.findViewById(R.id.gdhfgj).performClick();
        idle();
        started(activity, MainActivit.class);
    }
}
