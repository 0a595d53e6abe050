/*
 * Holds fixed text for the slideshow screen in LiveData, set once in the constructor and exposed
 * read-only through getText.
 */
package ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public SlideshowViewModel() {
        text = new MutableLiveData<>();
        text.setValue( "This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
