/*
 * Shows a searchable grid of skins, passed in as a serializable list argument, together with a
 * banner ad. The grid starts with every skin, and each edit of the search box starts a new
 * SkinsSearcher over the full list, which sets a filtered adapter when it finishes. A searcher
 * still in flight is flagged as cancelled first, so an older search that finishes late cannot
 * overwrite the newer result.
 */
package ua.ixdenix.boysmineskinspe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ua.ixdenix.boysmineskinspe.R;
import ua.ixdenix.boysmineskinspe.Skin;
import ua.ixdenix.boysmineskinspe.SkinsGridViewAdapter;
import ua.ixdenix.boysmineskinspe.SkinsSearcher;

public class SkinsListFragment extends Fragment {
    private static final String SKINS_LIST_KEY="SKINS_LIST";//key for constuct fragment

    private ArrayList<Skin> skins;
    private SkinsSearcher searcher;
    private EditText search;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v=inflater.inflate(R.layout.skins_list_fragment,null);
        // This unchecked cast relies on getInstance having stored an ArrayList of Skin under this
        // key.
        skins=(ArrayList<Skin>)getArguments().getSerializable(SKINS_LIST_KEY);
        AdView mAdView = v.findViewById(R.id.adView_skin_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        GridView grid = v.findViewById(R.id.grid);

        // The grid shows the full list until the search box's text narrows it.
        grid.setAdapter(new SkinsGridViewAdapter(skins));
        search = v.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {//search again on each change
                // cancel only sets the old searcher's flag: its background filtering still runs,
                // but onPostExecute drops the result.
                if (searcher != null)
                    searcher.cancel();
                // Each search runs over the original full list, not the last result, so deleting
                // characters widens the matches again.
                searcher = new SkinsSearcher(grid, skins);
                // The text is the single task argument; SkinsSearcher lowercases it and matches it
                // against names and descriptions.
                searcher.execute(s.toString());
            }
        });

        return v;
    }

    /**
     * Puts the whole list in the arguments bundle under SKINS_LIST_KEY, which onCreateView reads
     * back.
     */
    public static SkinsListFragment getInstance(ArrayList<Skin> skins){
        SkinsListFragment skins_list_fragment=new SkinsListFragment();
        Bundle args=new Bundle();
        args.putSerializable(SKINS_LIST_KEY, skins);
        skins_list_fragment.setArguments(args);
        return skins_list_fragment;
    }
}
