package androidx.navigation;

import android.app.Activity;

/** Stand-in for AndroidX Navigation's Navigation: finds the NavController of a NavHostFragment. */
public class Navigation {

    public static NavController findNavController(Activity activity, int viewId) {
        // Searches no parent views and raises no missing-controller error, unlike Navigation.
        return (NavController) activity.findViewById(viewId).getTag();
    }
}
