/*
 * Applies the paging pattern of a fragment pager adapter to a leanback ArrayObjectAdapter: get and
 * size expose a cache of fragments whose slots are filled lazily from the subclass's getItem.
 * Adds, removals and lifecycle caps are collected in one pending FragmentTransaction that
 * instantiateItem, destroyItem and setPrimaryItem open on demand and finishUpdate commits at once.
 * The behavior constant chooses whether the selected page is signalled by user-visible hints or by
 * capping other fragments at STARTED and the primary one at RESUMED. dataSetChanged removes every
 * cached fragment in one commit and then notifies observers.
 */
package com.videogo.home.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public abstract class ArrayFragmentAdapter extends ArrayObjectAdapter {

    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    /**
     * Indexed by position; a null slot means the fragment was never created or was destroyed, and
     * get returns such nulls as they are.
     */
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The fragment last marked as the selected page; cleared when that fragment is destroyed.
     */
    public Fragment currentPrimaryItem = null;

    /**
     * 防止 finishUpdate 重入时重复提交事务
     */
    public boolean isCommitting;

    @Override
    public Object get(int index) {
        // The index must be below the cache size, not getCount.
        return mFragments.get(index);
    }

    @Override
    public long getId(int position) {
        // Ids are positions, so they do not follow an item that moves.
        return position;
    }

    @Override
    public int size() {
        return mFragments.size();
    }

    @NonNull
    public abstract Fragment getItem(int position);

    /**
     * Number of pages the adapter can instantiate.
     */
    public abstract int getCount();

    /**
     * Needs a container with a view id, as startUpdate checks. Every non-null fragment is
     * destroyed, leaving the list the same length but all null, the removals are committed
     * together, and observers are notified so pages are rebuilt through instantiateItem.
     */
    public void dataSetChanged(@NonNull ViewGroup container) {
        startUpdate(container);
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                destroyItem(container, i, f);
            }
        }
        finishUpdate(container);
        notifyChanged();
    }


    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // The slot is nulled instead of removed so later positions keep their indexes.
        mFragments.set(position, null);

        currentTransaction.remove(fragment);
        // Dropping the reference lets the next setPrimaryItem treat any fragment as newly
        // selected.
        if (fragment.equals(currentPrimaryItem)) {
            currentPrimaryItem = null;
        }
    }

    public void finishUpdate(@NonNull ViewGroup container) {
        if (currentTransaction != null) {
            // commitNowAllowingStateLoss runs synchronously and can call back into this adapter;
            // the flag keeps a nested finishUpdate from committing the same transaction twice, and
            // the transaction is dropped either way.
            if (!isCommitting) {
                try {
                    isCommitting = true;
                    currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    isCommitting = false;
                }
            }
            currentTransaction = null;
        }
    }

    @NonNull

    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached fragment is returned without a transaction, so repeated calls for one position
        // never add it twice.
        if (mFragments.size() > position) {
            Fragment fragment = mFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // Pads with nulls so set can reach the position; with size 1 and position 3, three nulls
        // are added.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start unselected; setPrimaryItem later turns the chosen one on.
        fragment.setMenuVisibility(false);
        if (behavior == BEHAVIOR_SET_USER_VISIBLE_HINT) {
            fragment.setUserVisibleHint(false);
        }
        mFragments.set(position, fragment);

        // The fragment is added by the container's id, which is why startUpdate rejects a
        // container without one.
        currentTransaction.add(container.getId(), fragment);

        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Under the resume-only behavior a new fragment is capped at STARTED until it becomes
            // primary.
            currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        return fragment;
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the current primary again does nothing.
        if (fragment != currentPrimaryItem) {
            if (this.currentPrimaryItem != null) {
                this.currentPrimaryItem.setMenuVisibility(false);
                if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (currentTransaction == null) {
                        currentTransaction = fragmentManager.beginTransaction();
                    }
                    // The old primary is demoted in the same pending transaction, which only takes
                    // effect once finishUpdate commits it.
                    currentTransaction.setMaxLifecycle(this.currentPrimaryItem,
                            Lifecycle.State.STARTED);
                } else {
                    this.currentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (currentTransaction == null) {
                    currentTransaction = fragmentManager.beginTransaction();
                }
                currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimaryItem = fragment;
        }
    }

    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @SuppressLint("WrongConstant")
    @Deprecated
    public ArrayFragmentAdapter(@NonNull FragmentManager fm) {
        // Defaults to the hint-based behavior.
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public final int behavior;

    @SuppressWarnings("deprecation")
    public ArrayFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        fragmentManager = fm;
        this.behavior = behavior;
    }

    /**
     * If set to {@link #BEHAVIOR_SET_USER_VISIBLE_HINT}, visibility is delivered through
     * {@link Fragment#setUserVisibleHint(boolean)}.
     *
     * <p/>
     * If set to {@link #BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT}, the lifecycle of the
     * current fragment is capped at RESUMED and that of other fragments at STARTED.
     *
     * @see #BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * @see #BEHAVIOR_SET_USER_VISIBLE_HINT
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, BEHAVIOR_SET_USER_VISIBLE_HINT})
    public @interface Behavior {
    }

    /**
     * Visibility is delivered through {@link Fragment#setUserVisibleHint(boolean)}.
     */
    @Deprecated
    @SuppressLint("UnknownNullness")
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

}
