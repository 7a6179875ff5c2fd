/*
 * Collects a written comment and a star rating for the item named by uid and posts them to the
 * server. Pressing the record button reads both inputs. If the rating is zero or the text is
 * empty, it shows a toast and keeps the dialog open. Otherwise it sends the request through
 * ApiIntermediate and HelperDialog. On success it shows an info dialog and closes; on failure it
 * just closes.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.RatingBar;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResPresentationAddCommentDto;
import ir.normeno.dto.request.ReqPresentationAddCommentDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogAddComment extends BaseDialog {
    /**
     * Identifier of the item being commented on, passed unchanged into the request.
     */
    String uid;
    DialogHeader dialogHeader;
    TextInputEditText textInputLayout;
    RatingBar ratingBar;
    RippleButton record;

    public DialogAddComment(@NonNull Context context, String uid) {
        super(context);
        this.uid = uid;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_add_comment);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_add_comment_header);
        setBackHeader(dialogHeader);

        textInputLayout = (TextInputEditText) findViewById(R.id.dialog_add_comment_context);
        ratingBar = (RatingBar) findViewById(R.id.dialog_add_comment_rating);
        record = (RippleButton) findViewById(R.id.dialog_add_comment_record);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String context = StringUtil.convertToString(textInputLayout);
                // The cast drops the fraction, so 0.5 stars becomes 0 and is treated as no rating,
                // and 3.5 stars is sent as 3.
                final int rate = (int) ratingBar.getRating();


                // The send is refused if either input is missing, so the server never receives a
                // zero rating or an empty comment from this dialog.
                if (rate == 0 || StringUtil.isEmpty(context)) {
                    NotificationMgr.getInstance().toast(R.string.presentation_add_comment_complite);
                    return;
                }

                Call<ResPresentationAddCommentDto> caller = ApiIntermediate.presentationAddComment(new ReqPresentationAddCommentDto(uid, context, rate));
                HelperDialog.loadData(caller, new CHD_Listener<Response<ResPresentationAddCommentDto>>() {
                    @Override
                    public void afterSuccess(Response<ResPresentationAddCommentDto> resPresentationAddCommentDtoResponse) {
                        NotificationMgr.getInstance().dialog("INFO", HelperContext.getCurContext().getString(R.string.pesentation_comment_success_msg));
                        dismiss();
                    }

                    @Override
                    public void afterFailed(Response<ResPresentationAddCommentDto> resPresentationAddCommentDtoResponse) {
                        // The dialog closes on failure as well, so the typed comment is lost and
                        // the user must reopen the dialog to retry.
                        dismiss();
                    }
                });
            }
        });
    }
}
