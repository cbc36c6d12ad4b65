/*
 * Callback reporting that a swipe item opened or closed, along with a fraction value.
 */
package com.fennolor.Utils.SwipeRecylerMenu.callback;

import com.fennolor.Utils.SwipeRecylerMenu.SwipeItem;

public interface SwipeListener {
    void onItemOpened(SwipeItem swipeItem ,float percentOpen);
    void onItemClosed(SwipeItem swipeItem ,float percentClose);
}
