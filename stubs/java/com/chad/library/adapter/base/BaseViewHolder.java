// Stand-in for BaseRecyclerViewAdapterHelper's view holder: finds and fills a row's views.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        this.<TextView>getView(viewId).setText(value);
        return this;
    }

    /**
     * Returns void here, unlike the library's setter, which returns the holder for chaining.
     */
    public void setTextColor(int viewId, int textColor) {
        this.<TextView>getView(viewId).setTextColor(textColor);
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
