/*
 * Models the response to adding a comment: the inherited result fields plus a "results" list whose
 * elements reuse ResPresentationCommentsDto.ResultsModelItem. Both responses therefore parse
 * comment items through the same class.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResPresentationAddCommentDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResPresentationCommentsDto.ResultsModelItem> results;

    public ResListDto<ResPresentationCommentsDto.ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResPresentationCommentsDto.ResultsModelItem> results) {
        this.results = results;
    }
}
