/*
 * Gson mapping for a response whose "results" object describes one car. It holds identifiers and
 * tokens, folder and QR code visuals, vin, motor and body numbers, a ctype group of fields, the
 * build year, mileage, theme, pelak, the last Tehran debt and toll amounts, and a list of feature
 * entries. Gson fills the private fields by reflection, and @SerializedName fixes every JSON key.
 * The accessors therefore only matter to code that reads or builds these objects. Absent keys
 * leave fields null, except that getFeatures never returns null.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class ResCarMenuDto extends ResultDto {

    /**
     * Also serves as the element type of ResCarListDto's list. A field added or renamed here
     * changes the parsing of both responses.
     */
    public class ResultsModelItem
    {
        @SerializedName("qrcode_url")
        private String qrcode_url;
        @SerializedName("uid")
        private String uid;
        @SerializedName("public_tok")
        private String public_tok;
        /**
         * Numeric, unlike the car's color field, which is a String. The JSON must send a number
         * here or Gson fails to parse it.
         */
        @SerializedName("folder_color")
        private Long folder_color;
        @SerializedName("folder_img")
        private String folder_img;
        @SerializedName("vin")
        private String vin;
        @SerializedName("motor_no")
        private String motor_no;
        @SerializedName("body_no")
        private String body_no;
        @SerializedName("title")
        private String title;
        /**
         * The ctype fields come from the server as separate values. Nothing here links ctype_uid
         * or ctype_sub_id to the title, logo or sub strings.
         */
        @SerializedName("ctype")
        private String ctype;
        @SerializedName("ctype_title")
        private String ctype_title;
        @SerializedName("ctype_logo")
        private String ctype_logo;
        @SerializedName("ctype_sub")
        private String ctype_sub;
        /**
         * A boxed Long, null when the key is absent.
         */
        @SerializedName("create_year")
        private Long create_year;
        @SerializedName("color")
        private String color;
        @SerializedName("ctype_uid")
        private String ctype_uid;
        @SerializedName("ctype_sub_id")
        private Long ctype_sub_id;
        @SerializedName("ctype_sub_uid")
        private String ctype_sub_uid;
        @SerializedName("barcode")
        private String barcode;
        /**
         * current_km and monthly_km are independent values from the JSON; neither is worked out
         * from the other here.
         */
        @SerializedName("current_km")
        private Long current_km;
        @SerializedName("monthly_km")
        private Long monthly_km;
        @SerializedName("theme")
        private String theme;
        @SerializedName("pelak")
        private String pelak;
        /**
         * Boxed Longs for the last Tehran debt and toll amounts. A missing key gives null, not 0,
         * so callers should check before doing arithmetic.
         */
        @SerializedName("last_tehran_debt")
        private Long last_tehran_debt;
        @SerializedName("last_toll")
        private Long last_toll;
        /**
         * May stay null after parsing when the key is missing or null in the JSON; getFeatures
         * hides that case.
         */
        @SerializedName("features")
        private List<FeaturesModelItem> features;

        /**
         * These two accessors keep the underscore in their names while the others use camelCase.
         * Either way they read and write the same fields Gson fills.
         */
        public Long getFolder_color() {
            return folder_color;
        }

        public void setFolder_color(Long folder_color) {
            this.folder_color = folder_color;
        }

        public String getFolder_img() {
            return folder_img;
        }

        public void setFolder_img(String folder_img) {
            this.folder_img = folder_img;
        }

        public String getQrcodeUrl() {
            return qrcode_url;
        }

        public void setQrcodeUrl(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPublicTok() {
            return public_tok;
        }

        public void setPublicTok(String public_tok) {
            this.public_tok = public_tok;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Long getCreateYear() {
            return create_year;
        }

        public void setCreateYear(Long create_year) {
            this.create_year = create_year;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getMotorNo() {
            return motor_no;
        }

        public void setMotorNo(String motor_no) {
            this.motor_no = motor_no;
        }

        public String getBodyNo() {
            return body_no;
        }

        public void setBodyNo(String body_no) {
            this.body_no = body_no;
        }

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getCtypeUid() {
            return ctype_uid;
        }

        public void setCtypeUid(String ctype_uid) {
            this.ctype_uid = ctype_uid;
        }

        public String getCtypeTitle() {
            return ctype_title;
        }

        public void setCtypeTitle(String ctype_title) {
            this.ctype_title = ctype_title;
        }

        public String getCtypeLogo() {
            return ctype_logo;
        }

        public void setCtypeLogo(String ctype_logo) {
            this.ctype_logo = ctype_logo;
        }

        public String getCtypeSub() {
            return ctype_sub;
        }

        public void setCtypeSub(String ctype_sub) {
            this.ctype_sub = ctype_sub;
        }

        public Long getCtypeSubId() {
            return ctype_sub_id;
        }

        public void setCtypeSubId(Long ctype_sub_id) {
            this.ctype_sub_id = ctype_sub_id;
        }

        public String getCtypeSubUid() {
            return ctype_sub_uid;
        }

        public void setCtypeSubUid(String ctype_sub_uid) {
            this.ctype_sub_uid = ctype_sub_uid;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getPelak() {
            return pelak;
        }

        public void setPelak(String pelak) {
            this.pelak = pelak;
        }

        public Long getLastTehranDebt() {
            return last_tehran_debt;
        }

        public void setLastTehranDebt(Long last_tehran_debt) {
            this.last_tehran_debt = last_tehran_debt;
        }

        public Long getLastToll() {
            return last_toll;
        }

        public void setLastToll(Long last_toll) {
            this.last_toll = last_toll;
        }

        public Long getCurrentKm() {
            return current_km;
        }

        public void setCurrentKm(Long current_km) {
            this.current_km = current_km;
        }

        public Long getMonthlyKm() {
            return monthly_km;
        }

        public void setMonthlyKm(Long monthly_km) {
            this.monthly_km = monthly_km;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        /**
         * If the field is null, this returns a new empty ArrayList on each call. Say the JSON had
         * no features: two calls give two different empty lists, and anything added to either is
         * lost. Use setFeatures to store a list. When the field is set, the same list object is
         * returned, so changes to it stay.
         */
        public List<FeaturesModelItem> getFeatures() {
            return features == null ? new ArrayList<FeaturesModelItem>() : features;
        }

        /**
         * Accepts null, which sends later getFeatures calls back to the empty-list fallback.
         */
        public void setFeatures(List<FeaturesModelItem> features) {
            this.features = features;
        }


        public class FeaturesModelItem
        {
            @SerializedName("uid")
            private String uid;
            @SerializedName("img")
            private String img;
            @SerializedName("title")
            private String title;
            @SerializedName("description")
            private String description;
            @SerializedName("action")
            private String action;
            /**
             * color and coin are boxed Longs, so each is null when its key is absent.
             */
            @SerializedName("color")
            private Long color;
            @SerializedName("coin")
            private Long coin;
            @SerializedName("badge")
            private String badge;
            /**
             * help_key and start_description are plain strings passed through as sent.
             */
            @SerializedName("help_key")
            private String help_key;
            @SerializedName("start_description")
            private String start_description;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public Long getColor() {
                return color;
            }

            public void setColor(Long color) {
                this.color = color;
            }

            public Long getCoin() {
                return coin;
            }

            public void setCoin(Long coin) {
                this.coin = coin;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public String getHelpKey() {
                return help_key;
            }

            public void setHelpKey(String help_key) {
                this.help_key = help_key;
            }

            public String getStartDescription() {
                return start_description;
            }

            public void setStartDescription(String start_description) {
                this.start_description = start_description;
            }
        }
    }

    /**
     * Null when the response has no "results" key, so check it before calling getFeatures or any
     * other accessor.
     */
    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }
}
