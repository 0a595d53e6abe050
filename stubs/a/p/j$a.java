package a.p;

import java.util.Iterator;

/** Stand-in for the iterator over a NavGraph's destinations. */
public class j$a implements Iterator<i> {

    private final Iterator<i> destinations;

    public j$a(j graph) {
        destinations = graph.destinations.iterator();
    }

    @Override
    public boolean hasNext() {
        return destinations.hasNext();
    }

    @Override
    public i next() {
        return destinations.next();
    }
}
