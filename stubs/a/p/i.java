package a.p;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayDeque;

/** Stand-in for AndroidX Navigation's NavDestination. */
public class i {

    public int d;
    public j c_3;
    public CharSequence label;

    public int[] c() {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        for (i node = this; node != null; node = node.c_3) ids.push(node.d);
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    public static String a(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
