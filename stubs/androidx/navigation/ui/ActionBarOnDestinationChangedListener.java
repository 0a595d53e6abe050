package androidx.navigation.ui;

import android.app.ActionBar;
import android.app.Activity;

import androidx.navigation.NavDestination;

import java.util.function.Consumer;

/** Stand-in for AndroidX Navigation's destination listener of the action bar. */
public class ActionBarOnDestinationChangedListener implements Consumer<NavDestination> {

    private final Activity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void accept(NavDestination destination) {
        ActionBar actionBar = activity.getActionBar();
        // A null label is set as the title too, while Navigation leaves the title unchanged in
        // that case.
        actionBar.setTitle(destination.getLabel());
        actionBar.setDisplayHomeAsUpEnabled(configuration.getDrawerLayout() != null
                || !NavigationUI.matchDestinations(destination, configuration.getTopLevelDestinations()));
    }
}
