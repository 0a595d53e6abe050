package a.p;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX Navigation's NavGraph: a destination holding destinations. */
public class j extends i {

    public int k;
    public final List<i> destinations = new ArrayList<>();
}
