package ir.normeno.listener;

import ir.normeno.dto.base.ModelItem;

/**
 * Click and long-click callbacks that receive the task behind a row.
 */
public interface ItemRecyclerItemListener {
    void itemClicked(ModelItem.ModelTask task) ;
    boolean itemLongClicked(ModelItem.ModelTask task) ;
}
