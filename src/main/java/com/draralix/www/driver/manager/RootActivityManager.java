/*
 * Activity that, through BackFragmentActivity, shows a first fragment in R.id.fragment_container
 * chosen by tag_fragment; its view, error and content hooks do nothing.
 */
package com.draralix.www.driver.manager;

import android.os.Bundle;
import android.view.View;

import com.draralix.www.driver.R;
import com.draralix.www.driver.base.BackFragmentActivity;
import com.draralix.www.driver.base.BaseFragment;
import com.draralix.www.driver.fragment.InfoFragment;

public class RootActivityManager extends BackFragmentActivity<Bundle> {

    @Override
    protected BaseFragment getFirstFragment() {
        // The literal is the receiver, so a null tag_fragment gives false instead of throwing; any
        // other tag falls through to null.
        if ("InfoFragment".equals(tag_fragment)) {
            return new InfoFragment();
        }
        return null;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }
}
