/*
 * Flattens a list of game categories into one row list with a parallel list of view types, both
 * built once in the constructor. Each row is a plain TextView made in code: headers in large text,
 * tiles in white on their category's colour. Binding a game row sets a click listener that opens
 * BrowserActivity with the game's title and URL.
 */
package grid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.activities.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import models.GameModel;

/**
 * The games grid: for each category a header (type 0) across the row, then its games as tiles
 * (types 1 to 5, one per category); a tile opens its game in the browser.
 */
public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String[] CATEGORIES = {"popular", "sports", "new", "puzzle", "action"};
    private static final String[] HEADERS = {"Popular", "Sports", "New", "Puzzle", "Action"};
    /**
     * HEADERS and COLORS are indexed by category, so the constructor's list may hold at most five
     * categories.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFFB8C00};

    public final Context context;
    /** The rows in order: a header's category index (Integer) or a game. */
    public final List<Object> rows = new ArrayList<>();
    /**
     * Parallel to rows: types.get(p) is the view type of rows.get(p).
     */
    private final List<Integer> types = new ArrayList<>();

    public GridAdapter(Context context, List<List<GameModel>> categories) {
        this.context = context;
        // Example: categories [[a, b], [c]] gives rows [0, a, b, 1, c] and types [0, 1, 1, 0, 2].
        // An empty category still yields its header.
        for (int i = 0; i < categories.size(); i++) {
            rows.add(i);
            types.add(0);
            for (GameModel game : categories.get(i)) {
                rows.add(game);
                types.add(i + 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // These padding values are pixels.
        text.setPadding(16, 24, 16, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 0) {
            text.setTextSize(18);
        } else {
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            // viewType is the category index plus one, so type 2 takes COLORS[1].
            text.setBackgroundColor(COLORS[viewType - 1]);
        }
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        Object row = rows.get(position);
        if (row instanceof Integer) {
            // A header row stores its category index, which picks its title; headers do nothing on
            // tap.
            text.setText(HEADERS[(Integer) row]);
            text.setOnClickListener(null);
            return;
        }
        GameModel game = (GameModel) row;
        text.setText(game.title);
        // The listener captures this row's game, and a rebind replaces it, so a recycled tile
        // opens its current game.
        text.setOnClickListener(v -> context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra("AppName", game.title)
                .putExtra("AppURL", game.url)));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
