package androidx.lifecycle;

/** Stand-in for AndroidX Lifecycle's LiveData: holds a value and gives it back. */
public class LiveData<T> {

    protected T value;

    public T getValue() {
        return value;
    }
}
