/*
 * Shows apps as cards with name, formatted size and icon for the security screen, with no
 * selection state. Each bind attaches to the card a RateClickListener built from this adapter and
 * the row's app. Card long presses go to the hosting SecurityActivity. The app list is a private
 * copy made at construction.
 */
package adapters;

import android.content.Context;
import android.text.format.Formatter;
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
import com.elsano.one60.activities.SecurityActivity;

import java.util.ArrayList;

import listeners.RateClickListener;
import models.AppInfo;
import com.bumptech.glide.Glide;

public final class SecurityAppAdapter extends RecyclerView.Adapter<SecurityAppAdapter.ViewHolder> {

    public final Context context;

    /**
     * Set by casting the constructor's context, so the adapter only works when built from a
     * SecurityActivity; other contexts throw ClassCastException.
     */
    public SecurityActivity activity;

    public ArrayList<AppInfo> apps;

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

        // Glide replaces whatever icon a recycled row held with this app's icon.
        Glide.with(context).load(app.icon).into(holder.iconView);

        holder.cardView.setOnClickListener(new RateClickListener(this, app));

        // The activity must implement View.OnLongClickListener for this to compile; it receives
        // the pressed card view, not the AppInfo.
        holder.cardView.setOnLongClickListener(activity);

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
    public SecurityAppAdapter(@NonNull Context mContext, ArrayList<AppInfo> appList) {
        context = mContext;
        // Copies the caller's list so the two stay separate; a null appList throws in addAll.
        apps=new ArrayList<AppInfo>();
        apps.addAll(appList);
        activity=(SecurityActivity) context;

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView ;
        public ImageView iconView;
        public CardView cardView ;


        public ViewHolder(@NonNull View view, @NonNull SecurityActivity securityActivity) {
            super(view);
            nameView=view.findViewById(R.id.tv_app_name);
            sizeView=view.findViewById(R.id.tv_app_size);
            iconView=view.findViewById(R.id.ib_app_icon);
            cardView=view.findViewById(R.id.cardview_id);
            CheckBox checkBox=view.findViewById(R.id.checkBox);

        }

    }
}
