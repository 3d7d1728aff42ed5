/*
 * Opens, as an admin, each screen that has a back control and checks that tapping R.id.back
 * finishes it. The test first builds the Serializable items that detail screens read from their
 * intents, with only an id or org set, and then hands each screen class and its intent to back.
 * back builds the screen through Robolectric and waits for any loading dialog to close so that
 * server replies have been handled. It then asserts the screen is not finishing before the click
 * and is finishing after it.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;

import com.ql.jhzzbdj.activity.CreateActivity;
import com.ql.jhzzbdj.activity.DjsdDetailActivity;
import com.ql.jhzzbdj.activity.DjsdListActivity;
import com.ql.jhzzbdj.activity.HlbgDetailActivity;
import com.ql.jhzzbdj.activity.HlbgListActivity;
import com.ql.jhzzbdj.activity.HljcListActivity;
import com.ql.jhzzbdj.activity.HlzbtCreateActivity;
import com.ql.jhzzbdj.activity.LyCreateActivity;
import com.ql.jhzzbdj.activity.LyListActivity;
import com.ql.jhzzbdj.activity.SelectPersonActivity;
import com.ql.jhzzbdj.activity.SignDetailActivity;
import com.ql.jhzzbdj.activity.TzggDetailActivity;
import com.ql.jhzzbdj.activity.TzggListActivity;
import com.ql.jhzzbdj.activity.ZtjjDetailActivity;
import com.ql.jhzzbdj.activity.ZtjjListActivity;
import com.ql.jhzzbdj.activity.ZuZhiHuoDongActivity;
import com.ql.jhzzbdj.data.DjsdItemData;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.data.HlbgItemData;
import com.ql.jhzzbdj.data.HljcOfficeBeanData;
import com.ql.jhzzbdj.data.TzggData;
import com.ql.jhzzbdj.data.ZtjjItemData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import android.jhpj.com.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J38: the back button of every screen that has one closes that screen. */
public class BackTest extends AppTestBase {

    @Test
    public void backClosesEveryScreen() {
        // Logs in first so that screens which ask the server for data have a session; the returned
        // home screen is not needed here.
        login("admin", "admin123");
        // Only the id is set, so each screen must get through setup with an item that carries
        // nothing else.
        HdItemData activity = new HdItemData();
        activity.setId("HD3");
        HljcOfficeBeanData office = new HljcOfficeBeanData();
        office.setOrgId("O1");
        office.setOrgName("第一党支部");
        ArrayList<HljcOfficeBeanData> offices = new ArrayList<>();
        offices.add(office);
        TzggData notice = new TzggData();
        notice.setId("N1");
        DjsdItemData news = new DjsdItemData();
        news.setId("D1");
        ZtjjItemData study = new ZtjjItemData();
        study.setId("Z1");
        HlbgItemData report = new HlbgItemData();
        report.setId("B1");

        back(CreateActivity.class, new Intent());
        // The picker gets a type code and an activity id; "HD3" matches the id of the item built
        // above.
        back(SelectPersonActivity.class, new Intent().putExtra("type", 2).putExtra("hdid", "HD3"));
        // status is passed as a string extra, separate from the item itself.
        back(SignDetailActivity.class, new Intent().putExtra("hdItemData", activity).putExtra("status", "2"));
        back(ZuZhiHuoDongActivity.class, new Intent().putExtra("hdItemData", activity));
        back(HlzbtCreateActivity.class, new Intent());
        back(LyCreateActivity.class, new Intent());
        back(LyListActivity.class, new Intent());
        back(DjsdListActivity.class, new Intent());
        back(DjsdDetailActivity.class, new Intent().putExtra("djsdItemData", news));
        back(ZtjjListActivity.class, new Intent());
        back(ZtjjDetailActivity.class, new Intent().putExtra("ztjjItemData", study));
        back(HlbgListActivity.class, new Intent());
        back(HlbgDetailActivity.class, new Intent().putExtra("hlbgItemData", report));
        back(TzggListActivity.class, new Intent());
        back(TzggDetailActivity.class, new Intent().putExtra("tzggItemData", notice));
        // The office list goes in as an ArrayList, which is Serializable, under the key "list".
        back(HljcListActivity.class, new Intent().putExtra("list", offices));
    }

    /** Opens the screen with what its caller hands it, lets it load (its loading dialog closes), and presses back. */
    private static void back(Class<? extends Activity> screen, Intent intent) {
        // setup runs create, start and resume, so the screen's own loading has begun before the
        // wait.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The wait ends when no dialog was ever shown (latest is null) or the newest one is
        // hidden; a dismissed dialog left over from an earlier screen also counts as hidden.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Checked before the click so that a screen which closes itself during setup or loading
        // cannot pass by accident.
        assertFalse(screen.getSimpleName(), activity.isFinishing());
        // click also idles the main looper, so anything finish() posts has already run by the next
        // assertion.
        click(activity, R.id.back);
        assertTrue(screen.getSimpleName(), activity.isFinishing());
    }
}
