/*
 * Wraps a list of bill items, each carrying a bill id, a pay id and two meta-data strings, and
 * sends them as the JSON array under the key bills. The items are plain mutable holders with
 * getters and setters and no checks.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

import java.util.LinkedList;
import java.util.List;

public class ReqBillRequestPayDto extends RequestDto {

    /**
     * The empty LinkedList default is replaced by whatever the constructor receives, null
     * included; the reference itself is stored, so later edits to the caller's list show up in
     * this request.
     */
    @SerializedName("bills")
    private List<BillItem> bills= new LinkedList<>();

    public ReqBillRequestPayDto(List<BillItem> bills) {
        super(true);

        this.bills = bills;
    }

    public List<BillItem> getBills() {
        return bills;
    }

    public void setBills(List<BillItem> bills) {
        this.bills = bills;
    }

    /**
     * Returns null rather than deriving a key from the bills.
     */
    @Override
    public String getIdentifyKey() {

        return null;
    }

    public static class BillItem {
        @SerializedName("bill_id")
        private String bill_id;
        @SerializedName("pay_id")
        private String pay_id;
        @SerializedName("meta_data_code")
        private String meta_data_code;
        @SerializedName("meta_data_type")
        private String meta_data_type;

        /**
         * Takes meta_data_type before meta_data_code, the reverse of the field order, so callers
         * must pass the type third and the code fourth.
         */
        public BillItem(String bill_id, String pay_id, String meta_data_type, String meta_data_code) {
            this.bill_id = bill_id;
            this.pay_id = pay_id;
            this.meta_data_code = meta_data_code;
            this.meta_data_type = meta_data_type;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getPay_id() {
            return pay_id;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getMeta_data_type() {
            return meta_data_type;
        }

        public void setMeta_data_type(String meta_data_type) {
            this.meta_data_type = meta_data_type;
        }

        public String getMeta_data_code() {
            return meta_data_code;
        }

        public void setMeta_data_code(String meta_data_code) {
            this.meta_data_code = meta_data_code;
        }
    }
}
