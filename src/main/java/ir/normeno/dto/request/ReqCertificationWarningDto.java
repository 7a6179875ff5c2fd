/*
 * Sends a certificate number with a captcha answer and an extra header string, and uses the
 * certificate number as its identify key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqCertificationWarningDto extends RequestDto {

    @SerializedName("certificate_no")
    private String certificate_no;

    @SerializedName("extra_header")
    private String extra_header;
    @SerializedName("captcha")
    private String captcha;

    /**
     * Parameter order is extra header, captcha, certificate number, the reverse of the field
     * order, so swapped String arguments still compile.
     */
    public ReqCertificationWarningDto(String extra_header, String captcha, String certificate_no) {
        super(true);
        this.extra_header = extra_header;
        this.captcha = captcha;
        this.certificate_no = certificate_no;
    }

    public String getExtra_header() {
        return extra_header;
    }

    public void setExtra_header(String extra_header) {
        this.extra_header = extra_header;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCertificate_no() {
        return certificate_no;
    }

    public void setCertificate_no(String certificate_no) {
        this.certificate_no = certificate_no;
    }

    /**
     * Returns the certificate number, which is null if null was passed to the constructor.
     */
    @Override
    public String getIdentifyKey() {

        return certificate_no;
    }
}
