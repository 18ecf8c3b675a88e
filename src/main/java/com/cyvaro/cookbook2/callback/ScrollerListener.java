/*
 * Requests a list sends to its host: loadMore when scrolled to the end, loadRefresh on
 * pull-to-refresh.
 */
package com.cyvaro.cookbook2.callback;

public interface ScrollerListener {
    void loadMore();
    void loadRefresh();
}
