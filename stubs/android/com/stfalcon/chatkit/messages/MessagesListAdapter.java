/*
 * Stand-in for ChatKit's MessagesListAdapter (no registry serves it): only the two listener
 * interfaces the app's fragments implement.
 */
package com.stfalcon.chatkit.messages;

public class MessagesListAdapter {

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
