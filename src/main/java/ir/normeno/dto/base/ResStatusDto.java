package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

/**
 * The "status" of every response: code 200 means the request was done.
 */
public class ResStatusDto {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A missing code counts as not done. The null check comes first because comparing a null
     * Integer with 200 would throw on unboxing.
     */
    public boolean isOk() {
        return code != null && code == 200;
    }
}
