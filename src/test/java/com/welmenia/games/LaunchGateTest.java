package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    @Test
    public void onlineOpensTheIntroAndFinishes() {
        MainActivi activity = Robolectric.buildActivity(MainActivi.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivit.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheOfflineViewAndTheButtonRetries() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivi activity = Robolectric.buildActivity(MainActivi.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.ashfgj).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fhjklllll).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.gdhfgj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
