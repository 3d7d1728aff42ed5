package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 刷新控制器
 *
 */
public interface j {

    /**
     * Each setter returns a j so calls can be chained.
     */
    j a(boolean enable);

    j b(@NonNull f header);

    j b(@NonNull g footer);

    j b(com.scwang.smartrefresh.layout.g.a_2 listener);

    j b(com.scwang.smartrefresh.layout.g.c_2 listener);

    j e(int height);

    j f(int height);

    /**
     * 获取刷新布局视图
     */
    ViewGroup getLayout();

    boolean h();
}
