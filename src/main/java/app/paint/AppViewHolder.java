package app.paint;

import android.view.View;

import h1.h1_2;

/**
 * Holder for one app icon item. appView stays null until the adapter assigns it after
 * construction.
 */
public final class AppViewHolder extends h1_2 {
    public AppIconView appView;

    public AppViewHolder(View itemView) {
        super(itemView);
    }

}
