/*
 * Gives a ViewPager one inflated page per name, writing the name and description at the same
 * index. Descriptions must have at least as many entries as names, which set the count. Each page
 * view is its own key, hence the identity check in isViewFromObject and the removal of that view
 * in destroyItem.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** One page per item of a category: its name and description. */
public class TextPagerAdapter extends PagerAdapter {
    final Context context;
    final ArrayList<String> names;
    final ArrayList<String> descriptions;

    public TextPagerAdapter(Context context, ArrayList<String> names, ArrayList<String> descriptions, int category) {
        this.context = context;
        this.names = names;
        this.descriptions = descriptions;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached and added just below, so the container supplies layout params
        // without the page being added twice.
        View page = LayoutInflater.from(context).inflate(R.layout.page, container, false);
        ((TextView) page.findViewById(R.id.page_name)).setText(names.get(position));
        ((TextView) page.findViewById(R.id.page_description)).setText(descriptions.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
