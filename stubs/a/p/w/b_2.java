package a.p.w;

import android.app.ActionBar;
import android.app.Activity;

import java.util.function.Consumer;

import a.b.k.x;
import a.p.i;

/** Stand-in for AndroidX Navigation's destination listener of the action bar. */
public class b_2 implements Consumer<i> {

    private final Activity activity;
    private final c configuration;

    public b_2(Activity activity, c configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void accept(i destination) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.setTitle(destination.label);
        actionBar.setDisplayHomeAsUpEnabled(configuration.a() != null || !x.a(destination, configuration.c()));
    }
}
