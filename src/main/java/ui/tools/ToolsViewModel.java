package ui.tools;

import a.n.q;
import a.n.v;

import androidx.lifecycle.LiveData;

public class ToolsViewModel extends v {

    public q<String> text;

    public ToolsViewModel() {
        text = new q<>();
        text.a( "This is tools fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
