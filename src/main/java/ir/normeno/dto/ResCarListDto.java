/*
 * Gson mapping for a "results" list of cars. Each element reuses ResCarMenuDto.ResultsModelItem,
 * so it has the same fields and the same empty-list fallback for features.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResCarListDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResCarMenuDto.ResultsModelItem> results;

    public ResListDto<ResCarMenuDto.ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResCarMenuDto.ResultsModelItem> results) {
        this.results = results;
    }
}
