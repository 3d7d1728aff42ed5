/*
 * Robolectric tests for the message-board list screen and the new-message screen, run against a
 * local backend whose store each check reads. Each test calls openBoard first, which builds the
 * list activity from the intent the home screen started and sets the board and screen fields that
 * every later row lookup uses. openCreate pauses and stops the board before it builds the
 * new-message activity. backToBoard then restarts and resumes the same board, so tests that create
 * a message call these helpers in that order. The paging checks assume pages of five rows.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.LyCreateActivity;
import com.ql.jhzzbdj.activity.LyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import android.jhpj.com.R;
import server.BackendServer;
import server.Store;

import static com.ql.jhzzbdj.LiveBoardTest.assertANullListShowsNoContent;
import static com.ql.jhzzbdj.LiveBoardTest.assertFirstComment;
import static com.ql.jhzzbdj.LiveBoardTest.comment;
import static com.ql.jhzzbdj.LiveBoardTest.copyOf;
import static com.ql.jhzzbdj.LiveBoardTest.count;
import static com.ql.jhzzbdj.LiveBoardTest.idle;
import static com.ql.jhzzbdj.LiveBoardTest.inAnAfternoonMinute;
import static com.ql.jhzzbdj.LiveBoardTest.popup;
import static com.ql.jhzzbdj.LiveBoardTest.pullDown;
import static com.ql.jhzzbdj.LiveBoardTest.pullUp;
import static com.ql.jhzzbdj.LiveBoardTest.row;
import static com.ql.jhzzbdj.LiveBoardTest.rowOf;
import static com.ql.jhzzbdj.LiveBoardTest.selectTab;
import static com.ql.jhzzbdj.LiveBoardTest.switchTabsQuickly;
import static com.ql.jhzzbdj.LiveBoardTest.shownWindowsWith;
import static com.ql.jhzzbdj.LiveBoardTest.text;
import static com.ql.jhzzbdj.LiveBoardTest.waitLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message board (home tile 8): list paging and refresh, replies, pictures, new messages (J27-J30). */
public class MessageBoardTest extends AppTestBase {

    /**
     * Controller of the list activity built by openBoard; openCreate and backToBoard drive its
     * lifecycle through it, and pictureOpensFullScreen counts the popup windows of its activity.
     */
    private ActivityController<LyListActivity> board;
    /**
     * Content root of the board activity; backToBoard restarts the same activity instead of
     * building a new one, so this view is still the one to read after coming back.
     */
    private View screen;

    @Test
    public void listPagesLoadMoreRefreshAndEmptyMine() {
        openBoard("admin", "admin123");
        List<Store.Post> messages = BackendServer.store().messages;
        int total = messages.size();
        // The first page holds at most five messages: with 12 in the store it shows 5, with 3 it
        // shows all 3.
        assertEquals(Math.min(5, total), count(screen));
        assertEquals(messages.get(0).content, text(row(screen, 0), R.id.content));
        // Each pull-up must add one page. With 12 messages the loop runs for loaded = 5 and 10,
        // expecting 10 and then 12 rows.
        for (int loaded = 5; loaded < total; loaded += 5) {
            pullUp(screen);
            assertEquals(Math.min(loaded + 5, total), count(screen));
        }
        assertEquals(messages.get(total - 1).content, text(row(screen, total - 1), R.id.content));
        // With every message already loaded, one more pull-up gives only the no-more toast and the
        // count stays at total.
        pullUp(screen);
        waitForToast(LiveBoardTest.MORE);
        assertEquals(total, count(screen));

        // A pull-down refresh drops the extra pages and goes back to the first page only.
        pullDown(screen);
        assertEquals(Math.min(5, total), count(screen));

        // "我的留言": 张建国 has left no message, also when "所有留言" was tapped just before
        selectTab(screen, 1);
        // The empty state shows the no_content text and hides the list instead of showing an empty
        // list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_content_tv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
        // Tapping tab 0 and going straight back to tab 1 must leave no rows from tab 0 behind on
        // the "mine" tab.
        switchTabsQuickly(screen, 0, 1);
        assertEquals(0, count(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_content_tv).getVisibility());
        assertANullListShowsNoContent(screen, "jhzzbdj/index/hd/getMessageBoards");
    }

    @Test
    public void replyIsCheckedSentAndListedFirst() {
        openBoard("user", "user123");
        Store.Post message = BackendServer.store().message("M4");
        // The reply count is kept so that the empty attempt can be shown to add nothing and the
        // real one to add exactly one.
        int replies = message.comments.size();
        rowOf(screen, BackendServer.store().messages, message).findViewById(R.id.comment).performClick();
        // Confirming the dialog with nothing typed is refused with the empty-comment toast, and
        // the store stays unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.comment_cannot_be_empty));
        assertEquals(replies, message.comments.size());

        inAnAfternoonMinute(() -> {
            rowOf(screen, BackendServer.store().messages, message).findViewById(R.id.comment).performClick();
            comment("可以，在党员服务平台缴纳。");
            waitForToast(string(R.string.submit_comment_success));
            // The expected time is read back from the stored reply, so the check does not depend
            // on the clock value used while sending.
            assertFirstComment(rowOf(screen, BackendServer.store().messages, message), "第一党支部 李明",
                    "可以，在党员服务平台缴纳。", message.comments.get(0).time);
        });
        // The new reply goes to index 0 of the stored list and carries U2, the id of the account
        // logged in for this test.
        assertEquals(replies + 1, message.comments.size());
        assertEquals("可以，在党员服务平台缴纳。", message.comments.get(0).content);
        assertEquals("U2", message.comments.get(0).userId);
    }

