/*
 * Value object for one skin: its name, its description, and the file names of its preview image
 * and skin texture in the app's assets skins folder. It is Serializable so it can travel in
 * fragment argument bundles.
 */
package ua.ixdenix.boysmineskinspe;

import java.io.Serializable;

public class Skin implements Serializable{
    private String name, description, preview_file, skin_file;//skin file names
    private Skin(String name, String description, String preview_file, String skin_file){
        this.name=name;
        this.description=description;
        this.preview_file=preview_file;
        this.skin_file=skin_file;
    }

    /**
     * Factory used by both database readers; its argument order matches their column order.
     */
    public static Skin create(String name, String description, String preview_file, String skin_file) {
        return new Skin(name, description, preview_file, skin_file);
    }


    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPreview() {
        return preview_file;
    }

    public String getSkin() {
        return skin_file;
    }
}
