/*
 * Loads the video categories from the server when the view is built, then creates the tab strip
 * and a pager with one VideoContentFragment per category. A tab tap moves the pager. A page change
 * moves the tab highlight and notifies an optional VideoListener with the page index. Until the
 * response arrives, the pager has no adapter and there are no tabs.
 */
package com.valnevio.news.ui.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.TitleListBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.HomeTabsView;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.BottomBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video tab: the video category strip over one VideoContentFragment per category. A
 * category change is told to the VideoListener.
 */
public class VideoFragment extends BaseFragment implements BottomBar.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Optional and set by the host; it may stay null, so it is checked before each call.
     */
    private VideoListener videoListener;
    /**
     * The server list in pager order: page i and tab i both refer to entry i.
     */
    private List<TitleListBean.DataBean> categories;
    private HomeTabsView tabsView;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(final View view) {
        viewPager = (ViewPager) view.findViewById(R.id.video_viewpager);
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        // Asynchronous; everything that needs the categories happens in onSuccess.
        RequestHelper.getInstance().get(Hosts.CATEGORY_LIST, params, new HTCallBack<HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>> response) {
                // The fragment may have left its activity before the reply; a null list likewise
                // leaves the screen without tabs.
                if (getActivity() == null || response.getData() == null) {
                    return;
                }
                categories = response.getData();
                tabsView = new HomeTabsView(getActivity(), 1, categories);
                tabsView.setTabListener(VideoFragment.this);
                ((FrameLayout) view.findViewById(R.id.tabs_container)).addView(tabsView);
                // Uses the child fragment manager, so the pages belong to this fragment; getItem
                // is called only for pages that manager does not already hold.
                viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Each page gets its category's id and name as a fresh fragment.
                        return VideoContentFragment.newInstance(categories.get(position).getId(), categories.get(position).getCategoryName());
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }
                });
                // Added only after the adapter is set, so no page event arrives before tabsView
                // exists.
                viewPager.addOnPageChangeListener(VideoFragment.this);
            }

            @Override
            public void onError(ApiException e) {
                // Shows the error message with no retry; the tab stays empty until the view is
                // built again.
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    @Override
    public void onTabSelected(int index) {
        // setCurrentItem fires onPageSelected when the page actually changes, which updates the
        // tab and the listener.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        tabsView.selectTab(position);
        if (videoListener != null) {
            // The video url argument is always null here; only the index carries information.
            videoListener.onVideoSelected(position, null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public interface VideoListener {
        void onVideoSelected(int index, String videoUrl);
    }
}
