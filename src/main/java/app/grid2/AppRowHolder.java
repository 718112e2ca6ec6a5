/*
 * Wraps one list row, taking its cell and checkbox by child index, and turns a tap on the row into
 * a toggle of the app's hidden flag. Long presses are consumed without effect.
 */
package app.grid2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.R;

public final class AppRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final CheckBox checkBox;
    public final AppCellView tile;
    public final AppListAdapter adapter;

    public AppRowHolder(AppListAdapter adapter, LinearLayout row) {
        super(row);
        this.adapter = adapter;
        this.tile = (AppCellView) row.getChildAt(0);
        this.checkBox = (CheckBox) row.getChildAt(1);
        row.setOnClickListener(this);
        row.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        try {
            // The position comes from the tag written at bind time; a missing tag ends the handler
            // through the catch.
            int pos = (int) view.getTag(R.string.TAG_POSITION);
            checkBox.setTag(pos);
            checkBox.setChecked(!checkBox.isChecked());
            // The flag is read from the row's tag, inverted onto the item, then written back to
            // the tag so the next tap inverts it again.
            boolean ishidden = (boolean) view.getTag(R.string.TAG_TRUE_FALSE);
            ((LauncherItem) adapter.apps.get(pos)).hidden = !ishidden;
            itemView.setTag(R.string.TAG_TRUE_FALSE, ((LauncherItem) adapter.apps.get(pos)).hidden);
        } catch (Exception e) {
        }
    }
    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
