package app.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for paged views: subclasses supply pages by position, and data changes go first to the
 * single observer, then to the registered ones.
 */
public abstract class ViewPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * One observer that is always told before the registered observers; reads and writes of it
     * lock on this adapter.
     */
    public DataSetObserver observer;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Called when the a change in the shown pages is going to be made.
     *
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void startUpdate(ViewGroup container) {
        startUpdateView(container);
    }

    /**
     * Hook for the View-typed variant of startUpdate; startUpdate forwards its container here, so
     * overriding either runs this code.
     */
    public void startUpdateView(View view) {}

    /**
     * Forwards to destroyItemView with the same arguments; it is not called by destroyItem, which
     * stays abstract.
     */
    public void destroyItemCompat(ViewGroup container, int position, Object object) {
        destroyItemView(container, position, object);
    }

    public void destroyItemView(View container, int position, Object object) {}

    /**
     * Called when the a change in the shown pages has been made.
     *
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(ViewGroup container) {
        finishUpdateView(container);
    }

    /**
     * Reached from finishUpdate; pages added or removed during the update must be settled by the
     * time this returns.
     */
    public void finishUpdateView(View container) {}

    /**
     * Restores a previously saved state. The default implementation is a no-op.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Save any instance state associated with this adapter and its pages that should be
     * restored if the current UI state needs to be reconstructed.
     *
     * @return Saved state for this adapter
     */
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns the width of the page at the given position; the default is 1.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * Returns the title of the page at the given position; the default is null.
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the position of the given item; the default is -1.
     */
    public int getItemPosition(Object object) {
        // -1 is returned for every object unless a subclass overrides this.
        return -1;
    }

    /**
     * Register an observer to receive callbacks related to the adapter's data changing.
     *
     * @param observer The {@link android.database.DataSetObserver} which will receive callbacks.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from callbacks related to the adapter's data changing.
     *
     * @param observer The {@link android.database.DataSetObserver} which will be unregistered.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * This method should be called by the application if the data backing this adapter has changed
     * and associated views should update.
     */
    public void notifyDataSetChanged() {
        // The lock covers only the read and call of the single observer, so setObserver cannot
        // swap it mid-call; the registered observers below run outside the lock.
        synchronized(this) {
            if(observer != null) {
                observer.onChanged();
            }
        }

        // Runs after the single observer, keeping its priority on every change.
        observable.notifyChanged();
    }

    /**
     * Sets the observer that is notified before the registered observers.
     *
     * @param observer DataSetObserver
     */
    public void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
