package a.i.d;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's TaskStackBuilder, handing on to the framework's. */
public class d {

    public final List<Intent> b = new ArrayList<>();
    private final TaskStackBuilder stack;

    public d(Context context) {
        stack = TaskStackBuilder.create(context);
    }

    public void a(Intent intent) {
        stack.addNextIntentWithParentStack(intent);
        for (int k = b.size(); k < stack.getIntentCount(); k++) b.add(stack.editIntentAt(k));
    }

    public void c() {
        stack.startActivities();
    }
}
