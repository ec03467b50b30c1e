/*
 * Manages a grid of apps picked for boosting, kept as JSON in the my apps preferences under key.
 * onResume parses that JSON into boostApps, the list the adapters and listeners here share, and
 * binds a new SavedAppsAdapter; onPause, leaving edit mode and each pick write it back through
 * saveApps. The extended button opens a bottom sheet whose InstalledAppsLoader scans installed
 * non-system apps in the background. The edit button toggles drag-to-reorder. onViewCreated must
 * run before onResume, as it creates the views, handler and prefs the later callbacks use.
 */
package app.boost.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.SavedAppsAdapter;
import adapters.SelectAppAdapter;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsano.one60.R;

import comparators.AppComparators;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.GameRateClickListener;

import models.AppInfo;
import models.SavedApp;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import utils.AppListType;

public class GameBoosterFragment extends Fragment implements SavedAppsAdapter.SavedAppsListener, View.OnClickListener {

    /**
     * Set each time the picker sheet opens; cancelled by the sheet's done button and by
     * onDestroyView.
     */
    public AsyncTask<String,Void,String> loaderTask;
    /**
     * The default shared preferences, assigned in onViewCreated and read for the instant_record
     * flag.
     */
    public SharedPreferences prefs;
    public LottieAnimationView loadingAnimation;
    public MediaProjectionManager projectionManager;
    public ExtendedFloatingActionButton extendedFab;
    public TextView switchText;
    public Handler handler;
    /**
     * Working list shown by appAdapter and changed in place by drag, pick and removal; it is what
     * saveApps writes.
     */
    public ArrayList<SavedApp> boostApps;
    public RecyclerView appList;
    public RecyclerView sheetList;
    public FloatingActionButton editFab;
    public LottieAnimationView sheetLoading;
    public CardView tipCard;
    public ImageView appIcon;
    public ImageView closeTipButton;
    public BottomSheetDialog sheetDialog;
    /**
     * The list parsed from storage on the latest resume; its entries are copied into boostApps.
     */
    public ArrayList<SavedApp> savedApps;
    public boolean editing = false;
    public SavedAppsAdapter appAdapter;
    public SelectAppAdapter installedAdapter;
    /**
     * Filled by InstalledAppsLoader on a background thread and handed to the sheet adapter only
     * after the scan ends.
     */
    public final ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
    public Drawable pickedIcon;
    public String packageName;
    public String appName;



