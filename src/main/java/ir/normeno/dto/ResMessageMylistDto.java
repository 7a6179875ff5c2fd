/*
 * Gson shape of the message list answer: a ResListDto of messages, each with a title, content, an
 * action pair and a dateline.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * The user's messages; action_type "url" opens action_dest, others are deep links.
 */
public class ResMessageMylistDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        /**
         * action_type and action_dest are separate strings; this type does not tie one to the
         * other.
         */
        @SerializedName("action_type")
        private String action_type;

        @SerializedName("action_dest")
        private String action_dest;

        /**
         * A boxed Long, so it is null when absent.
         */
        @SerializedName("dateline")
        private Long dateline;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getActionType() {
            return action_type;
        }

        public String getActionDest() {
            return action_dest;
        }

        public Long getDateline() {
            return dateline;
        }
    }
}
