/*
 * Runs a three-step certificate lookup inside one fragment by switching which layout is visible:
 * number entry, then captcha, then report. A certificate number of acceptable length hides the
 * entry layout, shows the captcha layout, and fetches a captcha image together with an extra
 * header value. Submitting the captcha sends that header, the typed captcha and the number. A
 * reply with results fills the report texts and shows the report; a reply without results, or a
 * failure, shows the captcha layout again and fetches a new captcha. The header is kept in a field
 * between the two requests.
 */
package ir.normeno.fragment.extra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCertificationWarningCaptchaDto;
import ir.normeno.dto.ResCertificationWarningDto;
import ir.normeno.dto.request.ReqCertificationWarningCaptchaDto;
import ir.normeno.dto.request.ReqCertificationWarningDto;
import ir.normeno.fragment.FragmentBase;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class ExtraFragmentCertificateWarning extends FragmentBase {

    ImageView certification_img;
    ImageView captcha_img;
    EditText captcha_edt;
    EditText certification_no_edt;
    RippleButton captcha_btn;
    RippleButton next_btn;
    LinearLayout estelam_lay;
    LinearLayout captch_lay;
    LinearLayout report_lay;
    TextView no_txt;
    TextView warning_txt;
    TextView count_txt;
    TextView warning;
    /**
     * Set by each captcha reply and sent with the next lookup, so a lookup pairs with the most
     * recently loaded captcha.
     */
    String extra_header;
    /**
     * Number read at the moment next is pressed; the captcha step sends this value, not the
     * current text of certification_no_edt.
     */
    String certificate_no;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extra_fragment_certificate_warning, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        certification_img = (ImageView) getView().findViewById(R.id.certificate_warning_img);
        captcha_img = (ImageView) getView().findViewById(R.id.certificate_warning_img_captcha);
        captcha_edt = (EditText) getView().findViewById(R.id.certificate_warning_edittext_captch);
        certification_no_edt = (EditText) getView().findViewById(R.id.certificate_warning_edittext);
        captcha_btn = (RippleButton) getView().findViewById(R.id.certificate_warning_btn_captcha);
        next_btn = (RippleButton) getView().findViewById(R.id.certificate_warning_btn_next_level);
        estelam_lay = (LinearLayout) getView().findViewById(R.id.cerification_warning_estelam_lay);
        captch_lay = (LinearLayout) getView().findViewById(R.id.cerification_warning_captcha_lay);
        report_lay = (LinearLayout) getView().findViewById(R.id.cerification_warning_report_lay);
        no_txt = (TextView) getView().findViewById(R.id.certificate_no_txt);
        warning_txt = (TextView) getView().findViewById(R.id.certificate_warning_txt);
        count_txt = (TextView) getView().findViewById(R.id.cerification_warning_count_txt);
        warning = (TextView) getView().findViewById(R.id.warning);

        // Only the number entry is visible at start; the other two steps appear as the flow
        // advances.
        captch_lay.setVisibility(View.GONE);
        report_lay.setVisibility(View.GONE);

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certificate_no = certification_no_edt.getText().toString();

                // Accepts 9, 10 or 11 characters: "123456789" passes, while an 8-character or
                // 12-character entry only shows the warning text. Only the length is checked here,
                // not whether the characters are digits.
                if (certificate_no.length() > 8 && certificate_no.length() < 12) {
                    estelam_lay.setVisibility(View.GONE);
                    captch_lay.setVisibility(View.VISIBLE);
                    requestCaptcha();
                } else warning.setVisibility(View.VISIBLE);
            }

        });

        captcha_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captcha layout is hidden before the reply; a reply without results or a
                // failure shows it again with a new captcha.
                captch_lay.setVisibility(View.GONE);
                requestCertificateWarning();
            }
        });


    }

    /**
     * The captcha layout may already be showing while the image loads; extra_header keeps its old
     * value if the reply lacks results.
     */
    private void requestCaptcha() {
        Call<ResCertificationWarningCaptchaDto> caller = ApiIntermediate.certificationWarningCaptcha(new ReqCertificationWarningCaptchaDto());
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResCertificationWarningCaptchaDto>>() {
            @Override
            public void afterSuccess(Response<ResCertificationWarningCaptchaDto> resCertificationWarningCaptchaDtoResponse) {
                ResCertificationWarningCaptchaDto body = resCertificationWarningCaptchaDtoResponse.body();
                if (body.getResults() != null) {
                    ResCertificationWarningCaptchaDto.ResultsModelItem item = body.getResults();
                    ImageMgr.getInstance().loadInto(item.getCaptchaUrl(), captcha_img);
                    extra_header = item.getExtraHeader();
                }
            }

            @Override
            public void afterFailed(Response<ResCertificationWarningCaptchaDto> resCertificationWarningCaptchaDtoResponse) {

            }
        });

    }

    private void requestCertificateWarning() {
        // captcha_edt.getText() + "" turns the Editable into a String. Both the captcha and the
        // number pass through StringUtil.correctText before sending.
        Call<ResCertificationWarningDto> caller = ApiIntermediate.certificationWarning(new ReqCertificationWarningDto(extra_header, StringUtil.correctText(captcha_edt.getText() + ""),StringUtil.correctText(certificate_no)));
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResCertificationWarningDto>>() {
            @Override
            public void afterSuccess(Response<ResCertificationWarningDto> resCertificationWarningDtoResponse) {
                ResCertificationWarningDto body = resCertificationWarningDtoResponse.body();
                if (body.getResults() != null) {
                    ResCertificationWarningDto.ResultsModelItem item = body.getResults();
                    // Each report line is a label resource followed by the value's toString, with
                    // no separator added by this code.
                    no_txt.setText(getString(R.string.cardf_certificate_warning_certificate_no2) + item.getCertificateNo().toString());
                    warning_txt.setText(getString(R.string.cardf_certificate_warning_certificate_warning) + item.getSum().toString());
                    count_txt.setText(getString(R.string.cardf_certificate_warning_certificate_warning_count) + item.getCount().toString());
                    report_lay.setVisibility(View.VISIBLE);
                } else {
                    captch_lay.setVisibility(View.VISIBLE);
                    requestCaptcha();
                }
            }

            @Override
            public void afterFailed(Response<ResCertificationWarningDto> resCertificationWarningDtoResponse) {
                // The typed number stays in certificate_no, so only the captcha needs to be
                // entered again.
                captch_lay.setVisibility(View.VISIBLE);
                requestCaptcha();
            }
        });

    }
}
