package listeners;

import android.view.View;

import adapters.AppManagerAdapter;

/**
 * An app-manager row's checkbox: it keeps the row's checked state in the adapter.
 */
public final class GameRateClickListener implements View.OnClickListener {
    public final AppManagerAdapter adapter;
    public final AppManagerAdapter.ViewHolder holder;

    public GameRateClickListener(AppManagerAdapter adapter, AppManagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.checkedStates.put(holder.getAdapterPosition(), holder.checkBox.isChecked());
    }
}
