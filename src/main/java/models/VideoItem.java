package models;

import android.net.Uri;

import java.util.Date;

/**
 * A recording: when it was made, its folder (description), file name, title, path, size in MB,
 * length as text and content uri.
 */
public class VideoItem {
    public Date date;
    public String description;
    public String name;
    public String title;
    public String path;
    /**
     * A boxed Float can hold null, and unboxing null throws.
     */
    public Float lenMb;
    public String length;
    public Uri uri;
}
