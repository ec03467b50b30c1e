package utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * The device's storage.
 */
public final class StorageInfo {
    private StorageInfo() {
    }

    /** Free bytes of the storage that holds app data. */
    public static long getAvailableStorage() {
        // Bytes available to apps, which can be fewer than the free bytes.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
