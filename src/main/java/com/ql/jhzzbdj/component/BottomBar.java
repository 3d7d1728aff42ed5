/*
 * A LinearLayout that fills itself from R.layout.bottom_bar. The one-argument constructor defers
 * to the two-argument one, and onClick has an empty body, so clicks routed here do nothing.
 */
package com.ql.jhzzbdj.component;

import android.content.Context;
import android.jhpj.com.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout implements View.OnClickListener{

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bottom_bar, this,
                true);
    }

    @Override
    public void onClick(View view) {

    }
}
