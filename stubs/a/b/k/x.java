package a.b.k;

import android.app.Activity;

import androidx.navigation.NavController;

import java.util.Set;

import a.p.i;

/** Stand-in for AndroidX Navigation's Navigation and NavigationUI helpers. */
public class x {

    public static NavController a(Activity activity, int viewId) {
        return (NavController) activity.findViewById(viewId).getTag();
    }

    public static boolean a(i destination, Set<Integer> ids) {
        for (i node = destination; node != null; node = node.c_3) if (ids.contains(node.d)) return true;
        return false;
    }
}
