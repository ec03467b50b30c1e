/*
 * Turns seven title and URL pairs into slides for a SliderLayout and opens the tapped game in
 * BrowserActivity. onViewCreated looks up the slider and loading view and posts
 * GamesSetupRunnable. setupSlider needs gameMap, the slider and the title and url fields set
 * before it runs. Each slide keeps its URL and a bundle holding its title, and sends its clicks
 * back to onSliderClick, which passes both to the browser.
 */
package app.boost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.slider.library.SliderLayout;
import com.elsano.one60.R;
import com.elsano.one60.activities.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import models.GameModel;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import tasks.GamesSetupRunnable;

public final class GamesFragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    /**
     * Maps title to URL, so a title used twice keeps only the last URL and fewer than seven slides
     * appear.
     */
    public HashMap<String, String> gameMap;

    public String titleOne, titleTwo, titleThree, titleFour, titleFive, titleSix, titleSeven;
    public String urlOne, urlTwo, urlThree, urlFour, urlFive, urlSix, urlSeven;
    public ArrayList<GameModel> popularGames, sportsGames, newGames, puzzleGames, actionGames;

    public SliderLayout slider;
    public LottieAnimationView loadingView;

    public GamesFragment() {
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        final Intent intent = new Intent(this.requireActivity(), BrowserActivity.class);
        // Each game opens in its own recents task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Together with NEW_DOCUMENT, this starts a fresh task on every tap, even for a game that
        // is already open.
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("AppName", "Loading...");
        intent.putExtra("AppURL", slider.url);
        // The slide's URL is the page to load, while the value stored under "game_url" is the
        // slide's title, put there in setupSlider.
        intent.putExtra("ThumbnailApp", slider.bundle.getString("game_url"));
        this.requireActivity().startActivity(intent);
    }

    public final void setupSlider() {

        gameMap.put(titleOne, urlOne);
        gameMap.put(titleTwo, urlTwo);
        gameMap.put(titleThree, urlThree);
        gameMap.put(titleFour, urlFour);
        gameMap.put(titleFive, urlFive);
        gameMap.put(titleSix, urlSix);
        gameMap.put(titleSeven, urlSeven);

        // HashMap order is unspecified, so slides need not appear in the order of the fields.
        for (String name : gameMap.keySet()) {

            BaseSliderView slide = new DefaultSliderView(getContext());

            slide.url = gameMap.get(name);
            slide.clickListener = this;
            slide.scaleType = 3;

            slide.bundle = new Bundle();
            slide.bundle.putString("game_url", name);

            assert slider != null;
            SliderAdapter pager = slider.sliderAdapter;
            Objects.requireNonNull(pager);
            slide.adapter = pager;

            pager.items.add(slide);
            pager.notifyDataSetChanged();

        }
        assert slider != null;
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setDuration(5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_games, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        slider = view.findViewById(R.id.slider);
        loadingView = view.findViewById(R.id.games_loading_progress);

        // A no-argument Handler uses the calling thread's looper, so the setup runs on the main
        // thread after onViewCreated returns.
        Handler handler = new Handler();
        handler.post(new GamesSetupRunnable(this, view));

    }

}
