/*
 * Handles font-loading outcomes for one of two targets chosen by kind: kind 0 treats target as a
 * Chip, and any other kind treats it as a TextHelper. For the TextHelper kinds, w, and x when z is
 * false, both mark the text size dirty and, when delegateRef yields a delegate, make it recompute
 * text size and redraw. For kind 0, w does nothing, while x re-sets the chip's text whatever z is
 * and then requests a layout and a redraw.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.text.TextDelegate;
import app.text.TextHelper;

/**
 * Font callback that either refreshes a chip's text or marks a text helper's size as dirty
 * and redraws its drawable.
 */
public final class ChipFontCallback extends com.bumptech.glide.c_2 {
    /**
     * 0 selects the Chip path; any other value selects the TextHelper path.
     */
    public final int kind;
    /**
     * Must match kind, a Chip for 0 and otherwise a TextHelper, or the casts below throw
     * ClassCastException.
     */
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void w(int error) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextHelper textHelper = (TextHelper) this.target;
                textHelper.textSizeDirty = true;
                TextDelegate delegate = (TextDelegate) textHelper.delegateRef.get();
                if (delegate != null) {
                    // The delegate is cast to DockController, so any other TextDelegate
                    // implementation here would throw ClassCastException.
                    DockController dockController = (DockController) delegate;
                    dockController.onTextSizeChange();
                    dockController.invalidateSelf();
                    break;
                }
                break;
        }
    }

    @Override
    public void x(Typeface typeface, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                obj = (Chip) obj;
                DockController dockController = ((Chip) obj).e;
                // Uses the controller's text when shouldDrawText is set, otherwise the chip's
                // current text.
                CharSequence str = dockController.shouldDrawText ? dockController.text : ((Chip) obj).getText();
                ((Chip) obj).setText(str);
                obj = this.target;
                ((Chip) obj).requestLayout();
                obj = this.target;
                ((Chip) obj).invalidate();
                return;
            default:
                // When z is true, the TextHelper kinds do nothing.
                if (!z) {
                    TextHelper textHelper = (TextHelper) obj;
                    textHelper.textSizeDirty = true;
                    TextDelegate delegate = (TextDelegate) textHelper.delegateRef.get();
                    if (delegate != null) {
                        DockController dockController2 = (DockController) delegate;
                        dockController2.onTextSizeChange();
                        dockController2.invalidateSelf();
                        return;
                    }
                    return;
                }
        }
    }

}
