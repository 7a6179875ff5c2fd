/*
 * Support message request: the text plus the base fields from the settings; its null identify key
 * keeps it out of the cache.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

/**
 * A new message to support.
 */
public class ReqSupportAddDto extends RequestDto {

    @SerializedName("text")
    private String text;

    public ReqSupportAddDto(String text) {
        super(true);
        this.text = text;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
