/*
 * Search box plus a paged result list, opened in one of two ways. From a hot term on the home
 * screen, searchName arrives as an extra, the box is filled in, and the first page is fetched at
 * once. From the home search box there is no extra, so the box gets focus and nothing loads until
 * the keyboard search action sets searchName. Paging works as in the category list: start moves by
 * 10, pages are appended to one list that is passed to the ListFragment through DataCallback, and
 * status 205 ends loading more. A new search resets start and the list before fetching.
 */
package com.cyvaro.cookbook2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.cyvaro.cookbook2.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是搜索界面，也是搜索列表界面
 *
 * @noinspection FieldCanBeLocal
 */
public class SearchListActivity extends BaseActivity implements NetCallback, ScrollerListener, TextView.OnEditorActionListener {

    private static final String TAG = "SearchListActivity";
    private ListFragment listFragment;
    private CookbookModel cookbookModel;
    private EditText editText;
    /**
     * Null until it comes from the intent or is typed and submitted; onCreate and loadRefresh both
     * check for null.
     */
    private String searchName;
    private List<Cookbook.DetailCookbook> list;
    private DataCallback dataCallback;
    /**
     * Same offset scheme as the category list: +10 on loadMore, -10 on failure, 0 on refresh or a
     * new search.
     */
    private int start;

    public SearchListActivity() {
        listFragment = new ListFragment();
        list = new ArrayList<>();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ListFragment) {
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
        setContentView(R.layout.activity_search_list);
        //获取从其他Activity的传递过来的数据
        getIntentData();
        //初始化views
        initViews();
        //设置SearchView，分两中方式进入，所以要做出分支判断
        setEditText();
        //加入Fragment，方便加载刷新加载更多功能
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, listFragment)
                .commit();
        ///设置获取数据方法
        cookbookModel = new CookbookModel();
        // When null, no request is made and the list stays empty until the user submits a search.
        if (searchName != null) {
            //如果是从热门点击进入的，则通过网络获取数据
            getCookbookDataByName();
        }
    }

    /**
     * 通过名称网络获取数据
     */
    private void getCookbookDataByName() {
        // The term and offset are sent as strings, and the reply returns to onSuccess or onFail
        // here.
        cookbookModel.getCookbookDataByName(this, searchName, String.valueOf(start), this);
    }

    /**
     * 设置EditText，因为这个界面有两个功能，一个是搜索，另一个是搜索列表
     * 所以将设置EditText这个界面区分父子Activity
     */
    private void setEditText() {
        // Both branches depend on getIntentData having run first, which onCreate ensures.
        if (searchName == null) {
            //如果是子Activity进去的，自动获得焦点
            editText.requestFocus();
        } else {
            //如果是父Activity的热门进去的，则要进行设置焦点和光标位置
            editText.setText(searchName);
            //光标移到最后面
            editText.setSelection(searchName.length());
            //失去焦点
            editText.clearFocus();
        }
        //添加点击键盘监听
        editText.setOnEditorActionListener(this);
    }

    /**
     * 获取从其他Activity的传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        searchName = intent.getStringExtra("searchName");
    }

    /**
     * 初始化views
     */
    private void initViews() {
        editText = findViewById(R.id.search_edit);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the zero animations remove the exit transition,
        // matching the animation-free entry from the home screen.
        super.onBackPressed();
        //取消返回动画
        overridePendingTransition(0, 0);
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
        // This undoes loadMore's step, so a retry requests the same page again.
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
            // Only after status 0 is checked is the body mapped to Cookbook; the results list sits
            // under result.list.
            Cookbook cookbook = JsonUtil.fromJson(body, Cookbook.class);
            List<Cookbook.DetailCookbook> data = cookbook.getResult().getList();
            list.addAll(data);
            dataCallback.onShowData(this.list);
            //本次加载完成
            listFragment.loadMoreComplete();
        } else if (status == 205) {
            // Status 205 is taken to mean no more results, so the fragment stops offering load
            // more.
            listFragment.loadMoreEnd();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        start += 10;
        // This reuses the current searchName, so later pages follow the term of the last search.
        getCookbookDataByName();
    }

    /**
     * 刷新
     */
    @Override
    public void loadRefresh() {
        start = 0;
        list.clear();
        listFragment.notifyDataSetChanged();
        // Opened from the search box and nothing searched yet: there is no term to send.
        if (searchName == null) {
            listFragment.setRefreshing(false);
            return;
        }
        getCookbookDataByName();
    }

    /**
     * 设置搜索键监听事件
     *
     * @param v       界面
     * @param actionId id
     * @param event   事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a request, but true is returned for every action, so each
        // one counts as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            start = 0;
            // The offset and list are reset before the request, so the first reply starts a fresh
            // list rather than adding to the old results.
            list.clear();
            //获取editText的字符串
            searchName = v.getText().toString();
            getCookbookDataByName();
            // The keyboard is hidden once the request has been sent.
            hideSoftInput(v);
        }
        return true;
    }

    /**
     * 收起键盘
     *
     * @param v 键盘所在的容器
     */
    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // No flags: the keyboard is hidden however it was opened, a tap on the field included.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
