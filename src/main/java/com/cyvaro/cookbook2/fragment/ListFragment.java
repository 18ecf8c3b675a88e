/*
 * Displays a pageable recipe list and relays paging and refresh gestures to its host, which must
 * implement ScrollerListener. The host loads data and pushes it in through onShowData. It then
 * reports the outcome with loadMoreComplete, loadMoreEnd or loadMoreFail, and clears the spinner
 * with setRefreshing(false). Tapping a row opens DetailActivity with that recipe. The views exist
 * only after onCreateView, so the host must not call these public methods earlier.
 */
package com.cyvaro.cookbook2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.activity.DetailActivity;
import com.cyvaro.cookbook2.adapter.ListAdapter;
import com.cyvaro.cookbook2.bean.Cookbook;
import com.cyvaro.cookbook2.callback.DataCallback;
import com.cyvaro.cookbook2.callback.ScrollerListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ListFragment extends Fragment implements DataCallback
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ListFragment";

    private RecyclerView rvList;
    private ListAdapter listAdapter;
    private ScrollerListener scrollerListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // ScrollerListener.
        scrollerListener = (ScrollerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_list, container, false);
        //初始化视图
        initViews(contentView);
        //设置RecyclerView
        setRvList();
        //设置SwipeRefreshLayout
        setSwipeRefreshLayout();
        return contentView;
    }

    private void setSwipeRefreshLayout() {
        //设置SwipeRefreshLayout的刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        //设置SwipeRefreshLayout变色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    private void setRvList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置Adapter为空的时候显示
        listAdapter = new ListAdapter(R.layout.item_list);
        // This detached FrameLayout serves only as the parent for inflating item_none as the empty
        // view.
        ViewGroup view = new FrameLayout(getContext());
        listAdapter.setEmptyView(R.layout.item_none, view);

        listAdapter.setOnItemClickListener(this);
        // Passing rvList ties load-more detection to this RecyclerView, so initViews must have run
        // first.
        listAdapter.setOnLoadMoreListener(this,rvList);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(listAdapter);
    }

    //初始化视图
    private void initViews(View contentView) {
        rvList = contentView.findViewById(R.id.rv_list);
        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
    }

    //显示数据
    @Override
    public void onShowData(List<Cookbook.DetailCookbook> list) {
        // setNewData replaces every row rather than appending, so each call must carry all items
        // to show, such as pages one and two after a second load; an empty list shows the
        // item_none view.
        listAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData returns the list last given to setNewData, and position indexes into it.
        Cookbook.DetailCookbook detailCookbook = listAdapter.getData().get(position);
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // DetailActivity reads the recipe back under the "detailCookbook" key.
        intent.putExtra("detailCookbook",detailCookbook);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        //填充数据
        scrollerListener.loadMore();
    }

    /**
     * Tells the adapter no more pages exist, so scrolling to the end stops calling
     * onLoadMoreRequested; loadMoreComplete instead re-arms it for the next page.
     */
    public void loadMoreEnd(){
        listAdapter.loadMoreEnd();
    }

    public void loadMoreFail(){
        listAdapter.loadMoreFail();
    }

    public void loadMoreComplete(){
        listAdapter.loadMoreComplete();
    }

    /**
     * The host passes false once a refresh finishes; until then the spinner keeps turning.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        scrollerListener.loadRefresh();
    }


    /**
     * Redraws the rows after the host changes the shown list in place instead of going through
     * onShowData.
     */
    public void notifyDataSetChanged() {
        listAdapter.notifyDataSetChanged();
    }
}
