/*
 * Builds each page through TextPagerAdapter, then puts the TypedArray's image at the same index
 * into the page's image view. The array must therefore have at least as many entries as there are
 * names.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The pages of TextPagerAdapter with each item's picture above its name. */
public class ImagePagerAdapter extends TextPagerAdapter {
    private final TypedArray images;

    public ImagePagerAdapter(Context context, ArrayList<String> names, ArrayList<String> descriptions, int category,
                             TypedArray images) {
        super(context, names, descriptions, category);
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) super.instantiateItem(container, position);
        ImageView image = page.findViewById(R.id.page_image);
        image.setImageDrawable(images.getDrawable(position));
        // Shown here because the base adapter never touches this view.
        image.setVisibility(View.VISIBLE);
        return page;
    }
}
