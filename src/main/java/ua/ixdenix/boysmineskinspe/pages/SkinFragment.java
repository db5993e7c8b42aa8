/*
 * Detail page for one skin passed in through the fragment's arguments. It shows the skin's preview
 * and a banner ad and handles two buttons. Like adds the skin to the favorites database. Download
 * copies the skin's texture from the assets skins folder into the public Downloads directory and
 * asks the media scanner to index it. Build it with getInstance, because onCreateView reads the
 * skin from the SKIN_KEY argument.
 */
package ua.ixdenix.boysmineskinspe.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ua.ixdenix.boysmineskinspe.MainActivity;
import ua.ixdenix.boysmineskinspe.MyApplication;
import ua.ixdenix.boysmineskinspe.R;
import ua.ixdenix.boysmineskinspe.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener {
    private static final String SKIN_KEY="SKIN_OBJECT";

    private Skin skin;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.skin_fragment, null);
        AdView mAdView = v.findViewById(R.id.adView_skin);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This needs the arguments set by getInstance; without them getArguments() returns null
        // and this line throws.
        skin = (Skin) getArguments().getSerializable(SKIN_KEY);
        MainActivity.get().setTitle( skin.getName());

            ImageView preview = v.findViewById(R.id.skin_preview);
            Picasso.get().load("file:///android_asset/skins/"+skin.getPreview()).noFade().into(preview);


        v.findViewById(R.id.download).setOnClickListener(this);
        v.findViewById(R.id.like).setOnClickListener(this);

        return v;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.like:
                // Each tap inserts another row, because addSkin does not check whether the skin is
                // already a favorite.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(),getResources().getString(R.string.toastlike), Toast.LENGTH_SHORT).show();
                break;
            case R.id.download:
                try{
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // The folder is created when absent so that the FileOutputStream below has a
                    // parent directory.
                    if (!path.exists()){
                        path.mkdir();
                    }
                    // The output file takes the asset's file name, so downloading the same skin
                    // again overwrites the earlier copy.
                    File f = new File(path, skin.getSkin());
                    // try-with-resources closes both streams even if the copy throws.
                    try (InputStream is = MyApplication.getContext().getAssets().open("skins/"+skin.getSkin());
                         OutputStream os = new FileOutputStream(f)) {
                        copyFile(is,os);
                        os.flush();
                    }
                    // The broadcast lets other apps find the new file without waiting for a full
                    // media rescan.
                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
                    Toast.makeText(getActivity(),getResources().getString(R.string.toastdw), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 and leaves closing the streams to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Puts the skin under SKIN_KEY so onCreateView can read it back, including when the system
     * recreates the fragment with the same arguments.
     */
    public static SkinFragment getInstance(Skin skin){
        SkinFragment skin_fragment=new SkinFragment();
        Bundle args=new Bundle();
        args.putSerializable(SKIN_KEY,skin);
        skin_fragment.setArguments(args);
        return skin_fragment;
    }
}
