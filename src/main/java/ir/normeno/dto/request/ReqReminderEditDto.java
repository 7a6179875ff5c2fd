/*
 * Carries the changes for an existing reminder chosen by uid. It uses the same type, rem_value,
 * last_value and compelited keys as the add request but has no car_uid. The constructor passes
 * true to RequestDto and then sets every field; accessors read and replace them, and
 * getIdentifyKey returns null.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqReminderEditDto extends RequestDto {
    @SerializedName("uid")
    private String uid;

    @SerializedName("type")
    private String type;

    @SerializedName("rem_value")
    private Long rem_value;

    @SerializedName("last_value")
    private Long last_value;

    /**
     * This is a primitive boolean, so it is always sent as true or false. Passing a null Boolean
     * to the constructor would throw a NullPointerException when the value is unboxed.
     */
    @SerializedName("compelited")
    private boolean compelited;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getRem_value() {
        return rem_value;
    }

    public void setRem_value(Long rem_value) {
        this.rem_value = rem_value;
    }

    public Long getLast_value() {
        return last_value;
    }

    public void setLast_value(Long last_value) {
        this.last_value = last_value;
    }

    public boolean isCompelited() {
        return compelited;
    }

    public void setCompelited(boolean compelited) {
        this.compelited = compelited;
    }

    public ReqReminderEditDto(String uid, String type, Long rem_value, Long last_value, boolean compelited) {

        super(true);
        this.uid = uid;
        this.type = type;
        this.rem_value = rem_value;
        this.last_value = last_value;
        this.compelited = compelited;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
