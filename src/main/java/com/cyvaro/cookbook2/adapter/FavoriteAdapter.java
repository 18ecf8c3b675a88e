/*
 * Binds saved favorites into rows with a name and a rounded image loaded by Glide. The cancel
 * button is registered as a child click target, so the owner's item-child click listener can tell
 * a cancel tap apart from a tap on the row.
 */
package com.cyvaro.cookbook2.adapter;

import com.bumptech.glide.Glide;
import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.bean.Favorite;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class FavoriteAdapter extends BaseQuickAdapter<Favorite, BaseViewHolder> {

    public FavoriteAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Favorite item) {
        helper.setText(R.id.text_view, item.getName())
                .addOnClickListener(R.id.cancel_favorite);
        RoundImageView imageView = helper.getView(R.id.image_view);
        // The ic_image drawable shows while the picture loads and stays if the load fails.
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.ic_image)
                .into(imageView);
    }
}
