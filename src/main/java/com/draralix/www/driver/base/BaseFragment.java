package com.draralix.www.driver.base;

public abstract class BaseFragment extends TFragment {

    /**
     * The tag that RootActivityManager opens this fragment by.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
