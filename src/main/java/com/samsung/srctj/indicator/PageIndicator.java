/*
 * Declares a page indicator that binds to a ViewPager and, as its page-change listener, follows
 * page moves; callers can also add a listener, refresh data and select a page.
 */
package com.samsung.srctj.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
    /**绑定Viewpager，这里在调用setAdapter()时要注意数据为空的问题，就是说此时indicator是没有数据的
     */
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    /**监听页面改变 事件
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**通知和刷新数据
     */
    void notifyDataSetChanged();

    void setCurrentItem(int item);
}
