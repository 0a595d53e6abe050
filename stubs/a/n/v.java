package a.n;

/** Stand-in for AndroidX Lifecycle's ViewModel, the base of the view models. */
public abstract class v {
}
