// Stand-in for a page transformer from a shrunk library that can't be identified: pages fade and
// shrink a little as they move away from the centre.
package c.a.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - away * 0.5f);
        page.setScaleX(1f - away * 0.15f);
        page.setScaleY(1f - away * 0.15f);
    }
}
