package ir.normeno.fragment.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base grid adapter holding its items in a list; subclasses make the item views.
 */
public abstract class BaseGridAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items across swapItems.
        return position;
    }

    /**
     * The contents are copied into the adapter's own list. Passing null just empties it.
     */
    public void swapItems(List<T> new_items) {
        // The list is cleared before adding. Passing the adapter's own list would therefore leave
        // it empty.
        items.clear();
        if (new_items != null)
            items.addAll(new_items);
        // Tells the grid to redraw, including when the list was only emptied.
        notifyDataSetChanged();
    }
}
