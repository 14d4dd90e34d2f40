/*
 * Drives the touch listener c through real dispatchTouchEvent calls under Robolectric and checks
 * what its subclass hook a receives and what the test later reads from E. The setup builds a 300
 * by 300 creative with a 60 by 60 close view at the same top-left corner and tags the close view.
 * It installs one anonymous subclass as both the touch and click listener of the creative. Each
 * touch goes through the helper, which builds the event, dispatches it, recycles it and drains the
 * main looper, so any work the listener posted has run before an assertion.
 */
package com.bytedance.sdk.openadsdk.core.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private View creative, close;
    private c tracker;
    /**
     * Only the hook fills these, so they stay null until a call reaches it; a null click after a
     * gesture means the hook never ran.
     */
    private float[] click;
    private SparseArray<c.a_2> clickSamples;
    private Boolean clickIsClick;

    @Before
    public void example() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // README example, from here:
        m.a(activity);                       // the SDK's caller hands in its context once
        FrameLayout ad = new FrameLayout(activity);
        creative = new View(activity);
        close = new View(activity);
        close.setTag(b.a);                   // an up released over it is swallowed
        ad.addView(creative, 300, 300);
        ad.addView(close, 60, 60);
        activity.setContentView(ad);
        // The override copies the hook's arguments into the fields so tests can read what the last
        // call carried; each later call overwrites them.
        tracker = new c() {
            @Override
            protected void a(View view, float downX, float downY, float upX, float upY, SparseArray<a_2> samples, boolean isClick) {
                click = new float[] {downX, downY, upX, upY};
                clickSamples = samples;
                clickIsClick = isClick;
            }
        };
        // The creative is the only view registered here; the close view gets the same listener
        // only inside the close test.
        creative.setOnTouchListener(tracker);
        creative.setOnClickListener(tracker);
        // to here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean touch(View view, int action, float x, float y) {
        return touch(view, action, x, y, 1f);
    }

    private boolean touch(View view, int action, float x, float y, float pressure) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; pressure is the only argument
        // callers vary, while size and both precisions are 1 and meta state, device id and edge
        // flags are 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, pressure, 1f, 0, 1f, 1f, 0, 0);
        boolean consumed = view.dispatchTouchEvent(event);
        // The event comes from the shared pool, so it goes back once dispatch is over and must not
        // be read after this.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    /**
     * A down at (100, 120) and an up one pixel away on each axis should reach the hook with both
     * points unchanged and isClick true; the sample map holds an entry under each action, with
     * first fields 0 and 3.
     */
    @Test
    public void aTapReachesTheSubclassWithItsPointsAndSamples() {
        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_UP, 101, 121);

        assertEquals(100f, click[0], 0f);
        assertEquals(120f, click[1], 0f);
        assertEquals(101f, click[2], 0f);
        assertEquals(121f, click[3], 0f);
        assertTrue(clickIsClick);
        assertEquals(0, clickSamples.get(MotionEvent.ACTION_DOWN).a);
        assertEquals(3, clickSamples.get(MotionEvent.ACTION_UP).a);
    }

    /**
     * The 210 ms sleep comes before the second move, and the test then sees the stored move sample
     * replaced: its first field goes from 2 to 1, c equals the 0.75 pressure just passed, and d is
     * no earlier than the wall clock read before dispatch. With down, move and cancel sent and no
     * up, E ends with three keys.
     */
    @Test
    public void eachActionKeepsItsLatestSample() throws Exception {
        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_MOVE, 150, 120, 0.5f);
        assertEquals(2, tracker.E.get(MotionEvent.ACTION_MOVE).a);
        Thread.sleep(210);
        long before = System.currentTimeMillis();
        touch(creative, MotionEvent.ACTION_MOVE, 200, 120, 0.75f);
        c.a_2 move = tracker.E.get(MotionEvent.ACTION_MOVE);
        assertEquals(1, move.a);
        assertEquals(1.0, move.b, 0.0);
        assertEquals(0.75, move.c, 0.0);
        assertTrue(move.d >= before);
        touch(creative, MotionEvent.ACTION_CANCEL, 200, 120);
        assertEquals(4, tracker.E.get(MotionEvent.ACTION_CANCEL).a);
        assertEquals(3, tracker.E.size());
    }

    @Test
    public void isClickTurnsFalsePastTheSlopUntilTheNextDown() {
        // The first gesture moves slop minus one along x and still counts as a click, and the
        // second moves exactly slop along y and does not, so the limit is reached at slop itself;
        // the third has no move and shows the next down clears the flag.
        int slop = m.b();
        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_MOVE, 100 + slop - 1, 120);
        touch(creative, MotionEvent.ACTION_UP, 100, 120);
        assertTrue(clickIsClick);

        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_MOVE, 100, 120 + slop);
        touch(creative, MotionEvent.ACTION_UP, 100, 120);
        assertFalse(clickIsClick);

        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_UP, 100, 120);
        assertTrue(clickIsClick);
    }

    @Test
    public void anUpOverTheCloseControlIsConsumedUnlessTheCloseControlWasTouched() {
        // (30, 30) in creative coordinates lies inside the close view, which spans 0 to 60 from
        // the same corner, so this up should leave no up sample and no hook call.
        touch(creative, MotionEvent.ACTION_DOWN, 100, 120);
        touch(creative, MotionEvent.ACTION_UP, 30, 30);
        assertNull(tracker.E.get(MotionEvent.ACTION_UP));
        assertNull(click);

        // Once the gesture starts on the close view itself, the up is recorded, but dispatch
        // reports it as not consumed.
        close.setOnTouchListener(tracker);
        touch(close, MotionEvent.ACTION_DOWN, 30, 30);
        assertFalse(touch(close, MotionEvent.ACTION_UP, 30, 30));
        assertEquals(3, tracker.E.get(MotionEvent.ACTION_UP).a);
    }
}
