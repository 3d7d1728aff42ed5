// Stand-in for lib_zxing (cn.yipianfengye.android:zxing-library:2.2): the camera scanner screen. The camera is a
// device and is not rebuilt here: this screen shows the scan frame and waits. What the camera would hand back
// to the caller is a result Intent whose extras hold "result_type" (1 = decoded, 2 = decoding failed) and
// "result_string" (the decoded text); back gives RESULT_CANCELED.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sized by the metrics that ZXingLibrary.initDisplayOpinion kept
        float density = ZXingLibrary.density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xff000000);
        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (3 * density), 0xff00c853);
        frame.setBackground(border);
        int side = ZXingLibrary.screenWidthPx * 2 / 3;
        root.addView(frame, new LinearLayout.LayoutParams(side, side));
        TextView tip = new TextView(this);
        tip.setText("将二维码放入框内，等待扫描");
        tip.setTextColor(0xffffffff);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, (int) (16 * density), 0, 0);
        root.addView(tip);
        setContentView(root);
    }
}
