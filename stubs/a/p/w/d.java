package a.p.w;

import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

/** Stand-in for AndroidX Navigation's NavigationView item listener. */
public class d implements NavigationView.OnNavigationItemSelectedListener {

    private final NavController controller;
    private final NavigationView view;

    public d(NavController controller, NavigationView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean navigated = controller.navigate(item.getItemId());
        ((DrawerLayout) view.getParent()).a(Gravity.START);
        return navigated;
    }
}
