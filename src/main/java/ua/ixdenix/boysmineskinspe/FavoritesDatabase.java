/*
 * Stores the skins the user liked in a local SQLite table and reads them all back. The table has
 * an autoincrement id followed by name, description, preview file and skin file columns. allSkins
 * reads rows by column index, so it relies on that column order, and addSkin inserts one row per
 * call. The helper takes its context from MyApplication, so it can only be built after the
 * application has set that context.
 */
package ua.ixdenix.boysmineskinspe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Favorites.db";//database name
    private static final String TABLE_NAME = "Skins";//table name

    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PREVIEW = "preview_file";
    private static final String KEY_SKIN = "skin_file";

    /**
     * Uses the application-wide context rather than one passed in, so construction depends on
     * MyApplication.getContext() already returning a value.
     */
    public FavoritesDatabase() {//create databasehelper with our parameters
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "+//create table query
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                KEY_NAME+" TEXT, "+
                KEY_DESCRIPTION+" TEXT, "+
                KEY_PREVIEW+" TEXT, "+
                KEY_SKIN+" TEXT)";

        db.execSQL(CREATE_TABLE);//execute query
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Any version change discards every stored favorite and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);//drop current table and create new
        onCreate(db);
    }

    public ArrayList<Skin> allSkins() {
        ArrayList<Skin> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();//create db

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;//select query for all data

        Cursor cursor = db.rawQuery(selectQuery, null);//perform query and receive cursor

        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {// looping all results
            do {
                // Column 0 is the id, so the skin fields start at index 1; reordering the columns
                // in onCreate would shift these indexes.
                list.add(Skin.create(cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * There is no duplicate check: liking the same skin twice inserts a second row, and allSkins
     * returns both.
     */
    public void addSkin(Skin skin){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();//content values for insert into database
        contentValues.put(KEY_NAME, skin.getName());//name
        contentValues.put(KEY_DESCRIPTION, skin.getDescription());//description
        contentValues.put(KEY_PREVIEW, skin.getPreview());//preview
        contentValues.put(KEY_SKIN, skin.getSkin());//skin
        db.insert(TABLE_NAME, null, contentValues);//insert
        db.close();//close
    }
}
