/*
 * Gson shape of the support answer: a ResListDto of entries, each an author and its content.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Support tickets and answers.
 */
public class ResSupportListDto extends ResultDto {

    /**
     * The JSON key results is read into a field named supports, which getSupports exposes.
     */
    @SerializedName("results")
    private ResListDto<ModelSupport> supports;

    public ResListDto<ModelSupport> getSupports() {
        return supports;
    }

    public class ModelSupport {

        @SerializedName("author")
        private String author;

        @SerializedName("content")
        private String content;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }
    }
}
