/*
 * Sends a full set of car attributes for editing the car identified by uid, with every field set
 * through one ten-argument constructor and no setters.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqEditCarDto extends RequestDto {
    @SerializedName("uid")
    private String uid="";
    @SerializedName("vin")
    private String vin= "";
    @SerializedName("barcode")
    private String barcode= "";
    @SerializedName("pelak")
    private String pelak= "";
    @SerializedName("theme")
    private String theme= "";
    /**
     * The year and kilometre fields are boxed, so a caller can pass null for them, which
     * primitives would not allow.
     */
    @SerializedName("create_year")
    private Integer create_year;
    @SerializedName("ctype_uid")
    private String ctype_uid;
    @SerializedName("ctype_sub_uid")
    private String ctype_sub_uid;
    @SerializedName("current_km")
    private Long current_km;
    @SerializedName("monthly_km")
    private Long monthly_km;

    /**
     * theme is the last parameter although it is declared fifth; the empty-string defaults above
     * are overwritten by whatever is passed here, null included.
     */
    public ReqEditCarDto(String uid, String vin, String barcode, String pelak,
                         Integer create_year, String ctype_uid, String ctype_sub_uid,
                         Long current_km, Long monthly_km, String theme) {
        super(true);
        this.uid = uid;
        this.vin = vin;
        this.barcode = barcode;
        this.pelak = pelak;
        this.create_year = create_year;
        this.ctype_uid = ctype_uid;
        this.ctype_sub_uid = ctype_sub_uid;
        this.current_km = current_km;
        this.monthly_km = monthly_km;
        this.theme = theme;
    }

    @Override
    public String getIdentifyKey() {

        return null;
    }
}
