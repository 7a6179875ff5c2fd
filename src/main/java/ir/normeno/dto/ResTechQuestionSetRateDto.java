/*
 * Gson shape of the set_rate answer: a results object with the stored rate as a boxed Long.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

/**
 * Answer of tech_question/set_rate: the rate now stored.
 */
public class ResTechQuestionSetRateDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        /**
         * Null if the answer carries no rate.
         */
        @SerializedName("rate")
        private Long rate;

        public Long getRate() {
            return rate;
        }
    }
}
