/*
 * Gson mapping for a response whose "results" object describes one car price entry. It holds a
 * title, description, logo, a current company price and a current bazar price, and a ResListDto of
 * price entries. Gson fills the fields by reflection through the @SerializedName keys. A missing
 * key leaves the field null.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResCarpriceChartDto extends ResultDto {

    public class ResultsModelItem
    {

        /**
         * Has no fields, so each element of the prices list is read into an object that keeps none
         * of that element's JSON values.
         */
        public class PricesModelItem
        {

        }

        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        /**
         * Two separate Long prices, each null when absent. Nothing here compares them or works out
         * a difference.
         */
        @SerializedName("cur_company_price")
        private Long cur_company_price;
        @SerializedName("cur_bazar_price")
        private Long cur_bazar_price;
        @SerializedName("logo")
        private String logo;
        @SerializedName("prices")
        private ResListDto<PricesModelItem> prices;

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

        public Long getCurCompanyPrice() {
            return cur_company_price;
        }

        public void setCurCompanyPrice(Long cur_company_price) {
            this.cur_company_price = cur_company_price;
        }

        public Long getCurBazarPrice() {
            return cur_bazar_price;
        }

        public void setCurBazarPrice(Long cur_bazar_price) {
            this.cur_bazar_price = cur_bazar_price;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Returns the ResListDto as parsed, or null when the JSON had no prices key.
         */
        public ResListDto<PricesModelItem> getPrices() {
            return prices;
        }

        public void setPrices(ResListDto<PricesModelItem> prices) {
            this.prices = prices;
        }
    }

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }
}
