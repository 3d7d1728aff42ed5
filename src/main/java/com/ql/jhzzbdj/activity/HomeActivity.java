/*
 * Hosts four tab pages as fragments in one container and switches among them from bottom-bar taps,
 * from an intent extra at start and from EventBus events. switchTab is the central path. It
 * resolves a page through getPageFragment, hides the current page, shows or adds the new one,
 * restyles the bar through updateTabStyle and records currentTab. switchTab and onKeyDown share
 * currentTab and exitPending to make Back mean "go to the first tab, then press again to exit".
 * onCreate must bind views before initialize, because the first switch restyles bound views and
 * reads the fragment manager set there.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.ql.jhzzbdj.component.BottomBar;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.fragment.BaseFragment;
import com.ql.jhzzbdj.fragment.FirstPageFragment;
import com.ql.jhzzbdj.fragment.ForthPageFragment;
import com.ql.jhzzbdj.fragment.SecondPageFragment;
import com.ql.jhzzbdj.fragment.ThirdPageFragment;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AppCompatActivity {
    /**
     * Assigned in initialize. getPageFragment and switchTab read it, so neither may run before
     * initialize.
     */
    private FragmentManager fragmentManager;
    /**
     * Tag of the fragment on screen, which is one of the HOME_TAB constants. It is null until the
     * first switchTab, and while it is null onKeyDown consumes every key.
     */
    private String currentTab;
    /**
     * Time in milliseconds of the last handled Back press. onKeyDown uses it to ignore a second
     * press that comes within 100 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Set true by a first Back press. It is cleared 3000 ms later or by a switch to another tab,
     * and while it is true a further Back press ends the process.
     */
    private boolean exitPending = false;
    /**
     * These fields are filled by HomeActivity_ViewBinding when ButterKnife.bind runs and are
     * nulled by its unbind.
     */
    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.main_framework)
    RelativeLayout mainFramework;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    @BindView(R.id.home_bottom_tv_1)
    TextView home_bottom_tv_1;
    @BindView(R.id.home_bottom_tv_2)
    TextView home_bottom_tv_2;
    @BindView(R.id.home_bottom_tv_3)
    TextView home_bottom_tv_3;
    @BindView(R.id.home_bottom_tv_4)
    TextView home_bottom_tv_4;

    @BindView(R.id.home_bottom_image_1)
    ImageView home_bottom_image_1;
    @BindView(R.id.home_bottom_image_2)
    ImageView home_bottom_image_2;
    @BindView(R.id.home_bottom_image_3)
    ImageView home_bottom_image_3;
    @BindView(R.id.home_bottom_image_4)
    ImageView home_bottom_image_4;

    @BindView(R.id.home_bottom_ll_1)
    LinearLayout home_bottom_ll_1;
    @BindView(R.id.home_bottom_ll_2)
    LinearLayout home_bottom_ll_2;
    @BindView(R.id.home_bottom_ll_3)
    LinearLayout home_bottom_ll_3;
    @BindView(R.id.home_bottom_ll_4)
    LinearLayout home_bottom_ll_4;

    /**
     * Resets all four tabs to the normal icon and text color, then highlights only the named tab;
     * a name that matches no constant leaves all four normal. Example: HOME_TAB_3 ends with image
     * 3 showing tab_main_3_selected and text 3 in colorPrimary, while the other three stay normal.
     */
    private void updateTabStyle(String fragmentClassName) {
        // 默认颜色与图片
        home_bottom_tv_1.setTextColor(getResources().getColor(R.color.home_bottom_tx_normal_color));//未选中状态的文字颜色
        home_bottom_image_1.setImageResource(R.mipmap.tab_main_1_normal);

        home_bottom_tv_2.setTextColor(getResources().getColor(R.color.home_bottom_tx_normal_color));//未选中状态的文字颜色
        home_bottom_image_2.setImageResource(R.mipmap.tab_main_2_normal);

        home_bottom_tv_3.setTextColor(getResources().getColor(R.color.home_bottom_tx_normal_color));//未选中状态的文字颜色
        home_bottom_image_3.setImageResource(R.mipmap.tab_main_3_normal);

        home_bottom_tv_4.setTextColor(getResources().getColor(R.color.home_bottom_tx_normal_color));//未选中状态的文字颜色
        home_bottom_image_4.setImageResource(R.mipmap.tab_main_4_normal);


        // A switch on a String throws NullPointerException for null. switchTab never passes null,
        // because it first replaces null with HOME_TAB_1.
        switch (fragmentClassName) {
            case Constant.HOME_TAB_1:
                home_bottom_image_1.setImageResource(R.mipmap.tab_main_1_selected);
                home_bottom_tv_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case Constant.HOME_TAB_2:
                home_bottom_image_2.setImageResource(R.mipmap.tab_main_2_selected);
                home_bottom_tv_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case Constant.HOME_TAB_3:
                home_bottom_image_3.setImageResource(R.mipmap.tab_main_3_selected);
                home_bottom_tv_3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case Constant.HOME_TAB_4:
                home_bottom_image_4.setImageResource(R.mipmap.tab_main_4_selected);
                home_bottom_tv_4.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }

    }

    /**
     * Returns the fragment already registered under this tag, or a new unattached page for one of
     * the four constants, or null for any other name. A new instance is not added to the manager
     * here, so two calls for a tab that is not yet shown return two different objects. The caller
     * must add the one it keeps.
     */
    public BaseFragment getPageFragment(final String fragmentClassName) {
        Fragment existing = fragmentManager.findFragmentByTag(fragmentClassName);
        BaseFragment fragment = null;
        if (existing != null) {
            fragment = (BaseFragment) existing;
        } else {
            switch (fragmentClassName) {
                case Constant.HOME_TAB_1:
                    fragment = new FirstPageFragment();
                    break;
                case Constant.HOME_TAB_2:
                    fragment = new SecondPageFragment();
                    break;
                case Constant.HOME_TAB_3:
                    fragment = new ThirdPageFragment();
                    break;
                case Constant.HOME_TAB_4:
                    fragment = new ForthPageFragment();
                    break;
            }
            if (fragment != null) {
                // setParam runs only on newly built instances; a reused fragment keeps the value
                // it got when it was created.
                fragment.setParam(fragmentClassName);//为Fragment传参
            }
        }
        return fragment;
    }

    public void initialize() {
        final Intent intent = this.getIntent();
        // Must be assigned before the switchTab calls below, which reach it through
        // getPageFragment.
        this.fragmentManager = getSupportFragmentManager();
        String fragmentName = intent.getStringExtra("fragment");
        // A missing extra opens the first tab. An extra that names no known tab also ends on the
        // first tab, through the fallback in switchTab.
        if (fragmentName != null) {
            switchTab(fragmentName);
        } else {
            switchTab(Constant.HOME_TAB_1);
        }
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Asks Bugly's Beta module for an upgrade check, with both flags false.
        Beta.checkUpgrade(false, false);
    }

    /**
     * Bound to the main looper when the activity is constructed; switchTab posts its delayed
     * refresh runnables here. Runnables posted with postDelayed run directly and skip
     * handleMessage, so the isFinishing check below does not guard them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (HomeActivity.this.isFinishing()) {
                return;
            }
            switch (msg.what) {

            }
        }
    };

    /**
     * A null or empty name, or one that names none of the four tabs, means the home tab. Switching
     * to the tab already shown does nothing and does not reset exitPending. A name ending in
     * "Activity" finishes this activity, but the switch below still runs.
     */
    public synchronized void switchTab(final String fragmentClassName) {
        String fgClassName = fragmentClassName;
        // Here getPageFragment serves only as a validity test. For a tab not yet added, it builds
        // an instance that is dropped, and the add branch below builds another one.
        if (fgClassName == null || fgClassName.isEmpty() || getPageFragment(fgClassName) == null) {
            fgClassName = Constant.HOME_TAB_1;
        }
        // This early return also skips the commit, so tapping the tab already shown leaves the
        // fragments untouched.
        if (currentTab != null && currentTab.equals(fgClassName)) {
            return;
        }
        if (fgClassName.endsWith("Activity")) {
            this.finish();
        }
        this.exitPending = false;
        // 查询出已有的fragment
        Fragment showFragment = this.fragmentManager.findFragmentByTag(fgClassName);
        // On the first switch currentTab is null, so no fragment is found and nothing is hidden.
        Fragment hideFragment = this.fragmentManager.findFragmentByTag(this.currentTab);
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        try {
            //Fragment 切换动画
            ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
            // 判断出隐藏与要显示的fragment
            if (hideFragment != null) {
                ft.hide(hideFragment);
            }
            if (showFragment != null) {
                ft.show(showFragment);
                // The fragment's initEvent is posted 200 ms later instead of running here.
                handler.postDelayed(FragmentRefreshRunnable.create((BaseFragment) showFragment), 200);
            } else {
                BaseFragment fragment = getPageFragment(fgClassName);
                // Tagging the fragment with the tab name lets later switches find it through
                // findFragmentByTag and show it again instead of adding another.
                ft.add(R.id.main_layout, fragment, fgClassName);
                handler.postDelayed(FragmentRefreshRunnable.create(fragment), 200);
            }
            updateTabStyle(fgClassName);
            // Updated only after the transaction steps succeed. If a step throws, currentTab keeps
            // the old tab even though the finally block still commits.
            this.currentTab = fgClassName;
        } finally {
            // Running in finally, this commits even if a step above threw. commitAllowingStateLoss
            // does not throw when the state has already been saved, but a change made then may be
            // lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs only when JZVideoPlayer.backPress() returns false.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so the ids exist. It has to come before initialize,
        // whose first switchTab restyles the bound tab views.
        ButterKnife.bind(this);
        this.initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize, so EventBus stops delivering to this
        // destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Back becomes a two-step exit only when the current page's isLoadingEnabled is false; when it
     * is true, Back is consumed and ignored. Example: on tab 2, the first Back switches to tab 1,
     * which clears exitPending, then sets exitPending and shows the toast. A second Back within
     * 3000 ms finds tab 1 already current, so exitPending is still true, and if the press comes
     * more than 100 ms later the process exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.currentTab != null) {
            // Computed before lastBackPressTime is updated below, so it is the gap since the
            // previous handled Back press. On the very first press it is the time elapsed since 0.
            long keyTimeMs = System.currentTimeMillis() - this.lastBackPressTime;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // If the current tab's fragment is not found by tag, getPageFragment builds a
                    // fresh one just to answer this question.
                    if (!this.getPageFragment(this.currentTab).isLoadingEnabled()) {
                        this.switchTab(Constant.HOME_TAB_1);
                        this.lastBackPressTime = System.currentTimeMillis();
                        if (!this.exitPending) {
                            this.exitPending = true;
                            Toast.makeText(this, "再按一次即将退出应用", Toast.LENGTH_LONG).show();
                            // A new Handler created on the main thread clears exitPending after
                            // 3000 ms, which ends the window for a second press.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitPending = false;
                                }
                            }, 3000);
                        } else {
                            if (keyTimeMs > 100) {
                                // System.exit ends the process at once, so the return after it
                                // does not complete normally.
                                System.exit(0);
                                return super.onKeyDown(keyCode, event);
                            }
                        }
                    }
                    return true;
            }
            // Any key other than Back gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Delivered on the main thread while this activity is registered, from initialize to
     * onDestroy. SWITH_TO_ZZSH opens the second tab and SWITH_TO_HLZBT opens the third; null or
     * any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageReceive(final EvbData.cEvent event) {
        if (event != null && event == EvbData.cEvent.SWITH_TO_ZZSH) {
            this.switchTab(Constant.HOME_TAB_2);
        } else if (event != null && event == EvbData.cEvent.SWITH_TO_HLZBT) {
            this.switchTab(Constant.HOME_TAB_3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer whenever the activity leaves the foreground, so a video on
        // any tab stops with it.
        JZVideoPlayer.releaseAllVideos();
    }


    /**
     * main_layout, bottomBar and main_framework are bound as click sources too, but their ids fall
     * through the switch and do nothing. Each home_bottom_ll_N opens tab N.
     */
    @OnClick({R.id.main_layout, R.id.bottomBar, R.id.main_framework, R.id.home_bottom_ll_1, R.id.home_bottom_ll_2, R.id.home_bottom_ll_3, R.id.home_bottom_ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bottom_ll_1:
                this.switchTab(Constant.HOME_TAB_1);
                break;
            case R.id.home_bottom_ll_2:
                this.switchTab(Constant.HOME_TAB_2);
                break;
            case R.id.home_bottom_ll_3:
                this.switchTab(Constant.HOME_TAB_3);
                break;
            case R.id.home_bottom_ll_4:
                this.switchTab(Constant.HOME_TAB_4);
                break;
        }
    }
}
