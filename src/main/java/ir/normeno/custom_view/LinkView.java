/*
 * A tappable text that opens its link through HelperContext.openLink. Background color, link and
 * text come from the LinkView styleable attributes at indexes 0, 1 and 2. setText and setLink
 * replace the text and link later, and since the click handler reads the link field at tap time,
 * setLink applies to the next tap. A listener set through setOnClickListener replaces the link
 * opening.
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
import ir.normeno.util.HelperContext;

public class LinkView extends FrameLayout {

    String link;
    private TextView mBtnFrame;

    public LinkView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public LinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinkView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinkView, 0, 0);

        // A missing color attribute yields 0, which is a fully transparent background.
        int backgroundColor = a.getColor(0, 0);
        String text = a.getString(2);
        // Null when the attribute is absent, and stays null until setLink is called.
        link = a.getString(1);

        a.recycle();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.link_view, this, true);
        mBtnFrame = view.findViewById(R.id.text_view);
        mBtnFrame.setBackgroundColor(backgroundColor);
        mBtnFrame.setText(text);

        // Routed through the override below onto mBtnFrame, which must already be found at this
        // point.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showUrl(link);
            }
        });
    }

    public void setText(String text) {
        mBtnFrame.setText(text);
    }

    public void setLink(String url) {
        link = url;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        mBtnFrame.setOnClickListener(onClickListener);
    }

    /**
     * Hands the stored link to HelperContext.openLink as is, without checking it first.
     */
    private void showUrl(String link) {
        HelperContext.openLink(link);
    }

}
