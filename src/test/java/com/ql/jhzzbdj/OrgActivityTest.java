/*
 * Robolectric tests for the organisation-activity tab: the list fragment inside the home screen,
 * the detail activity, the participant picker, the sign-record screen, the QR popups and picture
 * uploads, all run against a local backend store. The tests move through the screens with static
 * helpers. openList taps the bottom tab and waits for the status tabs, and openRow selects a tab,
 * finds the row by the title from the store and builds the detail activity from the intent it
 * started. The popup helpers look through the window manager's views for popup windows. Several
 * tests build a second stale screen from the same intent to show that the server refuses a
 * repeated action. All timing is driven by idling the main looper on simulated milliseconds.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.SelectPersonActivity;
import com.ql.jhzzbdj.activity.SignDetailActivity;
import com.ql.jhzzbdj.activity.ZuZhiHuoDongActivity;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.fragment.SecondPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.jhpj.com.R;
import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Organisation activities (tab 2): list, detail, start/end, QR codes, participants, picture, sign records. Seed
 * activities used: HD1 (participants edited), HD2 (QR codes, picture, U3 signed in and out by hand), HD3 (server
 * picture), HD6 (started and ended, which leaves office O2 nothing to start).
 */
public class OrgActivityTest extends AppTestBase {

    /**
     * Expected tab titles in order. Index i is also the status code, as the string "0", "1" or
     * "2", passed to expectedTitles.
     */
    private static final String[] TABS = {"未开始", "进行中", "已结束"};

