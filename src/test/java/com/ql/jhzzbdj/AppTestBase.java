package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ql.jhzzbdj.activity.HomeActivity;
import com.ql.jhzzbdj.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import android.jhpj.com.R;
import rx.Observable;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in backend in this JVM (before the app's classes read the server address) and drives the
 * app's screens under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        int port = BackendServer.start(0);
        System.setProperty("jhzzbdj.server", "http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper until the condition holds: the server's replies arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A server reply with this JSON, for ApiClient.responseCache: what a server other than the stand-in may send. */
    protected static Observable<JsonObject> reply(String json) {
        return Observable.just(new JsonParser().parse(json).getAsJsonObject());
    }

    /** Waits for the toast with the given text to be the latest one shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the activity to start the next screen, and returns that intent. */
    protected static Intent waitForStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Logs in through LoginActivity's own views, as a user does, and returns the home screen that opens. */
    protected static HomeActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        Intent home = waitForStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitFor(() -> true);
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like waitFor, but each round also moves the simulated clock on by 10 ms: for work that a library delays on
     * its own looper thread (Picasso hands its decoded pictures to the main thread in batches 200 ms apart).
     */
    protected static void waitForClock(BooleanSupplier condition) {
        waitFor(() -> {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }
}
