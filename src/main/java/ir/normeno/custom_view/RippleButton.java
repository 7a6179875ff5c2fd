/*
 * A button view that inflates ripple_button and shows the text from index 2 of its RippleButton
 * attributes. When the style attribute at index 1 is "remove", the inner text view gets the
 * bg_button_remove background; otherwise it keeps the background from its layout. Text changes and
 * click listeners go to the inner text view.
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
import ir.normeno.util.StringUtil;

public class RippleButton extends FrameLayout {

    private TextView mBtnFrame;

    public RippleButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public RippleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Calls FrameLayout's four-argument constructor, which the framework provides only from API
     * level 21.
     */
    public RippleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleButton, 0, 0);

        String text = a.getString(2);
        String style = a.getString(1);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ripple_button, this, true);
        mBtnFrame = view.findViewById(R.id.btnFrame);
        mBtnFrame.setText(text);

        // Only the value "remove" switches the background; other values keep the layout's own
        // background.
        if (StringUtil.isEqual(style, "remove"))
            mBtnFrame.setBackgroundResource(R.drawable.bg_button_remove);

        // Recycled last, after both strings have been read and used.
        a.recycle();
    }

    public void setText(String text){
        mBtnFrame.setText(text);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        mBtnFrame.setOnClickListener(onClickListener);
    }
}
