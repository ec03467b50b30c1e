/*
 * Feeds a RecyclerView with one row per SensorItem, each showing a label and an icon chosen from
 * the item's sensor type. onCreateViewHolder inflates the row and keeps its image and text views
 * in a holder; onBindViewHolder sets the label, then lets a switch over the type replace the label
 * and pick the icon, and finally stripes the background by position parity.
 */
package sysinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;

import info.models.SensorItem;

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
        // The inflater comes from the context's layout service once and serves every created row.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only SensorViewHolder instances are created here, which is what lets onBindViewHolder
        // cast without checking.
        return new SensorViewHolder(this.inflater.inflate(R.layout.row_sensors, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SensorViewHolder holder = (SensorViewHolder) viewHolder;
        SensorItem item = this.items.get(position);
        // The item's own name is written first so that type cases which only set an icon, such as
        // orientation, rotation vector and heart rate, keep showing it.
        holder.nameView.setText(item.name);
        // item.type is compared against the platform Sensor type constants; each case sets the
        // icon and usually a fixed label that overwrites the name.
        switch (item.type) {
            case Sensor.TYPE_ACCELEROMETER:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                holder.nameView.setText("Magnetic Field Calibrated");
                holder.imageView.setImageResource(R.drawable.ic_inclined_magnet);
                break;
            case Sensor.TYPE_ORIENTATION:
                holder.imageView.setImageResource(R.drawable.ic_if_camping_nature_10_808486);
                break;
            case Sensor.TYPE_GYROSCOPE:
            // Calibrated and uncalibrated gyroscopes fall through to the same label and icon.
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                holder.nameView.setText("Gyroscope");
                holder.imageView.setImageResource(R.drawable.ic_worldwide_communications);
                break;
            case Sensor.TYPE_LIGHT:
                holder.nameView.setText("Light");
                holder.imageView.setImageResource(R.drawable.ic_if_vector_icons_81_1041639);
                break;
            case Sensor.TYPE_PRESSURE:
                holder.nameView.setText("Pressure");
                holder.imageView.setImageResource(R.drawable.ic_if_pressure);
                break;
            case Sensor.TYPE_PROXIMITY:
                holder.nameView.setText("Proximity");
                holder.imageView.setImageResource(R.drawable.ic_if_ibeacon_proximity_1613770);
                break;
            case Sensor.TYPE_GRAVITY:
                holder.nameView.setText("Gravity Sensor");
                holder.imageView.setImageResource(R.drawable.ic_if_earth1_216620);
                break;
            // Linear acceleration reuses the plain accelerometer's label and icon, so both rows
            // read Accelerometer.
            case Sensor.TYPE_LINEAR_ACCELERATION:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
            // All three rotation-vector kinds share one icon and keep the item's name as label.
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                holder.imageView.setImageResource(R.drawable.ic_if_screen_rotation_326583);
                break;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                holder.nameView.setText("Humidity");
                holder.imageView.setImageResource(R.drawable.ic_humidity);
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                holder.nameView.setText("Temperature");
                holder.imageView.setImageResource(R.drawable.ic_temperature);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                holder.nameView.setText("Magnetic Field Uncalibrated");
                holder.imageView.setImageResource(R.drawable.ic_magnet_with_bolt);
                break;
            case Sensor.TYPE_STEP_DETECTOR:
            // Detector and counter share the Step Counter label and the running icon.
            case Sensor.TYPE_STEP_COUNTER:
                holder.nameView.setText("Step Counter");
                holder.imageView.setImageResource(R.drawable.ic_if_running_172541);
                break;
            case Sensor.TYPE_HEART_RATE:
            case Sensor.TYPE_HEART_BEAT:
                holder.imageView.setImageResource(R.drawable.ic_cardiogram);
                break;
            // Uncalibrated accelerometer also shows as Accelerometer with the same icon.
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                holder.nameView.setText("Accelerometer");
                holder.imageView.setImageResource(R.drawable.ic_if_speedometer_172557);
                break;
            // Any type not listed above keeps its own name and gets the generic speedometer icon.
            default:
                holder.imageView.setImageResource(R.drawable.ic_speedometer);
                break;
        }
        // Every bind sets the background explicitly, even positions light blue and odd ones
        // surfaceColor, so a recycled holder never keeps its previous row's stripe; e.g. position
        // 3 gets surfaceColor.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.light_blue));
        } else {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.surfaceColor));
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size at the moment RecyclerView asks, so the list must not
        // change without notifying the adapter.
        return this.items.size();
    }
}
