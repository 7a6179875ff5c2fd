/*
 * Runs a mobile verification dialog that the user cannot cancel. The user enters a number and
 * either requests an SMS code and then submits it, or opens a Telegram link that carries the
 * number. Once a valid number is sent, the mobile layout is swapped for the code layout and a
 * 60-second countdown starts. When the countdown ends, the submit button is hidden and a resend
 * button appears. A successful code check saves the verified mobile in settings and passes the
 * response to the listener given at construction.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.request.ReqUserMobileReqVerifyDto;
import ir.normeno.dto.request.ReqUserMobileVerifyCodeDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogVerifyMobile extends BaseDialog {
    DialogHeader dialogHeader;
    EditText mobile,code;
    LinearLayout mobile_lay,code_lay;
    RippleButton record_mobile,record_code,login_telegram,send_again;
    LinearLayout second_lay;
    TextView reverse_counter;
    /**
     * Seconds shown in reverse_counter; startCounter resets it to 59 and each tick decrements it
     * before display.
     */
    int secound;

    /**
     * Holds the latest timer only; startCounter replaces it on each call, and cancelTimer stops
     * that one.
     */
    CountDownTimer countDownTimer;
    CHD_Listener<Response<ResUserInfoDto>>  onVerifyListener;


    public DialogVerifyMobile(@NonNull Context context, CHD_Listener<Response<ResUserInfoDto>> onVerifyListener) {
        super(context);
        this.onVerifyListener =onVerifyListener;
    }


    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_verify_mobile);
        // Back press does not close this dialog; it is closed by dismiss() in the request
        // callbacks.
        this.setCancelable(false);
        dialogHeader = findViewById(R.id.dialog_verify_mobile_header);

        mobile = findViewById(R.id.dialog_verify_mobile_mobile);
        code = findViewById(R.id.dialog_verify_mobile_code);
        mobile_lay = findViewById(R.id.dialog_verify_mobile_enter_mobile_lay);
        code_lay = findViewById(R.id.dialog_verify_mobile_enter_code_lay);
        // At first only the mobile entry is visible; the code entry and countdown appear after a
        // number is sent.
        code_lay.setVisibility(View.GONE);

        record_mobile = findViewById(R.id.dialog_verify_mobile_record_mobile);
        record_code = findViewById(R.id.dialog_verify_mobile_record_code);
        login_telegram = findViewById(R.id.dialog_verify_mobile_login_telegram);
        second_lay = findViewById(R.id.dialog_verify_mobile_second_lay);
        second_lay.setVisibility(View.GONE);
        reverse_counter = findViewById(R.id.dialog_verify_mobile_second_txt);
        send_again = findViewById(R.id.dialog_verify_mobile_send_again);

        setBackHeader(dialogHeader);

        // listener

        login_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null from normalizeMobile shows a warning instead of opening the link.
                String m = StringUtil.normalizeMobile(mobile.getText().toString());
				if (m == null) {
					NotificationMgr.getInstance()
							.dialog("WARNING", HelperContext.getCurContext().getString(R.string.mobile_is_warning));
				}else {
                    String pt = SettingMgr.getInstance().getUserPublicTok();
                    // The start parameter joins the user's public token and the normalized number
                    // with every "+" removed.
                    String url = "https://telegram.me/sample_verify_bot?start=app_" + pt + "_" + m.replace("+", "");
                    Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // savedInstanceState is passed as the options bundle for starting the
                    // activity.
                    ContextCompat.startActivity(HelperContext.getCurContext(), telegram, savedInstanceState);
                }
            }
        });
        record_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String m = StringUtil.normalizeMobile(mobile.getText().toString());
				if (m == null) {
					NotificationMgr.getInstance()
							.dialog("WARNING", HelperContext.getCurContext().getString(R.string.mobile_is_warning));
				}else {
					// The layout switch and countdown start right away, without waiting for the
					// SMS request to finish.
					sendMobile(m);
					mobile_lay.setVisibility(View.GONE);
					code_lay.setVisibility(View.VISIBLE);
					startCounter();
				}
            }
        });
        record_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read again from the mobile field and sent with the entered code.
                String m = StringUtil.normalizeMobile(mobile.getText().toString());
                sendCode(
                        m,
                        StringUtil.correctText(code.getText().toString()));
            }
        });
        send_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend acts only while the code field is empty; it restores the submit button
                // that onFinish hid, restarts the countdown and requests a new SMS.
                if (StringUtil.isEmpty(code.getText().toString())) {
                    record_code.setVisibility(View.VISIBLE);
                    startCounter();
                    String m = StringUtil.normalizeMobile(mobile.getText().toString());
                    sendMobile(m);
                }
            }
        });
    }

   private void startCounter(){
       second_lay.setVisibility(View.VISIBLE);
       send_again.setVisibility(View.GONE);
       secound = 59;
        // Runs 60 seconds with 1-second ticks; because the counter is decremented from 59 before
        // each display, the first shown value is 58.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                reverse_counter.setText("" + --secound);
            }
            @Override
            public void onFinish() {
                // After time runs out the code cannot be submitted until send_again restarts the
                // counter.
                second_lay.setVisibility(View.GONE);
                record_code.setVisibility(View.GONE);
                send_again.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

     /**
      * Returns whether there was a timer to cancel.
      */
     boolean cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            return true;
        }
        return false;
    }

    /**
     * Asks for an SMS code; an empty body closes the dialog if it is still showing, and a failure
     * changes nothing, leaving the code layout on screen.
     */
    private void sendMobile(String mobile) {
        Call<ResUserInfoDto> caller = ApiIntermediate.userMobileReqVerifyDtoCall(
                new ReqUserMobileReqVerifyDto(mobile, "SMS"));
        HelperDialog.loadData( caller, new CHD_Listener<Response<ResUserInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResUserInfoDto> userMobileReqVerifyDtoResponse) {
                if (userMobileReqVerifyDtoResponse.body() == null) {
                    if (isShowing())
                    {
                        dismiss();
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResUserInfoDto> userMobileReqVerifyDtoResponse) {

            }
        });
    }

    private void sendCode(String mobile, String verifyCode) {
        Call<ResUserInfoDto> caller = ApiIntermediate.userMobileVerifyCode(
                new ReqUserMobileVerifyCodeDto(
                        mobile, verifyCode
                )
        );
        HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResUserInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResUserInfoDto> userMobileVerifyCodeDtoResponse) {
                // A result means the code was accepted: the mobile is saved, the timer stopped and
                // the dialog closed before the listener is told; without a result the dialog
                // closes and the listener hears nothing.
                if (userMobileVerifyCodeDtoResponse.body().getResults() != null) {

                    ResUserInfoDto.ResultsModelItem result = userMobileVerifyCodeDtoResponse.body().getResults();

                    SettingMgr.getInstance().setCurUserMobile(result.getMobile());
                    cancelTimer();
                    dismiss();
                    onVerifyListener.afterSuccess(userMobileVerifyCodeDtoResponse);
                } else {
                    cancelTimer();
                    dismiss();
                }
            }

            @Override
            public void afterFailed(Response<ResUserInfoDto> userMobileVerifyCodeDtoResponse) {
                // Failure is passed to the listener first, then the timer is cancelled and the
                // dialog closed.
                onVerifyListener.afterFailed(userMobileVerifyCodeDtoResponse);
                cancelTimer();
                dismiss();
            }
        });
    }
}
