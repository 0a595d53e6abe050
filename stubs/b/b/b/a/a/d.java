package b.b.b.a.a;

/** Stand-in for the ads library's AdRequest: ad services are not rebuilt, so it carries nothing. */
public class d {

    /** Stand-in for the AdRequest's builder. */
    public static class a_2 {
    }

    public d(a_2 builder, Object unused) {
    }
}
