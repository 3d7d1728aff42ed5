package com.ql.jhzzbdj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ql.jhzzbdj.activity.HlzbtCreateActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import android.jhpj.com.R;
import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live board (tab 3): feed paging and refresh, likes, comments, pictures and videos, new posts (J22-J26). */
public class LiveBoardTest extends AppTestBase {

    static final String MORE = "没有更多数据了";

    private HomeActivity home;
    private View feed;

    @Test
    public void feedPagesLoadMoreAndRefresh() {
        openFeed("user", "user123");
        List<Store.Post> posts = BackendServer.store().posts;
        int total = posts.size();
        assertEquals(Math.min(5, total), count(feed));
        assertEquals(posts.get(0).content, text(row(feed, 0), R.id.content));
        for (int loaded = 5; loaded < total; loaded += 5) {
            pullUp(feed);
            assertEquals(Math.min(loaded + 5, total), count(feed));
        }
        assertEquals(posts.get(total - 1).content, text(row(feed, total - 1), R.id.content));
        pullUp(feed);
        waitForToast(MORE);
        assertEquals(total, count(feed));

        pullDown(feed);
        assertEquals(Math.min(5, total), count(feed));
        assertEquals(posts.get(0).content, text(row(feed, 0), R.id.content));

        // "我的活力直播台": only 李明's own posts
        selectTab(feed, 1);
        long mine = posts.stream().filter(p -> p.userId.equals("U2")).count();
        assertEquals(Math.min(5, mine), count(feed));
        for (int i = 0; i < count(feed); i++) {
            assertEquals("第一党支部 李明", text(row(feed, i), R.id.title));
        }

        // Back to all and again to mine within the tab delay: both load, and only mine's page is listed.
        switchTabsQuickly(feed, 0, 1);
        assertEquals(Math.min(5, mine), count(feed));
        for (int i = 0; i < count(feed); i++) {
            assertEquals("第一党支部 李明", text(row(feed, i), R.id.title));
        }
    }

