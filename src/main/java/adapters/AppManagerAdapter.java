/*
 * Shows installed apps as cards with name, formatted size and icon, and lets the hosting screen
 * switch rows into a check-box selection mode. The adapter keeps its own copy of the app list and
 * a per-position checked map. On each bind, the activity's selectionMode flag decides whether
 * check boxes show, and the activity also receives every card long press. uninstallApps removes
 * chosen apps from the copy and asks the system to uninstall each one.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.elsano.one60.activities.AppManagerActivity;

import java.util.ArrayList;

import listeners.GameRateClickListener;
import listeners.RateClickListener;
import models.AppInfo;
import com.bumptech.glide.Glide;

public final class AppManagerAdapter extends RecyclerView.Adapter<AppManagerAdapter.ViewHolder> {

    public final Context context;
    /**
     * Obtained by casting the context in the constructor, so the adapter can only be built from an
     * AppManagerActivity; any other context throws ClassCastException.
     */
    public AppManagerActivity activity;

    public ArrayList<AppInfo> apps;
    /**
     * Keyed by adapter position, not by app; positions never set read as false, so rows start
     * unchecked.
     */
    public final SparseBooleanArray checkedStates;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.model_app_manager_list, parent, false);
        return new ViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app=apps.get(position);
        holder.nameView.setText(app.name);

        String size= Formatter.formatFileSize(context,app.size);
        holder.sizeView.setText(size);

        Glide.with(context).load(app.icon).into(holder.iconView);
        // Visibility is set on both branches because holders are recycled; without the reset, a
        // row bound in selection mode would keep its box shown after the mode ends.
        if(!(activity).selectionMode) {
            holder.checkBox.setVisibility(View.GONE);
        }
        else{
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // Restores the stored state for this position so a recycled box does not carry over
        // another row's tick.
        holder.checkBox.setChecked(checkedStates.get(position));

        holder.checkBox.setOnClickListener(new GameRateClickListener(this,holder));
        holder.cardView.setOnClickListener(new RateClickListener(this,app));
        holder.cardView.setOnLongClickListener(activity);

    }

    /**
     * Each app triggers its own ACTION_DELETE intent, so the user sees one system uninstall prompt
     * per app, and the row is dropped from the list before the outcome is known; a single full
     * refresh follows the loop.
     */
    public final void uninstallApps(ArrayList<AppInfo> list) {
        for (AppInfo app : list) {
            // remove(Object) matches by equals and does nothing if the app is absent, but the
            // uninstall intent below is still sent.
            apps.remove(app);
            Uri packageUri = Uri.parse("package:" + app.packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return apps.size();
    }
    public AppManagerAdapter(@NonNull Context mContext, ArrayList<AppInfo> appList) {
        context = mContext;
        checkedStates= new SparseBooleanArray();
        // Copies the caller's list so removals made here do not reach it; a null appList throws in
        // addAll.
        apps=new ArrayList<AppInfo>();
        apps.addAll(appList);
        activity=(AppManagerActivity) context;

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView ;
        public ImageView iconView;
        public CardView cardView ;
        public CheckBox checkBox;


        public ViewHolder(@NonNull View view, @NonNull AppManagerActivity appManagerActivity) {
            super(view);
            nameView=view.findViewById(R.id.tv_app_name);
            sizeView=view.findViewById(R.id.tv_app_size);
            iconView=view.findViewById(R.id.ib_app_icon);
            cardView=view.findViewById(R.id.cardview_id);
            checkBox=view.findViewById(R.id.checkBox);

        }

    }
}
