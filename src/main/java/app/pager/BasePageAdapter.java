package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter under the names the launcher's adapters use: getPageCount = getCount,
 * instantiatePage = instantiateItem, removePage = destroyItem, isPageView = isViewFromObject,
 * notifyPagesChanged = notifyDataSetChanged.
 */
public abstract class BasePageAdapter extends PagerAdapter {
    public abstract void removePage(ViewGroup container, Object page);

    public abstract int getPageCount();

    public abstract void finishUpdate();

    public abstract Object instantiatePage(ViewGroup container, int position);

    public abstract boolean isPageView(View view, Object page);

    @Override
    public int getCount() {
        return getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        removePage(container, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return isPageView(view, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        finishUpdate();
    }

    public void notifyPagesChanged() {
        notifyDataSetChanged();
    }

    /** Page count, as the folder's PageIndicator asks for it. */
    public final int b() {
        return getCount();
    }
}
