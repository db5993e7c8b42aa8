/*
 * Adapts a list of skins to a grid of image cells. Each cell shows the skin's preview image from
 * assets through Picasso, and tapping it opens SkinFragment for that skin. The cells are plain
 * ImageViews, and recycled views from the grid are reused.
 */
package ua.ixdenix.boysmineskinspe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.ixdenix.boysmineskinspe.pages.SkinFragment;

public class SkinsGridViewAdapter extends BaseAdapter {
    private ArrayList<Skin> skins;
    public SkinsGridViewAdapter(ArrayList<Skin> skins) {//create list view adapter with skins
        this.skins=skins;
    }


    @Override
    public int getCount() {//return size of skins list
        return skins.size();
    }

    @Override
    public Object getItem(int position) {//return skin by position in list
        return skins.get(position);
    }

    @Override
    public long getItemId(int position) {//position as id
        // Positions double as ids, so an id only points to the same skin while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Skin skin = (Skin) getItem(position);
        // Only new cells get their layout settings; a recycled cell keeps them and just gets a
        // fresh listener and image, so it never opens its previous skin.
        if (convertView==null){
            convertView=new ImageView(MyApplication.getContext());
            ((ImageView)convertView).setAdjustViewBounds(true);
            convertView.setPadding(8,8,8,8);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkinClick(skin);
            }
        });

            // The loading animation shows until the image arrives, and noFade swaps it in without
            // a fade.
            Picasso.get().load("file:///android_asset/skins/" + skin.getPreview()).noFade().
                placeholder(R.drawable.loading_animation).into((ImageView)convertView);

        return convertView;
    }
    public void onSkinClick(Skin skin){//open clicked skin
        MainActivity activity = MainActivity.get();
        // Hides the activity's nav view before replacing the content with the skin detail page.
        activity.nav.setVisibility(View.GONE);
        activity.setFragment(SkinFragment.getInstance(skin), true);
    }
}
