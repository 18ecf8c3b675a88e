/*
 * Home screen with three grids of three columns: hot search terms, the recipe category menu, and
 * saved favorites. onCreate sets up all three adapters first and only then creates MainPresenter,
 * which requests the hot terms and the menu and hands them back through the MainView methods
 * onShowHot and onShowMenu. Favorites are requested in onStart, so the list is asked for again
 * each time the screen returns to view. One onItemClick routes taps by adapter type to
 * SecondMenuActivity, SearchListActivity or DetailActivity, and a child click on a favorite
 * deletes it from both the grid and LitePal.
 */
package com.cyvaro.cookbook2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.adapter.CookbookMenuAdapter;
import com.cyvaro.cookbook2.adapter.FavoriteAdapter;
import com.cyvaro.cookbook2.adapter.HotAdapter;
import com.cyvaro.cookbook2.base.BaseActivity;
import com.cyvaro.cookbook2.bean.Favorite;
import com.cyvaro.cookbook2.bean.Menu;
import com.cyvaro.cookbook2.presenter.MainPresenter;
import com.cyvaro.cookbook2.view.MainView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity implements MainView, BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Each list has its own adapter, and onItemClick tells them apart by adapter class.
     */
    private RecyclerView rvHot, rvCookbookMenu, rvFavorite;//首页菜谱热门、二级菜单、收藏列表
    private HotAdapter hotAdapter;//首页菜谱分类热门列表适配器
    private FavoriteAdapter favoriteAdapter;//收藏列表适配器
    private CookbookMenuAdapter cookbookMenuAdapter;//首页菜谱二级菜单的适配器
    private MainPresenter mainPresenter;
    private TextView searchText;//搜索框
    private ImageView openAbout;//查看关于

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //初始化控件对象
        initViews();
        //设置热门列表RecyclerView
        setRvHot();
        //设置菜谱二级菜单RecyclerView
        setRvCookbookMenu();
        //设置收藏RecyclerView
        setRvFavorite();
        //设置Presenter，获取数据
        presenter();
    }

    @Override
    protected void onStart() {
        // mainPresenter is created in onCreate, which always runs before onStart, so it is set
        // here.
        super.onStart();
        //获取收藏列表
        mainPresenter.getFavorite();
    }

    /**
     * 设置收藏RecyclerView
     */
    private void setRvFavorite() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        favoriteAdapter = new FavoriteAdapter(R.layout.item_favorite);
        // The child-click listener is used for deleting a favorite in onItemChildClick; the plain
        // item click opens the recipe.
        favoriteAdapter.setOnItemChildClickListener(this);
        favoriteAdapter.setOnItemClickListener(this);
        //利用FrameLayout设置setEmptyView
        favoriteAdapter.setEmptyView(R.layout.item_none, new FrameLayout(this));
        rvFavorite.setLayoutManager(gridLayoutManager);
        rvFavorite.setAdapter(favoriteAdapter);
    }

    /**
     * 设置菜谱二级菜单RecyclerView
     */
    private void setRvCookbookMenu() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The category menu and the hot terms both use the same one-text item layout.
        cookbookMenuAdapter = new CookbookMenuAdapter(R.layout.item_one_text);
        cookbookMenuAdapter.setOnItemClickListener(this);
        rvCookbookMenu.setLayoutManager(gridLayoutManager);
        rvCookbookMenu.setAdapter(cookbookMenuAdapter);
    }

    /**
     * 设置Presenter，获取数据
     */
    private void presenter() {
        //获取数据遵循MVP模式，这是M-V的互动工具
        mainPresenter = new MainPresenter(this);
        //获取首页热门名称列表
        mainPresenter.getHot(this);
        //获取首页二级菜单
        mainPresenter.getCookbookMenu(this);
    }

    /**
     * 设置热门列表RecyclerView
     */
    private void setRvHot() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        hotAdapter = new HotAdapter(R.layout.item_one_text);
        hotAdapter.setOnItemClickListener(this);
        rvHot.setLayoutManager(gridLayoutManager);
        rvHot.setAdapter(hotAdapter);
    }

    /**
     * 初始化控件对象
     */
    private void initViews() {
        rvHot = findViewById(R.id.rv_hot);
        rvCookbookMenu = findViewById(R.id.rv_cookbook_menu);
        rvFavorite = findViewById(R.id.rv_my_favorite);
        searchText = findViewById(R.id.search_text);
        openAbout = findViewById(R.id.open_about);
        searchText.setOnClickListener(this);
        openAbout.setOnClickListener(this);
    }

    /**
     * 显示热门
     *
     * @param hot 热门列表
     */
    @Override
    public void onShowHot(List<String> hot) {
        // setNewData replaces the whole list rather than appending to it.
        hotAdapter.setNewData(hot);
    }

    /**
     * 显示二级菜单列表
     *
     * @param list 二级菜单列表
     */
    @Override
    public void onShowMenu(List<Menu.FirstMenu> list) {
        cookbookMenuAdapter.setNewData(list);
    }

    /**
     * 显示收藏列表
     *
     * @param favorites 列表
     */
    @Override
    public void onShowFavorite(List<Favorite> favorites) {
        favoriteAdapter.setNewData(favorites);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate.
        mainPresenter.detach();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CookbookMenuAdapter) {
            List<Menu.FirstMenu> data = cookbookMenuAdapter.getData();
            Menu.FirstMenu firstMenu = data.get(position);
            // The list is copied into an ArrayList because putParcelableArrayListExtra only
            // accepts ArrayList.
            ArrayList<Menu.SecondMenu> secondMenus = new ArrayList<>(firstMenu.getList());
            String name = firstMenu.getName();
            Intent intent = new Intent(this, SecondMenuActivity.class);
            //将二级菜单传递到下一个Activity
            intent.putParcelableArrayListExtra("secondMenu", secondMenus);
            intent.putExtra("title", name);
            startActivity(intent);
        }
        if (adapter instanceof HotAdapter) {
            List<String> data = hotAdapter.getData();
            String searchName = data.get(position);
            Intent intent = new Intent(this, SearchListActivity.class);
            // The term is sent as searchName, so SearchListActivity fills the box and searches
            // right away.
            intent.putExtra("searchName", searchName);
            startActivity(intent);
            //取消切换动画
            overridePendingTransition(0, 0);
        }
        if (adapter instanceof FavoriteAdapter) {
            List<Favorite> data = favoriteAdapter.getData();
            Favorite favorite = data.get(position);
            int cookbookId = favorite.getCookbookId();
            String title = favorite.getName();
            Intent intent = new Intent(this, DetailActivity.class);
            // Only the id and name are sent, with no recipe object, so DetailActivity fetches the
            // recipe over the network.
            intent.putExtra("cookbookId", cookbookId);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_text:
                //去搜索列表界面
                Intent intent = new Intent(this, SearchListActivity.class);
                // With no searchName extra, the search screen opens with an empty, focused box and
                // waits for input.
                startActivity(intent);
                //取消切换动画
                overridePendingTransition(0, 0);
                break;
            case R.id.open_about:
                //去About
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //删除收藏并从数据库中删除
        Favorite favorite = favoriteAdapter.getData().get(position);
        // The item is taken from the adapter before it is removed, and the database row is then
        // deleted by its own row id, not by cookbookId.
        favoriteAdapter.remove(position);
        LitePal.delete(Favorite.class, favorite.getId());
    }
}
