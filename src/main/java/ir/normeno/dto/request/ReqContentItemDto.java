/*
 * Requests a content item by a single key string, sent under the JSON key key; getIdentifyKey,
 * protected here, returns null.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqContentItemDto extends RequestDto {
    @SerializedName("key")
    private String key;

    public ReqContentItemDto(String key) {
        super(true);

        this.key = key;
    }

    @Override
    protected String getIdentifyKey() {

        return null;
    }
}
