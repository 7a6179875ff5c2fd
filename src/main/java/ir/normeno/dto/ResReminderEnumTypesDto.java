/*
 * Gson shape of the reminder types answer: a ResListDto of types, each with a type code, a title
 * and its cycle.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Reminder types; cycle_type is KM or DATE (cycle_value in km or days).
 */
public class ResReminderEnumTypesDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("type")
        private String type;

        @SerializedName("title")
        private String title;

        @SerializedName("cycle_type")
        private String cycle_type;

        /**
         * Read together with cycle_type: 5000 with KM means 5000 km, and 30 with DATE means 30
         * days. The Long is null when absent.
         */
        @SerializedName("cycle_value")
        private Long cycle_value;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCycleType() {
            return cycle_type;
        }

        public Long getCycleValue() {
            return cycle_value;
        }
    }
}
