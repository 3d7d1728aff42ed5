/*
 * Robolectric tests of signing in and out of an activity by QR code as U5. scan presses a scan
 * button, checks that the zxing CaptureActivity was started for a result and returns a result_type
 * and result_string, as the scanner would. The outcome is checked through toasts and the sign-in
 * and sign-out times that the BackendServer store keeps for each activity and user. The first test
 * must sign in before it signs out on the list screen.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ql.jhzzbdj.activity.DjsdListActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.data.Constant;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.jhpj.com.R;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chen Jing (U5) is the participant of HD4 (in progress) who has not signed in yet. */
public class QrSignTest extends AppTestBase {

    @Test
    public void scanSignsInOnTheHomeTabAndOutOnAListScreen() {
        HomeActivity home = login("chenjing", "123456");
        scan(home, homeScanButton(home), 1, "HD4,sign");
        waitForToast(Constant.SIGN_SUCCESS);
        // signTimes gives the sign-in time first and the sign-out time second; right after signing
        // in, only the first is set.
        String[] times = BackendServer.store().signTimes("HD4", "U5");
        assertFalse(times[0].isEmpty());
        assertTrue(times[1].isEmpty());

        DjsdListActivity list = openNewsList(home);
        scan(list, list.findViewById(R.id.ewm_scan), 1, "HD4,signout");
        waitForToast(Constant.SIGN_OUT_SUCCESS);
        assertFalse(BackendServer.store().signTimes("HD4", "U5")[1].isEmpty());
    }

    @Test
    public void badScansAndRefusedSignsShowTheirToasts() {
        HomeActivity home = login("chenjing", "123456");
        // A result_type other than 1 is answered at once with a parse-failure toast, so the test
        // reads the toast without waiting.
        scan(home, homeScanButton(home), 2, null);
        assertEquals("解析二维码失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        DjsdListActivity list = openNewsList(home);
        // Text that is not in the "activity,action" form is refused by the app, which shows a
        // format toast before any request is sent.
        scan(list, list.findViewById(R.id.ewm_scan), 1, "abc");
        assertEquals("格式有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // HD1 has not started, and U5 is none of its participants: the server refuses
        scan(list, list.findViewById(R.id.ewm_scan), 1, "HD1,sign");
        waitForToast(Constant.SIGN_FAIL);
        // A null result means the server kept no sign record for U5 on HD1.
        assertEquals(null, BackendServer.store().signTimes("HD1", "U5"));
    }

    private static View homeScanButton(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("shou_ye").getView().findViewById(R.id.ewm_scan);
    }

    private static DjsdListActivity openNewsList(HomeActivity home) {
        // Function 1 on the home tab starts the list screen. Robolectric does not launch it, so it
        // is built by hand from the intent that was started.
        home.getSupportFragmentManager().findFragmentByTag("shou_ye").getView().findViewById(R.id.home_func_ll_1).performClick();
        Intent intent = waitForStarted(home);
        DjsdListActivity list = Robolectric.buildActivity(DjsdListActivity.class, intent).setup().get();
        waitFor(() -> true);
        return list;
    }

    /** Taps the scan button and hands the scanner's result back to the screen, as the camera would. */
    private static void scan(Activity host, View scanButton, int resultType, String text) {
        scanButton.performClick();
        Intent scanner = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The screen reads these two extras; a null string is passed through as it stands.
        Intent result = new Intent().putExtra("result_type", resultType).putExtra("result_string", text);
        shadowOf(host).receiveResult(scanner, Activity.RESULT_OK, result);
        waitFor(() -> true);
    }
}
