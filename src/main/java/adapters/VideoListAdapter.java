/*
 * Holds a mixed list in which each VideoItem becomes a row_video row and any other element is
 * taken to be a ready-made View, shown inside a full-width FrameLayout. getItemViewType picks the
 * kind from the element's class, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder then either fills the row or moves the banner view into the frame. A row tap
 * reports its adapter position to clickListener, which must be set before any row is tapped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elsano.one60.R;

import java.util.List;

import models.VideoItem;

/**
 * The recordings list: a row per video, and the banner views placed between them.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType; only the fact that they differ
     * matters.
     */
    private static final int VIDEO = 0;
    private static final int BANNER = 1;

    public final Context context;
    public final List<Object> items;
    public OptimizeMenuAdapter.OnMenuItemClickListener clickListener;

    public VideoListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a VideoItem counts as a banner, and the bind step casts it to View.
        return items.get(position) instanceof VideoItem ? VIDEO : BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER) {
            FrameLayout frame = new FrameLayout(context);
            // RecyclerView.LayoutParams let the frame be measured as a full-width list child
            // without inflating it against the parent.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The class is subclassed anonymously because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof VideoItem)) {
            View banner = (View) item;
            // A View can have only one parent. If the banner was last bound into another recycled
            // frame, it must be detached first, or addView throws IllegalStateException.
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            ((FrameLayout) holder.itemView).removeAllViews();
            ((FrameLayout) holder.itemView).addView(banner);
            return;
        }
        VideoItem video = (VideoItem) item;
        View row = holder.itemView;
        // Glide loads the thumbnail from the video's uri and crops it to fill the image view.
        Glide.with(context).load(video.uri).centerCrop().into((ImageView) row.findViewById(R.id.thumbnail));
        ((TextView) row.findViewById(R.id.filename)).setText(video.title);
        ((TextView) row.findViewById(R.id.vid_duration)).setText(video.length);
        ((TextView) row.findViewById(R.id.tv_app_size)).setText(video.lenMb + " MB");
        // The position is read at tap time and counts banner entries too, so the receiver must
        // index the mixed items list, not a list of videos only.
        row.setOnClickListener(v -> clickListener.onMenuItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
