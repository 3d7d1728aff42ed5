/*
 * Robolectric tests of the login screen: the app launches on it with the image loader configured,
 * an admin login saves the user's fields in SpUtils, empty fields and a wrong password are refused
 * in order, the record-password box fills the next login or clears it, and forgot-password shows a
 * toast. The logIn helper fills both fields and the checkbox, taps login and fails unless
 * HomeActivity is started.
 */
package com.ql.jhzzbdj;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.LoginActivity;
import com.ql.jhzzbdj.application.Application;
import com.ql.jhzzbdj.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.jhpj.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void appStartsOnTheLoginScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);
        // Application start must have given the picker library an image loader.
        assertNotNull(Phoenix.config().getImageLoader());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launch intent must target LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // With nothing saved, the name field is empty and the record box is unchecked.
        assertEquals("", ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.record_password)).isChecked());
    }

    @Test
    public void adminLogsInAndReachesHome() {
        login("admin", "admin123");
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast());
        Context app = RuntimeEnvironment.getApplication();
        // Each user field is saved under its own sp_ui_* key, matching the admin record the server
        // sends.
        assertEquals("U1", SpUtils.getString(app, "sp_ui_id"));
        assertEquals("张建国", SpUtils.getString(app, "sp_ui_name"));
        assertEquals("O1", SpUtils.getString(app, "sp_ui_office_id"));
        assertEquals("第一党支部", SpUtils.getString(app, "sp_ui_office_name"));
        // The admin flag is saved as the string "true", not as a boolean.
        assertEquals("true", SpUtils.getString(app, "sp_ui_is_admin"));
        assertEquals("13800000001", SpUtils.getString(app, "sp_ui_mobile"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login);
        // The empty checks toast at once, so the plain assert works; the wrong password needs the
        // server's reply, hence waitForToast.
        assertEquals(string(R.string.name_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_name)).setText("admin");
        click(login, R.id.login);
        assertEquals(string(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login, R.id.login);
        waitForToast(string(R.string.login_failed));
        // A refused login starts no screen and saves no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SpUtils.getString(login, "sp_ui_id"));
    }

    @Test
    public void recordPasswordFillsTheNextLoginOrIsRemoved() {
        // Logging in with the box checked saves the name and password for the next login screen.
        logIn("user", "user123", true);
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("user", ((EditText) next.findViewById(R.id.et_name)).getText().toString());
        assertEquals("user123", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.record_password)).isChecked());

        ((CheckBox) next.findViewById(R.id.record_password)).setChecked(false);
        click(next, R.id.login);
        // Waiting for HomeActivity to start means the login has finished before the third screen
        // reads what was saved.
        waitForStarted(next);
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) third.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.et_password)).getText().toString());
        assertFalse(((CheckBox) third.findViewById(R.id.record_password)).isChecked());
    }

    @Test
    public void forgotPasswordShowsItsToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgot_password);
        // The forgot-password button only shows this toast.
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
    }

    private static void logIn(String name, String password, boolean record) {
        // Unlike the base login, this helper also sets the record-password box before tapping
        // login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.record_password)).setChecked(record);
        click(login, R.id.login);
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }
}
