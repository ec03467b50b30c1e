/*
 * Binds the post-boosting screen's views to one object, or, through the no-arg constructor, acts
 * as a builder that collects listener and executor pairs in hash sets. The same Object-typed slots
 * hold either views or sets, and state records which. inflate() looks up every required child and
 * hands them to the state-2 constructor, the TextView-first constructor yields state 1, and the
 * no-arg constructor yields state 0. The add methods and getRoot() cast those slots, so each works
 * only on the matching kind of instance.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.elsano.one60.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class PostBoostingBinding {

    /**
     * Unlike the other slots this one is not final, so a constructor may leave it unset; the
     * no-arg constructor does, leaving it null.
     */
    public Object successHeading;
    // 0: listener-set builder; 1 and 2: inflated layout bindings
    public final int state;
    /**
     * Holds the inflated ConstraintLayout in states 1 and 2, and an empty HashSet in state 0.
     */
    public final Object rootView;

    /**
     * Inflates the layout with no parent and without attaching it, so the caller must add
     * getRoot() to a container. Children are looked up one by one, and the first missing one ends
     * the chain, so the method throws rather than return a partial binding.
     */
    public static PostBoostingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.post_boosting_layout, null, false);
        // viewId is set before each lookup so it names the child that came back null; for example,
        // if animation_view is found but boosting is not, viewId still holds the boosting ID at
        // the throw.
        int viewId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animation_view);
        if (animationView != null) {
            viewId = R.id.boosting;
            Button boosting = (Button) ViewBindings.findChildViewById(view, R.id.boosting);
            if (boosting != null) {
                viewId = R.id.btn_rate_us;
                Button btnRateUs = (Button) ViewBindings.findChildViewById(view, R.id.btn_rate_us);
                if (btnRateUs != null) {
                    viewId = R.id.card_boost_info;
                    CardView cardBoostInfo = (CardView) ViewBindings.findChildViewById(view, R.id.card_boost_info);
                    if (cardBoostInfo != null) {
                        viewId = R.id.fl_adplaceholder;
                        FrameLayout flAdplaceholder = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_adplaceholder);
                        if (flAdplaceholder != null) {
                            viewId = R.id.heading;
                            TextView heading = (TextView) ViewBindings.findChildViewById(view, R.id.heading);
                            if (heading != null) {
                                viewId = R.id.lottielayout;
                                LinearLayout lottielayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lottielayout);
                                if (lottielayout != null) {
                                    viewId = R.id.nestedScrollView;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                                    if (nestedScrollView != null) {
                                        viewId = R.id.optimize_menu_rv;
                                        RecyclerView optimizeMenuRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.optimize_menu_rv);
                                        if (optimizeMenuRv != null) {
                                            viewId = R.id.pr_loading_bar;
                                            LottieAnimationView prLoadingBar = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.pr_loading_bar);
                                            if (prLoadingBar != null) {
                                                viewId = R.id.rating_bar;
                                                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.rating_bar);
                                                if (ratingBar != null) {
                                                    viewId = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        viewId = R.id.tv_task_success;
                                                        TextView tvTaskSuccess = (TextView) ViewBindings.findChildViewById(view, R.id.tv_task_success);
                                                        if (tvTaskSuccess != null) {
                                                            viewId = R.id.tv_task_success_heading;
                                                            TextView tvTaskSuccessHeading = (TextView) ViewBindings.findChildViewById(view, R.id.tv_task_success_heading);
                                                            if (tvTaskSuccessHeading != null) {
                                                                // The root must be a ConstraintLayout or the cast
                                                                // throws ClassCastException. A LottieAnimationView
                                                                // as second argument selects the state-2
                                                                // constructor, which stores these views by position.
                                                                return new PostBoostingBinding((ConstraintLayout) view, animationView, boosting, btnRateUs, cardBoostInfo, flAdplaceholder, heading, lottielayout, nestedScrollView, optimizeMenuRv, prLoadingBar, ratingBar, toolbar, tvTaskSuccess, tvTaskSuccessHeading);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Both branches cast rootView the same way, so states 1 and 2 return the inflated root, while
     * on a state-0 builder rootView is a HashSet and the cast throws ClassCastException.
     */
    public ConstraintLayout getRoot() {
        switch (this.state){
            case 1:
                return (ConstraintLayout)rootView;
            default:
                return (ConstraintLayout)rootView;
        }

    }

    /**
     * Builds a state-1 binding. Arguments go to the same-named fields except two swapped pairs:
     * icon receives the secondaryIcon argument and secondaryIcon the icon argument, and
     * successText receives successHeading while successHeading receives successText.
     */
    public PostBoostingBinding(ConstraintLayout root, TextView heading, AppCompatImageView secondaryIcon, AppCompatImageView icon, Button primaryButton, CardView card, FrameLayout adContainer, MaterialButton rateButton, LinearLayout lottieLayout, NestedScrollView scrollView, LottieAnimationView lottieView, RatingBar ratingBar, Toolbar toolbar, TextView successHeading, TextView successText) {
        this.state=1;
        rootView=root;
        this.heading=heading;
        this.icon=secondaryIcon;
        this.secondaryIcon=icon;
        this.primaryButton=primaryButton;
        this.card=card;
        this.adContainer=adContainer;
        this.rateButton=rateButton;
        this.lottielayout=lottieLayout;
        this.scrollView=scrollView;
        this.lottieView=lottieView;
        this.ratingBar=ratingBar;
        this.toolbar=toolbar;
        this.successText=successHeading;
        this.successHeading=successText;

    }

    /**
     * Builds a state-2 binding by position, so field names do not describe their contents: heading
     * holds the animation view, icon and secondaryIcon the two buttons, primaryButton the card,
     * card the ad FrameLayout, adContainer the heading TextView, rateButton the Lottie container,
     * lottielayout the scroll view and scrollView the RecyclerView.
     */
    public PostBoostingBinding(ConstraintLayout root, LottieAnimationView animationView, Button boosting, Button btnRateUs, CardView cardBoostInfo, FrameLayout flAdplaceholder, TextView heading, LinearLayout lottielayout, NestedScrollView nestedScrollView, RecyclerView optimizeMenuRv, LottieAnimationView prLoadingBar, RatingBar ratingBar, Toolbar toolbar, TextView tvTaskSuccess, TextView tvTaskSuccessHeading) {
        this.state=2;
        rootView=root;
        this.heading=animationView;
        this.icon=boosting;
        this.secondaryIcon=btnRateUs;
        this.primaryButton=cardBoostInfo;
        this.card=flAdplaceholder;
        this.adContainer=heading;
        this.rateButton=lottielayout;
        this.lottielayout=nestedScrollView;
        this.scrollView=optimizeMenuRv;
        this.lottieView=prLoadingBar;
        this.ratingBar=ratingBar;
        this.toolbar=toolbar;
        this.successText=tvTaskSuccess;
        this.successHeading=tvTaskSuccessHeading;

    }


    /**
     * Typed as Object so each slot can hold either a view or, in state 0, a HashSet of
     * ListenerPair entries; readers must cast according to state.
     */
    public final Object heading;
    public final Object icon;
    public final Object secondaryIcon;
    public final Object primaryButton;
    public final Object card;
    public final Object adContainer;
    public final Object rateButton;
    public final Object lottielayout;
    public final Object scrollView;
    public final Object lottieView;
    public final Object ratingBar;
    public final Object successText;
    public final Object toolbar;


    /**
     * Adds the listener, paired with the executor it should run on, to the click set kept in
     * heading, and returns this for chaining. Like every add method here, it casts a slot to Set,
     * so it may be called only on a no-arg instance; on an inflated binding the slot holds a view
     * and the cast throws ClassCastException.
     */
    public PostBoostingBinding addAdClickListener(AdClickListener listener, Executor executor) {
        ((Set) heading).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Event listeners go to the set held in primaryButton.
     */
    public PostBoostingBinding addAdEventListener(AdEventListener listener, Executor executor) {
        ((Set) primaryButton).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Impression listeners go to the set held in rateButton.
     */
    public PostBoostingBinding addAdImpressionListener(AdImpressionListener listener, Executor executor) {
        ((Set) rateButton).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Loaded listeners go to the set held in lottielayout.
     */
    public PostBoostingBinding addAdLoadedListener(AdLoadedListener listener, Executor executor) {
        ((Set) lottielayout).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Failure listeners go to the set held in ratingBar.
     */
    public PostBoostingBinding addAdFailedListener(AdFailedListener listener, Executor executor) {
        ((Set) ratingBar).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * App event listeners go to the set held in lottieView.
     */
    public PostBoostingBinding addAppEventListener(AppEventListener listener, Executor executor) {
        ((Set) lottieView).add(new ListenerPair<>(listener, executor));
        return this;
    }
    /**
     * Metadata listeners go to the set held in icon.
     */
    public PostBoostingBinding addAdMetadataListener(AdMetadataListener listener, Executor executor) {
        ((Set) icon).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Video event listeners go to the set held in secondaryIcon.
     */
    public PostBoostingBinding addVideoEventListener(VideoEventListener listener, Executor executor) {
        ((Set) secondaryIcon).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Paid-event listeners go to the set held in toolbar.
     */
    public PostBoostingBinding addAdPaidListener(AdPaidListener listener, Executor executor) {
        ((Set) toolbar).add(new ListenerPair<>(listener, executor));
        return this;
    }


    /**
     * Creates the state-0 builder: each final slot gets its own empty HashSet so the add methods
     * fill them independently, and successHeading stays null.
     */
    public PostBoostingBinding() {

        this.state=0;

        this.rootView=new HashSet();

        this.heading=new HashSet();

        this.icon=new HashSet();

        this.secondaryIcon=new HashSet();

        this.primaryButton=new HashSet();

        this.card=new HashSet();

        this.adContainer=new HashSet();

        this.rateButton=new HashSet();

        this.lottielayout=new HashSet();

        this.scrollView=new HashSet();

        this.lottieView=new HashSet();

        this.ratingBar=new HashSet();

        this.toolbar=new HashSet();

        this.successText=new HashSet();

    }



}
