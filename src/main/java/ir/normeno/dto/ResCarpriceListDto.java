/*
 * Describes the JSON body of a car price list response for Gson: on top of whatever ResultDto
 * carries, it adds a "results" field read as a ResListDto of company entries. Each company entry
 * holds its identifier, title, logo and its own ResListDto of car entries, so data flows from the
 * response to the results list, then to each company, its cars list and each car. Gson binds
 * fields by their @SerializedName keys, so Java field names and the camelCase accessors can change
 * without affecting parsing, but the annotation strings must match the server's keys exactly.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResCarpriceListDto extends ResultDto {

    /**
     * A missing or null "results" key leaves this null, so callers must check it before reading
     * the list.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }

    /**
     * Non-static inner class: code outside this class can construct one only through an enclosing
     * instance, as in response.new ResultsModelItem().
     */
    public class ResultsModelItem {
        @SerializedName("uid")
        private String uid;
        @SerializedName("company_title")
        private String company_title;
        @SerializedName("company_logo")
        private String company_logo;
        /**
         * Nested list of this company's cars, wrapped in the same ResListDto type as the outer
         * results.
         */
        @SerializedName("cars")
        private ResListDto<CarsModelItem> cars;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCompanyTitle() {
            return company_title;
        }

        public void setCompanyTitle(String company_title) {
            this.company_title = company_title;
        }

        public String getCompanyLogo() {
            return company_logo;
        }

        public void setCompanyLogo(String company_logo) {
            this.company_logo = company_logo;
        }

        public ResListDto<CarsModelItem> getCars() {
            return cars;
        }

        public void setCars(ResListDto<CarsModelItem> cars) {
            this.cars = cars;
        }

        /**
         * Inner to ResultsModelItem, so direct construction needs a company instance: company.new
         * CarsModelItem().
         */
        public class CarsModelItem {
            @SerializedName("uid")
            private String uid;
            @SerializedName("title")
            private String title;
            /**
             * Kept as text rather than a number, so any numeric comparison or sorting by year must
             * parse it first.
             */
            @SerializedName("create_year")
            private String create_year;
            @SerializedName("description")
            private String description;
            @SerializedName("update_desc")
            private String update_desc;
            /**
             * Every price is a boxed Long; a missing key leaves null, and unboxing it, as in long
             * p = car.getPriceMin(), throws NullPointerException.
             */
            @SerializedName("price_min")
            private Long price_min;
            @SerializedName("price_max")
            private Long price_max;
            @SerializedName("price_company")
            private Long price_company;
            @SerializedName("price")
            private Long price;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateYear() {
                return create_year;
            }

            public void setCreateYear(String create_year) {
                this.create_year = create_year;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getUpdateDesc() {
                return update_desc;
            }

            public void setUpdateDesc(String update_desc) {
                this.update_desc = update_desc;
            }

            public Long getPriceMin() {
                return price_min;
            }

            /**
             * Each price setter only replaces its field; nothing checks that price_min does not
             * exceed price_max or relates either to price or price_company.
             */
            public void setPriceMin(Long price_min) {
                this.price_min = price_min;
            }

            public Long getPriceMax() {
                return price_max;
            }

            public void setPriceMax(Long price_max) {
                this.price_max = price_max;
            }

            public Long getPriceCompany() {
                return price_company;
            }

            public void setPriceCompany(Long price_company) {
                this.price_company = price_company;
            }

            public Long getPrice() {
                return price;
            }

            public void setPrice(Long price) {
                this.price = price;
            }
        }
    }
}
