// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.x): the chart's description text (drawn at its
// bottom right when not empty).
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
