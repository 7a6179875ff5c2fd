/*
 * A generic RecyclerView adapter that holds the item list and binds each row. Subclasses create
 * their view holders and fill them in by implementing update(item, position). Every bind plays a
 * slide-in animation, which is cleared when the row leaves the window.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ir.normeno.util.HelperContext;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, E extends  BaseAdapter.BaseViewHolder> extends  RecyclerView.Adapter<E> {
    protected List<T> items= new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull E holder, int position) {
        // The animation is loaded from the current context on every bind, so rows slide in again
        // each time they are rebound while scrolling.
        Animation animation = AnimationUtils.loadAnimation(HelperContext.getCurContext(),android.R.anim.slide_in_left);
        holder.itemView.startAnimation(animation);

        holder.update(position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The existing list object is cleared and refilled rather than replaced. Passing null leaves
     * the adapter empty, and the full refresh then redraws all rows.
     */
    public void swapItems(List<T> new_items) {
        items.clear();
        if (new_items != null)
            items.addAll(new_items);
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull E holder) {
        super.onViewDetachedFromWindow(holder);
        // The animation is cleared so that a recycled view does not carry a running slide into its
        // next binding.
        holder.itemView.clearAnimation();
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder{
        int mIndex;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract public void update(T item, int position);

        /**
         * The holder records its position, fetches the item at that position and hands both to the
         * subclass's update.
         */
        public void update(int position){
            mIndex = position;
            T item = items.get(position);
            update(item, position);
        }



    }
}
