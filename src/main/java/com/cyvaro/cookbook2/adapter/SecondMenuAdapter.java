/*
 * Binds subcategory entries into rows showing only the name; unlike the single-argument adapters,
 * it receives its starting list in the constructor, and that list may be null.
 */
package com.cyvaro.cookbook2.adapter;

import androidx.annotation.Nullable;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.bean.Menu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecondMenuAdapter extends BaseQuickAdapter<Menu.SecondMenu, BaseViewHolder> {

    public SecondMenuAdapter(int layoutResId, @Nullable List<Menu.SecondMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Menu.SecondMenu item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
