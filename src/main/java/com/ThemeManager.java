package com;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.velvovex.videoconverter.R;

/**
 * Manager for managing theme.
 */

public class ThemeManager {
    /**
     * Observer interface.
     */
    public static interface ThemeObserver {

    }

    /**
     * Listener for add/remove observer.
     */
    public static interface ThemeListener {

        /**
         * Observer added.
         *
         * @param observer The added observer
         */
        void onObserverAdded(ThemeObserver observer);

        /**
         * Observer removed.
         *
         * @param observer The removed observer
         */
        void onObserverRemoved(ThemeObserver observer);
    }

    /**
     * Theme configuration class.
     */
    public static class ThemeConfig {

    }

    /**
     * volatile is required for double-checked locking, so another thread never sees a partly
     * constructed instance.
     */
    private volatile static ThemeManager instance;

    private Context context;

    private ThemeListener listener;

    private int defaultIndex;

    /**
     * The cache is keyed by theme array resource id. SparseArray is not synchronized, so use it
     * from one thread.
     */
    private SparseArray<int[]> idCache = new SparseArray<>();

    /**
     * Reads v_styleId from attrs, falling back to defStyleAttr and then defStyleRes. Returns 0 if
     * none sets it. The TypedArray is recycled only after reading.
     */
    public static int resolveStyleId(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemableView, defStyleAttr, defStyleRes);
        int styleId = a.getResourceId(R.styleable.ThemableView_v_styleId, 0);
        a.recycle();

        return styleId;
    }

    /**
     * After the first creation, callers skip the lock and take the volatile read only.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the context that theme arrays are read with, the default theme index and the listener.
     */
    public static void init(Context context, int defaultIndex, ThemeListener listener) {
        ThemeManager manager = getInstance();
        manager.context = context;
        manager.defaultIndex = defaultIndex;
        manager.listener = listener;
    }

    private int[] getCachedIds(int arrayId) {
        if (idCache == null) {
            return null;
        }

        // A null load is stored as null, which reads back as a miss, so loading is retried on
        // every call while no context is available.
        int[] result = idCache.get(arrayId);
        if (result == null) {
            result = loadIds(context, arrayId);
            idCache.put(arrayId, result);
        }
        return result;
    }

    /**
     * Each array entry is resolved to a resource id. Entries that are not references become 0.
     */
    private int[] loadIds(Context context, int arrayId) {
        if (context == null) {
            return null;
        }

        TypedArray arr = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[arr.length()];
        for (int i = 0; i < ids.length; ++i) {
            ids[i] = arr.getResourceId(i, 0);
        }
        arr.recycle();
        return ids;
    }

    /**
     * Get the resource id for default theme.
     *
     * @param arrayId The theme array resource id
     * @return The resource id
     */
    public int getDefaultResourceId(int arrayId) {
        // defaultIndex starts at 0, so the first entry of the array is used.
        return getResourceId(arrayId, defaultIndex);
    }

    /**
     * Get the resource id for a theme.
     *
     * @param arrayId The theme array resource id
     * @param theme   The theme index
     * @return The resource id
     */
    public int getResourceId(int arrayId, int theme) {
        int[] ids = getCachedIds(arrayId);

        // Returns 0 when ids cannot be loaded. A theme index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return ids == null ? 0 : ids[theme];
    }

    /**
     * Add an observer.
     *
     * @param observer The observer to add
     */
    public void addObserver(ThemeObserver observer) {
        // Observers are not stored here. Adding or removing only notifies the listener, and
        // nothing happens without one.
        if (listener != null) {
            listener.onObserverAdded(observer);
        }
    }

    /**
     * Remove an observer.
     *
     * @param observer The observer to remove
     */
    public void removeObserver(ThemeObserver observer) {
        if (listener != null) {
            listener.onObserverRemoved(observer);
        }
    }
}
