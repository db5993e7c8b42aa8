/*
 * A static help page: it sets the activity title and inflates a fixed layout, with no other logic.
 */
package ua.ixdenix.boysmineskinspe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.ixdenix.boysmineskinspe.MainActivity;
import ua.ixdenix.boysmineskinspe.R;

public class InfoFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");
        return inflater.inflate(R.layout.info_fragment,null);
    }
}
