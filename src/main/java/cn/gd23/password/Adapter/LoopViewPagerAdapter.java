/*
 * Pages images endlessly by reporting a huge page count and mapping each position back with
 * position % size. The same object colors the matching indicator dot white and the others gray
 * when a page is selected. setList must be called to fill it and build the dots, and it jumps to a
 * start page deep in the range so swiping works both ways.
 */
package cn.gd23.password.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager that loops through its drawables, with one indicator dot per image; it is also the
 * pager's page-change listener, which moves the highlighted dot.
 */
public class LoopViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewGroup indicators;
    /**
     * Drawable resource ids. The list starts empty, so getCount returns 0 before setList.
     */
    private List<Integer> list = new ArrayList<>();

    public LoopViewPagerAdapter(ViewPager viewPager, ViewGroup indicators) {
        this.viewPager = viewPager;
        this.indicators = indicators;
    }

    public void setList(List<Integer> list) {
        this.list = list;
        indicators.removeAllViews();
        // 8dp converted to pixels, for example 16 px at density 2.0. It is used as the dot's width
        // and height, and half of it as each side margin.
        int size = (int) (8 * indicators.getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(indicators.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(dot, params);
        }
        notifyDataSetChanged();
        // 从中间开始，两个方向都能循环
        int start = list.size() > 1 ? list.size() * 100 : 0;
        // With 3 images, start is 300, which maps to image 0 and leaves 300 pages to swipe back
        // through. With one image, the pager stays at 0 and the count is 1.
        viewPager.setCurrentItem(start, false);
        // Called directly so the first dot is colored at once, without waiting for a swipe.
        onPageSelected(start);
    }

    /**
     * Reports Integer.MAX_VALUE pages for two or more images, and 0 or 1 otherwise, so a single
     * image does not scroll.
     */
    @Override
    public int getCount() {
        // 多于一张时无限循环
        return list.size() > 1 ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Maps the virtual position to an image; for example, position 302 with 3 images shows
        // index 2.
        imageView.setImageResource(list.get(position % list.size()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, which isViewFromObject matches
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            // The dot index is position % size; for example, page 305 with 3 images lights dot 2.
            indicators.getChildAt(i).setBackgroundColor(i == position % list.size() ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
