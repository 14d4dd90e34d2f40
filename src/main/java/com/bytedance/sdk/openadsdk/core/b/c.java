/*
 * Records touch gestures on a view so that, when a click arrives, a subclass receives the down and
 * latest raw coordinates, a per-action log of touch samples and whether the gesture stayed within
 * a movement threshold. onTouch updates instance fields on each event and stores one a_2 entry in
 * E, keyed by the masked action. onClick then passes those fields to the abstract a(...), but only
 * when f.a() returns true. The drag timing and summed travel live in static fields, so every
 * instance shares them and a new down on any instance resets them. A click with no earlier touch
 * passes the -1 defaults.
 */
package com.bytedance.sdk.openadsdk.core.b;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.settings.f;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public abstract class c implements View.OnClickListener, View.OnTouchListener {
    /**
     * Travel threshold for drag classification, shared by all instances. It is 8 unless the static
     * block finds a ViewConfiguration, which replaces it with the scaled touch slop.
     */
    protected static int B;
    /**
     * Static move-tracking state: the last local x and y (a, b_3), the absolute travel summed
     * since the down (c, d_3) and the down time (e_3). Touches on two instances at once feed the
     * same totals.
     */
    private static float a;
    private static float b_3;
    private static float c;
    private static float d_3;
    private static long e_3;
    /**
     * Raw screen coordinates of the latest move or up; -1 until one arrives.
     */
    protected float u = -1.0F;
    protected float v = -1.0F;
    /**
     * Down and up times in epoch milliseconds; both are -1 until set.
     */
    protected long w_2 = -1L;
    protected long x = -1L;
    /**
     * Tool type, device id and source of the latest event; z_2 starts at -1024, the others at -1.
     */
    protected int y_2 = -1;
    protected int z_2 = -1024;
    protected int A = -1;
    /**
     * Stays true while every move and up lies within h_3 of the down point on both axes. It is
     * cleared once either axis reaches h_3 and is reset only by the next down.
     */
    protected boolean C = true;
    protected View D;
    /**
     * Holds one sample per masked action code, so a later event with the same action overwrites
     * the earlier one; after many moves only the last move sample remains. Entries are never
     * removed, so a sample from an earlier gesture stays until that action repeats.
     */
    public SparseArray<a_2> E = new SparseArray<>();
    /**
     * Raw screen coordinates of the down as floats; these are the values passed to the subclass.
     */
    protected float s = -1.0F;
    protected float t_2 = -1.0F;
    /**
     * Down coordinates truncated to int, used only for the h_3 distance checks.
     */
    private int f_3 = 0;
    private int g = 0;
    /**
     * Threshold from m.b(), read once when the instance is constructed.
     */
    private final int h_3 = m.b();

    public c() {
    }

    /**
     * Forwards the recorded gesture only when f.a() is true; otherwise the click is dropped.
     */
    public void safedk_c_onClick_ab0dea37635f5528061cd53f9358a01e(View view) {
        if (f.a()) {
            this.a(view, this.s, this.t_2, this.u, this.v, this.E, this.C);
        }

    }

    /**
     * Returns false for down, move and cancel, so the view goes on handling the event and can
     * still raise its click. For an up it returns true and consumes the event when the up point
     * lands on a matching descendant of the parent; that up sample is then not stored.
     */
    public boolean safedk_c_onTouch_0196c374bb3f5808ba5043db32f7728b(View view, MotionEvent event) {
        this.z_2 = event.getDeviceId();
        this.y_2 = event.getToolType(0);
        this.A = event.getSource();
        // 0 = down, 1 = drag, 2 = short move, 3 = up, 4 = cancel, -1 = other
        int touchType = -1;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.f_3 = (int)event.getRawX();
            this.g = (int)event.getRawY();
            this.s = event.getRawX();
            this.t_2 = event.getRawY();
            this.w_2 = System.currentTimeMillis();
            this.y_2 = event.getToolType(0);
            this.z_2 = event.getDeviceId();
            this.A = event.getSource();
            // A new down restarts the shared drag clock and zeroes the travel totals.
            e_3 = System.currentTimeMillis();
            a = event.getX();
            b_3 = event.getY();
            c = 0.0F;
            d_3 = 0.0F;
            this.C = true;
            touchType = 0;
            this.D = view;
        } else if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    touchType = 4;
                }
            } else {
                // Each move adds the step from the previous move's local position; with a down at
                // x 10 and moves at 14 and then 12, c becomes 4 + 2 = 6.
                c += Math.abs(event.getX() - a);
                d_3 += Math.abs(event.getY() - b_3);
                a = event.getX();
                b_3 = event.getY();
                // A move counts as a drag (1) only after more than 200 ms since the down and more
                // than B of travel summed since the down on either axis. For example, with B = 8,
                // 300 ms and 10 px of summed x travel gives 1, while 150 ms gives 2 whatever the
                // distance.
                if (System.currentTimeMillis() - e_3 <= 200L || c <= B && d_3 <= B) {
                    touchType = 2;
                } else {
                    touchType = 1;
                }

                this.u = event.getRawX();
                this.v = event.getRawY();
                // Either axis alone reaching h_3 marks the gesture as a non-click; with h_3 = 10,
                // a down at x 100 and a move at x 110 clears C.
                if (Math.abs(this.u - this.f_3) >= this.h_3 || Math.abs(this.v - this.g) >= this.h_3) {
                    this.C = false;
                }
            }
        } else {
            this.u = event.getRawX();
            this.v = event.getRawY();
            this.x = System.currentTimeMillis();
            if (Math.abs(this.u - this.f_3) >= this.h_3 || Math.abs(this.v - this.g) >= this.h_3) {
                this.C = false;
            }

            // The up point uses raw screen coordinates, the same space that getLocationOnScreen
            // reports.
            Point upPoint = new Point((int)this.u, (int)this.v);
            // Searches the whole subtree under the touched view's parent, which includes the
            // touched view's siblings; the search is skipped when the touched view itself
            // satisfies b.c.
            if (view != null && !b.c(view) && this.a((View)view.getParent(), upPoint)) {
                return true;
            }

            touchType = 3;
        }

        // Size and pressure come from the first pointer. Cancel stores type 4, and any other
        // action, such as a second pointer going down, stores -1.
        this.E.put(event.getActionMasked(), new a_2(touchType, event.getSize(), event.getPressure(), System.currentTimeMillis()));
        return false;
    }

    // Searches the view tree for a child matched by b.c and checks whether the point lies within its screen bounds.
    private boolean a(View view, Point point) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            for(int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if (b.c(child)) {
                    int[] location = new int[]{0, 0};
                    child.getLocationOnScreen(location);
                    // The first matching child decides the result even if the point misses it, so
                    // later siblings are not checked. Visibility is taken from the containing
                    // group, and all four edges count as inside.
                    return view.isShown() && point.x >= location[0] && point.x <= location[0] + child.getWidth() && point.y >= location[1] && point.y <= location[1] + child.getHeight();
                }

                // Depth-first: a child that does not match has its own subtree searched before its
                // next sibling.
                if (this.a(child, point)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Receives the down raw x and y (s, t_2), the latest move or up raw x and y (u, v), the sample
     * log E and the click flag C.
     */
    protected abstract void a(View view, float downRawX, float downRawY, float rawX, float rawY, SparseArray<a_2> samples, boolean isClick);

    @Override
    public void onClick(View view) {
        Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/core/b/c;->onClick(Landroid/view/View;)V");
        // Each click and touch is first reported to CreativeInfoManager under the SDK's package
        // name and then handled.
        CreativeInfoManager.onViewClicked("com.bytedance.sdk", view);
        this.safedk_c_onClick_ab0dea37635f5528061cd53f9358a01e(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/core/b/c;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        CreativeInfoManager.onViewTouched("com.bytedance.sdk", view, event);
        return this.safedk_c_onTouch_0196c374bb3f5808ba5043db32f7728b(view, event);
    }

    static {
        // Fallback for when no ViewConfiguration is returned for the Context from m.a().
        B = 8;
        if (ViewConfiguration.get(m.a()) != null) {
            B = ViewConfiguration.get(m.a()).getScaledTouchSlop();
        }

        a = 0.0F;
        b_3 = 0.0F;
        c = 0.0F;
        d_3 = 0.0F;
        e_3 = 0L;
    }

    /**
     * One touch sample: the touch type code listed in onTouch, the contact size, the pressure, and
     * the time it was recorded in epoch milliseconds.
     */
    public static class a_2 {
        public int a = -1;
        public double b = -1.0D;
        public double c = -1.0D;
        public long d = -1L;

        public a_2(int touchType, double size, double pressure, long timeMillis) {
            this.a = touchType;
            this.b = size;
            this.c = pressure;
            this.d = timeMillis;
        }
    }
}
