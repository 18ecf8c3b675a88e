/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
 * here serves: only the members this app calls. One layout for the items, an optional empty view
 * while there is no data, and a load-more footer once a load-more listener is set.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item with one layout, a single empty-layout row while the list is empty, and a text
 * footer after the last item once a load-more listener is set and there is data. Binding an idle
 * footer posts a check that asks the listener for more and marks the footer as loading.
 * loadMoreComplete, loadMoreFail and loadMoreEnd then move it to the next state, and every state
 * or data change redraws all rows through notifyDataSetChanged.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, EMPTY = 1, FOOTER = 2;
    private static final int IDLE = 0, LOADING = 1, FAILED = 2, END = 3;

    protected Context mContext;
    private final int layoutResId;
    private int emptyLayoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadMoreState = IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreState = IDLE;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The library notifies only the removed row, but this stub redraws the whole list.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * The layout shows while there is no data; the parent only stands for where it will go.
     */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        // The parent is ignored here, while the library inflates the layout into it straight away.
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /**
     * When the footer below the last item comes into view, the listener is asked once for more.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /**
     * The next time the end is reached, more may be asked for again.
     */
    public void loadMoreComplete() {
        setLoadMoreState(IDLE);
    }

    /**
     * The footer offers a retry; a tap on it asks for the same again.
     */
    public void loadMoreFail() {
        setLoadMoreState(FAILED);
    }

    /**
     * Nothing more is asked for until new data is set.
     */
    public void loadMoreEnd() {
        setLoadMoreState(END);
    }

    private void setLoadMoreState(int state) {
        loadMoreState = state;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return emptyLayoutResId == 0 ? 0 : 1;
        }
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {
            return EMPTY;
        }
        return position < data.size() ? ITEM : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(viewType == EMPTY ? emptyLayoutResId : layoutResId,
                    parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == ITEM) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                    }
                }
            });
        } else if (viewType == FOOTER) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreState == FAILED) {
                        requestLoadMore();
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM:
                convert(holder, data.get(position));
                break;
            case FOOTER:
                if (loadMoreState == IDLE) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreState == IDLE && hasFooter()) {
                                requestLoadMore();
                            }
                        }
                    });
                }
                String[] texts = {"加载中…", "加载中…", "加载失败，点击重试", "没有更多了"};
                ((TextView) holder.itemView).setText(texts[loadMoreState]);
                break;
        }
    }

    private void requestLoadMore() {
        setLoadMoreState(LOADING);
        loadMoreListener.onLoadMoreRequested();
    }

    void onChildClick(BaseViewHolder holder, View view) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, holder.getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
