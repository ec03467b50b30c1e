package sysinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;

import info.models.SensorItem;

/**
 * Shows sensors with a name and icon chosen from the sensor type code.
 */
public class SensorAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList<SensorItem> items;
    public final Context context;

    public class SensorViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public SensorViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_sensor_name_row);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_sensor_image);
        }
    }

    public SensorAdapter(Context context, ArrayList<SensorItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SensorViewHolder(this.inflater.inflate(R.layout.row_sensors, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SensorViewHolder holder = (SensorViewHolder) viewHolder;
        SensorItem item = this.items.get(position);
        // Name from the item is the default; many cases below overwrite it, while cases 3, 11, 15,
        // 20, 21, 31 and unknown types keep it.
        holder.nameView.setText(item.name);
        // Numeric codes are matched as they stand; several codes share one label and icon, and any
        // unlisted code falls to the default icon.
        switch (item.type) {
            case 1:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            case 2:
                holder.nameView.setText("Magnetic Field Calibrated");
                holder.imageView.setImageResource(R.drawable.ic_inclined_magnet);
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.ic_if_camping_nature_10_808486);
                break;
            case 4:
            // 4 and 16 share the gyroscope label and icon.
            case 16:
                holder.nameView.setText("Gyroscope");
                holder.imageView.setImageResource(R.drawable.ic_worldwide_communications);
                break;
            case 5:
                holder.nameView.setText("Light");
                holder.imageView.setImageResource(R.drawable.ic_if_vector_icons_81_1041639);
                break;
            case 6:
                holder.nameView.setText("Pressure");
                holder.imageView.setImageResource(R.drawable.ic_if_pressure);
                break;
            case 8:
                holder.nameView.setText("Proximity");
                holder.imageView.setImageResource(R.drawable.ic_if_ibeacon_proximity_1613770);
                break;
            case 9:
                holder.nameView.setText("Gravity Sensor");
                holder.imageView.setImageResource(R.drawable.ic_if_earth1_216620);
                break;
            // 10 reuses the accelerometer label and icon, as do 1 and 35.
            case 10:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            // These codes keep the item's own name and only set the rotation icon.
            case 11:
            case 15:
            case 20:
                holder.imageView.setImageResource(R.drawable.ic_if_screen_rotation_326583);
                break;
            case 12:
                holder.nameView.setText("Humidity");
                holder.imageView.setImageResource(R.drawable.ic_humidity);
                break;
            case 13:
                holder.nameView.setText("Temperature");
                holder.imageView.setImageResource(R.drawable.ic_temperature);
                break;
            case 14:
                holder.nameView.setText("Magnetic Field Uncalibrated");
                holder.imageView.setImageResource(R.drawable.ic_magnet_with_bolt);
                break;
            // 18 and 19 both show as step counter.
            case 18:
            case 19:
                holder.nameView.setText("Step Counter");
                holder.imageView.setImageResource(R.drawable.ic_if_running_172541);
                break;
            // Only the icon is set here; the name comes from the item.
            case 21:
            case 31:
                holder.imageView.setImageResource(R.drawable.ic_cardiogram);
                break;
            case 35:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            default:
                holder.imageView.setImageResource(R.drawable.ic_speedometer);
                break;
        }
        // Stripe set on every bind because recycled views keep their previous background.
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
