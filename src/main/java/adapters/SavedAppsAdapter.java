/*
 * Binds each SavedApp to a tile from row_saved_app, showing its name and the installed app's icon.
 * What a tap does depends on the shared static editMode flag. When the flag is off, the tap starts
 * GameBoostActivity with the package name under "name" and the label under "appName". When it is
 * on, the tap shows a dialog whose remove button is a RemoveAppClickListener, built from the
 * listener cast to GameBoosterFragment and the tile's position. The list is held by reference, so
 * the notify methods must be called after it changes.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.elsano.one60.activities.GameBoostActivity;

import java.util.ArrayList;

import app.boost.ui.DismissClickListener;
import app.boost.ui.GameBoosterFragment;
import app.boost.ui.RemoveAppClickListener;
import models.SavedApp;

/**
 * The game booster's saved apps as tiles: a tap boosts the game, or in edit mode asks to remove it.
 */
public final class SavedAppsAdapter extends RecyclerView.Adapter<SavedAppsAdapter.ViewHolder> {
    /** Shared by every list of saved apps; the fragment resets it when its view is made. */
    public static boolean editMode;

    /** The fragment that shows the list. */
    public interface SavedAppsListener {
    }

    public final Context context;
    public final ArrayList<SavedApp> apps;
    /**
     * This must be a GameBoosterFragment by the time a tile is tapped in edit mode, because the
     * click casts it to that class.
     */
    public SavedAppsListener listener;

    public SavedAppsAdapter(Context context, ArrayList<SavedApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_saved_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedApp app = apps.get(position);
        holder.nameView.setText(app.name);
        try {
            // Icons are looked up at bind time. An app uninstalled since it was saved has no icon,
            // and the view is then cleared so that a recycled tile does not keep another app's
            // icon.
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(null);
        }
        // The listener is set again on each bind. editMode is read when the tap happens, not when
        // the tile is bound, so switching modes needs no rebind.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                // The position comes from the holder when the dialog is built, not from the bound
                // position, so it reflects moves made since binding.
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.remove_app, app.name))
                        .setPositiveButton(R.string.remove, new RemoveAppClickListener((GameBoosterFragment) listener, holder.getAdapterPosition()))
                        .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                        .show();
            } else {
                context.startActivity(new Intent(context, GameBoostActivity.class)
                        .putExtra("name", app.packageName)
                        .putExtra("appName", app.name));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.ib_app_icon);
            nameView = view.findViewById(R.id.tv_app_name);
        }
    }
}
