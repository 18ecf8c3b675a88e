/*
 * Paged list of the recipes in one category, given by the classid extra. A ListFragment built in
 * the constructor is placed in frame_layout during onCreate and registers itself as the
 * DataCallback when it attaches. The activity keeps the growing list and a start offset, and asks
 * CookbookModel for pages at that offset through loadMore and loadRefresh, the ScrollerListener
 * methods. onSuccess appends each page and passes the whole list to the fragment; onFail moves the
 * offset back one page.
 */
package com.cyvaro.cookbook2.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.base.BaseActivity;
import com.cyvaro.cookbook2.bean.Cookbook;
import com.cyvaro.cookbook2.callback.DataCallback;
import com.cyvaro.cookbook2.callback.NetCallback;
import com.cyvaro.cookbook2.callback.ScrollerListener;
import com.cyvaro.cookbook2.fragment.ListFragment;
import com.cyvaro.cookbook2.model.CookbookModel;
import com.cyvaro.cookbook2.ui.AppTitle;
import com.cyvaro.cookbook2.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MenuListActivity extends BaseActivity implements NetCallback, ScrollerListener {

    private static final String TAG = "MenuListActivity";
    private ListFragment listFragment;
    private CookbookModel cookbookModel;
    /**
     * Grows across pages and is cleared only by loadRefresh; the whole list is passed to the
     * fragment each time.
     */
    private List<Cookbook.DetailCookbook> list;
    private AppTitle appTitle;
    /**
     * Set only in onAttachFragment, so onSuccess relies on the fragment having attached before a
     * reply arrives.
     */
    private DataCallback dataCallback;
    private String title = "";
    /**
     * 2 is used if the extra is missing.
     */
    private int classid;//接收上一个Activity传递过来的数据
    /**
     * Starts at 0, goes up 10 on each loadMore, down 10 on failure, and back to 0 on refresh.
     * Example: two loadMore calls request 10 and then 20; if the 20 request fails, start returns
     * to 10, so the next loadMore asks for 20 again.
     */
    private int start;//分页请求的起始位置

    public MenuListActivity() {
        // Built here so the field is set before onCreate commits the fragment.
        listFragment = new ListFragment();
        list = new ArrayList<>();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ListFragment) {
            // The cast requires ListFragment to implement DataCallback.
            dataCallback = (DataCallback) fragment;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        //接收上一个Activity传递过来的数据
        getIntentData();
        //初始化views
        initViews();
        //设置自定义标题
        setAppTitle();
        //加入Fragment，方便加载刷新加载更多功能
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, listFragment)
                .commit();
        ///设置获取数据方法
        cookbookModel = new CookbookModel();
        //通过网络获取数据
        cookbookModel.getCookbookDataByClassId(this, String.valueOf(classid), String.valueOf(start), this);
    }

    /**
     * 接收上一个Activity传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        classid = intent.getIntExtra("classid", 2);
    }

    /**
     * 设置自定义标题
     */
    private void setAppTitle() {
        appTitle.setTitle(title);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        appTitle = findViewById(R.id.app_title);
    }

    /**
     * 失败
     *
     * @param throwable 原因
     */
    @Override
    public void onFail(Throwable throwable) {
        listFragment.setRefreshing(false);
        listFragment.loadMoreFail();
        // This undoes the step added by loadMore, so a retry asks for the same page again.
        start -= 10;
    }

    /**
     * 成功
     *
     * @param body 响应体
     */
    @Override
    public void onSuccess(String body) {
        listFragment.setRefreshing(false);
        JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
        JsonElement statusJsonElement = jsonObject.get("status");
        int status = statusJsonElement.getAsInt();
        if (status == 0) {
            // The body is parsed a second time into the full Cookbook, and the page sits under
            // result.list.
            Cookbook cookbook = JsonUtil.fromJson(body, Cookbook.class);
            List<Cookbook.DetailCookbook> data = cookbook.getResult().getList();
            list.addAll(data);
            // The fragment receives the whole list so far, not just the new page.
            dataCallback.onShowData(this.list);
            //本次加载完成
            listFragment.loadMoreComplete();
        } else if (status == 205) {
            // Status 205 is taken to mean no more pages, so the fragment stops offering load more.
            listFragment.loadMoreEnd();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        start += 10;
        cookbookModel.getCookbookDataByClassId(this, String.valueOf(classid), String.valueOf(start), this);
    }

    /**
     * 刷新
     */
    @Override
    public void loadRefresh() {
        start = 0;
        list.clear();
        // The fragment is told about the cleared list before the request, so old rows are gone
        // while the first page reloads.
        listFragment.notifyDataSetChanged();
        cookbookModel.getCookbookDataByClassId(this, String.valueOf(classid), String.valueOf(start), this);
    }
}
