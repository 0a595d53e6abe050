package androidx.navigation;

import android.content.Context;

import java.util.ArrayDeque;

/** Stand-in for AndroidX Navigation's NavDestination. */
public class NavDestination {

    int id;
    NavGraph parent;
    CharSequence label;

    public int getId() {
        return id;
    }

    public NavGraph getParent() {
        return parent;
    }

    public CharSequence getLabel() {
        return label;
    }

    public int[] buildDeepLinkIds() {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        for (NavDestination node = this; node != null; node = node.parent) ids.push(node.id);
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Throws for an id with no resource name, while Navigation falls back to the number.
     */
    public static String getDisplayName(Context context, int id) {
        return context.getResources().getResourceName(id);
    }
}
