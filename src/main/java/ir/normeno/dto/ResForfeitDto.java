/*
 * Describes, for Gson, the forfeit response tree: results holds forfeit_info plus a captcha URL
 * and an extra header. forfeit_info carries its own status and message strings and a result, which
 * holds can_group_pay, pelak, a list of khalafi entries and a sum with count and price. Each
 * khalafi entry may carry a paied_info block. Every nested class is a non-static inner class of
 * the one above it, so building one by hand needs the whole chain of enclosing instances. Only
 * getKhalafi substitutes a default for null; every other getter returns the raw field.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class ResForfeitDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {
        /**
         * Nested object whose status and message strings are read independently of any fields
         * inherited from ResultDto.
         */
        @SerializedName("forfeit_info")
        private Forfeit_infoModelItem forfeit_info;
        /**
         * extra_header and captcha_url sit beside forfeit_info under the same keys used in
         * ResCertificationWarningCaptchaDto, but each class declares them separately.
         */
        @SerializedName("extra_header")
        private String extra_header;
        @SerializedName("captcha_url")
        private String captcha_url;

        /**
         * Returns the stored object, or null when the key was absent; no empty default is
         * substituted here.
         */
        public Forfeit_infoModelItem getForfeitInfo() {
            return forfeit_info;
        }

        public void setForfeitInfo(Forfeit_infoModelItem forfeit_info) {
            this.forfeit_info = forfeit_info;
        }

        public String getCaptchaUrl() {
            return captcha_url;
        }

        public void setCaptchaUrl(String captcha_url) {
            this.captcha_url = captcha_url;
        }

        public String getExtraHeader() {
            return extra_header;
        }

        public void setExtraHeader(String extra_header) {
            this.extra_header = extra_header;
        }

        /**
         * Inner to ResultsModelItem: direct construction is results.new Forfeit_infoModelItem(),
         * and the same pattern repeats one level down for each nested class.
         */
        public class Forfeit_infoModelItem {
            /**
             * Status is kept as raw text; this class defines no set of allowed values, so any
             * comparison is by string.
             */
            @SerializedName("status")
            private String status;
            @SerializedName("message")
            private String message;
            @SerializedName("result")
            private ResultModelItem result;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public ResultModelItem getResult() {
                return result;
            }

            public void setResult(ResultModelItem result) {
                this.result = result;
            }

            /**
             * Holds the parsed forfeit data itself; it is reached as
             * getResults().getForfeitInfo().getResult(), and each step of that chain can return
             * null.
             */
            public class ResultModelItem {
                /**
                 * Boxed Boolean: a missing key leaves null, and using it directly in an if
                 * statement unboxes it and throws NullPointerException, whereas
                 * Boolean.TRUE.equals(...) treats null as false.
                 */
                @SerializedName("can_group_pay")
                private Boolean can_group_pay;
                @SerializedName("pelak")
                private String pelak;
                @SerializedName("khalafi")
                private List<KhalafiModelItem> khalafi;
                /**
                 * Aggregate block read separately from the khalafi list; nothing here recomputes
                 * it from the entries, so sum.count need not equal getKhalafi().size().
                 */
                @SerializedName("sum")
                private SumModelItem sum;

                public Boolean getCan_group_pay() {
                    return can_group_pay;
                }

                public void setCan_group_pay(Boolean can_group_pay) {
                    this.can_group_pay = can_group_pay;
                }

                public String getPelak() {
                    return pelak;
                }

                public void setPelak(String pelak) {
                    this.pelak = pelak;
                }

                /**
                 * Returns a new empty ArrayList when the field is null, so loops over the entries
                 * need no null check. That list is not stored, so adding to it leaves the field
                 * null and the next call returns another empty list; when the field is set, the
                 * stored list itself is returned and changes to it persist.
                 */
                public List<KhalafiModelItem> getKhalafi() {
                    return khalafi == null ? new ArrayList<>() : khalafi;
                }

                /**
                 * Passing null here is allowed; getKhalafi will then report an empty list again.
                 */
                public void setKhalafi(List<KhalafiModelItem> khalafi) {
                    this.khalafi = khalafi;
                }

                public SumModelItem getSum() {
                    return sum;
                }

                public void setSum(SumModelItem sum) {
                    this.sum = sum;
                }

                /**
                 * count and price are boxed Long and null when missing; unboxing a null throws
                 * NullPointerException.
                 */
                public class SumModelItem {
                    @SerializedName("count")
                    private Long count;
                    @SerializedName("price")
                    private Long price;

                    public Long getCount() {
                        return count;
                    }

                    public void setCount(Long count) {
                        this.count = count;
                    }

                    public Long getPrice() {
                        return price;
                    }

                    public void setPrice(Long price) {
                        this.price = price;
                    }
                }

                /**
                 * One entry of the khalafi list; every identifier and date in it is a plain
                 * string, and only khalaf_price is numeric.
                 */
                public class KhalafiModelItem {
                    @SerializedName("pay_url")
                    private String pay_url;
                    @SerializedName("khalaf_code")
                    private String khalaf_code;
                    @SerializedName("khalaf_desc")
                    private String khalaf_desc;
                    @SerializedName("khalaf_type")
                    private String khalaf_type;
                    @SerializedName("khalaf_date")
                    private String khalaf_date;
                    @SerializedName("khalaf_city")
                    private String khalaf_city;
                    @SerializedName("khalaf_location")
                    private String khalaf_location;
                    @SerializedName("khalaf_billid")
                    private String khalaf_billid;
                    @SerializedName("khalaf_billpay")
                    private String khalaf_billpay;
                    /**
                     * Boxed Long; summing entries into a long, as in total += k.getKhalafPrice(),
                     * throws NullPointerException on the first entry whose price key was absent.
                     */
                    @SerializedName("khalaf_price")
                    private Long khalaf_price;
                    @SerializedName("rahvar_date")
                    private String rahvar_date;
                    @SerializedName("uid")
                    private String uid;
                    /**
                     * payable is a String, not a Boolean, so any check on it is a text comparison
                     * against whatever the server sends.
                     */
                    @SerializedName("payable")
                    private String payable;
                    /**
                     * Nested block that stays null when the JSON has no paied_info key; check it
                     * before reading its fields.
                     */
                    @SerializedName("paied_info")
                    private Paied_infoModelItem paied_info;

                    /**
                     * These getters return fields as parsed; unlike getKhalafi above, they apply
                     * no conversion, trimming or default.
                     */
                    public String getPayUrl() {
                        return pay_url;
                    }

                    public void setPayUrl(String pay_url) {
                        this.pay_url = pay_url;
                    }

                    public String getKhalafCode() {
                        return khalaf_code;
                    }

                    public void setKhalafCode(String khalaf_code) {
                        this.khalaf_code = khalaf_code;
                    }

                    public String getKhalafDesc() {
                        return khalaf_desc;
                    }

                    public void setKhalafDesc(String khalaf_desc) {
                        this.khalaf_desc = khalaf_desc;
                    }

                    public String getKhalafType() {
                        return khalaf_type;
                    }

                    public void setKhalafType(String khalaf_type) {
                        this.khalaf_type = khalaf_type;
                    }

                    public String getKhalafDate() {
                        return khalaf_date;
                    }

                    public void setKhalafDate(String khalaf_date) {
                        this.khalaf_date = khalaf_date;
                    }

                    public String getKhalafCity() {
                        return khalaf_city;
                    }

                    public void setKhalafCity(String khalaf_city) {
                        this.khalaf_city = khalaf_city;
                    }

                    public String getKhalafLocation() {
                        return khalaf_location;
                    }

                    public void setKhalafLocation(String khalaf_location) {
                        this.khalaf_location = khalaf_location;
                    }

                    public String getKhalafBillid() {
                        return khalaf_billid;
                    }

                    public void setKhalafBillid(String khalaf_billid) {
                        this.khalaf_billid = khalaf_billid;
                    }

                    public String getKhalafBillpay() {
                        return khalaf_billpay;
                    }

                    public void setKhalafBillpay(String khalaf_billpay) {
                        this.khalaf_billpay = khalaf_billpay;
                    }

                    public Long getKhalafPrice() {
                        return khalaf_price;
                    }

                    public void setKhalafPrice(Long khalaf_price) {
                        this.khalaf_price = khalaf_price;
                    }

                    public String getRahvarDate() {
                        return rahvar_date;
                    }

                    public void setRahvarDate(String rahvar_date) {
                        this.rahvar_date = rahvar_date;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    public String getPayable() {
                        return payable;
                    }

                    public void setPayable(String payable) {
                        this.payable = payable;
                    }

                    public Paied_infoModelItem getPaiedInfo() {
                        return paied_info;
                    }

                    public void setPaiedInfo(Paied_infoModelItem paied_info) {
                        this.paied_info = paied_info;
                    }

                    /**
                     * Inner to KhalafiModelItem and the deepest class here; direct construction
                     * needs every enclosing instance, as in result.new KhalafiModelItem() and then
                     * khalafi.new Paied_infoModelItem().
                     */
                    public class Paied_infoModelItem {
                        @SerializedName("paied_track")
                        private String paied_track;
                        @SerializedName("paied_reference")
                        private String paied_reference;
                        @SerializedName("paied_bank")
                        private String paied_bank;
                        /**
                         * The only numeric field in this block; it is boxed, so null when absent,
                         * while the three values above it are strings.
                         */
                        @SerializedName("paied_dateline")
                        private Long paied_dateline;

                        public String getPaiedTrack() {
                            return paied_track;
                        }

                        public void setPaiedTrack(String paied_track) {
                            this.paied_track = paied_track;
                        }

                        public String getPaiedReference() {
                            return paied_reference;
                        }

                        public void setPaiedReference(String paied_reference) {
                            this.paied_reference = paied_reference;
                        }

                        public String getPaiedBank() {
                            return paied_bank;
                        }

                        public void setPaiedBank(String paied_bank) {
                            this.paied_bank = paied_bank;
                        }

                        public Long getPaiedDateline() {
                            return paied_dateline;
                        }

                        public void setPaiedDateline(Long paied_dateline) {
                            this.paied_dateline = paied_dateline;
                        }
                    }
                }
            }
        }
    }
}
