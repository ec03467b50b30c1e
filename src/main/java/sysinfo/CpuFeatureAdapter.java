/*
 * Backs a RecyclerView of name/value rows built from a list of InfoItem, using the CPU row layout.
 * Creation inflates a row and caches its text views in a CpuViewHolder; binding copies the item's
 * fields in and stripes rows by parity.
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

public class CpuFeatureAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList<InfoItem> items;
    public final Context context;

    public class CpuViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;

        public CpuViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_cpu_feature_name);
            valueView = (TextView) itemView.findViewById(R.id.tv_cpu_feature_value);
        }
    }

    public CpuFeatureAdapter(Context context, ArrayList<InfoItem> items) {
        this.context = context;
        this.items = items;
        // One inflater is obtained from the context up front and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params while leaving
        // attachment to RecyclerView.
        return new CpuViewHolder(this.inflater.inflate(R.layout.row_cpu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CpuViewHolder holder = (CpuViewHolder) viewHolder;
        InfoItem item = this.items.get(position);
        // Building the text by concatenation shows null fields as null rather than raising an
        // exception.
        holder.nameView.setText("" + item.name);
        holder.valueView.setText("" + item.value);
        // Colour is set on every bind so a recycled row never keeps a stripe from its old
        // position; position 4 is light blue, 5 surfaceColor.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.light_blue));
        } else {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.surfaceColor));
        }
    }

    @Override
    public int getItemCount() {
        // Size is read live from the stored list reference, so changes to that list need the
        // adapter to be notified.
        return this.items.size();
    }
}
