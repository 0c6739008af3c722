// Stand-in for React Native's com.facebook.react.views.viewpager.ReactViewPager: a ViewPager whose
// pages are the React children added to its adapter.
package com.facebook.react.views.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing fills the adapter's list, so this pager has no pages and sends no page events; React
 * Native's pager takes its React children as pages and dispatches page selection and scroll
 * events.
 */
public class ReactViewPager extends ViewPager {
    private final PageAdapter adapter = new PageAdapter();

    public ReactViewPager(ReactContext reactContext) {
        super(reactContext);
        setAdapter(adapter);
    }

    public void setCurrentItemFromJs(int item, boolean animated) {
        setCurrentItem(item, animated);
    }

    private static final class PageAdapter extends PagerAdapter {
        final List<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            int index = views.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() == null) {
                container.addView(view, 0, new ViewPager.LayoutParams());
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
