/*
 * Base screen that sets a fixed layout, reads the tag_fragment extra, then shows the subclass's
 * first fragment in the subclass's container. Later fragments replace it through addFragment.
 */
package com.draralix.www.driver.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.draralix.www.driver.R;

/**
 * Shows the fragment named by the "tag_fragment" extra and the fragments added after it.
 */
public abstract class BackFragmentActivity<T> extends ParentActivity {
    protected String tag_fragment;

    protected abstract BaseFragment getFirstFragment();

    protected abstract int getFragmentContentId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_fragment);
        // Read before getFirstFragment so a subclass can choose its fragment by tag; it is null
        // when the intent has no such extra.
        tag_fragment = getIntent().getStringExtra("tag_fragment");
        BaseFragment fragment = getFirstFragment();
        if (fragment != null)
            addFragment(fragment, false, false);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(getFragmentContentId(), fragment);
        // Only transactions added with addToBackStack are reversed by popping the back stack. The
        // first fragment is committed without it, so popping never empties the container.
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
