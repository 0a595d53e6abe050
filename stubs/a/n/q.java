package a.n;

import androidx.lifecycle.LiveData;

/** Stand-in for AndroidX Lifecycle's MutableLiveData. */
public class q<T> extends LiveData<T> {

    public void a(T value) {
        this.value = value;
    }
}
