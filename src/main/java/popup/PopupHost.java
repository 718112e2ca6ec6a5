package popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row of the long-press popup. selectedPosition is the row's place in the popup's
 * list, or -1 while the row is not bound.
 */
public final class PopupHost extends RecyclerView.ViewHolder {
    public PopupHost(View itemView) {
        super(itemView);
    }

    public final int selectedPosition() {
        return getBindingAdapterPosition();
    }
}
