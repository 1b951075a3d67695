/*
 * Listener told of each scroll change in a QuickScrollView, with the new and old offsets.
 */
package com.example.interfaces;

import com.example.weight.QuickScrollView;

public interface ScrollViewListener {

    void onScrollChanged(QuickScrollView scrollView, int x, int y, int oldx, int oldy);
}
