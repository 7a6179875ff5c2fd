/*
 * Carries a list of reminders. "results" is parsed as a ResListDto of
 * ResReminderInfoDto.ResultsModelItem, so the single-reminder and list replies share one item
 * shape.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResReminderMylistDto extends ResultDto{

	@SerializedName("results")
	private ResListDto<ResReminderInfoDto.ResultsModelItem> results;

	public ResListDto<ResReminderInfoDto.ResultsModelItem> getResults() {
		return results;
	}

	public void setResults(ResListDto<ResReminderInfoDto.ResultsModelItem> results) {
		this.results = results;
	}
	
}
