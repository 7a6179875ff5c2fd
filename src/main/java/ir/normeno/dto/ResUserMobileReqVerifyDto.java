/*
 * Maps the reply to a mobile verification request. "results" is read into an item holding an ok
 * value and a message.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResUserMobileReqVerifyDto extends ResultDto {
	
	@SerializedName("results")
	private ResultsModelItem results;

	public ResultsModelItem getResults() {
		return results;
	}

	public void setResults(ResultsModelItem results) {
		this.results = results;
	}

	public class ResultsModelItem{
		/**
		 * Here ok is a Long, unlike the boolean ok of the referral reply. It holds a number or
		 * null, never true or false.
		 */
		@SerializedName("ok")
		private Long ok;
		@SerializedName("message")
		private String message;
		
		public Long getOk() {
			return ok;
		}
		public void setOk(Long ok) {
			this.ok = ok;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
	}
	
}
