package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for AndroidX's DrawerLayout. */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches visibility at once, while DrawerLayout slides the drawer instead.
     */
    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    public void openDrawer(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    private View drawer(int gravity) {
        for (int k = 0; ; k++) {
            if (((LayoutParams) getChildAt(k).getLayoutParams()).gravity == gravity) return getChildAt(k);
        }
    }
}
