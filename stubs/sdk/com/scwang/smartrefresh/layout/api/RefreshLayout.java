// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the layout handed to a listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);
}
