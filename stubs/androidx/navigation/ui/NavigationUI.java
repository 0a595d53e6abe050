package androidx.navigation.ui;

import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.function.Consumer;

/** Stand-in for AndroidX Navigation's NavigationUI helpers and its NavigationView listeners. */
public class NavigationUI {

    public static boolean matchDestinations(NavDestination destination, Set<Integer> ids) {
        for (NavDestination node = destination; node != null; node = node.getParent())
            if (ids.contains(node.getId())) return true;
        return false;
    }

    public static class ItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

        private final NavController controller;
        private final NavigationView view;

        public ItemSelectedListener(NavController controller, NavigationView view) {
            this.controller = controller;
            this.view = view;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Pushes each pick and closes the drawer even when navigation fails, while Navigation
            // first pops to the start destination and closes the drawer only on success.
            boolean navigated = controller.navigate(item.getItemId());
            ((DrawerLayout) view.getParent()).closeDrawer(Gravity.START);
            return navigated;
        }
    }

    public static class DestinationChangedListener implements Consumer<NavDestination> {

        private final WeakReference<NavigationView> view;

        public DestinationChangedListener(WeakReference<NavigationView> view, NavController controller) {
            this.view = view;
        }

        @Override
        public void accept(NavDestination destination) {
            MenuItem item = view.get() == null ? null : view.get().getMenu().findItem(destination.getId());
            if (item != null) item.setChecked(true);
        }
    }
}
