/*
 * Holds process-wide singletons. On startup it stores the application context, creates both
 * database helpers and initialises the ads SDK, and static getters expose these objects. Other
 * classes reach the context and databases only through these getters, so the getters return null
 * if called before onCreate.
 */
package ua.ixdenix.boysmineskinspe;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    private static Context context;
    private static FavoritesDatabase favorites_database;
    private static SkinsDatabase skins_database;
    @Override
    public void onCreate() {
        super.onCreate();
        // The context must be assigned first, because both database constructors read it through
        // getContext().
        context = getApplicationContext();
        favorites_database=new FavoritesDatabase();
        skins_database=new SkinsDatabase();
        MobileAds.initialize(context, "\n\n\n\n\n\n\n\n\n\n\nca-app-pub-0000000000000000~0000000000");
    }

    public static boolean checkConnection(){//return true if have internet
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so the null check has to come
        // first.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static Context getContext(){//get context(application)
        return context;
    }

    public static FavoritesDatabase getFavoritesDatabase() {
        return favorites_database;
    }

    public static SkinsDatabase getSkinsDatabase(){
        return skins_database;
    }
}
