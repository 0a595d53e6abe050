package androidx.lifecycle;

/** Stand-in for AndroidX Lifecycle's ViewModel, the base of the view models. */
public abstract class ViewModel {
}
