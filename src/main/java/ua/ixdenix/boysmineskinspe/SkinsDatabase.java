/*
 * Serves the catalogue of skins that ships as a prebuilt SQLite file in the app's assets. The
 * constructor works out the databases directory, copies the asset there if no file of that name
 * exists yet, opens and closes it once, and then keeps a readable handle. allSkins reads every row
 * of the skins table into Skin objects by column index. onCreate and onUpgrade are empty because
 * the schema comes from the copied file.
 */
package ua.ixdenix.boysmineskinspe;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SkinsDatabase extends SQLiteOpenHelper{
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "Skins.db";
    /**
     * This static field is set by each constructor call, and checkDataBase and copyDataBase build
     * their paths from it, so it must be set before createDataBase runs.
     */
    private static String DB_PATH = "";
    private static final String TABLE_NAME = "skins";
    private SQLiteDatabase db;
    private SQLiteDatabase mDataBase;

    public SkinsDatabase(){
        super(MyApplication.getContext(), DB_NAME, null, DB_VERSION);
        // Newer API levels take the data directory from ApplicationInfo; older ones build the
        // /data/data/<package>/databases/ path by hand.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            DB_PATH = MyApplication.getContext().getApplicationInfo().dataDir + "/databases/";
        else
            DB_PATH = "/data/data/" + MyApplication.getContext().getPackageName() + "/databases/";

        try {
            // The order matters: the file has to exist before openDataBase opens it, and close
            // then releases both that handle and the helper's before the readable handle is taken.
            createDataBase();//create
            openDataBase();//open
            close();//close
            db = getReadableDatabase();
        }catch (IOException ioe){
            ioe.printStackTrace();
        }
    }

    public ArrayList<Skin> allSkins() {
        ArrayList<Skin> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();//create db
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;//select query for all data
        Cursor cursor = db.rawQuery(selectQuery, null);//perform query and receive cursor

        if (cursor.moveToFirst()) {// looping all results
            do {
                // Unlike the favorites table, the fields start at column 0, so the asset table's
                // first four columns must be name, description, preview file and skin file.
                list.add(Skin.create(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createDataBase() throws IOException
    {
        boolean mDataBaseExist = checkDataBase();
        if(!mDataBaseExist)
        {
            // Opening through the helper first creates the databases directory and a database
            // file, which the copy then overwrites.
            this.getReadableDatabase();
            this.close();
            try
            {
                copyDataBase();
            }
            catch (IOException mIOException)
            {
                // A copy failure is rethrown as an Error, not an IOException, so the constructor's
                // catch does not handle it.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private boolean checkDataBase()
    {
        File dbFile = new File(DB_PATH + DB_NAME);
        // Only existence is checked, so once a file is in place it is kept even if the asset later
        // differs.
        return dbFile.exists();
    }

    private void copyDataBase() throws IOException
    {
        InputStream mInput = MyApplication.getContext().getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // The loop stops at the end of the stream, when read returns -1, or on any count that is
        // not positive.
        while ((mLength = mInput.read(mBuffer))>0)
        {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public boolean openDataBase() throws SQLException
    {
        // CREATE_IF_NECESSARY makes an empty database instead of failing if the file is missing.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }
    @Override
    public synchronized void close()
    {
        // mDataBase is a separate handle from the helper's own, so it is closed here before the
        // helper closes its handle.
        if(mDataBase != null)
            mDataBase.close();
        super.close();
    }
}
