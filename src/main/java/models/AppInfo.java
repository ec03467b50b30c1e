package models;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its icon, name, package and apk size in bytes.
 */
public class AppInfo {
    public Drawable icon;
    public String name;
    public String packageName;
    /**
     * In bytes, e.g. 5242880 for 5 MB.
     */
    public long size;

    public AppInfo(Drawable icon, String name, String packageName, long size) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.size = size;
    }
}
