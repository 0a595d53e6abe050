package androidx.navigation.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

/** Stand-in for AndroidX Navigation's AppBarConfiguration. */
public class AppBarConfiguration {

    private final Set<Integer> topLevelIds;
    private final DrawerLayout drawer;
    private final Object fallbackUpListener;

    /**
     * The last argument is ignored, while AppBarConfiguration itself is built with its Builder.
     */
    public AppBarConfiguration(Set<Integer> topLevelIds, DrawerLayout drawer, Object fallbackUpListener, Object unused) {
        this.topLevelIds = topLevelIds;
        this.drawer = drawer;
        this.fallbackUpListener = fallbackUpListener;
    }

    public DrawerLayout getDrawerLayout() {
        return drawer;
    }

    public Object getFallbackOnNavigateUpListener() {
        return fallbackUpListener;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelIds;
    }
}
