/*
 * Home tab fragment. initView wires the search box and starts loading categories. The reply builds
 * the tab strip and the pager adapter, and registers this fragment as the page listener. Tab taps
 * and page swipes both go through onPageSelected, which keeps the strip, the TabChangeEvent and
 * the CategoryListener in step. categories stays null until the load succeeds, and every handler
 * depends on it.
 */
package com.valnevio.news.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.TitleListBean;
import com.valnevio.news.module.event.TabChangeEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.BottomBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: a red title bar with the search box, the article category strip and one
 * HomeContentFragment per category (argument "id"). A category change posts TabChangeEvent with
 * the category id and tells the CategoryListener.
 */
public class HomeFragment extends BaseFragment implements BottomBar.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private CategoryListener categoryListener;
    private List<TitleListBean.DataBean> categories;
    private HomeTabsView tabsView;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.home_viewpager);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // The tabs and pages exist only after this asynchronous request succeeds; until then the
        // pager has no adapter.
        loadCategories(view);
    }

    /**
     * The article categories (type 1) become the tabs and the pages.
     */
    private void loadCategories(final View view) {
        Map<String, Object> params = new HashMap<>();
        // Type 1 picks the category group shown here; the value is sent as "type=1".
        params.put("type", 1);
        RequestHelper.getInstance().get(Hosts.CATEGORY_LIST, params, new HTCallBack<HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>> response) {
                // Nothing is built if the fragment has lost its activity or the reply has no data,
                // so the screen stays empty.
                if (getActivity() == null || response.getData() == null) {
                    return;
                }
                categories = response.getData();
                // The list is passed as loaded; tab positions and page positions match one to one.
                tabsView = new HomeTabsView(getActivity(), 0, categories);
                tabsView.setTabListener(HomeFragment.this);
                ((FrameLayout) view.findViewById(R.id.tabs_container)).addView(tabsView);
                viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // The pager asks for a page only when it holds no fragment for that
                        // position. Each page gets its category id through arguments rather than a
                        // constructor.
                        HomeContentFragment fragment = new HomeContentFragment();
                        Bundle args = new Bundle();
                        args.putInt("id", categories.get(position).getId());
                        fragment.setArguments(args);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }
                });
                // Added after the adapter is set, so page events never arrive before categories is
                // filled.
                viewPager.addOnPageChangeListener(HomeFragment.this);
                // ViewPager does not report its initial page, so the first selection is fired by
                // hand after layout. That selects tab 0 and posts its event.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        onPageSelected(viewPager.getCurrentItem());
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                // The message is either the server's msg or the local failure text carried by the
                // -1 code.
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    @Override
    public void onTabSelected(int index) {
        // A changed page index comes back through onPageSelected, which highlights the tab;
        // selecting the current page does not fire again.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        // Guards calls made before categories exist, and indexes past the list's end.
        if (categories == null || position >= categories.size()) {
            return;
        }
        tabsView.selectTab(position);
        // Subscribers get the category id, not the page position. For example, page 2 posts
        // categories.get(2).getId().
        EventBus.getDefault().post(new TabChangeEvent(categories.get(position).getId()));
        if (categoryListener != null) {
            // The listener, in contrast, gets the position.
            categoryListener.onCategoryChanged(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public interface CategoryListener {
        void onCategoryChanged(int index);
    }
}
