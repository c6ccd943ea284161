/*
 * Serves prebuilt page views and their titles to a ViewPager. addTab appends each tab to two
 * parallel lists that share the same position index.
 */
package cn.gd23.password.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> list = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public void addTab(View view, String type) {
        // A null view is dropped without adding its title, so both lists stay the same length.
        if (view == null) {
            return;
        }
        list.add(view);
        titleList.add(type);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so tabs
        // added later are picked up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
