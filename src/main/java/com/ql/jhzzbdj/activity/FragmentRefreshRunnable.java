/*
 * Turns a BaseFragment into a Runnable: create stores the fragment and each run calls its
 * initEvent, so that call can be queued wherever a Runnable is accepted.
 */
package com.ql.jhzzbdj.activity;

import com.ql.jhzzbdj.fragment.BaseFragment;

final class FragmentRefreshRunnable implements Runnable {
    private final BaseFragment fragment;

    private FragmentRefreshRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    static Runnable create(BaseFragment fragment) {
        return new FragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.initEvent();
    }
}
