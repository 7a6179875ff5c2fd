/*
 * Gson shape of the comments answer: a ResListDto of comments, each with its author as a uid/title
 * pair, the text and a rate.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResUidTitleDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Comments on a presentation.
 */
public class ResPresentationCommentsDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("user")
        private ResUidTitleDto.UidTitleDto user;

        @SerializedName("text")
        private String text;

        /**
         * A boxed Long, null when the comment carries no rate.
         */
        @SerializedName("rate")
        private Long rate;

        public ResUidTitleDto.UidTitleDto getUser() {
            return user;
        }

        public String getText() {
            return text;
        }

        public Long getRate() {
            return rate;
        }
    }
}
