package app.pager;

import android.view.View;
import android.view.ViewGroup;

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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        removePage(container, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return isPageView(view, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        finishUpdate();
    }

    public void notifyPagesChanged() {
        notifyDataSetChanged();
    }
}
