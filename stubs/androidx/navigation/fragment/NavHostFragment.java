package androidx.navigation.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

/** Stand-in for AndroidX Navigation's NavHostFragment. */
public class NavHostFragment extends Fragment {

    private int graphId;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        graphId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank view holds the controller as its tag, so destination fragments are never shown,
        // unlike NavHostFragment.
        View view = new View(getActivity());
        view.setTag(new NavController(getActivity(), graphId));
        return view;
    }
}
