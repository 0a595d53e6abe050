package ui.slideshow;

import a.n.q;
import a.n.v;

import androidx.lifecycle.LiveData;

public class SlideshowViewModel extends v {

    public q<String> text;

    public SlideshowViewModel() {
        text = new q<>();
        text.a(( "This is slideshow fragment"));
    }

    public LiveData<String> getText() {
        return text;
    }
}
