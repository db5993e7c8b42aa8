package ua.ixdenix.boysmineskinspe;

import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Filters skins off the UI thread and swaps a new adapter into the grid.
 */
public class SkinsSearcher extends AsyncTask<String, Void, ArrayList<Skin>> {
    private ArrayList<Skin> skins;//skins where we need find
    private GridView grid;//grid widget
    private boolean canceled = false;//searching is canceled
    public SkinsSearcher(GridView grid, ArrayList<Skin> skins){
        this.grid=grid;
        this.skins=skins;
    }
    @Override
    protected ArrayList<Skin> doInBackground(String... strings) {
        // strings must contain at least one element. An empty query matches every skin.
        final String search_text = strings[0].toLowerCase();//lower case for case-insensitive search
        ArrayList<Skin> result = new ArrayList<>();
        //try to find in name and description by key word
        for (Skin s : skins) {//for all skins
            // A null name or description would throw here.
            if (s.getName().toLowerCase().contains(search_text)//if contain
                    ||  s.getDescription().toLowerCase().contains(search_text))
                result.add(s);//add to result
        }
        return result;//return result list
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> skins) {
        // The flag only stops the result from being shown. The background search still runs to the
        // end.
        if (!canceled){//if not canceled
            grid.setAdapter(new SkinsGridViewAdapter(skins));//set new data into view
        }
    }
    public void cancel(){//cancel
        canceled=true;
    }
}
