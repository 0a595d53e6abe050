package a.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's AppCompatActivity, on the framework's Activity. */
public class m extends Activity {

    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher();

    public class OnBackPressedDispatcher {
        public void a() {
            m.super.onBackPressed();
        }
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public boolean onNavigateUp() {
        return x();
    }

    public boolean x() {
        return super.onNavigateUp();
    }
}
