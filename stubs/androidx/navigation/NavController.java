package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.xmlpull.v1.XmlPullParser;

import a.p.i;
import a.p.j;

/** Stand-in for AndroidX Navigation's NavController. */
public class NavController {

    public Context a_5;
    public Activity b_4;
    private j graph;
    private final Map<Integer, i> destinations = new HashMap<>();
    private final ArrayDeque<i> backStack = new ArrayDeque<>();
    private final List<Consumer<i>> listeners = new ArrayList<>();

    public NavController(Activity activity, int graphId) {
        a_5 = b_4 = activity;
        XmlResourceParser parser = activity.getResources().getXml(graphId);
        try {
            j parent = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals("navigation")) parent = parent.c_3;
                if (event != XmlPullParser.START_TAG) continue;
                i destination = parser.getName().equals("navigation") ? new j() : new i();
                TypedArray values = activity.obtainStyledAttributes(parser, new int[] {android.R.attr.label, android.R.attr.id});
                destination.label = values.getText(0);
                destination.d = values.getResourceId(1, 0);
                values.recycle();
                destination.c_3 = parent;
                destinations.put(destination.d, destination);
                if (parent == null) graph = (j) destination;
                else parent.destinations.add(destination);
                if (destination instanceof j) {
                    parent = (j) destination;
                    parent.k = parser.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "startDestination", 0);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        backStack.push(destinations.get(graph.k));
    }

    public void a(Consumer<i> listener) {
        listeners.add(listener);
        listener.accept(b());
    }

    public i b() {
        return backStack.peek();
    }

    public int c() {
        return backStack.size();
    }

    public j d() {
        return graph;
    }

    public boolean e() {
        if (backStack.poll() == null) return false;
        changed();
        return true;
    }

    public boolean navigate(int id) {
        i destination = destinations.get(id);
        if (destination == null) return false;
        backStack.push(destination);
        changed();
        return true;
    }

    private void changed() {
        for (Consumer<i> listener : listeners) listener.accept(b());
    }
}
