package utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.elsano.one60.R;

/**
 * The loading dialog shown while an ad is asked for.
 */
public final class DialogUtils {
    /**
     * Holds only the latest dialog; another showLoading overwrites it without dismissing the
     * first.
     */
    public static Dialog dialog;

    private DialogUtils() {
    }

    public static void showLoading(Context context) {
        // Not cancelable, so back and outside taps leave it open until code dismisses it.
        dialog = new AlertDialog.Builder(context).setMessage(R.string.loading_ad).setCancelable(false).show();
    }
}
