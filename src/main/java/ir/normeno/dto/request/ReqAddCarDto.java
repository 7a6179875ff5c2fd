/*
 * Holds a car's creation year and sub-type uid as Gson-annotated request fields, set only through
 * the constructor, which passes true to the RequestDto base.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqAddCarDto extends RequestDto {

    @SerializedName("create_year")
    private int create_year = 0;
    @SerializedName("ctype_sub_uid")
    private String ctype_sub_uid = "";

    public ReqAddCarDto(int create_year, String ctype_sub_uid) {
        super(true);

        this.create_year = create_year;
        this.ctype_sub_uid = ctype_sub_uid;
    }

    @Override
    public String getIdentifyKey() {

        return null;
    }
}
