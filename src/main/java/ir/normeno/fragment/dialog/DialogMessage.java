/*
 * Shows one message item's title and content, and runs its action when the button is pressed. An
 * action type of "url" opens the destination through an ACTION_VIEW intent. Any other type passes
 * the destination to the main activity's deep-link handler. The dialog closes after either path.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResMessageMylistDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

public class DialogMessage extends BaseDialog {

    DialogHeader dialogHeader;
    TextView content;
    RippleButton action;
    /**
     * Only the first constructor assigns item. onCreateBaseDialog reads it for the header title,
     * the content text and the action.
     */
    ResMessageMylistDto.ResultsModelItem item;

    public DialogMessage(@NonNull Context context, ResMessageMylistDto.ResultsModelItem item) {
        super(context);
        this.item = item;
    }

    public DialogMessage(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogMessage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_message);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_message_header);
        content = (TextView) findViewById(R.id.dialog_message_content);
        action = (RippleButton) findViewById(R.id.dialog_message_action_type);
        setBackHeader(dialogHeader);
        dialogHeader.setTitle(item.getTitle());
        content.setText(item.getContent());
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact value "url", compared by StringUtil.isEqual, takes the intent
                // branch. Every other action type is treated as a deep link.
                if (StringUtil.isEqual(item.getActionType(), "url"))
                {
                    String url = item.getActionDest();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    HelperContext.startActivity(i);
                } else {
                    HelperContext.getMainActivity().handleDeepLink(item.getActionDest());
                }
                // Runs after both branches, so the dialog closes whether a URL was opened or a
                // deep link handled.
                DialogMessage.this.dismiss();
            }
        });
    }
}