    @Test
    public void emptyMineTabShowsNoContent() {
        openFeed("chenjing", "123456"); // U5 has no posts
        selectTab(feed, 1);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.no_content_tv).getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.recyclerView).getVisibility());
        assertANullListShowsNoContent(feed, "jhzzbdj/index/hd/getHlZbts");
    }

    @Test
    public void likeRaisesCountAndHidesButton() {
        openFeed("user", "user123");
        Store.Post post = BackendServer.store().post("P5");
        int likes = post.likes.size();
        View row = rowOf(feed, BackendServer.store().posts, post);
        assertEquals(likes + "赞", text(row, R.id.zan_tv));
        row.findViewById(R.id.click_zan).performClick();
        waitForToast(string(R.string.submit_zan_success));
        row = rowOf(feed, BackendServer.store().posts, post);
        assertEquals((likes + 1) + "赞", text(row, R.id.zan_tv));
        assertEquals(View.GONE, row.findViewById(R.id.click_zan).getVisibility());
        assertTrue(post.likes.contains("U2"));
    }

    @Test
    public void commentIsCheckedSentAndListedFirst() {
        openFeed("wangfang", "123456");
        Store.Post post = BackendServer.store().post("P2");
        int comments = post.comments.size();
        rowOf(feed, BackendServer.store().posts, post).findViewById(R.id.comment).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.comment_cannot_be_empty));
        assertEquals(comments, post.comments.size());

        inAnAfternoonMinute(() -> {
            rowOf(feed, BackendServer.store().posts, post).findViewById(R.id.comment).performClick();
            comment("准时参加，带上党员证。");
            waitForToast(string(R.string.submit_comment_success));
            assertFirstComment(rowOf(feed, BackendServer.store().posts, post), "第一党支部 王芳", "准时参加，带上党员证。",
                    post.comments.get(0).time);
        });
        assertEquals(comments + 1, post.comments.size());
        assertEquals("准时参加，带上党员证。", post.comments.get(0).content);
        assertEquals("U3", post.comments.get(0).userId);
    }

    @Test
    public void pictureOpensOneFullScreenPicture() {
        openFeed("admin", "admin123");
        View row = rowOf(feed, BackendServer.store().posts, BackendServer.store().post("P3"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.video_rl).getVisibility());
        row.findViewById(R.id.pic).performClick();
        idle();
        assertEquals(1, shownWindowsWith(home, R.id.image_main));
        assertEquals(0, shownWindowsWith(home, R.id.videoplayer));
    }

    @Test
    public void newPostWithPictureIsStoredAndListedFirst() throws Exception {
        openFeed("user", "user123");
        HlzbtCreateActivity create = openCreate();
        // the office list drops down under the office; the second one is picked
        create.findViewById(R.id.type_rl).performClick();
        idle();
        ListView offices = popup().findViewById(R.id.listview);
        offices.performItemClick(offices.getAdapter().getView(1, null, offices), 1, 1);
        assertEquals("第二党支部", text(create, R.id.type_tv));

        pick(create, copyOf("p1.png", "board.png"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.additional_pic).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.video_play_icon).getVisibility());

        click(create, R.id.confirm);
        waitForToast(string(R.string.hlzbt_create_content_cannot_by_empty));

        ((EditText) create.findViewById(R.id.content_et)).setText("支部读书角新到一批图书。");
        click(create, R.id.confirm);
        waitForToast(string(R.string.hlzbt_create_success));
        assertTrue(create.isFinishing());
        Store.Post post = BackendServer.store().posts.get(0);
        assertEquals("支部读书角新到一批图书。", post.content);
        assertEquals("U2", post.userId);
        assertEquals("O2", post.orgId);
        assertTrue(post.pic.endsWith("board.png"));

        waitLoaded();
        assertEquals("支部读书角新到一批图书。", text(row(feed, 0), R.id.content));
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.pic).getVisibility());
    }

    @Test
    public void videoPostOpensVideoPlayer() throws Exception {
        openFeed("wangfang", "123456");
        HlzbtCreateActivity create = openCreate();
        pick(create, copyOf("p3.png", "clip.mp4"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.video_play_icon).getVisibility());
        ((EditText) create.findViewById(R.id.content_et)).setText("主题党日活动视频。");
        click(create, R.id.confirm);
        waitForToast(string(R.string.hlzbt_create_success));
        assertEquals("O1", BackendServer.store().posts.get(0).orgId);

        waitLoaded();
        View row = row(feed, 0);
        assertEquals("主题党日活动视频。", text(row, R.id.content));
        assertEquals(View.GONE, row.findViewById(R.id.pic).getVisibility());
        row.findViewById(R.id.video_rl).performClick();
        idle();
        assertEquals(1, shownWindowsWith(home, R.id.videoplayer));
        assertEquals(0, shownWindowsWith(home, R.id.image_main));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, taps the bottom tab 3 and waits for the first page of "所有活力直播台". */
    private void openFeed(String name, String password) {
        home = login(name, password);
        click(home, R.id.home_bottom_ll_3);
        feed = home.getSupportFragmentManager().findFragmentByTag("huo_li_zhi_bo_tai").getView();
        waitLoaded();
    }

    /** Taps "add" on the feed and opens the new-post screen with its offices loaded. */
    private HlzbtCreateActivity openCreate() {
        feed.findViewById(R.id.add).performClick();
        Intent intent = waitForStarted(home);
        assertEquals(HlzbtCreateActivity.class.getName(), intent.getComponent().getClassName());
        HlzbtCreateActivity create = Robolectric.buildActivity(HlzbtCreateActivity.class, intent).setup().get();
        waitFor(() -> "第一党支部".equals(text(create, R.id.type_tv)));
        return create;
    }

    /** Types the text into the open comment dialog and taps OK. */
    static void comment(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The first comment block under the row: author line, text, then time. */
    static void assertFirstComment(View row, String title, String content, String time) {
        ViewGroup first = (ViewGroup) ((ViewGroup) row.findViewById(R.id.comment_ll)).getChildAt(0);
        assertEquals(title, ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals(content, ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals(time, ((TextView) first.getChildAt(2)).getText().toString());
    }

    /**
     * Runs the steps in a time zone where it is now past 15:00, where a 12-hour clock and a 24-hour one differ, and
     * not in the last seconds of a minute, so that the app and the server read the same minute.
     */
    static void inAnAfternoonMinute(Runnable steps) {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(27 - utcHour, 24) - 12)));
        try {
            waitFor(() -> LocalTime.now().getSecond() < 55);
            steps.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Taps the upload area and hands back the file as the device's picker would. */
    private static void pick(Activity activity, File file) {
        click(activity, R.id.click_upload_rl);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Taps the tab's own view in the tab strip. */
    static void selectTab(View screen, int index) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(index).performClick();
        waitLoaded();
    }

    /** Taps one tab and then another before the first one's load starts, waits for both replies: no loading dialog stays. */
    static void switchTabsQuickly(View screen, int first, int second) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(first).performClick();
        selectTab(screen, second);
        long late = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > late);
        waitLoaded();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    /** A pull-down answered with success and a null list (the url's reply) shows no_content, and no failure. */
    static void assertANullListShowsNoContent(View screen, String url) {
        ApiClient.responseCache.put(url, reply("{\"msg\":\"success\",\"data\":null}"));
        try {
            ShadowToast.reset();
            pullDown(screen);
            assertFalse(ShadowToast.showedToast(string(R.string.http_fail)));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.no_content_tv).getVisibility());
        } finally {
            ApiClient.responseCache.remove(url);
        }
    }

    /** Lets the 200 ms tab delay pass, then waits for the loading dialog to close and the list to settle. */
    static void waitLoaded() {
        idleFor(300);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idleFor(1000);
    }

    /** The row of the item, loading further pages while it is not loaded yet (tab 1 lists the store's order). */
    static View rowOf(View screen, List<Store.Post> all, Store.Post item) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int index = all.indexOf(item);
        while (list.getAdapter().getItemCount() <= index) {
            pullUp(screen);
        }
        return row(screen, index);
    }

    static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** A finger moving up from the bottom of the list: it scrolls the list to its end, then pulls up. */
    static void pullUp(View screen) {
        View layout = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, y - 3000, 0));
        waitLoaded();
    }

    /** A finger moving down by 600 px from the top of the list, scrolled back to its start. */
    static void pullDown(View screen) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollToPosition(0);
        idle();
        View layout = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 600, 0));
        waitLoaded();
    }

    /** How many shown windows (popups) hold a view with this id. */
    static int shownWindowsWith(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        int n = 0;
        for (View view : windows.getViews()) {
            if (view.isAttachedToWindow() && view.findViewById(id) != null) n++;
        }
        return n;
    }

    /** The content view of the latest popup window. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A copy of a seed picture in the cache dir, as a file the device hands back. */
    static File copyOf(String seedFile, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = LiveBoardTest.class.getResourceAsStream("/server/files/" + seedFile)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
