/*
 * Drives CreateActivity as an admin against the server running in this JVM. The first test opens
 * the form from tab 2's add control, picks type, title, date and time, place and participants,
 * fills contact and phone, and submits. It then checks the stored Store.Activity, the sign records
 * made for the chosen ids, the detail screen that opens next and the new row in tab 2. The second
 * test submits after each field is filled in turn and checks each rejection toast, with the
 * store's activity count unchanged. The participant picker is started for a result; since the two
 * screens are built separately, its result is delivered by hand with receiveResult.
 */
package com.ql.jhzzbdj;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ql.jhzzbdj.activity.CreateActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.SelectPersonActivity;
import com.ql.jhzzbdj.activity.ZuZhiHuoDongActivity;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.fragment.SecondPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.jhpj.com.R;
import server.BackendServer;
import server.Store;

import static com.ql.jhzzbdj.OrgActivityTest.checkBox;
import static com.ql.jhzzbdj.OrgActivityTest.idle;
import static com.ql.jhzzbdj.OrgActivityTest.openList;
import static com.ql.jhzzbdj.OrgActivityTest.popupView;
import static com.ql.jhzzbdj.OrgActivityTest.rowTitles;
import static com.ql.jhzzbdj.OrgActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating an activity (admins, from tab 2) with its participants picked. */
public class CreateActivityTest extends AppTestBase {

    @Test
    public void adminCreatesActivityThatOpensAndShowsInTab2() {
        HomeActivity home = login("admin", "admin123");
        // openList comes from OrgActivityTest and returns the tab-2 fragment that is checked for
        // the new row at the end.
        SecondPageFragment list = openList(home);
        // The add control sits in the fragment's view, but the fragment starts the form through
        // its host, so the intent is read from home.
        list.getView().findViewById(R.id.add).performClick();
        Intent intent = waitForStarted(home);
        assertEquals(CreateActivity.class.getName(), intent.getComponent().getClassName());
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        // the types come from the server, the first one chosen
        waitFor(() -> text(create, R.id.type_tv).equals("三会一课"));

        // the type drop-down
        click(create, R.id.type_rl);
        // popupView finds the drop-down's ListView; four types are expected from the server.
        ListView types = (ListView) popupView(R.id.listview);
        assertEquals(4, types.getAdapter().getCount());
        // performItemClick at position 1 chooses the second type, as a tap on that row would, and
        // its label fills type_tv.
        types.performItemClick(types.getChildAt(1), 1, types.getItemIdAtPosition(1));
        assertEquals("主题党日", text(create, R.id.type_tv));

        ((EditText) create.findViewById(R.id.title_b_et)).setText("七月主题党日");
        // the time picker: a date, then a time
        click(create, R.id.time_rl);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 6, 1);
        // updateDate above takes a zero-based month, so 6 shows as 07; OK on the date dialog opens
        // the time dialog, which becomes the latest dialog.
        pressOk(ShadowDialog.getLatestDialog());
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        // OK on the time dialog writes the date and the time together into time_tv.
        pressOk(ShadowDialog.getLatestDialog());
        assertEquals("2024-07-01 09:30", text(create, R.id.time_tv));
        ((EditText) create.findViewById(R.id.addr_et)).setText("综合楼一层报告厅");

