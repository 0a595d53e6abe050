package androidx.navigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for AndroidX Navigation's NavGraph: a destination holding destinations. */
public class NavGraph extends NavDestination implements Iterable<NavDestination> {

    int startDestination;
    /**
     * Keeps duplicates of the same id, while NavGraph replaces them.
     */
    final List<NavDestination> destinations = new ArrayList<>();

    public int getStartDestination() {
        return startDestination;
    }

    @Override
    public Iterator<NavDestination> iterator() {
        return destinations.iterator();
    }
}
