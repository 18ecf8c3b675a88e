/*
 * Binds recipe details into list rows showing name, tag, preparation and cooking time, and a
 * rounded picture loaded by Glide.
 */
package com.cyvaro.cookbook2.adapter;

import com.bumptech.glide.Glide;
import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.bean.Cookbook;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class ListAdapter extends BaseQuickAdapter<Cookbook.DetailCookbook, BaseViewHolder> {

    public ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cookbook.DetailCookbook item) {
        // The time line is formatted through the cookbook_time resource with preparation time as
        // the first argument and cooking time as the second, so the resource's placeholders must
        // follow that order.
        helper.setText(R.id.tv_cookbook_name, item.getName())
                .setText(R.id.tv_cookbook_tag, item.getTag())
                .setText(R.id.tv_cookbook_time, mContext.getString(R.string.cookbook_time, item.getPreparetime(), item.getCookingtime()));
        //使用Glide加载图片
        RoundImageView imageView = helper.getView(R.id.round_iv);
        // ic_image covers the row while the picture loads and stays if the load fails.
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.ic_image)
                .into(imageView);
    }

}
