/*
 * A dialog title bar built from the dialog_header layout, with a title text and a back area. The
 * title starts from the first DialogHeader styleable attribute and can be replaced with setTitle.
 * The back area does nothing until a listener is given through setBackOnClickListener, which is
 * how WorkplaceDialogActivity makes it finish the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;

public class DialogHeader extends FrameLayout {

    View view;

    TextView title_view;

    LinearLayout back;

    public DialogHeader(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DialogHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DialogHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.dialog_header, this, true);

        // With null attrs from the one-argument constructor, the title read below is null and the
        // text view shows nothing.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.DialogHeader, 0, 0);

        title_view = (TextView) view.findViewById(R.id.dialog_header_title);
        back = view.findViewById(R.id.dialog_header_back);

        String title = attr.getString(0);
        // The string is copied out before recycle, because a TypedArray must not be read after it
        // is recycled.
        attr.recycle();
        title_view.setText(title);

    }

    /**
     * Only the back area gets this listener; clicks on the title are not handled.
     */
    public void setBackOnClickListener(OnClickListener clickListener){
        back.setOnClickListener(clickListener);
    }

    public void setTitle(String title){
        title_view.setText(title);
    }
}
