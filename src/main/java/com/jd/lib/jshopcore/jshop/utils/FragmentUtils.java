/*
 * Places fragments into a container view; each call builds one FragmentTransaction and commits it
 * with commitAllowingStateLoss, which does not throw after the host has saved its state but may
 * lose the change on restore. Added fragments are tagged with their class simple name, and the
 * show and hide helpers look fragments up by that tag to decide between adding a new instance and
 * showing an existing one. The class-based helpers create instances reflectively through the
 * no-argument constructor; if that fails, they only print the stack trace and return null.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;

/**
 * Fragment管理类
 */
public final class FragmentUtils {

    /**
     * 更新新的Fragment
     * @return 新的fragment
     */
    public static Fragment replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment newFragment) {
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        // 用新的fragment替换容器里的内容
        if (newFragment != null) {
            mFragmentTransaction.replace(containerViewId, newFragment, newFragment.getClass().getSimpleName());
        }
        // When newFragment is null, the empty transaction is still committed and null is returned.
        mFragmentTransaction.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 隐藏和显示新的Fragment
     * @return 被切换过来的fragment
     */
    public static Fragment switchFragment(FragmentManager fragmentManager, int containerViewId, Fragment hideFragment, Fragment showFragment) {
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        String tempFragTag;
        // 若切换新的Fragment
        if (showFragment != null) {
            tempFragTag = showFragment.getClass().getSimpleName();
            // Any fragment found under this tag must be a JShopHomeBaseFragment or the cast throws
            // ClassCastException; this check together with isAdded() keeps the same instance from
            // being added twice.
            boolean isContain = ((JShopHomeBaseFragment) fragmentManager.findFragmentByTag(tempFragTag))==null ? false:true;
            // 若FragmentManager中未包含此Fragment，先添加到manager中
            if (!isContain && !showFragment.isAdded()) {
                mFragmentTransaction.add(containerViewId, showFragment, tempFragTag);
            }
        }
        // 隐藏原来的Fragment
        if (hideFragment != null) {
            mFragmentTransaction.hide(hideFragment);
        }

        // 显示新的Fragment
        if (showFragment != null) {
            mFragmentTransaction.show(showFragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
        return showFragment;

    }

    /**
     * 显示指定类型的Fragment, 类型不同时重新创建
     */
    public static <T extends JShopHomeBaseFragment> T showFragmentByClass(FragmentManager fragmentManager, int containerViewId, Class<T> targetFragmentCls, Bundle args) {
        // The cast erases to JShopHomeBaseFragment, so the container must hold such a fragment or
        // nothing; isInstance then checks for the exact requested type.
        T showFragment = (T) fragmentManager.findFragmentById(containerViewId);
        if (showFragment != null && targetFragmentCls.isInstance(showFragment)) {
            // 若目标类型相同 则只需更新数据 而无需重新创建
            showFragment.handleArguments(args);
        } else {
            // 若目标类型不同 则重新创建
            showFragment = null;
            try {
                // Arguments are handed over before the transaction is even built, so the new
                // fragment has its data before it is attached.
                showFragment = targetFragmentCls.newInstance();
                showFragment.handleArguments(args);
                FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.replace(containerViewId, showFragment);
                mFragmentTransaction.commitAllowingStateLoss();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return showFragment;
    }

    /**
     * 隐藏和显示新的Fragment
     * @return 被切换过来的fragment
     */
    public static Fragment switchFragmentByClass(FragmentManager fragmentManager, int containerViewId, Fragment currentShowFragment, Class<? extends Fragment> newShowFragmentCls, Bundle args) {
        return addOrShowFragment(fragmentManager, containerViewId, currentShowFragment, newShowFragmentCls, args);
    }

    /**
     * 添加或显示Fragment
     * @return 被切换过来的fragment
     */
    private static Fragment addOrShowFragment(FragmentManager manager, int containerViewId, Fragment currentShowFragment, Class<? extends Fragment> newShowFragmentCls, Bundle args) {
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        String tempFragTag = newShowFragmentCls.getSimpleName();
        Fragment tempFrag = manager.findFragmentByTag(tempFragTag);
        if (currentShowFragment != null){
            mFragmentTransaction.hide(currentShowFragment);
        }
        // tempFrag is whatever fragment is already registered under the class's simple name.
        if (tempFrag != null) {
            // 若已存在 则不用再重新创建
            if (tempFrag != currentShowFragment) {
                // 隐藏原来的Fragment
                if (currentShowFragment != null) {
                    mFragmentTransaction.hide(currentShowFragment);
                }
                mFragmentTransaction.show(tempFrag);
                mFragmentTransaction.commitAllowingStateLoss();
            } else if (args != null && !args.isEmpty()) {
                // 更新arguments
                Bundle fragmentBundle = tempFrag.getArguments();
                // Existing keys are overwritten by args; if the fragment has no bundle, its
                // arguments are left unchanged.
                if (fragmentBundle != null) {
                    fragmentBundle.putAll(args);
                }
            }
        } else {
            // 若不存在 则需要创建
            try {
                tempFrag = newShowFragmentCls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // bundle
            if (tempFrag != null && args != null && !args.isEmpty()) {
                // Merging keeps any keys already set on the bundle, and setArguments is used only
                // when there is no bundle; for example, existing {a:1} plus args {a:2, b:3}
                // becomes {a:2, b:3}.
                Bundle fragmentArguments = tempFrag.getArguments();
                if (fragmentArguments != null) {
                    fragmentArguments.putAll(args);
                } else {
                    tempFrag.setArguments(args);
                }
            }

            // 添加同时显示
            if (tempFrag != null) {
                // Adding both attaches and shows the new fragment, and the hide of
                // currentShowFragment recorded earlier goes out in the same commit.
                mFragmentTransaction.add(containerViewId, tempFrag, tempFragTag);
                mFragmentTransaction.commitAllowingStateLoss();
            }
        }
        return tempFrag;
    }

}
