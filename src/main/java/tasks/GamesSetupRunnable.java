/*
 * Turns the bundled games JSON into the games screen's data and views. It parses the JSON with
 * Gson into GameModel objects and copies the first seven titles and urls into the fragment's fixed
 * slider fields. It then gives the fragment five new category lists and fills them, and only after
 * that builds the slider and hides the loading view. Last, it attaches the grid with three columns
 * per row. Every step writes the fragment's public fields or touches views, so it has to run on
 * the main thread.
 */
package tasks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.boost.ui.GamesFragment;
import app.boost.ui.GridSpanSizeLookup;
import grid.GridAdapter;
import models.GameModel;

/**
 * Reads the game catalogue that ships with the app: the first seven games go to the slider, and
 * every game to its category in the grid.
 */
public final class GamesSetupRunnable implements Runnable {
    public final GamesFragment fragment;
    public final View view;

    public GamesSetupRunnable(GamesFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // The JSON must be an array of objects whose keys match GameModel's fields title, url and
        // category; Arrays.asList gives a fixed-size list over the parsed array.
        List<GameModel> games = Arrays.asList(new Gson().fromJson(
                new InputStreamReader(view.getResources().openRawResource(R.raw.games)), GameModel[].class));
        // The loop reads indexes 0 to 6, so a catalogue of fewer than seven games throws
        // IndexOutOfBoundsException here.
        String[] titles = new String[7];
        String[] urls = new String[7];
        for (int i = 0; i < 7; i++) {
            titles[i] = games.get(i).title;
            urls[i] = games.get(i).url;
        }
        GamesFragment f = fragment;
        f.titleOne = titles[0]; f.titleTwo = titles[1]; f.titleThree = titles[2]; f.titleFour = titles[3];
        f.titleFive = titles[4]; f.titleSix = titles[5]; f.titleSeven = titles[6];
        f.urlOne = urls[0]; f.urlTwo = urls[1]; f.urlThree = urls[2]; f.urlFour = urls[3];
        f.urlFive = urls[4]; f.urlSix = urls[5]; f.urlSeven = urls[6];
        f.gameMap = new HashMap<>();
        f.popularGames = new ArrayList<>();
        f.sportsGames = new ArrayList<>();
        f.newGames = new ArrayList<>();
        f.puzzleGames = new ArrayList<>();
        f.actionGames = new ArrayList<>();
        // This order must match GridAdapter.CATEGORIES, since a game's category string is looked
        // up there and that index picks the list. A category at index 1 lands in sportsGames; a
        // category missing from the array gives -1, and get throws.
        List<List<GameModel>> categories = Arrays.asList(f.popularGames, f.sportsGames, f.newGames, f.puzzleGames, f.actionGames);
        for (GameModel game : games) {
            categories.get(Arrays.asList(GridAdapter.CATEGORIES).indexOf(game.category)).add(game);
        }
        // Runs only after the title and url fields and the category lists are set.
        f.setupSlider();
        f.loadingView.setVisibility(View.GONE);

        RecyclerView grid = view.findViewById(R.id.games_grid);
        GridAdapter adapter = new GridAdapter(view.getContext(), categories);
        // The lookup built from the adapter decides how many of the three spans each position
        // takes; GamesTest expects 3 for the header at position 0 and 1 for a tile.
        GridLayoutManager layout = new GridLayoutManager(view.getContext(), 3);
        layout.setSpanSizeLookup(new GridSpanSizeLookup(adapter));
        grid.setLayoutManager(layout);
        grid.setAdapter(adapter);
    }
}
