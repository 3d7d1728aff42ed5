/*
 * Robolectric tests of the home screen after login: the four bottom tabs, the tab an intent opens,
 * the admin-only add button, the back key, the banner and the function tiles on the first page.
 * page() finds each tab's fragment by its tag in TABS, and assertShown() checks every tab at once:
 * the chosen page is visible, each other page is absent or hidden, and only the chosen bottom
 * label has colorPrimary. One test answers three requests only after the screen is destroyed, and
 * it collects any uncaught exception on the main thread. first() and texts() walk a view tree
 * depth-first for the banner test.
 */
package com.ql.jhzzbdj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ql.jhzzbdj.activity.DjsdListActivity;
import com.ql.jhzzbdj.activity.HlbgListActivity;
import com.ql.jhzzbdj.activity.HljcListActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.LyListActivity;
import com.ql.jhzzbdj.activity.TzggListActivity;
import com.ql.jhzzbdj.activity.ZtjjListActivity;
import com.ql.jhzzbdj.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import android.jhpj.com.R;
import rx.subjects.PublishSubject;
import server.BackendServer;
import server.Store;

import static com.ql.jhzzbdj.LiveBoardTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    /**
     * Index i of TABS and of TAB_BUTTONS is the same tab, so page(home, i) finds the fragment that
     * TAB_BUTTONS[i] shows.
     */
    private static final String[] TABS = {"shou_ye", "zu_zhi_huo_dong", "huo_li_zhi_bo_tai", "ge_ren_zhong_xin"};
    private static final int[] TAB_BUTTONS = {R.id.home_bottom_ll_1, R.id.home_bottom_ll_2, R.id.home_bottom_ll_3, R.id.home_bottom_ll_4};

    @Test
    public void bottomTabsShowTheirPagesAndRefreshWhenShownAgain() {
        HomeActivity home = login("admin", "admin123");
        assertShown(home, 0);
        // The loop starts at 1 because login has already left tab 0 shown, and the line above
        // checks it.
        for (int i = 1; i < 4; i++) {
            click(home, TAB_BUTTONS[i]);
            assertShown(home, i);
        }
        // An admin sees the add button on tab 2; addButtonIsHiddenForNonAdmins checks the same
        // view for an ordinary user.
        assertEquals(View.VISIBLE, page(home, 1).getView().findViewById(R.id.add).getVisibility());

        // tab 4 loads the profile when first shown, and again each time it is shown
        String loaded = string(R.string.http_success);
        waitForClock(() -> ShadowToast.showedToast(loaded));
        click(home, R.id.home_bottom_ll_1);
        // The reset drops the toast from the first visit, so the next wait passes only if showing
        // tab 4 again loads the profile again.
        ShadowToast.reset();
        click(home, R.id.home_bottom_ll_4);
        assertShown(home, 3);
        waitForClock(() -> ShadowToast.showedToast(loaded));
    }

    @Test
    public void anOpeningTabOfNoKnownNameOpensTheHomeTab() {
        login("user", "user123");
        // The "fragment" extra names the tab to open; a name that is not in TABS must still open
        // tab 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragment", "no_such_tab");
        assertShown(Robolectric.buildActivity(HomeActivity.class, intent).setup().get(), 0);
    }

    /** Replies and tab switches that arrive once the home screen is gone touch none of its released views. */
    @Test
    public void leavingHomeBeforeItsRepliesArriveIsQuiet() {
        login("admin", "admin123");
        // The one subject answers all three urls, and it stays silent until it fails after the
        // destroy below.
        PublishSubject<JsonObject> network = PublishSubject.create();
        String[] held = {"jhzzbdj/index/hd/getSlideShow", "jhzzbdj/index/hd/getOfficesByUserId", "jhzzbdj/index/hd/seeGrxx"};
        for (String url : held) ApiClient.responseCache.put(url, network);
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions on this thread are collected instead of failing at once, so the final assert
        // lists all of them; the finally block puts the handler back.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = screen.get();
            // This tile starts a request and is then left, so its reply is among those still
            // pending.
            page(home, 0).getView().findViewById(R.id.home_func_ll_4).performClick();
            waitFor(() -> true);
            click(home, R.id.home_bottom_ll_4);
            idleFor(300);
            // Tab 2's activities arrive; a tab tapped then shows its list 200 ms later.
            click(home, R.id.home_bottom_ll_2);
            idleFor(300);
            TabLayout tabs = page(home, 1).getView().findViewById(R.id.tablayout);
            waitFor(() -> tabs.getTabCount() > 0);
            idleFor(500);
            // Selecting a tab schedules its list load 200 ms later, so the load runs after the
            // destroy, during idleFor(500).
            tabs.getTabAt(1).select();
            // The screen is destroyed before the held replies fail, so every handler that runs
            // afterwards finds its views released.
            screen.pause().stop().destroy();
            network.onError(new IOException("no network"));
            idleFor(500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            // The urls are removed so that later tests get the server's normal replies.
            for (String url : held) ApiClient.responseCache.remove(url);
        }
        // Comparing against an empty list puts any collected exceptions in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void addButtonIsHiddenForNonAdmins() {
        HomeActivity home = login("user", "user123");
        click(home, R.id.home_bottom_ll_2);
        // An ordinary user's tab 2 has the add button GONE, not just invisible.
        assertEquals(View.GONE, page(home, 1).getView().findViewById(R.id.add).getVisibility());
    }

    @Test
    public void backGoesToTheHomeTabWithTheExitToast() {
        HomeActivity home = login("user", "user123");
        click(home, R.id.home_bottom_ll_3);
        // One back press from tab 3 is sent.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
        assertShown(home, 0);
        // The first back press only returns to tab 0 and shows this toast; the activity must not
        // be finishing.
        assertEquals("再按一次即将退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerShowsTheServersPicturesAndTitles() throws Exception {
        HomeActivity home = login("user", "user123");
        View banner = page(home, 0).getView().findViewById(R.id.banner);
        // This is the first ImageView in a depth-first walk of the banner.
        ImageView image = first(banner, ImageView.class);
        waitForClock(() -> image.getDrawable() != null);
        Store.Banner expected = BackendServer.store().banners.get(0);
        assertTrue(texts(banner).contains(expected.picName));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap served;
        try (InputStream in = getClass().getResourceAsStream("/server/files/" + expected.picUrl)) {
            served = BitmapFactory.decodeStream(in);
        }
        // Only the centre pixels are compared, because the two bitmaps may differ in size; a 400 x
        // 200 picture is sampled at (200, 100).
        assertEquals(served.getPixel(served.getWidth() / 2, served.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomeActivity home = login("admin", "admin123");
        View first = page(home, 0).getView();
        // tiles[i] must start screens[i]; the two arrays are read in step.
        int[] tiles = {R.id.home_func_ll_1, R.id.home_func_ll_2, R.id.home_func_ll_6, R.id.home_func_ll_7,
                R.id.home_func_ll_8, R.id.home_func_ll_4};
        Class<?>[] screens = {DjsdListActivity.class, ZtjjListActivity.class, HlbgListActivity.class,
                TzggListActivity.class, LyListActivity.class, HljcListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            first.findViewById(tiles[i]).performClick();
            // Home stays in place after each start, so the next tile can be tapped on the same
            // page.
            Intent started = waitForStarted(home);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // Tiles 3 and 5 switch the bottom tab instead of starting a screen: tile 3 opens tab 2 and
        // tile 5 opens tab 3.
        first.findViewById(R.id.home_func_ll_3).performClick();
        waitFor(() -> true);
        assertShown(home, 1);
        // The tiles are on tab 1's page, so tab 1 is shown again before tile 5 is tapped.
        click(home, R.id.home_bottom_ll_1);
        first.findViewById(R.id.home_func_ll_5).performClick();
        waitFor(() -> true);
        assertShown(home, 2);
    }

    /**
     * The result is null for a tab whose page has not been added yet; assertShown accepts that for
     * tabs that are not chosen.
     */
    private static Fragment page(HomeActivity home, int tab) {
        return home.getSupportFragmentManager().findFragmentByTag(TABS[tab]);
    }

    /** The tab's page is shown, the others hidden, and only its bottom label has the highlight colour. */
    private static void assertShown(HomeActivity home, int tab) {
        int[] labels = {R.id.home_bottom_tv_1, R.id.home_bottom_tv_2, R.id.home_bottom_tv_3, R.id.home_bottom_tv_4};
        int selected = home.getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < 4; i++) {
            Fragment page = page(home, i);
            if (i == tab) {
                assertNotNull(page);
                assertTrue(page.isVisible());
            } else {
                // A tab never opened has no fragment, which counts as not shown.
                assertTrue(page == null || page.isHidden());
            }
            // For each label, having the colorPrimary text colour must match whether its tab is
            // the chosen one.
            assertEquals(i == tab, ((TextView) home.findViewById(labels[i])).getCurrentTextColor() == selected);
        }
    }

    /**
     * The walk is pre-order: the view itself first, then its children in order; it returns null if
     * no view has the type.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every TextView in the tree adds its text in pre-order, including TextViews nested inside
     * other groups.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
