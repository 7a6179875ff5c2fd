/*
 * Dialog base whose onCreate drops the title bar, lets the subclass build its content through
 * onCreateBaseDialog, and then stretches the window to full width with a transparent background.
 * setBackHeader wires a DialogHeader's back button to dismiss.
 */
package ir.normeno.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ir.normeno.custom_view.DialogHeader;

/**
 * Base of the app's dialogs: no title, full width; subclasses build their view in
 * onCreateBaseDialog.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set, because Android rejects a window feature request
        // made after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        onCreateBaseDialog(savedInstanceState);
        // Runs after the content exists. The window is sized to full width and the content's
        // height, and the transparent background removes the default dialog frame behind the
        // layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void onCreateBaseDialog(Bundle savedInstanceState);

    /**
     * The header's back closes the dialog.
     */
    public void setBackHeader(DialogHeader dialogHeader) {
        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss rather than cancel, so a cancel listener given to the three-argument
                // constructor does not run here.
                dismiss();
            }
        });
    }
}
