/*
 * Has no fields of its own; it only passes true to the RequestDto base and returns a null identify
 * key.
 */
package ir.normeno.dto.request;

import ir.normeno.dto.request.base.RequestDto;

public class ReqCertificationWarningCaptchaDto extends RequestDto {

    public ReqCertificationWarningCaptchaDto() {
        super(true);
    }

    @Override
    public String getIdentifyKey() {

        return null;
    }
}
