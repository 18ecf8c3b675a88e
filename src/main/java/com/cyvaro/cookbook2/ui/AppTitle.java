/*
 * A reusable title bar with a title text and a favorite icon; every constructor chains to the
 * three-argument one, which inflates the layout into this frame and finds both children.
 */
package com.cyvaro.cookbook2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaro.cookbook2.R;

public class AppTitle extends FrameLayout {
    private TextView title;
    private ImageView favorite;

    public AppTitle(Context context) {
        this(context, null);
    }

    public AppTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this frame as root and attachToRoot true, the inflated children join this frame and
        // the returned view is the frame itself.
        View view = LayoutInflater.from(context).inflate(R.layout.app_title, this, true);
        title = view.findViewById(R.id.bar_title);
        favorite = view.findViewById(R.id.favorite);
    }

    /**
     * 设置标题
     *
     * @param charSequence title
     */
    public void setTitle(CharSequence charSequence) {
        title.setText(charSequence);
    }

    /**
     * 设置添加收藏点击事件
     *
     * @param listener listener
     */
    public void setFavoriteOnClick(View.OnClickListener listener) {
        // Only this call forces the icon visible; otherwise it keeps the layout's own visibility.
        favorite.setVisibility(VISIBLE);
        favorite.setOnClickListener(listener);
    }
}
