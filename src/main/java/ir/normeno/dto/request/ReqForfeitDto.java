/*
 * Sends a car uid and barcode with a captcha answer and an extra header string, all settable after
 * construction, and returns the barcode as its identify key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqForfeitDto extends RequestDto {
    @SerializedName("car_uid")
    private String car_uid;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("captcha")
    private String captcha;
    @SerializedName("extra_header")
    private String extra_header;


    /**
     * Arguments run car uid, barcode, captcha, extra header, matching the field order; all four
     * are Strings, so the compiler will not catch a swap.
     */
    public ReqForfeitDto(String car_uid, String barcode, String captcha, String extra_header) {
        super(true);
        this.car_uid = car_uid;
        this.barcode = barcode;
        this.captcha = captcha;
        this.extra_header = extra_header;
    }


    public String getCar_uid() {
        return car_uid;
    }

    public void setCar_uid(String car_uid) {
        this.car_uid = car_uid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }


    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getExtra_header() {
        return extra_header;
    }

    public void setExtra_header(String extra_header) {
        this.extra_header = extra_header;
    }

    /**
     * The key follows any later setBarcode call, since the field is read each time.
     */
    @Override
    public String getIdentifyKey() {

        return barcode;
    }
}
