/*
 * Holds fixed text for the tools screen in LiveData, set once in the constructor and exposed
 * read-only through getText.
 */
package ui.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public ToolsViewModel() {
        text = new MutableLiveData<>();
        text.setValue( "This is tools fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
