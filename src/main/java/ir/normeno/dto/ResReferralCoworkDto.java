/*
 * Carries a referral reply whose "results" object holds a uid and an ok flag, bound by Gson
 * through the @SerializedName keys.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResReferralCoworkDto extends ResultDto {

	@SerializedName("results")
	private ResultsModelItem results;

	public ResultsModelItem getResults() {
		return results;
	}

	public void setResults(ResultsModelItem results) {
		this.results = results;
	}

	public class ResultsModelItem{
		
		@SerializedName("uid")
		private String uid;
		/**
		 * Primitive boolean, so an absent "ok" key reads as false and cannot be told apart from an
		 * explicit false.
		 */
		@SerializedName("ok")
		private boolean ok;
		
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public boolean getOk() {
			return ok;
		}
		public void setOk(boolean ok) {
			this.ok = ok;
		}
		
	}
	
	
}