    /**
     * Drag-only helper: swipe directions are 0, and it acts only while attached to appList in edit
     * mode.
     */
    public ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(51, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            int i;
            try {
                // Moves the dragged item one slot at a time so the items between shift by one.
                // Example: from 1 to 3 swaps 1 with 2, then 2 with 3, so the item lands at 3 and
                // the old items 2 and 3 move to 1 and 2.
                if (from < to) {
                    i = from;
                    while (i < to) {
                        Collections.swap(boostApps, i, i + 1);
                        ++i;
                    }
                } else {

                    i = from;
                    while (i > to) {


                        Collections.swap(boostApps, i, i - 1);
                        --i;
                    }
                }
                // A single move notice matches the net effect of the adjacent swaps.
                appAdapter.notifyItemMoved(from, to);
                return true;
            } catch (IndexOutOfBoundsException e) {
                // Reached when a position is out of range; the swaps made so far are shown as they are.
                appAdapter.notifyDataSetChanged();
            }
            return false;
        }


        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Remove swiped item from list and notify the RecyclerView
            int position = viewHolder.getAdapterPosition();
            boostApps.remove(position);
            appAdapter.notifyDataSetChanged();


        }
    });
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(null);
        // Cancelling stops the scan at its next isCancelled check, and a cancelled AsyncTask skips
        // onPostExecute, so the sheet is not filled after the view is gone.
        if (this.loaderTask != null) {
            this.loaderTask.cancel(true);
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Persists the current order and picks before leaving, so the next onResume reads them
        // back.
        saveApps();
        if (!prefs.getBoolean("instant_record", false)) {
            switchText.setText("OFF");
        } else {
            switchText.setText("ON");
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // The list is rebuilt from storage on every resume, so the screen shows whatever saveApps
        // last stored.
        boostApps.clear();
        loadingAnimation.setVisibility(View.INVISIBLE);
        final SharedPreferences prefs = requireActivity().getSharedPreferences("my apps", Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        final Type type = new AppListType().getType();
        // A missing value, before any save, leads to an empty list below.
        String json = prefs.getString("key", null);
        if (json != null) {
            Object parsed = null;
            // The steps below read the stored JSON the way Gson's fromJson does: lenient while
            // reading, then a strict check that nothing follows the value.
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            reader.setLenient(true);
            boolean isEmpty = true;
            try {
                // peek fails with EOFException only for text with no token, before isEmpty is
                // cleared, which is the case the handler below lets through.
                reader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                // an empty document reads as null
                if (!isEmpty) {
                    // An end of input after the first token means truncated JSON, reported as a
                    // syntax error.
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Restored before the trailing check, so in that check any further text is judged
                // strictly.
                reader.setLenient(false);
            }
            if (parsed != null) {
                try {
                    // Rejects text after the list while trailing whitespace passes. Example: []
                    // followed by a second [] ends in an exception instead of being ignored.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
            savedApps = (ArrayList) parsed;
        } else {
            savedApps = new ArrayList<SavedApp>();
        }

        // Copies the parsed entries into boostApps in order, telling the adapter currently held of
        // each insertion and logging each package name.
        for (int a = 0; a < savedApps.size(); ++a) {
            boostApps.add(a, savedApps.get(a));
            Log.d("pname",savedApps.get(a).packageName);
            appAdapter.notifyItemRangeInserted(a,1);
        }

        // The copy makes the sizes equal, so the edit button is shown and the fall-down layout
        // animation is set for the grid.
        if (boostApps.size() == savedApps.size()) {
            editFab.setVisibility(View.VISIBLE);
            appList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(),  R.anim.fall_down));

        }
        // A new adapter over the same boostApps replaces the earlier one, and the grid is bound to
        // it with three columns.
        appAdapter = new SavedAppsAdapter(getActivity(), boostApps);
        appAdapter.listener = this;
        appList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        appList.setNestedScrollingEnabled(false);
        // The list view outlives a pause, so the listener of the previous resume goes first.
        appList.clearOnScrollListeners();
        appList.addOnScrollListener(new FabScrollListener(this));
        appList.setAdapter(appAdapter);

        if (this.boostApps == null) {
            this.boostApps = new ArrayList<SavedApp>();
        }


        if (!this.prefs.getBoolean("instant_record", false)) {
            switchText.setText("OFF");
        } else {
            switchText.setText("ON");
        }


        // Each getLastPlayedPackage call reads preferences again; with no stored package the icon
        // and its listener are left untouched.
        if (getLastPlayedPackage() != null) {
            PackageManager packageManager = requireActivity().getPackageManager();
            try {
                // getApplicationIcon throws NameNotFoundException when the package is no longer
                // installed; the error is printed and the tap listener is still attached, where
                // BoostClickListener checks installation again.
                Drawable icon = packageManager.getApplicationIcon(getLastPlayedPackage());
                Glide.with(requireActivity()).load(icon).into(appIcon);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            appIcon.setOnClickListener(new BoostClickListener(this, 1));
        }
        super.onResume();
    }

    /**
     * Reports whether any service listed by ActivityManager.getRunningServices has the given
     * class's fully qualified name; the list is requested with no size limit.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Background scan of installed packages for the picker sheet that also receives the sheet's
     * selections; onPreExecute and onPostExecute run on the main thread around doInBackground.
     */
    public class InstalledAppsLoader extends AsyncTask<String, Void, String> implements SelectAppAdapter.SelectListener {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onPreExecute() {
            // Clears the results of an earlier scan before this one adds to the same list.
            installedApps.clear();
            // The sheet dialog must already hold its content view, as the spinner is looked up
            // inside it.
            sheetLoading = sheetDialog.findViewById(R.id.pr_loading_bar);
            sheetLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String[] rawValue) {
            final List<PackageInfo> appList = requireActivity().getPackageManager().getInstalledPackages(DEFAULT_VALUE);
            for (int i = 0; i < appList.size(); i++) {
                // A dismissed sheet or a closed screen cancels the scan; it stops before touching
                // the fragment again.
                if (isCancelled()) {
                    return null;
                }
                final PackageInfo pack = appList.get(i);
                ApplicationInfo applicationInfo = pack.applicationInfo;
                // skip system apps
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String label = applicationInfo.loadLabel(requireActivity().getPackageManager()).toString();
                    String packageName = pack.packageName;
                    try {
                        // pickedIcon is overwritten for each app, so after the scan it holds the
                        // last one read.
                        pickedIcon = requireActivity().getPackageManager().getApplicationIcon(packageName);
                        installedApps.add(new AppInfo(pickedIcon, label, packageName, 0L));
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package removed between the listing and this lookup is skipped.
                        e.printStackTrace();
                    }
                }
            }
            // Sorted here, still off the main thread, so the adapter receives the final order.
            Collections.sort(installedApps, AppComparators.INSTALLED_APPS);
            return String.valueOf(installedApps.size());
        }

        @Override
        public void onPostExecute(String totalApps) {

            // Runs only for a scan that was not cancelled; binds the sorted list to a new sheet
            // adapter and hides the spinner.
            installedAdapter = new SelectAppAdapter(requireActivity(), installedApps);
            installedAdapter.listener = this;
            sheetList.setAdapter(installedAdapter);
            sheetLoading.setVisibility(View.GONE);
        }

        /** Adds the picked app to the saved list once, and saves. */
        @Override
        public void onAppSelected(AppInfo app) {
            // Duplicates are found by package name with a linear scan; a repeated pick returns
            // without any change.
            for (SavedApp saved : boostApps) {
                if (saved.packageName.equals(app.packageName)) {
                    return;
                }
            }
            boostApps.add(new SavedApp(app.packageName, app.name));
            // The new row is announced at the last index; with three apps saved, the new one is
            // inserted at 3.
            appAdapter.notifyItemInserted(boostApps.size() - 1);
            editFab.setVisibility(View.VISIBLE);
            saveApps();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // onResume reuses this list and replaces this adapter.
        boostApps = new ArrayList<SavedApp>();
        appAdapter = new SavedAppsAdapter(requireActivity(), boostApps);
        appAdapter.listener = this;


        projectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        extendedFab = view.findViewById(R.id.floatingActionButton);
        switchText = view.findViewById(R.id.tv_switch);
        loadingAnimation = view.findViewById(R.id.pr_loading_bar);
        editFab = view.findViewById(R.id.edit_list);
        closeTipButton = view.findViewById(R.id.close_tip);
        tipCard = view.findViewById(R.id.card_tip);
        appIcon = view.findViewById(R.id.iv_logo);
        appList = view.findViewById(R.id.rvboost);
        loadingAnimation.setVisibility(View.VISIBLE);
        editFab.setVisibility(View.GONE);
        // This local prefs reads the boostrec file for the tip; the field prefs is set to the
        // default preferences further down.
        SharedPreferences prefs = requireActivity().getSharedPreferences("boostrec", Context.MODE_PRIVATE);

        // show the tip only on the first launch
        if (prefs.getBoolean("is_first_time", true)) {
            Log.d("TAG", "FIRST TIME");
            tipCard.setVisibility(View.VISIBLE);
        } else {
            tipCard.setVisibility(View.GONE);
        }

        closeTipButton.setOnClickListener(new GameRateClickListener(this, prefs));

        // editMode is static on SavedAppsAdapter and so shared by every instance; it is reset here
        // so a new view starts with it off.
        SavedAppsAdapter.editMode = false;
        handler = new Handler();
        extendedFab.setOnClickListener(this);
        editFab.setOnClickListener(this);

        // onPause and onResume read instant_record from this field, so it must be set before they
        // run.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        if (!this.prefs.getBoolean("instant_record", false)) {
            switchText.setText("OFF");
        } else {
            switchText.setText("ON");
        }

    }

    public GameBoosterFragment() {
        this.editing = false;

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_game_booster, viewGroup, false);
    }

    /**
     * Returns the package stored under last_played_key in the last_played preferences, or null
     * when none is stored; requireActivity throws if the fragment is detached.
     */
    public final String getLastPlayedPackage() {
        return requireActivity().getSharedPreferences("last_played", Context.MODE_PRIVATE).getString("last_played_key", null);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The edit button toggles reorder mode and the extended button opens the picker sheet;
        // taps on any other view do nothing.
        if (id == R.id.edit_list) {
                if (!editing) {
                    // Entering edit mode: SavedAppsAdapter reads the static flag, so all rows are
                    // rebound after it changes, and the touch helper enables dragging.
                    SavedAppsAdapter.editMode = true;
                    touchHelper.attachToRecyclerView(appList);
                    editing = true;
                    extendedFab.hide();
                    appAdapter.notifyDataSetChanged();
                    editFab.setImageResource(R.drawable.round_close_white_24dp);
                    appList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(),  R.anim.fall_down));

                } else {
                    // Leaving edit mode: detaching the helper with null stops dragging, and the
                    // new order is saved at once instead of waiting for onPause.
                    SavedAppsAdapter.editMode = false;
                    editing = false;
                    extendedFab.show();
                    touchHelper.attachToRecyclerView(null);
                    saveApps();

                    appList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.fall_down));
                    appAdapter.notifyDataSetChanged();

                    editFab.setImageResource(R.drawable.round_publish_black_24dp);
                }
        } else if (id == R.id.floatingActionButton) {
                // A new sheet and scan are made on each tap; the loader field then refers to the
                // newest scan.
                sheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetTheme);
                sheetDialog.setContentView(R.layout.bottom_sheet_app_select);

                sheetList = sheetDialog.findViewById(R.id.rv_iapps);


                ImageView done_btn = sheetDialog.findViewById(R.id.done_btn);
                sheetList.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                sheetList.setNestedScrollingEnabled(true);

                sheetList.stopScroll();
                sheetDialog.show();
                // The scan starts after the sheet list and dialog exist, as onPreExecute and
                // onPostExecute use them.
                loaderTask = new InstalledAppsLoader();
                loaderTask.execute();
                // The done button dismisses the sheet and cancels this scan.
                done_btn.setOnClickListener(new BoostClickListener(this, 0));

                sheetDialog.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    /**
     * Serializes boostApps with Gson into the my apps preferences under key, the value onResume
     * parses; apply writes to disk asynchronously, and JSON write errors surface as an unchecked
     * JsonIOException.
     */
    public final void saveApps() {
        final SharedPreferences.Editor prefsEditor = requireActivity().getSharedPreferences("my apps", Context.MODE_PRIVATE).edit();

        final Gson gson = new Gson();

        ArrayList<SavedApp> apps = this.boostApps;
        final String json;
        if (apps == null) {
            // a missing list is stored as JSON null
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                // The runtime class of the list selects Gson's serializer; an empty list is
                // written as [].
                gson.toJson(apps, apps.getClass(), gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }

        prefsEditor.putString("key", json);
        prefsEditor.apply();
    }

}
