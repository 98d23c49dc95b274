/*
 * onCreate sets up the shared frame before any subclass code runs. It finds the bar and frame
 * views, wires the back icon, the right-hand text and the error view, and inflates the subclass
 * layout into fl_content through data binding. It then calls initView, initData and initEvent in
 * that order. showErrorView and showContentView swap visibility between the frame and the error
 * view.
 */
package com.draralix.www.driver.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralix.www.driver.R;
import com.draralix.www.driver.interfaces.OnTitleAreaCliclkListener;

/**
 * Hosts a screen's layout under a title bar, beside an error view whose tap calls
 * refreshPageData. The content shows once showContentView is called: by the screen, or by the
 * first answer of a request.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends ParentActivity {
    /**
     * Binding of the subclass layout; it is null until onCreate inflates it, so subclasses can use
     * it from initView onward.
     */
    protected T mBinding;
    private View titleBar;
    private View content;
    private View errorView;
    private TextView tvTitle;
    private TextView tvRight;
    private OnTitleAreaCliclkListener titleAreaListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.title_bar);
        content = findViewById(R.id.fl_content);
        errorView = findViewById(R.id.tv_error);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvRight.setOnClickListener(v -> {
            // No listener is set by default, so taps on the right-hand text do nothing until
            // setOnTitleAreaCliclkListener is called.
            if (titleAreaListener != null)
                titleAreaListener.onTitleAreaClickListener(v);
        });
        errorView.setOnClickListener(v -> refreshPageData());
        // Attached to fl_content at once, so mBinding.getRoot() is already in the view tree when
        // initView receives it.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentViewId(), (ViewGroup) content, true);
        initView(mBinding.getRoot());
        initData();
        initEvent();
    }

    protected abstract int getContentViewId();

    protected abstract void initData();

    protected void initEvent() {
    }

    protected abstract void refreshPageData();

    public void hidTitleView() {
        titleBar.setVisibility(View.GONE);
    }

    public void setMainTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMainTitleRightContent(String text) {
        tvRight.setText(text);
    }

    public void setMainTitleRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setOnTitleAreaCliclkListener(OnTitleAreaCliclkListener listener) {
        titleAreaListener = listener;
    }

    @Override
    public void showErrorView() {
        // INVISIBLE keeps the content's space in the layout while it is hidden; the error view
        // uses GONE so it takes none.
        content.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        content.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
}
