// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.0.5.1): how a header or footer moves. The
// ordinals are the values of the srlClassicsSpinnerStyle attribute (stubs/res/values/attrs.xml).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
