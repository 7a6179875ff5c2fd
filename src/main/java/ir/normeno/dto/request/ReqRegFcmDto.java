/*
 * Wraps a single token that is sent under the JSON key fcm_token, although the Java field and its
 * accessors use the name firebase_tok. It passes true to RequestDto and returns null as its
 * identify key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqRegFcmDto extends RequestDto {

    @SerializedName("fcm_token")
    private String firebase_tok;

    public ReqRegFcmDto(String firebase_tok) {
        super(true);
        this.firebase_tok = firebase_tok;
    }

    public String getFirebase_tok() {
        return firebase_tok;
    }

    public void setFirebase_tok(String firebase_tok) {
        this.firebase_tok = firebase_tok;
    }

    @Override
    public String getIdentifyKey() {
        return null;
    }
}
