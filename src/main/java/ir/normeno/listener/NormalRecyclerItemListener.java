package ir.normeno.listener;

/**
 * Click and long-click callbacks that receive an int for the item.
 */
public interface NormalRecyclerItemListener {
    void itemClicked(int obj) ;
    boolean itemLongClicked(int obj) ;
}
