/*
 * Sorts objects, each of which must be a VideoItem, newest first, by comparing the second
 * argument's date against the first's.
 */
package app.boost.ui;

import java.util.Comparator;

import models.VideoItem;

// Orders video items newest first
public final class ByDateComparator implements Comparator<Object> {
    public static final ByDateComparator INSTANCE =
            new ByDateComparator();

    public int compare(Object a, Object b) {
        VideoItem first = (VideoItem) a;
        // A non-VideoItem argument throws ClassCastException, and a null date throws
        // NullPointerException.
        return ((VideoItem) b).date.compareTo(first.date);
    }
}
