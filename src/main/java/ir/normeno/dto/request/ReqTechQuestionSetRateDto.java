/*
 * Sends an integer rate for the item named by uid. It keeps its own tok field, serialized under
 * the key tok, behind the overridden getTok and setTok.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqTechQuestionSetRateDto extends RequestDto {

    @SerializedName("tok")
    private String tok;
    @SerializedName("uid")
    private String uid;
    @SerializedName("rate")
    private int rate;

    /**
     * The constructor leaves tok null; it only gets a value when setTok is called afterward.
     */
    public ReqTechQuestionSetRateDto(String uid, int rate) {
        super(true);
        this.uid = uid;
        this.rate = rate;
    }

    @Override
    public String getTok() {
        return tok;
    }

    @Override
    public void setTok(String tok) {
        this.tok = tok;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
