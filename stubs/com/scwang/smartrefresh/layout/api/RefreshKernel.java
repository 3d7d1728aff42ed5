// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.0.5.1): handed to a header or footer in
// onInitialized; nothing here calls into it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
