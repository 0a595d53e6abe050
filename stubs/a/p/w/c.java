package a.p.w;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

/** Stand-in for AndroidX Navigation's AppBarConfiguration. */
public class c {

    private final Set<Integer> topLevelIds;
    private final DrawerLayout drawer;
    private final Object fallbackUpListener;

    public c(Set<Integer> topLevelIds, DrawerLayout drawer, Object fallbackUpListener, Object unused) {
        this.topLevelIds = topLevelIds;
        this.drawer = drawer;
        this.fallbackUpListener = fallbackUpListener;
    }

    public DrawerLayout a() {
        return drawer;
    }

    public Object b() {
        return fallbackUpListener;
    }

    public Set<Integer> c() {
        return topLevelIds;
    }
}
