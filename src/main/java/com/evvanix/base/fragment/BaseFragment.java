/*
 * Builds a page view made of a title bar and the page's own layout, then keeps that view so later
 * onCreateView calls reuse it. Loading depends on visibility and connectivity. A connectivity
 * receiver registered on the application context tracks the last known state and asks for a reload
 * when the connection returns. EventBus events reach one subscriber that forwards them to onEvent.
 * onDestroy undoes both registrations. Loading-spinner calls are forwarded to a BaseActivity host.
 */
package com.evvanix.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvanix.base.R;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.NetworkUtils;
import com.evvanix.base.view.TitleBar;
import com.evvanix.base.view.TitlePanel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's pages. The first onCreateView inflates the page's layout under a title bar,
 * binds ButterKnife, runs the view hook, registers for EventBus and starts the data hook (at once,
 * or when the page first becomes visible if it loads lazily); later calls return the same view.
 * Each hook is written here once, under the name most pages use, as a no-op or default.
 */
public abstract class BaseFragment extends Fragment {

    /** The title bar; shown when isAttachTitle() or when the page sets a title. */
    protected TitleBar titleBar;
    /** The same title bar, under the name some pages use. */
    protected TitlePanel titlePanel;

    /**
     * Kept after the view is destroyed, so the next onCreateView returns it instead of inflating
     * again; initView and registration run only the first time.
     */
    private View rootView;
    /**
     * Set just before the first initData; it gates loadIfReady and lets onNetworkChanged reload
     * only a page that has loaded before.
     */
    private boolean dataLoaded;
    private boolean eventBusRegistered;
    private Context receiverContext;
    private boolean networkAvailable;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean available = NetworkUtils.isNetworkAvailable(context);
            // Comparing with the last known state makes onNetworkChanged fire only on a real
            // change, not on every broadcast.
            if (available != networkAvailable) {
                networkAvailable = available;
                onNetworkChanged(available);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createTitleBar();
    }

    private void createTitleBar() {
        // The null check keeps a single title bar across onAttach and onCreateView.
        if (titleBar == null && getActivity() != null) {
            titleBar = new TitleBar(getActivity());
            titlePanel = titleBar;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the kept view is removed from its old container
            // before it is returned again.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
            return rootView;
        }
        createTitleBar();
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.base_container, container, false);
        ((FrameLayout) root.findViewById(R.id.base_title_container)).addView(titleBar.getView());
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflater.inflate(layoutId, (ViewGroup) root.findViewById(R.id.base_content), true);
        }
        rootView = root;
        ButterKnife.bind(this, rootView);

        // Runs after binding, so ButterKnife fields are already set when initView reads them.
        initView(rootView);

        TextView title = (TextView) titleBar.findViewById(R.id.base_title_title);
        // Checked after initView, so a title set there keeps the bar visible.
        if (!isAttachTitle() && TextUtils.isEmpty(title.getText())) {
            titleBar.getView().setVisibility(View.GONE);
        }
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
            // The flag lets onDestroy unregister only when registration happened.
            eventBusRegistered = true;
        }
        // Kept so onDestroy unregisters from the same context it registered with, without needing
        // getActivity() there.
        receiverContext = getActivity().getApplicationContext();
        // Read before registering, so a broadcast that reports the state already known does not
        // count as a change.
        networkAvailable = NetworkUtils.isNetworkAvailable(receiverContext);
        receiverContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        loadIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before the view exists; loadIfReady then returns, and onCreateView tries
        // again.
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    /**
     * The first load: once the view exists, and for a lazy page once it is visible.
     */
    private void loadIfReady() {
        if (rootView == null || dataLoaded) {
            return;
        }
        // Example: a lazy page in a pager that is not yet on screen has a false hint and waits for
        // setUserVisibleHint(true).
        if (shouldLazyLoad() && !getUserVisibleHint()) {
            return;
        }
        // Set before initData, so a call from inside initData cannot start a second first load.
        dataLoaded = true;
        initData();
    }

    @Override
    public void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(networkReceiver);
            receiverContext = null;
        }
        super.onDestroy();
    }

    /**
     * The one EventBus entry: hands each event to the page's event hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        onEvent(event);
    }

    /**
     * Called when the connection comes or goes. When it comes back, a page that has loaded before
     * loads again if it shows nothing, or if it shows a cached list and wants fresh data.
     */
    public void onNetworkChanged(boolean isNetworkAvailable) {
        // Example: when the connection returns to a loaded page, isDataEmpty() true reloads; a
        // cached page with isLoadRequired() true reloads; losing the connection never reloads.
        if (isNetworkAvailable && dataLoaded && (isDataEmpty() || shouldUseCache() && isLoadRequired())) {
            initData();
        }
    }

    // ---- layout hook ----

    protected int getLayoutId() {
        return 0;
    }

    // ---- view and data hooks ----

    protected void initView(View view) {
    }

    protected void initData() {
    }

    // ---- event hooks ----

    protected void onEvent(BaseEvent event) {
    }

    protected boolean isEventBusEnabled() {
        // A page returning false is never registered, and its onEvent is never called.
        return true;
    }

    // ---- switches ----

    protected boolean isAttachTitle() {
        return false;
    }

    protected boolean shouldLazyLoad() {
        return false;
    }

    /**
     * With the defaults here (isDataEmpty false, shouldUseCache false), the reconnect condition is
     * false, so a page reloads on reconnect only if it overrides one of these.
     */
    protected boolean shouldUseCache() {
        return false;
    }

    protected boolean isLoadRequired() {
        return true;
    }

    protected boolean isDataEmpty() {
        return false;
    }

    // ---- loading: the host screen's spinner ----

    public void showLoadingDialog() {
        // A host that is not a BaseActivity shows no spinner.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    /**
     * The base shows no loading or empty page of its own, so the content is always the one shown.
     */
    public void showContent() {
    }
}
