/*
 * Gson shape of the debt answer: a results object with a price and its text.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

/**
 * Tehran debt of the car: the amount and a description.
 */
public class ResCarTehranDebtDto extends ResultDto {

    @SerializedName("results")
    private ModelItem results;

    public ModelItem getResults() {
        return results;
    }

    public class ModelItem {

        /**
         * Boxed, so it stays null when the answer has no price; unbox it only after a null check.
         */
        @SerializedName("price")
        private Long price;

        @SerializedName("description")
        private String description;

        public Long getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
