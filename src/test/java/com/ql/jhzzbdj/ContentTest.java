/*
 * Drives the list and detail screens for notices, party news, study materials and reports,
 * starting from their home tiles, against the BackendServer running in this JVM. Each test
 * compares what the views show with the server's Store articles. It opens a screen through open,
 * polls until the adapter count or the tab count matches the store, and then reads bound rows
 * through row and assertRow. Reloads use pullDown, which feeds synthetic touches to the
 * SwipeRefreshLayout. Failures and empty replies are injected through ApiClient.responseCache,
 * keyed by endpoint path, and each test removes its entry in a finally block so later steps reach
 * the server. Read counts are checked on the server's own Article objects, captured before each
 * detail opens.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.jhzzbdj.activity.DjsdDetailActivity;
import com.ql.jhzzbdj.activity.DjsdListActivity;
import com.ql.jhzzbdj.activity.HlbgDetailActivity;
import com.ql.jhzzbdj.activity.HlbgListActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.TzggDetailActivity;
import com.ql.jhzzbdj.activity.TzggListActivity;
import com.ql.jhzzbdj.activity.ZtjjDetailActivity;
import com.ql.jhzzbdj.activity.ZtjjListActivity;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.DjsdItemData;
import com.ql.jhzzbdj.data.HlbgItemData;
import com.ql.jhzzbdj.data.TzggData;
import com.ql.jhzzbdj.data.ZtjjItemData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.jhpj.com.R;
import rx.Observable;
import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31-J34: notices, party news, study materials and reports, from their home tiles to the detail. */
public class ContentTest extends AppTestBase {

