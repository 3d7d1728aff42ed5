package com.ql.jhzzbdj;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.ql.jhzzbdj.activity.HljcListActivity;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.application.Application;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import android.jhpj.com.R;
import rx.Observable;
import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the statistics pie of an office's activities, by report type (tab), office and month. */
public class StatisticsTest extends AppTestBase {

    @Test
    public void pieOfTheChosenOfficeTypeAndMonth() {
        HomeActivity home = login("admin", "admin123");
        click(home, R.id.home_func_ll_4);
        Intent intent = waitForStarted(home);
        assertEquals(HljcListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BackendServer.store().offices.size(), ((List<?>) intent.getSerializableExtra("list")).size());
        HljcListActivity screen = Robolectric.buildActivity(HljcListActivity.class, intent).setup().get();

        // One tab per report type; the first office, the first type and the current month load 1 s later.
        List<Store.HdType> types = BackendServer.store().hdTypes;
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == types.size());
        for (int i = 0; i < types.size(); i++) assertEquals(types.get(i).label, tabs.getTabAt(i).getText().toString());
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(now, text(screen, R.id.time_select));
        assertEquals("第一党支部", text(screen, R.id.office_name));
        assertPie(screen, () -> idleFor(1000), "O1", types.get(0), now);

        // Another month through the picker.
        assertTrue(assertPie(screen, () -> pickMonth(screen, 2024, 5), "O1", types.get(0), "2024-05") > 0);
        assertEquals("2024-05", text(screen, R.id.time_select));

        // Another type: its tab reloads the pie 1 s later.
        assertTrue(assertPie(screen, () -> {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
            idleFor(1000);
        }, "O1", types.get(1), "2024-05") > 0);

        // Another office from the drop-down.
        assertTrue(assertPie(screen, () -> {
            click(screen, R.id.office_name);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView offices = popup.getContentView().findViewById(R.id.listview);
            assertEquals("第二党支部", offices.getAdapter().getItem(1));
            offices.performItemClick(null, 1, 1);
        }, "O2", types.get(1), "2024-05") > 0);
        assertEquals("第二党支部", text(screen, R.id.office_name));

        // A month without activities shows no pie.
        assertEquals(0, assertPie(screen, () -> pickMonth(screen, 2024, 1), "O2", types.get(1), "2024-01"));
    }

    /**
     * The name shown is the list's first office, the one the pie is of, whichever the user's own office is; and while
     * the types failed to load, an office and then a month picked ask for the pie of every type.
     */
    @Test
    public void theListsFirstOfficeIsShownAndAnOfficePickedWithoutTypesLoads() {
        HomeActivity home = login("admin", "admin123");
        click(home, R.id.home_func_ll_4);
        Intent intent = waitForStarted(home);
        ArrayList<?> offices = (ArrayList<?>) intent.getSerializableExtra("list");
        Collections.reverse(offices);
        intent.putExtra("list", offices);
        HljcListActivity screen = Robolectric.buildActivity(HljcListActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("第二党支部", text(screen, R.id.office_name));
        assertPie(screen, () -> idleFor(1000), "O2", BackendServer.store().hdTypes.get(0), new SimpleDateFormat("yyyy-MM").format(new Date()));

        Application.hdTypeFilter = null;
        ApiClient.responseCache.put("jhzzbdj/index/hd/getHdTypeReport", Observable.error(new IOException("no network")));
        try {
            HljcListActivity failed = Robolectric.buildActivity(HljcListActivity.class, intent).setup().get();
            waitForToast(string(R.string.http_fail));
            click(failed, R.id.office_name);
            ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
            list.performItemClick(null, 1, 1);
            waitForToast("请先选择时间");
            assertEquals("第一党支部", text(failed, R.id.office_name));
            pickMonth(failed, 2024, 5);
            RecyclerView rv = failed.findViewById(R.id.recyclerView);
            waitFor(() -> {
                idleFor(20);
                return rv.getChildCount() == 1;
            });
        } finally {
            ApiClient.responseCache.remove("jhzzbdj/index/hd/getHdTypeReport");
        }
    }

    @Test
    public void aUserWithoutOfficesGetsNoStatistics() {
        // No seed account lacks an office and the app cannot make one, so the test adds such a user to the server.
        Store.User u = new Store.User();
        u.id = "UJ35";
        u.loginName = "j35";
        u.password = "j35pw";
        u.name = "无组织";
        u.officeId = "";
        synchronized (BackendServer.store()) {
            if (BackendServer.store().user(u.id) == null) BackendServer.store().users.add(u);
        }
        HomeActivity home = login("j35", "j35pw");
        click(home, R.id.home_func_ll_4);
        waitForToast(string(R.string.http_hljc_office_empty));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Makes the change that reloads the pie, waits for the pie of the office, type and month (yyyy-MM) and checks it
     * shows the counts the server keeps: green the ended activities, yellow those in progress, red those not started;
     * all zero shows no_content. Returns the total.
     */
    private static int assertPie(HljcListActivity screen, Runnable change, String officeId, Store.HdType type, String month) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        View before = rv.getChildAt(0);
        change.run();
        int[] n = new int[3];
        synchronized (BackendServer.store()) {
            for (Store.Activity a : BackendServer.store().activities) {
                if (a.officeId.equals(officeId) && a.lx.equals(type.value) && a.strSj.startsWith(month)) {
                    n["2".equals(a.status) ? 0 : "1".equals(a.status) ? 1 : 2]++;
                }
            }
        }
        String[] ym = month.split("-");
        String title = ym[0] + "年" + ym[1] + "月 " + type.label;
        // Each answer sets the adapter again, so the row is a new view.
        waitFor(() -> {
            idleFor(20);
            return rv.getChildCount() == 1 && rv.getChildAt(0) != before && title.equals(text(rv.getChildAt(0), R.id.title));
        });
        View row = rv.getChildAt(0);
        PieChart pie = row.findViewById(R.id.pie_chart);
        int total = n[0] + n[1] + n[2];
        if (total == 0) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.no_content).getVisibility());
            assertEquals(View.GONE, pie.getVisibility());
            return 0;
        }
        assertEquals(View.GONE, row.findViewById(R.id.no_content).getVisibility());
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals("" + n[0], text(row, R.id.green_value_tv));
        assertEquals("" + n[1], text(row, R.id.yellow_value_tv));
        assertEquals("" + n[2], text(row, R.id.red_value_tv));
        // A legend line shows just for a non-zero count, also on a row that showed a zero before.
        int[] tips = {R.id.green_tip_ll, R.id.yellow_tip_ll, R.id.red_tip_ll};
        for (int i = 0; i < 3; i++) assertEquals(n[i] > 0 ? View.VISIBLE : View.GONE, row.findViewById(tips[i]).getVisibility());
        int[] colors = {R.color.green, R.color.yellow, R.color.red};
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 3; i++) if (n[i] > 0) expected.add(screen.getResources().getColor(colors[i]));
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(expected, slices.getColors());
        assertEquals(expected.size(), slices.getEntries().size());
        return total;
    }

    /** Opens the month picker (PickerView stand-in: the platform's date picker) and picks the month. */
    private static void pickMonth(HljcListActivity screen, int year, int month) {
        click(screen, R.id.time_select);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