    @Test
    public void listShowsATabPerStatusWithItsActivities() {
        HomeActivity home = login("admin", "admin123");
        SecondPageFragment list = openList(home);
        TabLayout tabs = list.getView().findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(TABS[i], tabs.getTabAt(i).getText().toString());
            selectTab(list, i);
            // the rows on screen are the first of those the server lists
            List<String> expected = expectedTitles("U1", "O1", "" + i), shown = rowTitles(list);
            assertTrue(shown.size() > 0);
            assertEquals(expected.subList(0, shown.size()), shown);
            assertEquals(expected.size(), ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
        // The logged-in account may create activities, so the add button shows.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.add).getVisibility());
    }

    @Test
    public void rowOpensDetailWithOwnerControlsAndStatusTitle() {
        HomeActivity home = login("admin", "admin123");
        SecondPageFragment list = openList(home);
        ZuZhiHuoDongActivity detail = openRow(home, list, 0, "HD1");
        // Loading the detail ends with the success toast.
        assertEquals(string(R.string.http_success), ShadowToast.getTextOfLatestToast());
        assertEquals("未开始", text(detail, R.id.home_top_title));
        assertEquals("三会一课", text(detail, R.id.type_value));
        assertEquals("2024-05-10 09:30:00", text(detail, R.id.time_value));
        assertEquals("综合楼三层会议室", text(detail, R.id.addr_value));
        assertEquals("张建国", text(detail, R.id.contact_value));
        assertEquals("13800000001", text(detail, R.id.tel_value));
        assertEquals("五月支部党员大会", text(detail, R.id.title_tip));
        // For the owner, a not-started activity offers the start button and the participants row,
        // but no sign rows yet.
        assertEquals(string(R.string.zzsh_start), text(detail, R.id.start));
        assertEquals(View.VISIBLE, visibility(detail, R.id.start));
        assertEquals(View.VISIBLE, visibility(detail, R.id.persones_rl));
        assertEquals(View.GONE, visibility(detail, R.id.sign_rl));

        // In tab 1, the running HD2 switches the button to "end" and shows both sign rows.
        detail = openRow(home, list, 1, "HD2");
        assertEquals("活动进行中", text(detail, R.id.home_top_title));
        assertEquals(string(R.string.zzsh_end), text(detail, R.id.start));
        assertEquals(View.VISIBLE, visibility(detail, R.id.sign_rl));
        assertEquals(View.VISIBLE, visibility(detail, R.id.sign_out_rl));

        // In tab 2, the ended HD3 shows the ended label on the button and hides the sign rows.
        detail = openRow(home, list, 2, "HD3");
        assertEquals("活动结束", text(detail, R.id.home_top_title));
        assertEquals(string(R.string.zzsh_was_end), text(detail, R.id.start));
        assertEquals(View.GONE, visibility(detail, R.id.sign_rl));
    }

    @Test
    public void nonOwnerSeesOnlyTheDetails() {
        HomeActivity home = login("user", "user123");
        SecondPageFragment list = openList(home);
        // A non-owner gets no add button, and the detail hides every control while the fields stay
        // filled, for a running activity as well.
        assertEquals(View.GONE, list.getView().findViewById(R.id.add).getVisibility());
        ZuZhiHuoDongActivity detail = openRow(home, list, 0, "HD1");
        assertEquals("未开始", text(detail, R.id.home_top_title));
        assertEquals("综合楼三层会议室", text(detail, R.id.addr_value));
        assertEquals(View.GONE, visibility(detail, R.id.start));
        assertEquals(View.GONE, visibility(detail, R.id.persones_rl));
        assertEquals(View.GONE, visibility(detail, R.id.sign_rl));
        assertEquals(View.GONE, visibility(detail, R.id.sign_out_rl));
        ZuZhiHuoDongActivity running = openRow(home, list, 1, "HD2");
        assertEquals("活动进行中", text(running, R.id.home_top_title));
        assertEquals(View.GONE, visibility(running, R.id.sign_rl));
        assertEquals(View.GONE, visibility(running, R.id.sign_out_rl));
    }

    /** A detail without its status still shows the details with the status toast; a list without tabs shows no_content. */
    @Test
    public void aDetailWithoutStatusAndAListWithoutTabsShowWhatTheyHave() {
        HomeActivity home = login("admin", "admin123");
        SecondPageFragment list = openList(home);
        // A reply of a server that leaves the status out.
        ApiClient.responseCache.put("jhzzbdj/index/hd/getHdById",
                reply("{\"msg\":\"success\",\"DjHd\":{\"id\":\"HD1\",\"zt\":\"五月支部党员大会\",\"is_owner\":\"true\"}}"));
        try {
            openRow(home, list, 0, "HD1");
            assertEquals("status字段为空", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiClient.responseCache.remove("jhzzbdj/index/hd/getHdById");
        }

        // An empty hdList stands for a list with no tabs at all.
        ApiClient.responseCache.put("jhzzbdj/index/hd/getHd", reply("{\"msg\":\"success\",\"hdList\":[]}"));
        try {
            // A fresh login gives a new home screen whose tab 2 loads under the cached reply.
            HomeActivity other = login("admin", "admin123");
            // Clearing the toasts first lets the null check below prove that this load showed
            // none.
            ShadowToast.reset();
            click(other, R.id.home_bottom_ll_2);
            idle(250);
            // The load counts as finished once the latest dialog, the loading one, is no longer
            // showing.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            View empty = other.getSupportFragmentManager().findFragmentByTag("zu_zhi_huo_dong").getView();
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.no_content_tv).getVisibility());
        } finally {
            ApiClient.responseCache.remove("jhzzbdj/index/hd/getHd");
        }
    }

