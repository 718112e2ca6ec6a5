package app.launcher.actions;

/**
 * The app and folder icon of the home screen as the settings previews name it; AppIconView is
 * the one implementation.
 */
public interface DesktopIconView {
}
