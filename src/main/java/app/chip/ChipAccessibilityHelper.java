/*
 * Presents a chip to accessibility services as two virtual views: id 0 for the chip body and id 1
 * for its close icon. getVisibleVirtualViews reports which ids exist. onPopulateNodeForVirtualView
 * then fills the node for each reported id, giving the close icon a spoken description, bounds
 * from Chip.a, a click action and the chip's enabled state.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfo;
import app.touch.VirtualViewHelper;

import java.util.ArrayList;

import alvaria.scifi.nextronlauncher.R;

/**
 * Helper class for providing Accessibility compatibility for when we use virtual views.
 */
public final class ChipAccessibilityHelper extends VirtualViewHelper {
    /**
     * Chip whose text, close icon and enabled state are described; the host handed to the
     * superclass may be a different chip.
     */
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public void getVisibleVirtualViews(ArrayList arrayList) {
        boolean containsKey;
        // Id 0 is added unconditionally, so the list is never empty.
        arrayList.add(0);
        Rect rect = Chip.w;
        Chip chip = this.chip;
        // Id 1 is added only when chip.c() is true, the controller exists with closeIconVisible
        // set, and chip.h is non-null; a null controller counts as hidden.
        if (chip.c()) {
            DockController dockController = chip.e;
            if (dockController != null && dockController.closeIconVisible) {
                containsKey = true;
            } else {
                containsKey = false;
            }
            if (containsKey && chip.h != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public void onPopulateNodeForVirtualView(int i, NodeInfo nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // Every id other than 1 is treated as the chip body.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription(""); // Empty description for the chip body
            accessibilityNodeInfo.setBoundsInParent(Chip.w); // Empty rect for the chip body
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int descriptionRes = R.string.mtrl_chip_close_icon_content_description;
            Object[] formatArgs = new Object[1];
            // Null or empty chip text is passed to the format as an empty string, and the
            // formatted result is trimmed of surrounding whitespace.
            formatArgs[0] = TextUtils.isEmpty(text) ? "" : text;
            String str = context.getString(descriptionRes, formatArgs).trim();
            accessibilityNodeInfo.setContentDescription(str);
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        nodeInfo.addAction(NodeAction.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }

}