    @Test
    public void ownerStartsAndEndsActivityThenItsTabEmpties() {
        HomeActivity home = login("zhaolei", "123456");
        SecondPageFragment list = openList(home);
        ZuZhiHuoDongActivity detail = openRow(home, list, 0, "HD6");
        // A second detail of the same activity is opened before any change, so it keeps offering
        // the start.
        ZuZhiHuoDongActivity stale = openRow(home, list, 0, "HD6");

        click(detail, R.id.start);
        waitForToast(string(R.string.change_hd_status_success));
        assertEquals(string(R.string.zzsh_end), text(detail, R.id.start));
        assertEquals("活动进行中", text(detail, R.id.home_top_title));
        assertEquals(View.VISIBLE, visibility(detail, R.id.sign_rl));
        assertEquals(View.VISIBLE, visibility(detail, R.id.sign_out_rl));
        // The status becomes "1", running, in the store, and the button turns into "end".
        assertEquals("1", BackendServer.store().activityStatus("HD6"));
        // a screen opened before the start still offers it; the server refuses
        click(stale, R.id.start);
        waitForToast(string(R.string.change_hd_status_fail));
        assertEquals(string(R.string.zzsh_start), text(stale, R.id.start));
        assertEquals("1", BackendServer.store().activityStatus("HD6"));

        // Clears the earlier toasts, so the next wait has to be met by a new toast.
        ShadowToast.reset();
        click(detail, R.id.start);
        waitForToast(string(R.string.change_hd_status_success));
        assertEquals(string(R.string.zzsh_was_end), text(detail, R.id.start));
        assertEquals("活动结束", text(detail, R.id.home_top_title));
        assertEquals(View.GONE, visibility(detail, R.id.sign_rl));
        assertEquals(View.GONE, visibility(detail, R.id.sign_out_rl));
        assertEquals("2", BackendServer.store().activityStatus("HD6"));

        // Once ended, tapping the button only toasts the ended text, and the status stays "2".
        click(detail, R.id.start);
        waitForToast(string(R.string.zzsh_was_end));
        assertEquals("2", BackendServer.store().activityStatus("HD6"));

        // Back on tab 2 (shown again, so it reloads): the office has no activity left to start.
        click(home, R.id.home_bottom_ll_1);
        // Lets tab 1 come up before tab 2 is tapped again, so tab 2 is shown afresh and reloads.
        idle(250);
        click(home, R.id.home_bottom_ll_2);
        View noContent = list.getView().findViewById(R.id.no_content_tv);
        // Polls with short idles until the reload shows the empty state.
        waitFor(() -> {
            idle(100);
            return noContent.getVisibility() == View.VISIBLE;
        });
        // Tab 0 stays selected and is empty, since the office had only HD6 left to start.
        assertEquals(0, ((TabLayout) list.getView().findViewById(R.id.tablayout)).getSelectedTabPosition());
        assertEquals(View.GONE, list.getView().findViewById(R.id.recyclerView).getVisibility());
        // The ended activity is now listed in tab 2, found by its title.
        selectTab(list, 2);
        assertTrue(rowTitles(list).contains("六月组织生活会"));
    }

    @Test
    public void participantsRowEditsTheParticipantsBeforeTheStart() {
        HomeActivity home = login("admin", "admin123");
        ZuZhiHuoDongActivity detail = openRow(home, openList(home), 0, "HD1");
        SelectPersonActivity select = openPersons(detail);
        RecyclerView rv = select.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, visibility(select, R.id.all_select));
        // The picker lists three people, and no select-all control appears for this picker type.
        assertEquals(3, rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            String name = ((TextView) rv.getChildAt(i).findViewById(R.id.name)).getText().toString();
            // A person counts as taking part when the store has sign times for them on HD1.
            boolean taking = BackendServer.store().signTimes("HD1", userId(name)) != null;
            assertEquals(name, taking, checkBox(rv, i).isChecked());
            // 张建国 and 李明 take part, 王芳 no longer
            checkBox(rv, i).setChecked(!name.equals("王芳"));
        }
        click(select, R.id.confirm);
        waitForToast(string(R.string.save_success));
        assertTrue(select.isFinishing());
        assertNotNull(BackendServer.store().signTimes("HD1", "U1"));
        assertNotNull(BackendServer.store().signTimes("HD1", "U2"));
        // After saving, the store keeps sign entries for U1 and U2 and has none for U3.
        assertEquals(null, BackendServer.store().signTimes("HD1", "U3"));

