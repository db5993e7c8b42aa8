/*
 * Shows the skins saved as favorites in a grid, together with a banner ad. The list is read from
 * the favorites database each time the view is created, so a skin liked on the detail page appears
 * once this page is shown again.
 */
package ua.ixdenix.boysmineskinspe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ua.ixdenix.boysmineskinspe.MainActivity;
import ua.ixdenix.boysmineskinspe.MyApplication;
import ua.ixdenix.boysmineskinspe.R;
import ua.ixdenix.boysmineskinspe.Skin;
import ua.ixdenix.boysmineskinspe.SkinsGridViewAdapter;

public class FavoritesFragment extends Fragment {

    private ArrayList<Skin> skins;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favorites_fragment, null);
        AdView mAdView = v.findViewById(R.id.adView_favorites_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // An empty favorites table gives an empty list, which shows as an empty grid.
        skins = MyApplication.getFavoritesDatabase().allSkins();
        MainActivity.get().setTitle("Favorites");
        ((GridView) v.findViewById(R.id.favorites_grid)).setAdapter(new SkinsGridViewAdapter(skins));
        return v;
    }
}
