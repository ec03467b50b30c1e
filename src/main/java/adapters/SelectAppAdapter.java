/*
 * Lists apps with name and icon, each with an add button that passes that row's AppInfo to the
 * SelectListener. The adapter copies the given list at construction, and the adapter itself adds
 * or removes no rows afterwards.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elsano.one60.R;

import java.util.ArrayList;

import models.AppInfo;
import com.bumptech.glide.Glide;

public final class SelectAppAdapter extends RecyclerView.Adapter<SelectAppAdapter.ViewHolder> {

    public final Context context;

    public ArrayList<AppInfo> apps;

    public interface SelectListener{
        void onAppSelected(AppInfo app);

    }
    /**
     * Must be set before any add button is pressed, because the click handler calls it without a
     * null check.
     */
    public SelectListener listener;

    public SelectAppAdapter(@NonNull Context mContext, ArrayList<AppInfo> appList) {
        context = mContext;
        // Copying keeps the caller's list separate from this one; a null appList throws in addAll.
        apps=new ArrayList<AppInfo>();
        apps.addAll(appList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.cardview_items_select_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.nameView.setText(app.name);

        // The icon is loaded through Glide into the row's image view on every bind, so recycled rows
        // are overwritten.
        Glide.with(context).load(app.icon).into(holder.iconView);


        // The lambda captures the AppInfo object rather than the position, so a tap reports the
        // app bound to this row even if positions shift before the next bind.
        holder.addButton.setOnClickListener(v -> {
            listener.onAppSelected(app);

        });



    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton addButton ;
        public TextView nameView;
        public ImageView iconView;

        /**
         * Looks up the button, name and icon views once per holder, so each bind only sets content
         * and listeners.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            CardView cardView;

            addButton=view.findViewById(R.id.add_game);
            nameView=view.findViewById(R.id.tv_app_name);
            iconView=view.findViewById(R.id.ib_app_icon);
            cardView=view.findViewById(R.id.cardview_id);
        }
    }
}
