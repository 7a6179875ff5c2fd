/*
 * Describes a reminder to add for the car named by car_uid: a type string, two Long values and a
 * completion flag, all serialized by Gson under the keys given in @SerializedName. The constructor
 * sets every field, and plain accessors read and change them. The class passes true to RequestDto
 * and returns null for getIdentifyKey.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqReminderAddDto extends RequestDto {

    @SerializedName("car_uid")
    private String car_uid;

    @SerializedName("type")
    private String type;

    /**
     * rem_value and last_value are both boxed Longs and may be null; no relation between them is
     * checked here.
     */
    @SerializedName("rem_value")
    private Long rem_value;

    @SerializedName("last_value")
    private Long last_value;

    /**
     * This is a boxed Boolean, unlike the primitive in the edit request, so the constructor
     * accepts null and getCompelited can return null. Callers that unbox it must check for null
     * first.
     */
    @SerializedName("compelited")
    private Boolean compelited;


    public String getCar_uid() {
        return car_uid;
    }

    public void setCar_uid(String car_uid) {
        this.car_uid = car_uid;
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

    public Boolean getCompelited() {
        return compelited;
    }

    public void setCompelited(Boolean compelited) {
        this.compelited = compelited;
    }

    public ReqReminderAddDto(String car_uid, String type, Long rem_value, Long last_value, Boolean compelited) {
        super(true);
        this.car_uid = car_uid;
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
