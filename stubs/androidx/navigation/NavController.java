package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.xmlpull.v1.XmlPullParser;

/** Stand-in for AndroidX Navigation's NavController, over a graph of one level. */
public class NavController {

    public Activity mActivity;
    private NavGraph graph;
    private final ArrayDeque<NavDestination> backStack = new ArrayDeque<>();
    private final List<Consumer<NavDestination>> listeners = new ArrayList<>();

    public NavController(Activity activity, int graphId) {
        mActivity = activity;
        XmlResourceParser parser = activity.getResources().getXml(graphId);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                // Any tag after the root, an action or argument included, becomes a top-level
                // destination, unlike Navigation, which nests them.
                NavDestination destination = graph == null ? new NavGraph() : new NavDestination();
                TypedArray values = activity.obtainStyledAttributes(parser, new int[] {android.R.attr.label, android.R.attr.id});
                destination.label = values.getText(0);
                destination.id = values.getResourceId(1, 0);
                values.recycle();
                if (graph == null) {
                    graph = (NavGraph) destination;
                    graph.startDestination = parser.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "startDestination", 0);
                } else {
                    destination.parent = graph;
                    graph.destinations.add(destination);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        backStack.push(find(graph.startDestination));
    }

    /**
     * Calls back with the destination only, while NavController's listener also gets the
     * controller and the arguments.
     */
    public void addOnDestinationChangedListener(Consumer<NavDestination> listener) {
        listeners.add(listener);
        listener.accept(getCurrentDestination());
    }

    public NavDestination getCurrentDestination() {
        return backStack.peek();
    }

    public int getDestinationCountOnBackStack() {
        return backStack.size();
    }

    public NavGraph getGraph() {
        return graph;
    }

    public boolean popBackStack() {
        if (backStack.poll() == null) return false;
        changed();
        return true;
    }

    /**
     * Returns false for an unknown id, while NavController's navigate returns nothing and throws
     * IllegalArgumentException.
     */
    public boolean navigate(int id) {
        NavDestination destination = find(id);
        if (destination == null) return false;
        backStack.push(destination);
        changed();
        return true;
    }

    public Context getContext() {
        return mActivity;
    }

    private NavDestination find(int id) {
        for (NavDestination destination : graph) if (destination.id == id) return destination;
        return null;
    }

    private void changed() {
        for (Consumer<NavDestination> listener : listeners) listener.accept(getCurrentDestination());
    }
}
