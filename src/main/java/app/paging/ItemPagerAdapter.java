/*
 * Base PagerAdapter that routes the ViewGroup-based callbacks to View-based hooks and keeps its
 * own DataSetObservable alongside the parent's observer list. Subclasses supply getCount,
 * isViewFromObject and instantiateItem, and must override destroyItem or destroyItemView. The
 * defaults treat pages as unchanged, full width, untitled and without saved state.
 */
package app.paging;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemPagerAdapter extends androidx.viewpager.widget.PagerAdapter
{
    /**
     * Observers registered through this adapter are added here as well as to the parent, and
     * unregistering removes them from both.
     */
    public final DataSetObservable observable;

    public ItemPagerAdapter() {
        observable = new DataSetObservable();
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * A value of -1 equals PagerAdapter.POSITION_UNCHANGED, so after notifyDataSetChanged every
     * page keeps its current position.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * The second argument is passed through as the page position.
     */
    public void destroyItem(ViewGroup holder, int container, Object any) {
        destroyItemView(holder, container, any);
    }

    @Deprecated
    public void destroyItemView(View view, int position, Object object) {
        // Reached only when neither destroyItem nor this method is overridden, so any page removal
        // then fails.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdateView(container);
    }

    @Deprecated
    public void finishUpdateView(View view) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * A value of 1.0 means each page spans the whole width of the pager.
     */
    public float getPageWidth(int position) {
        return 1.0F;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
        super.registerDataSetObserver(observer);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null saves no adapter state, which matches restoreState ignoring its input.
     */
    public Parcelable saveState() {
        return null;
    }

    public void setPrimaryItem(ViewGroup holder, int container, Object any) {
        setPrimaryItemView(holder, container, any);
    }

    @Deprecated
    public void setPrimaryItemView(View view, int position, Object object) {
    }

    public void startUpdate(ViewGroup container) {
        startUpdateView(container);
    }

    @Deprecated
    public void startUpdateView(View view) {
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
        super.unregisterDataSetObserver(dataSetObserver);
    }

    public void lockDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
        }
    }
}
