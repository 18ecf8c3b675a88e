/*
 * Binds top-level menu entries into rows showing only the name; only the layout is passed in, so
 * the list starts empty and is filled later through the adapter's data methods.
 */
package com.cyvaro.cookbook2.adapter;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.bean.Menu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CookbookMenuAdapter extends BaseQuickAdapter<Menu.FirstMenu,BaseViewHolder> {

    public CookbookMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    //设置item的text
    @Override
    protected void convert(BaseViewHolder helper, Menu.FirstMenu item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
