/*
 * Abstract base for a paging adapter whose per-page hooks each delegate to a deprecated
 * no-argument variant, so subclasses may override either form. Change notices go first to the
 * single observer set by lockObservers, then to the observers registered on a DataSetObservable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver lockedObserver;

    public abstract int getCount();

    /**
     * A subclass must override this or instantiateItemLegacy, or the legacy default throws
     * UnsupportedOperationException; destroyItem follows the same rule.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItemLegacy();
    }

    @Deprecated
    public Object instantiateItemLegacy() {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object obj) {
        destroyItemLegacy();
    }

    @Deprecated
    public void destroyItemLegacy() {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object obj);

    /**
     * finishUpdate, setPrimaryItem and startUpdate default to no-ops through their legacy methods,
     * so overriding them is optional.
     */
    public void finishUpdate(ViewGroup container) {
        finishUpdateLegacy();
    }

    @Deprecated
    public void finishUpdateLegacy() {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItemLegacy();
    }

    @Deprecated
    public void setPrimaryItemLegacy() {
    }

    /**
     * Tells the observer handed to lockObservers, if any, then the registered observers.
     */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (this.lockedObserver != null) {
                this.lockedObserver.onChanged();
            }
        }
        // Called outside the synchronized block, so registered observers run without holding this
        // adapter's lock.
        this.observable.notifyChanged();
    }

    /**
     * Passing null clears the observer; the field is only read and written under this object's
     * lock.
     */
    public void lockObservers(DataSetObserver observer) {
        synchronized (this) {
            this.lockedObserver = observer;
        }
    }

    public int getItemPosition() {
        return -1;
    }

    public CharSequence getPageTitle() {
        return null;
    }

    public float getPageWidth() {
        return 1.0f;
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(ViewGroup container) {
        startUpdateLegacy();
    }

    @Deprecated
    public void startUpdateLegacy() {
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }
}
