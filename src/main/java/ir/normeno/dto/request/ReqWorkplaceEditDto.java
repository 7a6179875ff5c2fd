/*
 * Carries the new details of a workplace chosen by uid: title, workplace_type, city_uid, address
 * and tell. Each is serialized under the key with the same spelling.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqWorkplaceEditDto  extends RequestDto {

    @SerializedName("uid")
    private String uid;

    @SerializedName("title")
    private String title;

    @SerializedName("workplace_type")
    private String workplace_type;

    @SerializedName("city_uid")
    private String city_uid;

    @SerializedName("address")
    private String address;

    @SerializedName("tell")
    private String tell;

    /**
     * All six arguments are Strings in declaration order, so a swapped pair still compiles.
     * Callers must match the order, since no accessors exist to correct a field later.
     */
    public ReqWorkplaceEditDto(String uid, String title, String workplace_type, String city_uid, String address, String tell) {
        super(true);
        this.uid = uid;
        this.title = title;
        this.workplace_type = workplace_type;
        this.city_uid = city_uid;
        this.address = address;
        this.tell = tell;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
