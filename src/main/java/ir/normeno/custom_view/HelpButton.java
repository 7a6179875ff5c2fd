/*
 * A help control that reads a key from its first help_button attribute. When its text is tapped,
 * it opens a DialogContent for that key on the context HelperContext holds as current. setKey
 * swaps the key later; the click handler reads the field at tap time, so a new key applies to the
 * next tap without re-binding.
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
import ir.normeno.fragment.dialog.DialogContent;
import ir.normeno.util.HelperContext;

public class HelpButton extends FrameLayout {

    private TextView mBtnFrame;
    String key;

    public HelpButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public HelpButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HelpButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.help_button, 0, 0);

        key = a.getString(0);

        a.recycle();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.help_button, this, true);
        mBtnFrame = view.findViewById(R.id.text_view);


        // Goes through the overridden setOnClickListener, so the handler lands on the inner text
        // view; this works only because mBtnFrame is found just above.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelp(key);
            }
        });
    }

    public void setKey(String key){
        this.key = key;
    }

    /**
     * Sends any listener to the inner text view, so a caller's own listener replaces the help
     * handler.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
            mBtnFrame.setOnClickListener(onClickListener);
    }

    private void showHelp(String key) {
        // Uses HelperContext's current context, not this view's own context, so the dialog opens
        // on the screen that last registered itself.
        DialogContent dialogContent = new DialogContent(HelperContext.getCurContext(), key);
        dialogContent.show();
    }

}