        // Second round: unchecking everyone is refused, the picker stays open and the store is
        // unchanged.
        select = openPersons(detail);
        rv = select.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            checkBox(rv, i).setChecked(false);
        }
        click(select, R.id.confirm);
        waitForToast(string(R.string.cperson_cannot_be_empty));
        assertTrue(!select.isFinishing());
        assertNotNull(BackendServer.store().signTimes("HD1", "U2"));
    }

    @Test
    public void signRecordsListParticipantsAndOwnerSignsOneInAndOut() {
        HomeActivity home = login("admin", "admin123");
        ZuZhiHuoDongActivity detail = openRow(home, openList(home), 1, "HD2");
        click(detail, R.id.persones_rl);
        Intent intent = waitForStarted(detail);
        assertEquals(SignDetailActivity.class.getName(), intent.getComponent().getClassName());
        SignDetailActivity sign = Robolectric.buildActivity(SignDetailActivity.class, intent).setup().get();
        // A second sign screen from the same intent stands for a screen opened before the sign-in.
        SignDetailActivity stale = Robolectric.buildActivity(SignDetailActivity.class, intent).setup().get();
        RecyclerView rv = sign.findViewById(R.id.recyclerView), staleRv = stale.findViewById(R.id.recyclerView);
        // Both screens are ready once each lists the two participants.
        waitFor(() -> rv.getChildCount() == 2 && staleRv.getChildCount() == 2);
        assertEquals("活动进行中", text(sign, R.id.home_top_title));
        // The first row is signed in but not out, so it shows its time and the sign-out button.
        // The second row is not signed in, so it shows the sign-in button and "--" as its sign-out
        // time.
        View li = rv.getChildAt(0), wang = rv.getChildAt(1);
        assertEquals("李明", ((TextView) li.findViewById(R.id.name)).getText().toString());
        assertEquals("2024-05-15 13:55:12", ((TextView) li.findViewById(R.id.sign_time)).getText().toString());
        assertEquals(View.VISIBLE, li.findViewById(R.id.not_sign_out).getVisibility());
        assertEquals("王芳", ((TextView) wang.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, wang.findViewById(R.id.not_sign).getVisibility());
        assertEquals("--", ((TextView) wang.findViewById(R.id.sign_out_time)).getText().toString());

        // The owner signs the second participant in by hand.
        wang.findViewById(R.id.not_sign).performClick();
        waitForToast("签到成功");
        // signTimes returns the sign-in time at index 0 and the sign-out time at index 1.
        String in = BackendServer.store().signTimes("HD2", "U3")[0];
        assertTrue(in, !in.isEmpty());
        // Runs the pending main-looper tasks so the row is bound again with the new state.
        idle(0);
        View row = rv.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sign_time).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.not_sign_out).getVisibility());
        // a screen opened before still offers the sign-in; the server refuses a second one
        staleRv.getChildAt(1).findViewById(R.id.not_sign).performClick();
        waitForToast("签到失败");
        // The refused second sign-in leaves the first sign-in time as it was.
        assertEquals(in, BackendServer.store().signTimes("HD2", "U3")[0]);

        // Signing out fills index 1, shows the sign-out time and hides the sign-out button.
        row.findViewById(R.id.not_sign_out).performClick();
        waitForToast("签退成功");
        String out = BackendServer.store().signTimes("HD2", "U3")[1];
        assertTrue(out, !out.isEmpty());
        idle(0);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.sign_out_time).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.not_sign_out).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signRowsShowTheServersQrCodes() throws Exception {
        HomeActivity home = login("admin", "admin123");
        ZuZhiHuoDongActivity detail = openRow(home, openList(home), 1, "HD2");
        click(detail, R.id.sign_rl);
        waitForPopupTitle(string(R.string.sign_ewm));
        // The sign code decodes to the activity id followed by ",sign"; the sign-out tab gives
        // ",signout".
        assertEquals("HD2,sign", decodeQr(waitForPopupImage(R.id.imageview)));

        click(detail, R.id.sign_out_tab);
        waitForPopupTitle(string(R.string.sign_out_ewm));
        assertEquals("HD2,signout", decodeQr(waitForPopupImage(R.id.imageview)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraOrAlbumPictureIsCompressedUploadedAndShownFullScreen() throws Exception {
        HomeActivity home = login("admin", "admin123");
        ZuZhiHuoDongActivity detail = openRow(home, openList(home), 1, "HD2");
        assertEquals(View.VISIBLE, visibility(detail, R.id.upload_rl));

        // camera: the device writes its photo to the Uri it was given
        click(detail, R.id.click_upload_rl);
        popupView(R.id.camara).performClick();
        Intent capture = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 1600-pixel noisy JPEG is over 500 KB, which forces the app to shrink it before
        // uploading.
        writeNoisyJpeg(photo, 1600);
        assertTrue(photo.length() > 500 * 1024);
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        waitForToast(string(R.string.submit_pic_success));
        byte[] uploaded = servedPicture("HD2");
        // The upload must fit in 500 KB and be scaled to 800 pixels wide.
        assertTrue(uploaded.length <= 500 * 1024);
        Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(800, sent.getWidth());
        assertEquals(View.VISIBLE, visibility(detail, R.id.reuplod_pic));
        // The preview is filled in by an image loader later, so the test polls until it has a
        // bitmap.
        waitFor(() -> {
            idle(100);
            return bitmapOf(((ImageView) detail.findViewById(R.id.additional_pic)).getDrawable()) != null;
        });

        // tapped, it opens full screen
        click(detail, R.id.additional_pic);
        // The full-screen popup shows the uploaded 800-pixel-wide picture.
        assertEquals(800, waitForPopupImage(R.id.image_main).getWidth());
        popupView(R.id.close_rl).performClick();

        // album: the picker hands back the picked file, small enough to go as it is
        ShadowToast.reset();
        click(detail, R.id.reuplod_pic);
        popupView(R.id.abulum).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(detail.getCacheDir(), "album.jpg");
        // A 300-pixel picture is small enough, so it must reach the server byte for byte
        // unchanged.
        writeNoisyJpeg(picked, 300);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast(string(R.string.submit_pic_success));
        // The server's copy must equal the picked file exactly.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), servedPicture("HD2"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void serversPictureOpensFullScreen() throws Exception {
        HomeActivity home = login("admin", "admin123");
        ZuZhiHuoDongActivity detail = openRow(home, openList(home), 2, "HD3");
        byte[] served = servedPicture("HD3");
        Bitmap expected = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(View.VISIBLE, visibility(detail, R.id.additional_pic));
        click(detail, R.id.additional_pic);
        Bitmap shown = waitForPopupImage(R.id.image_main);
        assertEquals(expected.getWidth(), shown.getWidth());
        // Matching width and one sample pixel shows that the popup holds the server's picture and
        // not a placeholder.
        assertEquals(expected.getPixel(5, 5), shown.getPixel(5, 5));
    }

    // ---------------------------------------------------------------- helpers

    static void idle(long ms) {
        // Advances the simulated clock by ms and runs every main-looper task that falls due; 0
        // runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Taps bottom tab 2 and waits for the activity tabs to load (the tab shows 200 ms later, its list 200 ms after that). */
    static SecondPageFragment openList(HomeActivity home) {
        click(home, R.id.home_bottom_ll_2);
        // Waits 250 ms so the tab, which shows 200 ms after the tap, is there before the fragment
        // is looked up.
        idle(250);
        SecondPageFragment list = (SecondPageFragment) home.getSupportFragmentManager().findFragmentByTag("zu_zhi_huo_dong");
        TabLayout tabs = list.getView().findViewById(R.id.tablayout);
        // The status tabs arrive with the first reply, and the second idle then covers the list,
        // which comes 200 ms later.
        waitFor(() -> tabs.getTabCount() > 0);
        idle(250);
        return list;
    }

    static void selectTab(SecondPageFragment list, int index) {
        ((TabLayout) list.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        // Gives the selected tab's list time to load and bind.
        idle(250);
    }

    /** The titles of the rows shown (none while the list is hidden). */
    static List<String> rowTitles(SecondPageFragment list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // A hidden list returns no titles, so callers see nothing while the no_content text is
        // shown.
        if (rv.getVisibility() != View.VISIBLE) {
            return titles;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The titles the server lists for the user in that status, in its order. */
    private static List<String> expectedTitles(String userId, String officeId, String status) {
        List<String> titles = new ArrayList<>();
        for (Store.Activity a : BackendServer.store().activities) {
            // An activity belongs to the user if it is in their office, owned by them, or has them
            // as a participant. For example, an activity of office O2 with U1 as a participant
            // still counts for U1 in O1.
            boolean mine = a.officeId.equals(officeId) || a.ownerId.equals(userId);
            for (Store.Participant p : a.participants) mine |= p.id.equals(userId);
            // Titles are kept in store order, which is the order the server lists them in.
            if (mine && a.status.equals(status)) titles.add(a.zt);
        }
        return titles;
    }

    /** Taps the row of activity hdid in tab tabIndex and opens the detail screen it starts, loaded. */
    private static ZuZhiHuoDongActivity openRow(HomeActivity home, SecondPageFragment list, int tabIndex, String hdid) {
        selectTab(list, tabIndex);
        String title = BackendServer.store().activity(hdid).zt;
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        View row = null;
        // Only the rows laid out on screen are children, so an activity further down is not found.
        // The last row with a matching title wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                row = rv.getChildAt(i);
            }
        }
        assertNotNull("row " + title, row);
        row.performClick();
        Intent intent = waitForStarted(home);
        assertEquals(ZuZhiHuoDongActivity.class.getName(), intent.getComponent().getClassName());
        // The intent must carry the activity as an HdItemData under "hdItemData" with the same id.
        assertEquals(hdid, ((HdItemData) intent.getSerializableExtra("hdItemData")).getId());
        ZuZhiHuoDongActivity detail = Robolectric.buildActivity(ZuZhiHuoDongActivity.class, intent).setup().get();
        // The detail counts as loaded once its title shows the store's title; idle(0) then runs
        // the tasks that follow.
        waitFor(() -> text(detail, R.id.title_tip).equals(title));
        idle(0);
        return detail;
    }

    private static SelectPersonActivity openPersons(ZuZhiHuoDongActivity detail) {
        click(detail, R.id.persones_rl);
        // The detail's participants row opens the picker with type 2.
        return openPicker(waitForStarted(detail), 2);
    }

    /** Opens the participant picker that the intent starts, for the given type, with its people loaded. */
    static SelectPersonActivity openPicker(Intent intent, int type) {
        assertEquals(SelectPersonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        SelectPersonActivity select = Robolectric.buildActivity(SelectPersonActivity.class, intent).setup().get();
        RecyclerView rv = select.findViewById(R.id.recyclerView);
        // The picker counts as ready once at least one row is laid out.
        waitFor(() -> rv.getChildCount() > 0);
        return select;
    }

    static android.widget.CheckBox checkBox(RecyclerView rv, int row) {
        // The row index is a child index, so it covers only the rows laid out on screen.
        return rv.getChildAt(row).findViewById(R.id.ck_select);
    }

    private static String userId(String name) {
        for (Store.User u : BackendServer.store().users) {
            if (u.name.equals(name)) return u.id;
        }
        // Returns null when no user has that name.
        return null;
    }

    /** The view with this id in the newest popup window that has one. */
    static View popupView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Walks from the newest window back, so the latest popup with the id wins.
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Only windows whose root class name contains PopupDecorView count, which skips
            // activity and dialog windows. The method returns null when no such window holds the
            // id.
            View v = windows.get(i).getClass().getName().contains("PopupDecorView") ? windows.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    private static void waitForPopupTitle(String title) {
        // Rechecks both that the popup exists and that its title matches, as the popup may show
        // before its title is set.
        waitFor(() -> popupView(R.id.title) != null && ((TextView) popupView(R.id.title)).getText().toString().equals(title));
    }

    /** Waits for the image loader to put a picture into the popup's image view and returns it. */
    private static Bitmap waitForPopupImage(int id) {
        // the image loaders hand over their results after a delay of the (simulated) clock
        waitFor(() -> {
            idle(100);
            return bitmapOf(((ImageView) popupView(id)).getDrawable()) != null;
        });
        // Reads the bitmap again once the wait is met.
        return bitmapOf(((ImageView) popupView(id)).getDrawable());
    }

    private static Bitmap bitmapOf(Drawable d) {
        // Handles plain BitmapDrawables and Glide's bitmap drawables. Any other drawable, such as
        // an empty or placeholder one, gives null so the waits go on polling.
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        if (d instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) {
            return ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) d).getBitmap();
        }
        return null;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills the array row by row with a stride of w, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing's decode throws NotFoundException when no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** A JPEG of size x size pixels of random grey blocks, which compresses poorly. */
    private static void writeNoisyJpeg(File file, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeding the random generator with size makes each size produce the same picture on every
        // run.
        Random random = new Random(size);
        // Only every second pixel in each direction gets a grey value, one in four in all. The
        // rest keep the value the new bitmap started with.
        for (int y = 0; y < size; y += 2) {
            for (int x = 0; x < size; x += 2) {
                int c = random.nextInt(256);
                // Puts the same byte in red, green and blue with full alpha: c = 0x80 gives
                // 0xff808080.
                bitmap.setPixel(x, y, 0xff000000 | c << 16 | c << 8 | c);
            }
        }
        // Creates the parent folders, as the camera's output path may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the noise, so the 1600-pixel file ends up large.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The activity's picture as the server serves it, over HTTP. */
    private static byte[] servedPicture(String hdid) throws Exception {
        String name = BackendServer.store().activity(hdid).fileName;
        assertTrue(hdid + " has no picture", !name.isEmpty());
        // Fetches the file from the backend's files/ path by the name the store holds, the same
        // way the app's image loader would reach it.
        try (InputStream in = new URL(BackendServer.baseUrl() + "files/" + name).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies 8 KB at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
