package app.boost.ui;

import java.util.Locale;

/**
 * Writes byte counts for the recordings page.
 */
public final class StorageFormatter {
    private StorageFormatter() {
    }

    /** Bytes as gigabytes with two decimals, e.g. 1610612736 gives "1.50". */
    public static String formatGigabytes(long bytes) {
        // Locale.US keeps the decimal point a dot in every device locale.
        return String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0 * 1024.0));
    }
}
