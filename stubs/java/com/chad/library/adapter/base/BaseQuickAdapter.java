// Stand-in for BaseRecyclerViewAdapterHelper's adapter: rows bound through convert, an empty view, load-more and item clicks.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private final int layoutResId;
    private final List<T> data;
    private int emptyLayoutResId;
    private boolean loadMoreEnable;
    private boolean loadMoreIdle = true;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        emptyLayoutResId = layoutResId;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        loadMoreIdle = true;
    }

    public void loadMoreEnd() {
        loadMoreIdle = false;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyLayoutResId != 0 ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? emptyLayoutResId : layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        if (viewType == layoutResId) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (data.isEmpty()) return;
        convert(holder, data.get(position));
        // The library shows a load-more footer row and ends with a no-more-data view; here there
        // is no footer, so binding the last data row posts the request, and loadMoreEnd only
        // blocks later requests without showing anything.
        if (position == data.size() - 1 && loadMoreEnable && loadMoreListener != null && loadMoreIdle) {
            loadMoreIdle = false;
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
