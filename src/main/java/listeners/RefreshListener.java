package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.boost.ui.RecordedVideosFragment;

/**
 * A swipe on the recordings list loads the folder again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecordedVideosFragment fragment;

    public RefreshListener(RecordedVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A fresh LoadFilesTask on each swipe; it is an inner class of the fragment, so it is made
        // through the fragment instance.
        fragment.new LoadFilesTask(fragment.activity).execute();
    }
}
