package com.ql.jhzzbdj.activity;

import com.ql.jhzzbdj.fragment.BaseFragment;

final class FragmentReloadRunnable implements Runnable {
    private final BaseFragment fragment;

    private FragmentReloadRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    static Runnable create(BaseFragment fragment) {
        return new FragmentReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.initEvent();
    }
}
