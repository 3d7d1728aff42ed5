/*
 * Starts BackendServer, points the app at it and opens the manifest's launcher activity under
 * Robolectric. After letting the app run for about a second, it prints every visible text and
 * saves a 720 by 1280 PNG of the screen. The system property jhzzbdj.port chooses the server's
 * port, and screenshot gives the image path.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in backend, opens the app from the manifest's launcher
 * activity under Robolectric as Android would, prints the texts that the screen shows and writes a PNG
 * screenshot of it (system property "screenshot", set by the pom to target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // BackendServer.start returns the port it bound, and the URL is built from that value;
        // jhzzbdj.port defaults to 0 when it is not set.
        int port = BackendServer.start(Integer.getInteger("jhzzbdj.port", 0));
        // The property is set before the activity is built, so the app reaches this server from
        // its first request on.
        System.setProperty("jhzzbdj.server", "http://127.0.0.1:" + port + "/");
        System.out.println("backend stand-in: http://127.0.0.1:" + port + "/");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty rounds of idling the main looper and sleeping for 50 ms give about a second for
        // server answers on other threads to be posted and handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + launcher.getName());
        printTexts(root);
        // The decor view is measured and laid out at the bitmap's exact size, so that drawing
        // fills the 720 by 1280 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot property must be set; with no path, no file can be opened.
        String file = System.getProperty("screenshot");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // An empty EditText shows its hint in brackets, so a hint of Password prints as
            // [Password].
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
