package com.cyvaro.cookbook2.adapter;

import com.cyvaro.cookbook2.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds each hot search term to one text view, as CookbookMenuAdapter does for categories.
 */
public class HotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
