/*
 * Shows one AppUsageInfo per row, reusing the app manager's row layout. The icon and label come
 * from the info, and the size field carries the foreground time formatted by
 * AppUtils.formatMillis. usageList starts empty, and whoever fills or replaces it must notify the
 * adapter afterwards.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;
import java.util.List;

import models.AppUsageInfo;
import utils.AppUtils;

/**
 * Rows of the app usage list: each app's icon, name and foreground time.
 */
public final class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.ViewHolder> {
    public final Context context;
    public List<AppUsageInfo> usageList = new ArrayList<>();

    public UsageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.model_app_manager_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppUsageInfo info = usageList.get(position);
        holder.iconView.setImageDrawable(info.icon);
        holder.nameView.setText(info.label);
        // UsageStats reports the total foreground time in milliseconds.
        holder.timeView.setText(AppUtils.formatMillis(info.usageStats.getTotalTimeInForeground()));
    }

    @Override
    public int getItemCount() {
        return usageList.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView timeView;

        public ViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.ib_app_icon);
            nameView = view.findViewById(R.id.tv_app_name);
            // The layout's size field is reused to hold the time.
            timeView = view.findViewById(R.id.tv_app_size);
            // The row layout's checkbox serves the app manager's selection mode, so it is hidden
            // for every usage row.
            view.findViewById(R.id.checkBox).setVisibility(View.GONE);
        }
    }
}
