package androidx.core.app;

import android.content.Context;
import android.content.Intent;

/** Stand-in for AndroidX's TaskStackBuilder, handing on to the framework's. */
public class TaskStackBuilder {

    private final android.app.TaskStackBuilder stack;

    public TaskStackBuilder(Context context) {
        stack = android.app.TaskStackBuilder.create(context);
    }

    /**
     * Returns nothing here, while AndroidX's version returns the builder for chaining.
     */
    public void addNextIntentWithParentStack(Intent intent) {
        stack.addNextIntentWithParentStack(intent);
    }

    public int getIntentCount() {
        return stack.getIntentCount();
    }

    public Intent editIntentAt(int index) {
        return stack.editIntentAt(index);
    }

    public void startActivities() {
        stack.startActivities();
    }
}
