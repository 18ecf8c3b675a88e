/*
 * Shows a grid of subcategories handed over by the launching Intent and opens the recipe list for
 * whichever one is tapped. onCreate reads the Intent extras first, then looks up the views and
 * sets the title, and only then builds the adapter, because the adapter is created with the list
 * read from the Intent. Each tap reads the tapped item back from the adapter's data and forwards
 * its classid and name to MenuListActivity.
 */
package com.cyvaro.cookbook2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.adapter.SecondMenuAdapter;
import com.cyvaro.cookbook2.base.BaseActivity;
import com.cyvaro.cookbook2.bean.Menu;
import com.cyvaro.cookbook2.ui.AppTitle;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class SecondMenuActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rvSecondMenu;
    /**
     * Filled from the "secondMenu" parcelable array extra and handed to the adapter as is; it is
     * null when the sender put no such extra.
     */
    private ArrayList<Menu.SecondMenu> list;
    private SecondMenuAdapter secondMenuAdapter;
    /**
     * Overwritten by the "title" extra in getIntentData, so it is null when that extra is absent.
     */
    private String title = "";
    private AppTitle appTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_menu);
        //取出传来的数据
        getIntentData();
        //初始化视图
        initViews();
        //设置标题
        setAppTitle();
        //设置RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        // The grid manager places three items per row, so seven subcategories fill rows of 3, 3
        // and 1.
        secondMenuAdapter = new SecondMenuAdapter(R.layout.item_one_text,list);
        secondMenuAdapter.setOnItemClickListener(this);
        rvSecondMenu.setLayoutManager(gridLayoutManager);
        rvSecondMenu.setAdapter(secondMenuAdapter);
    }

    //显示标题
    private void setAppTitle() {
        // Must run after initViews, since appTitle is only looked up there.
        appTitle.setTitle(title);
    }

    //获取数据
    private void getIntentData() {
        list = getIntent().getParcelableArrayListExtra("secondMenu");
        title = getIntent().getStringExtra("title");
    }

    //初始化视图
    private void initViews() {
        rvSecondMenu = findViewById(R.id.rv_second_menu);
        appTitle = findViewById(R.id.app_title);
    }

    //RecyclerView每个条目点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //打开所点击分类的菜谱列表
        Menu.SecondMenu menu = secondMenuAdapter.getData().get(position);
        // position indexes the adapter's current data list; the name is sent as the "title" extra
        // so the next screen can reuse it as its heading.
        Intent intent = new Intent(this, MenuListActivity.class);
        intent.putExtra("classid",menu.getClassid());
        intent.putExtra("title",menu.getName());
        startActivity(intent);
    }
}
