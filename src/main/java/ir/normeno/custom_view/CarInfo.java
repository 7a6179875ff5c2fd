/*
 * A labelled frame that inflates the ripple_button layout and takes its background color and text
 * from the RippleButton styleable attributes, not a styleable of its own. Text updates and click
 * listeners go to the inner TextView.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.normeno.R;

public class CarInfo extends FrameLayout {

    private TextView title;

    public CarInfo(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CarInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CarInfo(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Indexes 0 and 2 are read by position in the RippleButton styleable; with null attrs from
        // the one-argument constructor, the color falls back to 0 (transparent) and the text to
        // null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleButton, 0, 0);

        int backgroundColor = a.getColor(0, 0);
        String text = a.getString(2);

        // Recycled before inflation, since both values have already been copied out.
        a.recycle();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ripple_button, this, true);
        title = view.findViewById(R.id.btnFrame);
        title.setBackgroundColor(backgroundColor);
        title.setText(text);
    }

    public void setText(String text) {
        title.setText(text);
    }

    /**
     * Overridden so clicks land on the inner TextView; the frame's own click listener is never
     * set.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        title.setOnClickListener(onClickListener);
    }

}
