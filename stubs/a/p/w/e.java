package a.p.w;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import a.p.i;

/** Stand-in for AndroidX Navigation's NavigationView destination listener. */
public class e implements Consumer<i> {

    private final WeakReference<NavigationView> view;

    public e(WeakReference<NavigationView> view, NavController controller) {
        this.view = view;
    }

    @Override
    public void accept(i destination) {
        MenuItem item = view.get() == null ? null : view.get().getMenu().findItem(destination.d);
        if (item != null) item.setChecked(true);
    }
}
