package popup;

/**
 * One entry of the long-press popup: its title and icon resources and the code that
 * ActionClickListener acts on (83 uninstall, 84 info, 85 edit, 86 remove, 88 settings).
 */
public final class PopupItem {
    public final int titleRes;
    public final int iconRes;
    public final int code;

    public PopupItem(int titleRes, int iconRes, int code) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.code = code;
    }
}