    @Test
    public void pictureOpensFullScreen() {
        openBoard("admin", "admin123");
        // The seed message M1 has a picture, so its row must show the pic view.
        View row = rowOf(screen, BackendServer.store().messages, BackendServer.store().message("M1"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic).getVisibility());
        row.findViewById(R.id.pic).performClick();
        // Runs the queued main-looper work so the popup is shown before the windows are counted.
        idle();
        assertEquals(1, shownWindowsWith(board.get(), R.id.image_main));
    }

    @Test
    public void newMessageWithCameraPhotoIsStoredAndListedFirst() throws Exception {
        openBoard("wangfang", "123456");
        LyCreateActivity create = openCreate();
        click(create, R.id.click_upload_rl);
        popup().findViewById(R.id.camara).performClick();
        // The camera choice must start a capture intent for a result, which Robolectric records
        // instead of launching.
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where it was asked to
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the fixture image to the output path, as a camera would, before the result
        // arrives.
        Files.copy(copyOf("m1.png", "photo.png").toPath(), new File(out.getPath()).toPath());
        // The OK result comes with null data, so the screen has to find the photo through the
        // output Uri it chose itself.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, create.findViewById(R.id.additional_pic).getVisibility());
        assertEquals(View.VISIBLE, create.findViewById(R.id.reuplod_pic).getVisibility());

        // A photo without text is still refused before anything is sent.
        click(create, R.id.confirm);
        waitForToast(string(R.string.ly_create_content_cannot_by_empty));

        ((EditText) create.findViewById(R.id.content_et)).setText("支部宣传栏的照片已经换新。");
        click(create, R.id.confirm);
        waitForToast(string(R.string.ly_create_success));
        // On success the screen finishes, and the new message is at index 0 of the store with the
        // poster's user and office.
        assertTrue(create.isFinishing());
        Store.Post message = BackendServer.store().messages.get(0);
        assertEquals("支部宣传栏的照片已经换新。", message.content);
        assertEquals("U3", message.userId);
        assertEquals("O1", message.orgId);
        // The stored picture path keeps the file name of the photo the camera wrote.
        assertTrue(message.pic.endsWith(new File(out.getPath()).getName()));

        backToBoard();
        assertEquals("支部宣传栏的照片已经换新。", text(row(screen, 0), R.id.content));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.pic).getVisibility());
    }

    @Test
    public void newMessageWithoutPhotoHasNoPicture() {
        openBoard("user", "user123");
        LyCreateActivity create = openCreate();
        // the album is opened, then left without a choice
        click(create, R.id.click_upload_rl);
        popup().findViewById(R.id.abulum).performClick();
        Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A cancelled album pick leaves the screen without a picture.
        shadowOf(create).receiveResult(album, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.GONE, create.findViewById(R.id.additional_pic).getVisibility());

        ((EditText) create.findViewById(R.id.content_et)).setText("下周三组织生活会，请准时参加。");
        click(create, R.id.confirm);
        waitForToast(string(R.string.ly_create_success));
        Store.Post message = BackendServer.store().messages.get(0);
        assertEquals("下周三组织生活会，请准时参加。", message.content);
        // With no picture chosen, the stored pic field is empty and the row below hides its pic
        // view.
        assertEquals("", message.pic);

        backToBoard();
        assertEquals("下周三组织生活会，请准时参加。", text(row(screen, 0), R.id.content));
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.pic).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, taps the home tile 8 and waits for the first page of "所有留言". */
    private void openBoard(String name, String password) {
        HomeActivity home = login(name, password);
        click(home, R.id.home_func_ll_8);
        // Robolectric records started activities but does not run them, so the test takes the
        // intent and builds the list activity itself.
        Intent intent = waitForStarted(home);
        assertEquals(LyListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the first page request is sent before
        // waitLoaded.
        board = Robolectric.buildActivity(LyListActivity.class, intent).setup();
        screen = board.get().findViewById(android.R.id.content);
        waitLoaded();
    }

    /** Taps "add" and opens the new-message screen with its offices loaded; the board goes to the background. */
    private LyCreateActivity openCreate() {
        click(board.get(), R.id.add);
        Intent intent = waitForStarted(board.get());
        assertEquals(LyCreateActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the board imitates it going to the background, which makes the
        // later restart in backToBoard a legal lifecycle step.
        board.pause().stop();
        LyCreateActivity create = Robolectric.buildActivity(LyCreateActivity.class, intent).setup().get();
        // The new-message screen is ready only once its office label has been loaded.
        waitFor(() -> "第一党支部".equals(text(create, R.id.type_tv)));
        return create;
    }

    /** The new-message screen has closed: the board comes back to the front. */
    private void backToBoard() {
        // restart, start and resume replay the return to the front; waitLoaded then waits for the
        // list that the new message must appear in.
        board.restart().start().resume();
        waitLoaded();
    }
}
