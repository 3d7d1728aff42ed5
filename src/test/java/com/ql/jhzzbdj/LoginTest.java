package com.ql.jhzzbdj;

import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.jhpj.com.R;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestBase {

    @Test
    public void adminLogsInAndReachesHome() {
        HomeActivity home = login("admin", "admin123");
        assertEquals(string(R.string.login_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("U1", SpUtils.getString2(RuntimeEnvironment.getApplication(), "sp_ui_id"));
    }
}
