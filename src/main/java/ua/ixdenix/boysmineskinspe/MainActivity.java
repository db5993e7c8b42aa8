package ua.ixdenix.boysmineskinspe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import ua.ixdenix.boysmineskinspe.pages.FavoritesFragment;
import ua.ixdenix.boysmineskinspe.pages.InfoFragment;
import ua.ixdenix.boysmineskinspe.pages.SkinsListFragment;

/**
 * Hosts the pages in one container above the navigation bar.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each new instance replaces the previous one here, as after a rotation; get() gives null
     * until the first onCreate.
     */
    private static MainActivity activity;//running activity, for the pages and the adapter
    public View nav;//navigation bar

    public static MainActivity get() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        nav = findViewById(R.id.nav);
        // On recreation the fragment manager restores the page that was shown, and navigating
        // again would replace it with the catalogue.
        if (savedInstanceState == null)
            navigate(findViewById(R.id.nav_skins));//open on the catalogue
    }

    /**
     * Pages opened from the bar never go on the back stack, so Back from any of them closes the
     * activity.
     */
    public void navigate(View view) {//navigation bar action
        switch (view.getId()) {
            case R.id.nav_favorites:
                setFragment(new FavoritesFragment(), false);
                break;
            case R.id.nav_info:
                setFragment(new InfoFragment(), false);
                break;
            // Covers nav_skins and any other id passed in.
            default:
                setTitle(R.string.app_name);
                setFragment(SkinsListFragment.getInstance(MyApplication.getSkinsDatabase().allSkins()), false);
        }
    }

    /**
     * Shows the page in the container; with back it goes on the back stack, so Back returns here.
     */
    public void setFragment(Fragment fragment, boolean back) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (back)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The catalogue sets no title of its own, and the popped page is shown with the bar.
        setTitle(R.string.app_name);
        nav.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }
}
