/*
 * Inflates fragment_info with data binding, sets its text view to the app_name string and returns
 * the root as the fragment's view.
 */
package com.draralix.www.driver.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralix.www.driver.R;
import com.draralix.www.driver.base.BaseFragment;
import com.draralix.www.driver.databinding.FragmentInfoBinding;

public class InfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
        binding.tvContent.setText(R.string.app_name);
        return binding.getRoot();
    }
}
