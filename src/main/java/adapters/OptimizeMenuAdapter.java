/*
 * Lists optimisation features as cards, each with a title, description and icon resource taken
 * from a FeatureItem, and reports taps to a single listener by row position. The item list is held
 * by reference rather than copied, so changes the caller makes show only after a notify call. The
 * AdapterView click and long-click listener methods are implemented alongside the RecyclerView
 * adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;

import models.FeatureItem;

public final class OptimizeMenuAdapter
        extends RecyclerView.Adapter<OptimizeMenuAdapter.ViewHolder>
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    public final Context context;
    public final ArrayList<FeatureItem> items;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    /**
     * Must be assigned before any card is tapped, since the click handler calls it without a null
     * check.
     */
    public OnMenuItemClickListener listener;

    public OptimizeMenuAdapter(Context mContext, ArrayList<FeatureItem> items) {
        this.context = mContext;
        this.items=items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Returning true tells AdapterView the long press is consumed, so no further handling
        // follows it.
        return true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.optimize_menu_model, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleView.setText((items.get(position).title));
        holder.descriptionView.setText(items.get(position).description);
        holder.iconView.setImageResource((items.get(position).icon));

        // The lambda captures the bind-time position; for example, a card bound at position 2
        // reports 2 on every tap until it is rebound.
        holder.cardView.setOnClickListener(v->{

            listener.onMenuItemClick(position);

        });

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return (items == null) ? 0 : items.size();
    }

    /**
     * Static because it reads nothing from the outer adapter, so holders keep no reference to it.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;
        public CardView cardView ;

        public ViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_heading);
            descriptionView = view.findViewById(R.id.tv_description);
            iconView = view.findViewById(R.id.ib_app_icon);
            cardView = view.findViewById(R.id.card_boost_info);
        }
    }
}
