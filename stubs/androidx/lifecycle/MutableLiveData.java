package androidx.lifecycle;

/** Stand-in for AndroidX Lifecycle's MutableLiveData. */
public class MutableLiveData<T> extends LiveData<T> {

    /**
     * Has no main-thread check or observer notification, unlike LiveData's setValue.
     */
    public void setValue(T value) {
        this.value = value;
    }
}
