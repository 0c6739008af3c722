/*
 * A PagerAdapter that keeps one Fragment per page in a FragmentManager, tagging each by container
 * id and position. Pages that scroll away are detached rather than removed, so returning to a page
 * reattaches the same fragment instance. instantiateItem and destroyItem queue their work on one
 * shared transaction, which finishUpdate commits and runs at once. setPrimaryItem moves menu
 * visibility and the user-visible hint to the current page. Every tag handed out is remembered, so
 * removeAllFragments can remove those fragments later, and no pager state is saved.
 */
package com.jd.lib.jshopcore.jshop.home;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	/**
	 * Opened lazily by instantiateItem or destroyItem and shared by all calls until finishUpdate
	 * commits it and sets it back to null.
	 */
	private FragmentTransaction curTransaction = null;
	private Fragment currentPrimary = null;
	/**
	 * Each tag appears once and stays until removeAllFragments clears the list, so it can include
	 * tags of pages that are currently detached.
	 */
	private List<String> tags = new ArrayList<String>();

	public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment createFragment(int position);

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		long itemId = position;
		// Do we already have this fragment?
		String name = makeTag(container.getId(), itemId);

		if (!tags.contains(name)) {
			tags.add(name);
		}
		// An existing fragment with this tag is reattached with its state intact, and only when
		// none exists does createFragment build a new one, added to the container under the same
		// tag.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			curTransaction.attach(fragment);
		} else {
			fragment = createFragment(position);
			curTransaction
					.add(container.getId(), fragment, makeTag(container.getId(), itemId));
		}
		// New and reattached pages start hidden from the menu and the visibility hint, and
		// setPrimaryItem turns both on only for the page being shown.
		if (fragment != currentPrimary) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		// Detaching drops the view but leaves the fragment in the manager under its tag, which is
		// what lets instantiateItem find it again.
		curTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentPrimary) {
			if (currentPrimary != null) {
				currentPrimary.setMenuVisibility(false);
				currentPrimary.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimary = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			if (curTransaction != null) {
				// commitAllowingStateLoss does not throw after the host has saved its state. The
				// field is cleared before executePendingTransactions, which then runs the queued
				// adds and attaches at once so their views exist for the pager, and any exception
				// is only printed.
				curTransaction.commitAllowingStateLoss();
				curTransaction = null;
				fragmentManager.executePendingTransactions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's view belongs to an object when it is that fragment's root view.
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores its input, so pages are rebuilt or found by
		// tag after restoration.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	private static String makeTag(int viewId, long id) {
		// For example, container id 100 and position 2 give "android:switcher:100:2".
		return "android:switcher:" + viewId + ":" + id;
	}
	
	public final void removeAllFragments(){
		// Uses its own transaction rather than curTransaction, skips tags whose fragment is
		// already gone, and then clears the tags, so later pages get newly created fragments.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0, size = tags.size(); i < size; i++) {
			String tag = tags.get(i);
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment != null) {
				transaction.remove(fragment);
			}
		}
		transaction.commitAllowingStateLoss();
		tags.clear();
	}
}
