/*
 * Holds a comment to add, made of the target uid, the text and an integer rate, for Gson to
 * serialize under matching keys. It passes true to RequestDto and returns null as its identify
 * key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqPresentationAddCommentDto extends RequestDto {
    @SerializedName("uid")
    private String uid;
    @SerializedName("text")
    private String text;
    @SerializedName("rate")
    private int rate;

    public ReqPresentationAddCommentDto(String uid, String text, int rate) {
        super(true);
        this.uid = uid;
        this.text = text;
        this.rate = rate;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
