/*
 * Sends a uid together with a captcha answer and an extra header string, all three settable after
 * construction; the constructor passes true to the RequestDto base.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqCarAccidentDto extends RequestDto {

    @SerializedName("uid")
    private String  uid;
    @SerializedName("captcha")
    private String captcha;
    @SerializedName("extra_header")
    private String  extra_header;

    public ReqCarAccidentDto(String uid, String captcha, String extra_header) {
        super(true);
        this.uid = uid;
        this.captcha = captcha;
        this.extra_header = extra_header;
    }

    public String getExtra_header() {
        return extra_header;
    }

    public void setExtra_header(String extra_header) {
        this.extra_header = extra_header;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Keeps protected access, unlike the public overrides in several sibling requests, and returns
     * null rather than the uid.
     */
    @Override
    protected String getIdentifyKey() {

        return null;
    }
}
