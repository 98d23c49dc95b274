/*
 * An ImageView that loads an avatar from a URL with Glide, tied to the view's lifecycle, and shows
 * default_avatar when the load fails.
 */
package com.draralix.www.driver.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draralix.www.driver.R;

public class AvatarImageView extends AppCompatImageView {
    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new call replaces any earlier request Glide holds for this view.
     */
    public void setAvatar(String url) {
        Glide.with(this).load(url).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(this);
    }
}
