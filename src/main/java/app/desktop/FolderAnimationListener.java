/*
 * Listens to the animation that closes a folder, and is attached by FolderView.animateClose with
 * the folder's target cell view. When the animation starts it clears the launcher base background
 * and the folder icon's image. When it ends, an AppIconView target is refilled from widgetLayer's
 * item (item, name as label, icon). Then the target view is shown and the folder view hidden.
 */
package app.desktop;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import alvaria.scifi.nextronlauncher.Launcher;

import app.launcher.actions.AppIconView;
import app.launcher.actions.CellItemView;

public final class FolderAnimationListener implements Animation.AnimationListener
{
    public final ImageView imageView;
    public final View view;
    public final FolderView folder;

    public FolderAnimationListener(ImageView imageView, CellItemView view, FolderView folder)
    {
        this.imageView = imageView;
        this.view = view;
        this.folder = folder;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (view instanceof AppIconView)
        {
            ((AppIconView) view).setItem(Launcher.instance.widgetLayer.getItem());
            ((AppIconView)view).setLabel(Launcher.instance.widgetLayer.getItem().name);
            ((AppIconView) view).loadIcon();
            view.invalidate();
        }
        view.setVisibility(View.VISIBLE);
        folder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        Launcher.instance.getLauncherBase().setBackground(null);
        imageView.setImageDrawable(null);
    }
}
