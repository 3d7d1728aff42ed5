/*
 * Robolectric tests with native graphics that log in as U5, open the profile tab and check that it
 * shows the server's data, the app version and U5's photo. They also check that a picture taken
 * from the album or the camera is cropped, uploaded and then shown. Every test starts with
 * openProfile, which waits for the profile to load. Expected values come from the shared
 * BackendServer store, and the photo tests change U5's photo in that store. The avatar is compared
 * with a colour only through the pixel at its centre, which centre reads.
 */
package com.ql.jhzzbdj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.jhzzbdj.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import android.jhpj.com.R;
import server.BackendServer;
import server.Store;

import static com.ql.jhzzbdj.OrgActivityTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chen Jing (U5): the only user whose photo these tests change. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {

    @Test
    public void profileTabShowsTheServersDataAndTheVersion() throws Exception {
        View page = openProfile();
        Store.User user = BackendServer.store().user("U5");
        assertEquals("陈静", text(page, R.id.name));
        assertEquals("2年党龄", text(page, R.id.dangling));
        assertEquals("陈静", text(page, R.id.name_vallue));
        assertEquals("13800000005", text(page, R.id.tel_vallue));
        assertEquals("解放路17号", text(page, R.id.addr_vallue));
        assertEquals("四川成都", text(page, R.id.jiguan_vallue));
        assertEquals("第二党支部", text(page, R.id.org_vallue));
        // The office address is taken from the store's O2 record rather than written out, so it
        // follows whatever the server seeds.
        assertEquals(BackendServer.store().office("O2").address, text(page, R.id.org_addr_vallue));
        // The label is "V" followed by the package's versionName, so a versionName of 1.2 must
        // show as V1.2.
        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("V" + versionName, text(page, R.id.version_code));

        ImageView avatar = page.findViewById(R.id.image_logo);
        Bitmap served;
        // Fetches the photo over HTTP from the server's files/ path, as the app does, to learn
        // which colour the avatar should end up showing.
        try (InputStream in = new URL(BackendServer.baseUrl() + "files/" + user.photo).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        int photo = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        Bitmap placeholder = BitmapFactory.decodeResource(avatar.getResources(), R.drawable.ic_avatar);
        // If the photo's centre matched the placeholder's, the wait below could pass before the
        // photo had loaded.
        assertNotEquals(placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2), photo);
        // Until a bitmap is set, centre returns 0, which none of the fully opaque colours equals.
        waitForClock(() -> centre(avatar) == photo);
    }

    @Test
    public void albumOrCameraPictureIsCroppedToItsCentreAndBecomesTheProfilePhoto() throws Exception {
        View page = openProfile();
        HomeActivity home = (HomeActivity) page.getContext();
        ImageView avatar = page.findViewById(R.id.image_logo);

        // album: the picker hands back the picked file
        int teal = 0xff00897b;
        // The picture goes into the app's own external pictures directory and is handed back as a
        // file Uri, as a picker would return it.
        File picture = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.png");
        writeWidePicture(picture, teal);
        // Remembering the old photo name shows that the upload replaced the photo and did not just
        // redraw it.
        String before = BackendServer.store().user("U5").photo;
        avatar.performClick();
        popupView(R.id.abulum).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast(string(R.string.submit_pic_success));
        assertNotEquals(before, BackendServer.store().user("U5").photo);
        assertServedPhotoIsSquareOf(teal);
        waitForClock(() -> centre(avatar) == teal);

        // camera: the device writes its photo to the Uri it was given
        ShadowToast.reset();
        // The toasts were reset just above, so the wait for the success toast below can only be
        // met by the camera upload.
        int indigo = 0xff3949ab;
        avatar.performClick();
        popupView(R.id.camara).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent must carry an EXTRA_OUTPUT Uri; the test writes the picture to that
        // path and then returns RESULT_OK with no data, as a camera app does.
        writeWidePicture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), indigo);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        waitForToast(string(R.string.submit_pic_success));
        assertServedPhotoIsSquareOf(indigo);
        waitForClock(() -> centre(avatar) == indigo);
    }

    /** A 200 by 160 picture in the colour, but for 20 red pixels at its left and right edges. */
    private static void writeWidePicture(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffe53935);
        Paint paint = new Paint();
        paint.setColor(colour);
        // Only x from 20 to 180 gets the colour, a centred 160 by 160 square, so a centre crop
        // holds nothing but the colour, while any crop that keeps the edges has red at its sides.
        new Canvas(bitmap).drawRect(20, 0, 180, 160, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The server's photo of U5 is 100 by 100, all of it the colour: the centre of the picture, without its edges. */
    private static void assertServedPhotoIsSquareOf(int colour) {
        byte[] data = BackendServer.store().files.get(BackendServer.store().user("U5").photo).data;
        Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertEquals(100, photo.getWidth());
        assertEquals(100, photo.getHeight());
        // If the crop had kept an edge, the corner pixels would be red; the centre pixel checks
        // the scaling.
        for (int[] at : new int[][] {{0, 0}, {99, 0}, {50, 50}, {0, 99}, {99, 99}}) {
            assertEquals(colour, photo.getPixel(at[0], at[1]));
        }
    }

    /** Logs in as U5, opens tab 4 and waits for the profile to arrive. */
    private static View openProfile() {
        HomeActivity home = login("chenjing", "123456");
        click(home, R.id.home_bottom_ll_4);
        // The profile fragment is looked up by its tag once tab 4 has been clicked.
        View page = home.getSupportFragmentManager().findFragmentByTag("ge_ren_zhong_xin").getView();
        // The name field fills only when the server's answer arrives, so the checks run after the
        // data is in place.
        waitForClock(() -> "陈静".equals(text(page, R.id.name)));
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
