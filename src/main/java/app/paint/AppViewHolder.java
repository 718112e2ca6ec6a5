/*
 * Holds the app icon view for mode 0 of AppListAdapter, which fills appView right after creating
 * the holder.
 */
package app.paint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public AppIconView appView;

    public AppViewHolder(View itemView) {
        super(itemView);
    }

}