    @Test
    public void noticesOfTheOfficeReloadOnPullAndOpenWithReadCount() {
        // The list is expected to hold exactly the store's notices tagged with office O1, in store
        // order, as the filter below computes.
        TzggListActivity list = open(login("user", "user123"), R.id.home_func_ll_7, TzggListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<Store.Article> o1 = new ArrayList<>();
        for (Store.Article a : BackendServer.store().notices) if (a.offices.contains("O1")) o1.add(a);
        // Replies arrive on other threads, so the count is polled; a matching count means the
        // first load has been bound.
        waitFor(() -> rv.getAdapter().getItemCount() == o1.size());
        // In notice and news rows, department and sender are joined by a colon with no space;
        // study and report rows use a colon and a space.
        assertRow(rv, 0, o1.get(0).title, o1.get(0).depSender + ":" + o1.get(0).sender, o1.get(0).senderTime);

        // A new notice reaches the server (the app has no screen that sends one); pulling down shows it on top.
        Store.Article added = article("J31-" + System.nanoTime(), "O1");
        // The list is changed under the store's monitor, so any code that holds the same lock
        // never sees it half-changed.
        synchronized (BackendServer.store()) {
            // Index 0 puts the new notice first, which is why row 0 is checked for it after the
            // pull.
            BackendServer.store().notices.add(0, added);
        }
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
        pullDown(swipe);
        // pullDown returns once the refresh listener has fired; the spinner stops only when the
        // reload reply has been handled.
        waitFor(() -> !swipe.isRefreshing());
        // One more row than before shows that the reload replaces the list rather than appending
        // to it: with 3 notices, it gives 4 rows, not 7.
        assertEquals(o1.size() + 1, rv.getAdapter().getItemCount());
        assertRow(rv, 0, added.title, added.depSender + ":" + added.sender, added.senderTime);

        // Opening a notice shows it in full and counts one more read.
        Store.Article notice = o1.get(0);
        // The count is read from the server's own object before opening, so the later check sees
        // the server's increment.
        int reads = notice.readCounts;
        // The first original notice now sits at row 1, pushed down by the one added above it.
        row(rv, 1).performClick();
        Intent intent = waitForStarted(list);
        // The list hands the tapped item to the detail as a Serializable extra under tzggItemData.
        assertEquals(notice.id, ((TzggData) intent.getSerializableExtra("tzggItemData")).getId());
        TzggDetailActivity detail = Robolectric.buildActivity(TzggDetailActivity.class, intent).setup().get();
        TextView readNums = detail.findViewById(R.id.read_nums);
        // The read count text is filled only from the detail's reply, so once it is non-empty the
        // reply has been bound.
        waitFor(() -> readNums.getText().length() > 0);
        assertEquals(string(R.string.http_success), ShadowToast.getTextOfLatestToast());
        // The notice detail joins department and sender with a semicolon and puts no space after
        // the read-count colon; with 5 reads stored before, the expected text ends in 6.
        assertDetail(detail, notice, notice.depSender + ";" + notice.sender, "阅读量:" + (reads + 1));
        // The server's article itself went up by one, so every opening of the detail is counted.
        assertEquals(reads + 1, notice.readCounts);
    }

    @Test
    public void partyNewsReloadOnPullAndOpenWithReadCount() {
        // Tile 1 opens party news, which lists every news article with no office filter.
        DjsdListActivity list = open(login("user", "user123"), R.id.home_func_ll_1, DjsdListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Copied before the addition below, so news.size() stays the count from before the pull.
        List<Store.Article> news = new ArrayList<>(BackendServer.store().news);
        waitFor(() -> rv.getAdapter().getItemCount() == news.size());
        assertRow(rv, 0, news.get(0).title, news.get(0).depSender + ":" + news.get(0).sender, news.get(0).senderTime);

        // A new item reaches the server (the app has no screen that writes one); pulling down shows it on top.
        Store.Article added = article("J32-" + System.nanoTime(), null);
        synchronized (BackendServer.store()) {
            BackendServer.store().news.add(0, added);
        }
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
        pullDown(swipe);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(news.size() + 1, rv.getAdapter().getItemCount());
        assertRow(rv, 0, added.title, added.depSender + ":" + added.sender, added.senderTime);

        // The last original item moves to row news.size() after the pull: with 3 items, rows 0 to
        // 3 exist and the tap hits row 3.
        Store.Article item = news.get(news.size() - 1);
        int reads = item.readCounts;
        row(rv, news.size()).performClick();
        Intent intent = waitForStarted(list);
        assertEquals(item.id, ((DjsdItemData) intent.getSerializableExtra("djsdItemData")).getId());
        DjsdDetailActivity detail = Robolectric.buildActivity(DjsdDetailActivity.class, intent).setup().get();
        TextView readNums = detail.findViewById(R.id.read_nums);
        waitFor(() -> readNums.getText().length() > 0);
        // The news detail uses a colon between department and sender and a space after the
        // read-count colon, unlike the notice detail.
        assertDetail(detail, item, item.depSender + ":" + item.sender, "阅读量: " + (reads + 1));
        assertEquals(reads + 1, item.readCounts);
    }

    @Test
    public void studyMaterialsShowOneTabPerTypeAndOpen() {
        // Tile 2 opens study materials, whose tabs group the items by type.
        ZtjjListActivity list = open(login("user", "user123"), R.id.home_func_ll_2, ZtjjListActivity.class);
        secondTabItemOpensWithItsType(list, BackendServer.store().studies, ZtjjDetailActivity.class);
    }

    @Test
    public void reportsShowOneTabPerTypeAndOpen() {
        // Tile 6 opens reports, which are checked in the same way as study materials.
        HlbgListActivity list = open(login("user", "user123"), R.id.home_func_ll_6, HlbgListActivity.class);
        secondTabItemOpensWithItsType(list, BackendServer.store().reports, HlbgDetailActivity.class);
    }

    /** A pull-down whose request fails says so and stops the spinner. */
    @Test
    public void aFailedPullStopsTheSpinner() {
        HomeActivity home = login("user", "user123");
        // Each row gives a home tile, the list screen it must open, and the endpoint path that
        // keys that list's request in responseCache.
        Object[][] screens = {{R.id.home_func_ll_7, TzggListActivity.class, "jhzzbdj/index/hd/getNotice"},
                {R.id.home_func_ll_1, DjsdListActivity.class, "jhzzbdj/index/hd/getDjsd"}};
        for (Object[] screen : screens) {
            // The casts hold because the table above stores an Integer tile id and an Activity
            // class in these slots.
            Activity list = open(home, (Integer) screen[0], (Class<? extends Activity>) screen[1]);
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            // The first load must finish before the error is injected, so the error hits only the
            // pull-down.
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
            // An Observable that errors with IOException stands in for the reply to that path
            // until the finally block removes it.
            ApiClient.responseCache.put((String) screen[2], Observable.error(new IOException("no network")));
            try {
                // Reset so the wait sees a toast raised by this pull, not one left over from an
                // earlier step.
                ShadowToast.reset();
                pullDown(swipe);
                waitForToast(string(R.string.http_fail));
                // The spinner must stop on the error path as well; pullDown already asserted that
                // it was spinning.
                assertFalse(swipe.isRefreshing());
            } finally {
                ApiClient.responseCache.remove((String) screen[2]);
            }
        }
    }

    /** Study materials and reports without any type show no_content, and no failure. */
    @Test
    public void studyMaterialsAndReportsWithoutTypesShowNoContent() {
        HomeActivity home = login("user", "user123");
        // Each row also names the JSON key of that list in the reply, so an empty array can be
        // injected under the right key.
        Object[][] screens = {{R.id.home_func_ll_2, ZtjjListActivity.class, "jhzzbdj/index/hd/getZtjy", "ztjyList"},
                {R.id.home_func_ll_6, HlbgListActivity.class, "jhzzbdj/index/hd/getHlbg", "hlbgList"}};
        for (Object[] screen : screens) {
            // For the first row the injected body is {"msg":"success","ztjyList":[]}.
            ApiClient.responseCache.put((String) screen[2], reply("{\"msg\":\"success\",\"" + screen[3] + "\":[]}"));
            try {
                ShadowToast.reset();
                Activity list = open(home, (Integer) screen[0], (Class<? extends Activity>) screen[1]);
                // getLatestDialog must not be null here, so each screen is expected to show a
                // loading dialog while it asks for its types.
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                // Null means no toast since the reset: an empty type list is not reported as a
                // failure.
                assertNull(ShadowToast.getTextOfLatestToast());
                // The empty-state text is shown and the list is hidden.
                assertEquals(View.VISIBLE, list.findViewById(R.id.no_content_tv).getVisibility());
                assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
            } finally {
                ApiClient.responseCache.remove((String) screen[2]);
            }
        }
    }

    /** A detail screen without an item says data_fail and asks nothing; an id the server doesn't know gives its failure toast. */
    @Test
    public void detailScreensWithoutItemOrWithUnknownId() {
        login("user", "user123");
        TzggData notice = new TzggData();
        DjsdItemData news = new DjsdItemData();
        ZtjjItemData study = new ZtjjItemData();
        HlbgItemData report = new HlbgItemData();
        notice.setId("N404");
        news.setId("D404");
        study.setId("Z404");
        report.setId("B404");
        // Each row holds the screen, its extra key, an item whose id the server is expected not to
        // know, and the toast expected for that id: login_failed for notices and http_fail for the
        // others.
        Object[][] screens = {
                {TzggDetailActivity.class, "tzggItemData", notice, R.string.login_failed},
                {DjsdDetailActivity.class, "djsdItemData", news, R.string.http_fail},
                {ZtjjDetailActivity.class, "ztjjItemData", study, R.string.http_fail},
                {HlbgDetailActivity.class, "hlbgItemData", report, R.string.http_fail},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
            // Built with no intent extras, so the item is absent and the screen must say data_fail
            // without asking the server.
            Robolectric.buildActivity(screen).setup();
            waitForToast(string(R.string.data_fail));
            Intent intent = new Intent().putExtra((String) s[1], (Serializable) s[2]);
            // The same screen is built again, now with the item, to reach the server's answer for
            // the unknown id.
            Activity detail = Robolectric.buildActivity(screen, intent).setup().get();
            waitForToast(string((Integer) s[3]));
            // The title stays empty because nothing was bound from a reply.
            assertEquals("", ((TextView) detail.findViewById(R.id.tag_textview)).getText().toString());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the home tile and opens the screen it starts. */
    private static <T extends Activity> T open(HomeActivity home, int tile, Class<T> screen) {
        // click idles the looper, so the tile's startActivity has already run and waitForStarted
        // can take the intent.
        click(home, tile);
        Intent intent = waitForStarted(home);
        // Checks that the tile targets the expected screen before building that screen with the
        // same intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The tabs are the type names in server order; each tab lists its type's items (shown 200 ms after the tab is
     * chosen). Chooses the second tab and taps its last row; returns that item.
     */
    /** Taps the last item of the second tab: its detail opens with the item's type as title, and one more read. */
    private static void secondTabItemOpensWithItsType(Activity list, List<Store.Article> articles,
                                                      Class<? extends Activity> detailScreen) {
        // The tap happens inside the helper, which returns the article that was tapped.
        Store.Article item = checkTabsAndTapLastOfSecondTab(list, articles);
        Intent intent = waitForStarted(list);
        assertEquals(detailScreen.getName(), intent.getComponent().getClassName());
        // The count is captured after the list tap but before the detail is built, so only the
        // detail's own request is counted.
        int reads = item.readCounts;
        Activity detail = Robolectric.buildActivity(detailScreen, intent).setup().get();
        TextView readNums = detail.findViewById(R.id.read_nums);
        waitFor(() -> readNums.getText().length() > 0);
        // The detail's top title shows the item's type name.
        assertEquals(item.typeName, ((TextView) detail.findViewById(R.id.home_top_title)).getText().toString());
        // The detail joins department and sender with a bare colon, while the list row used a
        // colon and a space.
        assertDetail(detail, item, item.depSender + ":" + item.sender, "阅读量: " + (reads + 1));
        assertEquals(reads + 1, item.readCounts);
    }

    private static Store.Article checkTabsAndTapLastOfSecondTab(Activity list, List<Store.Article> articles) {
        // LinkedHashMap keeps types in first-seen order of the store list, which the tabs must
        // follow; for types A, B, A, C the tabs are A, B, C, and A holds two items.
        Map<String, List<Store.Article>> byType = new LinkedHashMap<>();
        for (Store.Article a : articles) byType.computeIfAbsent(a.typeName, k -> new ArrayList<>()).add(a);
        List<String> types = new ArrayList<>(byType.keySet());
        TabLayout tabs = list.findViewById(R.id.tablayout);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits until the type reply has produced one tab per distinct type; at least two types
        // are needed, or types.get(1) below throws.
        waitFor(() -> tabs.getTabCount() == types.size());
        for (int i = 0; i < types.size(); i++) assertEquals(types.get(i), tabs.getTabAt(i).getText().toString());
        // idleFor moves the main looper's clock forward, so work posted with a delay also runs,
        // which a plain idle would leave queued.
        idleFor(200);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The first tab is selected on load, so its type's items fill the list.
        List<Store.Article> first = byType.get(types.get(0));
        assertEquals(first.size(), rv.getAdapter().getItemCount());
        assertRow(rv, 0, first.get(0).title, first.get(0).depSender + ": " + first.get(0).sender, first.get(0).senderTime);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idleFor(200);
        List<Store.Article> second = byType.get(types.get(1));
        assertEquals(second.size(), rv.getAdapter().getItemCount());
        // The last row is at size - 1: with 4 items of the second type, the tap hits row 3.
        Store.Article last = second.get(second.size() - 1);
        assertRow(rv, second.size() - 1, last.title, last.depSender + ": " + last.sender, last.senderTime);
        row(rv, second.size() - 1).performClick();
        return last;
    }

    private static Store.Article article(String title, String office) {
        // Builds a store article whose id equals its title, with a fixed department, sender and
        // time.
        Store.Article a = new Store.Article();
        a.id = title;
        a.title = title;
        a.depSender = "机关党委";
        a.sender = "组织部";
        a.senderTime = "2024-06-01 08:00:00";
        // Wrapped in a paragraph tag, so the detail shows rendered HTML rather than the raw
        // string.
        a.content = "<p>" + title + "</p>";
        // A null office leaves offices empty, so such an article matches no office filter.
        if (office != null) a.offices.add(office);
        return a;
    }

    private static void assertDetail(Activity detail, Store.Article a, String tip, String reads) {
        assertEquals(a.title, text(detail, R.id.tag_textview));
        assertEquals(tip, text(detail, R.id.tip));
        assertEquals(a.senderTime, text(detail, R.id.time));
        assertEquals(reads, text(detail, R.id.read_nums));
        // The expected content is rendered with Html.fromHtml as well, so the comparison is made
        // on rendered text.
        assertEquals(Html.fromHtml(a.content).toString(), text(detail, R.id.content));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertRow(RecyclerView rv, int position, String title, String tip, String time) {
        View row = row(rv, position);
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(tip, ((TextView) row.findViewById(R.id.tip)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.time)).getText().toString());
    }

    /** The row view at the position, after the list has been laid out. */
    private static View row(RecyclerView rv, int position) {
        // Lets pending layout run first, so the adapter's latest items are known before scrolling.
        idleFor(50);
        // Scrolling lays out rows that are off screen; findViewHolderForAdapterPosition returns
        // null for a row that has no bound holder.
        rv.scrollToPosition(position);
        idleFor(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idleFor(long ms) {
        // Runs the main looper forward by that much simulated time, including any posts that fall
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A finger pulls the list down past the trigger distance and lets go. The spinner then animates into place and
     * the layout calls its refresh listener when the spinner view's animation ends. On a device the frame drawing
     * calls View.onAnimationEnd; Robolectric runs the animation but never draws, so that one call is made here.
     */
    private static void pullDown(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // The touch point is the horizontal middle; only the vertical distance drives the pull.
        float x = layout.getWidth() / 2f;
        // Down at y=10, then ten moves 60 px apart and 10 ms apart reach y=610, a 600 px drag
        // meant to pass the trigger distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        // Up comes at t+110, 10 ms after the last move, at the same y.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 610, 0));
        // Released past the trigger, the layout reports refreshing at once, before any animation
        // ends.
        assertTrue(layout.isRefreshing());
        View spinner = null;
        // The spinner is taken to be the child with an animation attached; if several have one,
        // the last of them is kept.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) spinner = layout.getChildAt(i);
        }
        // 500 ms of simulated time lets the spinner's move into place run before its end is
        // signalled.
        idleFor(500);
        // View.onAnimationEnd is protected, so it is called by reflection; this makes the layout
        // call its refresh listener.
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
    }
}
