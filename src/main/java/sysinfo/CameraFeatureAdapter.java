/*
 * Feeds a RecyclerView with name/value rows, one per InfoItem in the list. onCreateViewHolder
 * inflates the row layout and caches its two text views in a holder; onBindViewHolder fills them
 * from the item at that position and alternates the background colour.
 */
package sysinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;

import info.models.InfoItem;

public class CameraFeatureAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList<InfoItem> items;
    public final Context context;

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once here, so binding a row does no view search.
            this.nameView = (TextView) itemView.findViewById(R.id.tv_camera_feature_name);
            this.valueView = (TextView) itemView.findViewById(R.id.tv_camera_feature_value);
        }
    }

    public CameraFeatureAdapter(Context context, ArrayList<InfoItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, while
        // passing parent still lets the layout params resolve.
        return new CameraViewHolder(this.inflater.inflate(R.layout.row_camera_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CameraViewHolder holder = (CameraViewHolder) viewHolder;
        InfoItem item = this.items.get(position);
        // String concatenation shows a null field as the text null and converts non-string values,
        // rather than throwing.
        holder.nameView.setText("" + item.name);
        holder.valueView.setText("" + item.value);
        // Even positions get light blue and odd ones surfaceColor, e.g. row 0 blue, row 1 surface;
        // both branches set a colour because holders are recycled between positions.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.light_blue));
        } else {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.surfaceColor));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
