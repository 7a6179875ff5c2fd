/*
 * Gathers every field of an insurance order for one car: the old policy's end date, duration and
 * company, the exemption and damage ids, cover and new company uid, the person's mobile, phone,
 * full name, mellicode and birthdate, price, city, address, description, and three img fid
 * strings. Each of the 26 fields has a getter and a setter and is also set by one 26-argument
 * constructor, which passes true to the RequestDto base. getIdentifyKey returns null.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqInsuranceOrderDto extends RequestDto {

    @SerializedName("car_uid")
    private String   car_uid ;
    /**
     * A boxed Long, so null is allowed here, unlike new_duration and damage.
     */
    @SerializedName("old_end_date")
    private Long     old_end_date ;
    /**
     * The old duration is a String while the new one is an int, so this class does not compare
     * them directly.
     */
    @SerializedName("old_duration")
    private String   old_duration;
    @SerializedName("exempt_driver_id")
    private String   exempt_driver_id;
    @SerializedName("exempt_third_party_id")
    private String   exempt_third_party_id ;
    /**
     * Primitive int, so it always carries a number and is never null.
     */
    @SerializedName("new_duration")
    private int      new_duration ;
    @SerializedName("old_company_id")
    private String   old_company_id ;
    /**
     * Primitive boolean, so it always carries true or false; its bean getter is isDamage rather
     * than getDamage.
     */
    @SerializedName("damage")
    private boolean  damage ;
    /**
     * The three damage ids are Strings held independently of damage; nothing here clears them when
     * damage is false.
     */
    @SerializedName("third_life_damage_id")
    private String   third_life_damage_id ;
    @SerializedName("third_financial_damage_id")
    private String   third_financial_damage_id ;
    @SerializedName("driver_life_damage_id")
    private String   driver_life_damage_id ;
    /**
     * Stored as a free String; this class does not restrict its values.
     */
    @SerializedName("cover")
    private String   cover ;
    @SerializedName("new_company_uid")
    private String   new_company_uid ;
    /**
     * mobile and tell are Strings, so no numeric conversion or leading-zero loss applies to them.
     */
    @SerializedName("mobile")
    private String   mobile ;
    @SerializedName("tell")
    private String   tell ;
    @SerializedName("fullname")
    private String   fullname ;
    /**
     * Kept as a String, so any leading zeros survive serialization.
     */
    @SerializedName("mellicode")
    private String   mellicode ;
    /**
     * birthdate and price are boxed Longs and may be null; this class does not fix their units.
     */
    @SerializedName("birthdate")
    private Long     birthdate ;
    @SerializedName("price")
    private Long     price ;
    @SerializedName("city")
    private String   city ;
    @SerializedName("address")
    private String   address ;
    @SerializedName("description")
    private String   description ;
    /**
     * The three img fid fields are plain Strings that this class only holds; nothing here uploads
     * or checks anything.
     */
    @SerializedName("old_insur_img_fid")
    private String   old_insur_img_fid ;
    @SerializedName("carcard1_img_fid")
    private String   carcard1_img_fid ;
    @SerializedName("carcard2_img_fid")
    private String   carcard2_img_fid ;
    /**
     * Declared and assigned last, yet it is the thirteenth constructor parameter, right after
     * cover.
     */
    @SerializedName("car_use_type")
    private String   car_use_type ;

    /**
     * Accessor names keep the underscores of the field names, as in getCar_uid and setCar_uid.
     */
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

    public String getNew_company_uid() {
        return new_company_uid;
    }

    public void setNew_company_uid(String new_company_uid) {
        this.new_company_uid = new_company_uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTell() {
        return tell;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMellicode() {
        return mellicode;
    }

    public void setMellicode(String mellicode) {
        this.mellicode = mellicode;
    }

    public Long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOld_insur_img_fid() {
        return old_insur_img_fid;
    }

    public void setOld_insur_img_fid(String old_insur_img_fid) {
        this.old_insur_img_fid = old_insur_img_fid;
    }

    public String getCarcard1_img_fid() {
        return carcard1_img_fid;
    }

    public void setCarcard1_img_fid(String carcard1_img_fid) {
        this.carcard1_img_fid = carcard1_img_fid;
    }

    public String getCarcard2_img_fid() {
        return carcard2_img_fid;
    }

    public void setCarcard2_img_fid(String carcard2_img_fid) {
        this.carcard2_img_fid = carcard2_img_fid;
    }

    public String getCar_use_type() {
        return car_use_type;
    }

    public void setCar_use_type(String car_use_type) {
        this.car_use_type = car_use_type;
    }



    /**
     * Callers must pass 26 arguments in this exact order; car_use_type sits between cover and
     * new_company_uid, and neighbouring String parameters such as mobile, tell, fullname and
     * mellicode still compile when swapped.
     */
    public ReqInsuranceOrderDto(String car_uid, Long old_end_date, String old_duration, String exempt_driver_id, String exempt_third_party_id, int new_duration, String old_company_id, boolean damage, String third_life_damage_id, String third_financial_damage_id, String driver_life_damage_id, String cover, String car_use_type, String new_company_uid, String mobile, String tell, String fullname, String mellicode, Long birthdate, Long price, String city, String address, String description, String old_insur_img_fid, String carcard1_img_fid, String carcard2_img_fid) {
        // Passes the fixed value true to the base constructor.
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
        // Each parameter is assigned to the field of the same name, so moving car_use_type in the
        // parameter list would not change which JSON key it lands under.
        this.cover = cover;
        this.new_company_uid = new_company_uid;
        this.mobile = mobile;
        this.tell = tell;
        this.fullname = fullname;
        this.mellicode = mellicode;
        this.birthdate = birthdate;
        this.price = price;
        this.city = city;
        this.address = address;
        this.description = description;
        this.old_insur_img_fid = old_insur_img_fid;
        this.carcard1_img_fid = carcard1_img_fid;
        this.carcard2_img_fid = carcard2_img_fid;
        this.car_use_type = car_use_type;
    }

    /**
     * Protected, and returns null rather than the car uid.
     */
    @Override
    protected String getIdentifyKey() {

        return null;
    }
}
