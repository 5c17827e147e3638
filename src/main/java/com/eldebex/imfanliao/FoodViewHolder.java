/*
 * Holds the image, button and text views of one add-food grid cell together with the
 * AddFoodGridAdapter that owns it; the view fields are public and set by the caller.
 */
package com.eldebex.imfanliao;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加美食列表项的视图
 */
public final class FoodViewHolder {

    public FoodViewHolder(AddFoodGridAdapter _owner) {
        super();
        this.owner = _owner;
    }

    public ImageView image;// 图片框
    public Button button;
    public TextView text;

    final AddFoodGridAdapter owner;
}
