/*
 * Parses a response whose results key holds a ResListDto of ResUidTitleDto.UidTitleDto items, on
 * top of the common ResultDto envelope.
 */
package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

public class ResUidTitleListDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResUidTitleDto.UidTitleDto> results;

    public ResListDto<ResUidTitleDto.UidTitleDto> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResUidTitleDto.UidTitleDto> results) {
        this.results = results;
    }

}
