/*
 * Maps a factor list response whose "results" ResListDto holds items of
 * ResFactorInfoDto.ResultsModelItem, so any change to that item type also changes how each element
 * of this list is parsed.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResFactorMylistDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResFactorInfoDto.ResultsModelItem> results;

    public ResListDto<ResFactorInfoDto.ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResFactorInfoDto.ResultsModelItem> results) {
        this.results = results;
    }

}