        // participants: all but 王芳
        SelectPersonActivity select = openPersons(create);
        // Rows are read as laid-out children of the RecyclerView, so the checks cover the rows
        // that are on screen.
        RecyclerView rv = select.findViewById(R.id.recyclerView);
        // all_select ticks every row at once.
        click(select, R.id.all_select);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertTrue(checkBox(rv, i).isChecked());
        }
        // Unticks one person by name; rowOf finds the child index whose name view matches.
        checkBox(rv, rowOf(rv, "王芳")).setChecked(false);
        returnPersons(create, select);
        // The label counts the ticked people, here every row but one, which makes 2.
        assertEquals("2人", text(create, R.id.persones_tv));
        // reopened, the picker ticks those chosen
        select = openPersons(create);
        rv = select.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row except the unticked one is ticked again, so the picker starts from the
            // form's current choice.
            assertEquals(i != rowOf(rv, "王芳"), checkBox(rv, i).isChecked());
        }
        returnPersons(create, select);
        assertEquals("2人", text(create, R.id.persones_tv));

        ((EditText) create.findViewById(R.id.contact_et)).setText("张建国");
        ((EditText) create.findViewById(R.id.tel_et)).setText("13800000001");
        // Submitting sends the form; the success toast marks that the server has replied.
        click(create, R.id.confirm);
        waitForToast(string(R.string.submit_success));

        // The newest activity is at index 0 of the store list.
        Store.Activity made = BackendServer.store().activities.get(0);
        assertEquals("七月主题党日", made.zt);
        // lx holds the type's value, "2" for the second type chosen above, not its label.
        assertEquals("2", made.lx);
        // Seconds are added to the picked minute before sending, so 09:30 is stored as 09:30:00.
        assertEquals("2024-07-01 09:30:00", made.strSj);
        assertEquals("综合楼一层报告厅", made.dd);
        assertEquals("张建国", made.lxr);
        assertEquals("13800000001", made.lxdh);
        // The owner is the logged-in admin's id, U1.
        assertEquals("U1", made.ownerId);
        // signTimes is non-null for each ticked id and null for U3, the one left out, so only the
        // chosen people got sign records.
        assertTrue(BackendServer.store().signTimes(made.id, "U1") != null);
        assertTrue(BackendServer.store().signTimes(made.id, "U2") != null);
        assertEquals(null, BackendServer.store().signTimes(made.id, "U3"));

        // its detail opens, and tab 2 lists it (REFRESH_FRAGMENT_2)
        Intent opened = waitForStarted(create);
        assertEquals(made.id, ((HdItemData) opened.getSerializableExtra("hdItemData")).getId());
        assertTrue(create.isFinishing());
        ZuZhiHuoDongActivity detail = Robolectric.buildActivity(ZuZhiHuoDongActivity.class, opened).setup().get();
        // The detail fills its title from the server; its top title shows the status of an
        // activity whose time has not come.
        waitFor(() -> text(detail, R.id.title_tip).equals("七月主题党日"));
        assertEquals("未开始", text(detail, R.id.home_top_title));
        // Each round idles the looper 100 ms until tab 2's reload shows the new title among its
        // rows.
        waitFor(() -> {
            idle(100);
            return rowTitles(list).contains("七月主题党日");
        });
    }

    @Test
    public void emptyFieldsAndUnknownTypeSendNothing() {
        login("admin", "admin123");
        // Built directly, with no extras, since the form needs none to load its types.
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        waitFor(() -> text(create, R.id.type_tv).equals("三会一课"));
        // Count before: no rejected submit may change it.
        int count = BackendServer.store().activities.size();

        // Checks come in the order title, time, place, participants, contact, phone and then type;
        // each field is filled only after its toast, so the next check is the one reached.
        expectToast(create, R.string.title_cannot_be_empty);
        ((EditText) create.findViewById(R.id.title_b_et)).setText("临时会议");
        expectToast(create, R.string.time_cannot_be_empty);
        ((TextView) create.findViewById(R.id.time_tv)).setText("2024-07-02 10:00");
        expectToast(create, R.string.addr_cannot_be_empty);
        ((EditText) create.findViewById(R.id.addr_et)).setText("会议室");
        expectToast(create, R.string.person_cannot_be_empty);
        // Returning the picker with nobody ticked sets 0 people and passes the participant check:
        // an empty choice counts as a choice, while no choice at all is rejected.
        returnPersons(create, openPersons(create));
        assertEquals("0人", text(create, R.id.persones_tv));
        expectToast(create, R.string.contact_cannot_be_empty);
        ((EditText) create.findViewById(R.id.contact_et)).setText("张建国");
        expectToast(create, R.string.tel_cannot_be_empty);
        ((EditText) create.findViewById(R.id.tel_et)).setText("13800000001");

        ((TextView) create.findViewById(R.id.type_tv)).setText("");
        // An empty type label gives type_cannot_be_empty; a label that is not among the server's
        // types gives type_is_wrong.
        expectToast(create, R.string.type_cannot_be_empty);
        ((TextView) create.findViewById(R.id.type_tv)).setText("不存在的类型");
        expectToast(create, R.string.type_is_wrong);
        // None of the rejected submits reached the server's store.
        assertEquals(count, BackendServer.store().activities.size());
    }

    // ---------------------------------------------------------------- helpers

    private static void pressOk(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts, such as opening the time dialog after the date is
        // confirmed.
        idle(0);
    }

    /** Taps submit and checks the toast; nothing may reach the server. */
    private static void expectToast(CreateActivity create, int id) {
        // Reset so that a missing toast shows as null instead of an older toast's text.
        ShadowToast.reset();
        click(create, R.id.confirm);
        // Read right after click: the rejection is shown on the main thread with no server round
        // trip.
        assertEquals(string(id), ShadowToast.getTextOfLatestToast());
    }

    private static SelectPersonActivity openPersons(CreateActivity create) {
        click(create, R.id.persones_tv);
        // peek leaves the request queued, so returnPersons can take it later; the picker is built
        // from that request's intent.
        return OrgActivityTest.openPicker(shadowOf(create).peekNextStartedActivityForResult().intent, 1);
    }

    /** Confirms the picker and hands its result back to the form, as Android does. */
    private static void returnPersons(CreateActivity create, SelectPersonActivity select) {
        click(select, R.id.confirm);
        assertTrue(select.isFinishing());
        // getNext removes the request that openPersons peeked, so each open pairs with exactly one
        // return.
        Intent request = shadowOf(create).getNextStartedActivityForResult().intent;
        // Hands the picker's result code and intent to the form's onActivityResult.
        shadowOf(create).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Runs what the form posts on getting the result, such as updating the count label.
        idle(0);
    }

    private static int rowOf(RecyclerView rv, String name) {
        // Searches only the laid-out children and throws an AssertionError naming the person when
        // none matches.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) return i;
        }
        throw new AssertionError(name);
    }
}
