/*
 * Holds the reply to adding a support request. The JSON "results" object is read into suportInfo,
 * whose only field is the returned tracking code.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResSupportAddDto extends ResultDto {

	
	
	/**
	 * The Java field name differs from the JSON key, so only this annotation string ties it to
	 * "results".
	 */
	@SerializedName("results")
	private ModelSupportAdd suportInfo;
	public class ModelSupportAdd{
		@SerializedName("tracking_code")
		private String tracking_code;

		public String getTracking_code() {
			return tracking_code;
		}

		public void setTracking_code(String tracking_code) {
			this.tracking_code = tracking_code;
		}
		
		
		
	}

	
	public ModelSupportAdd getSuportInfo() {
		return suportInfo;
	}
	public void setSuportInfo(ModelSupportAdd suportInfo) {
		this.suportInfo = suportInfo;
	}
	
	
}
