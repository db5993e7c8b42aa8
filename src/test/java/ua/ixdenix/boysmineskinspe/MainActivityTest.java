/*
 * Drives MainActivity through Robolectric: page switching and titles, the catalogue grid and its
 * previews, liking with Back, downloading into Downloads, and search. start() registers Picasso's
 * content provider before building the activity, then idles the main looper so the fragment
 * committed in onCreate is applied. The helpers tap() and openSkin() click and then idle, because
 * each commit is only applied once the looper runs. shownNames() reads the skins from the adapter
 * and checks that each has a laid-out cell.
 */
package ua.ixdenix.boysmineskinspe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The host part that Robolectric leaves out: creating the manifest's Picasso provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "ua.ixdenix.boysmineskinspe.com.squareup.picasso");
        // With no saved state, onCreate calls navigate on the skins button, whose default branch
        // commits the catalogue.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Runs every task now due on the paused main looper, including pending fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private List<String> shownNames(int gridId) {
        GridView grid = activity.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.add(((Skin) grid.getAdapter().getItem(i)).getName());
        // An adapter item without a laid-out cell makes the counts differ and fails here.
        assertEquals(names.size(), grid.getChildCount());
        return names;
    }

    private void openSkin(int gridId, int position) {
        ((GridView) activity.findViewById(gridId)).getChildAt(position).performClick();
        idle();
    }

    @Test
    public void opensOnCatalogueAndNavigatesBetweenPages() {
        assertNotNull(activity.findViewById(R.id.grid));
        // Only the catalogue branch of navigate sets this title.
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());

        tap(R.id.nav_favorites);
        assertNotNull(activity.findViewById(R.id.favorites_grid));
        assertNull(activity.findViewById(R.id.grid));
        // navigate sets no title for Favorites or Info, so "Favorites" and "How to use?" come from
        // the pages themselves.
        assertEquals("Favorites", activity.getTitle().toString());

        tap(R.id.nav_info);
        assertNull(activity.findViewById(R.id.favorites_grid));
        assertEquals("How to use?", activity.getTitle().toString());

        tap(R.id.nav_skins);
        assertNotNull(activity.findViewById(R.id.grid));
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void catalogueShowsEveryBundledSkinWithItsPreview() throws Exception {
        // All four bundled skins, in the order the database returns them.
        assertEquals(List.of("Ocean Diver", "Forest Scout", "Fire Captain", "Night Ninja"), shownNames(R.id.grid));
        GridView grid = activity.findViewById(R.id.grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Picasso loads on its own threads and hands results over in batches 200 ms apart: the
            // 16 px placeholder shows until the 32 px preview comes.
            ImageView cell = (ImageView) grid.getChildAt(i);
            // Bounded at 100 rounds: each round sleeps 20 ms of real time for Picasso's threads
            // and advances the looper clock by 200 ms so a pending batch is delivered. A width of
            // 16 means the placeholder is still shown, and 32 means the preview has arrived.
            for (int wait = 0; wait < 100 && ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() != 32; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertEquals(32, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void likedSkinIsOnFavoritesAndBackReturnsToThePageBefore() {
        // Position 2 is "Fire Captain" in the catalogue order; the detail page hides the
        // navigation bar.
        openSkin(R.id.grid, 2);
        assertEquals("Fire Captain", activity.getTitle().toString());
        assertEquals(View.GONE, activity.nav.getVisibility());
        activity.findViewById(R.id.like).performClick();
        assertEquals(activity.getString(R.string.toastlike), ShadowToast.getTextOfLatestToast());

        // onBackPressed restores the app title and the bar before popping, so the catalogue
        // returns with both and the detail view is gone.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.nav.getVisibility());
        assertNull(activity.findViewById(R.id.skin_preview));
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        tap(R.id.nav_favorites);
        // The like persisted, so Favorites lists exactly that skin.
        assertEquals(List.of("Fire Captain"), shownNames(R.id.favorites_grid));

        openSkin(R.id.favorites_grid, 0);
        activity.onBackPressed();
        idle();
        // onBackPressed first sets the app title, so getting "Favorites" back means the page sets
        // its title again when it returns.
        assertEquals("Favorites", activity.getTitle().toString());
        assertEquals(List.of("Fire Captain"), shownNames(R.id.favorites_grid));
    }

    @Test
    public void downloadCopiesTheSkinIntoDownloadsAndScansIt() throws Exception {
        openSkin(R.id.grid, 0);
        activity.findViewById(R.id.download).performClick();

        // The copy is expected at Downloads/ocean_diver.png with the same bytes as the asset
        // skins/ocean_diver.png.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ocean_diver.png");
        try (InputStream asset = activity.getAssets().open("skins/ocean_diver.png")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast must be the media scan of that same file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals(activity.getString(R.string.toastdw), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotBeSavedShowsNoSuccessToast() {
        // A folder where the skin file should go, so the copy can't be written.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ocean_diver.png").mkdirs());
        openSkin(R.id.grid, 0);
        activity.findViewById(R.id.download).performClick();
        // Null means no toast was shown at all, not just no success message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNarrowsByNameOrDescriptionInAnyCase() {
        // Any AsyncTask work the search starts then runs inline on this thread; idle() delivers
        // its results to the grid.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        EditText search = activity.findViewById(R.id.search);

        // Mixed case still matches the name "Ocean Diver".
        search.setText("oCEAN");
        idle();
        assertEquals(List.of("Ocean Diver"), shownNames(R.id.grid));

        // "purple" is in no name, so this match comes from Night Ninja's description.
        search.setText("purple");
        idle();
        assertEquals(List.of("Night Ninja"), shownNames(R.id.grid));

        // Clearing the text brings back all four skins.
        search.setText("");
        idle();
        assertEquals(4, shownNames(R.id.grid).size());
    }
}
