/*
 * Carries the inputs of an insurance price request as an object for Gson to serialize. Each field
 * maps through @SerializedName to a JSON key with the same spelling. The constructor fills all the
 * fields at once, and plain accessors then read or replace them. The class passes true to
 * RequestDto and returns null for getIdentifyKey. No value is checked or converted, so whatever
 * the caller supplies is what gets serialized.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqInsuranceReqPriceDto extends RequestDto {

    @SerializedName("car_uid")
    private String car_uid;
    /**
     * This is a boxed Long, so unlike new_duration it can be null. The shown code gives it no unit
     * or range.
     */
    @SerializedName("old_end_date")
    private Long old_end_date;
    /**
     * old_duration is a String while new_duration is an int, so the two durations reach the JSON
     * as different types: a quoted value and a bare number.
     */
    @SerializedName("old_duration")
    private String old_duration;
    @SerializedName("exempt_driver_id")
    private String exempt_driver_id;
    @SerializedName("exempt_third_party_id")
    private String exempt_third_party_id;
    /**
     * This is a primitive int, so it can never be null and is always written as a number.
     */
    @SerializedName("new_duration")
    private int new_duration;
    @SerializedName("old_company_id")
    private String old_company_id;
    /**
     * This is a primitive boolean, so damage is always sent as true or false, never null.
     */
    @SerializedName("damage")
    private boolean damage;
    @SerializedName("third_life_damage_id")
    private String third_life_damage_id;
    @SerializedName("third_financial_damage_id")
    private String third_financial_damage_id;
    @SerializedName("driver_life_damage_id")
    private String driver_life_damage_id;
    @SerializedName("cover")
    private String cover;

    @SerializedName("car_use_type")
    private String car_use_type;

    @Override
    public String getIdentifyKey() {
        // No identifying key is derived from any field here.
        return null;
    }

    /**
     * The arguments follow the field declaration order, with car_use_type last. Many of them are
     * Strings, so two swapped ids would still compile and be serialized as given; callers must
     * keep the order.
     */
    public ReqInsuranceReqPriceDto(String car_uid, Long old_end_date, String old_duration, String exempt_driver_id, String exempt_third_party_id, int new_duration, String old_company_id, boolean damage, String third_life_damage_id, String third_financial_damage_id, String driver_life_damage_id, String cover, String car_use_type) {
        // The true flag goes to RequestDto before any field is assigned; its meaning lives in
        // RequestDto.
        super(true);
        this.car_uid = car_uid;
        this.old_end_date = old_end_date;
        this.old_duration = old_duration;
        this.exempt_driver_id = exempt_driver_id;
        this.exempt_third_party_id = exempt_third_party_id;
        this.new_duration = new_duration;
        this.old_company_id = old_company_id;
        this.damage = damage;
        this.third_life_damage_id = third_life_damage_id;
        this.third_financial_damage_id = third_financial_damage_id;
        this.driver_life_damage_id = driver_life_damage_id;
        this.cover = cover;
        this.car_use_type = car_use_type;
    }

    public String getCarUse_type() {
        return car_use_type;
    }

    public void setCarUse_type(String car_use_type) {
        this.car_use_type = car_use_type;
    }

    public String getCar_uid() {
        return car_uid;
    }

    public void setCar_uid(String car_uid) {
        this.car_uid = car_uid;
    }

    public Long getOld_end_date() {
        return old_end_date;
    }

    public void setOld_end_date(Long old_end_date) {
        this.old_end_date = old_end_date;
    }

    public String getOld_duration() {
        return old_duration;
    }

    public void setOld_duration(String old_duration) {
        this.old_duration = old_duration;
    }

    public String getExempt_driver_id() {
        return exempt_driver_id;
    }

    public void setExempt_driver_id(String exempt_driver_id) {
        this.exempt_driver_id = exempt_driver_id;
    }

    public String getExempt_third_party_id() {
        return exempt_third_party_id;
    }

    public void setExempt_third_party_id(String exempt_third_party_id) {
        this.exempt_third_party_id = exempt_third_party_id;
    }

    public int getNew_duration() {
        return new_duration;
    }

    public void setNew_duration(int new_duration) {
        this.new_duration = new_duration;
    }

    public String getOld_company_id() {
        return old_company_id;
    }

    public void setOld_company_id(String old_company_id) {
        this.old_company_id = old_company_id;
    }

    public boolean isDamage() {
        return damage;
    }

    public void setDamage(boolean damage) {
        this.damage = damage;
    }

    public String getThird_life_damage_id() {
        return third_life_damage_id;
    }

    public void setThird_life_damage_id(String third_life_damage_id) {
        this.third_life_damage_id = third_life_damage_id;
    }

    public String getThird_financial_damage_id() {
        return third_financial_damage_id;
    }

    public void setThird_financial_damage_id(String third_financial_damage_id) {
        this.third_financial_damage_id = third_financial_damage_id;
    }

    public String getDriver_life_damage_id() {
        return driver_life_damage_id;
    }

    public void setDriver_life_damage_id(String driver_life_damage_id) {
        this.driver_life_damage_id = driver_life_damage_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
