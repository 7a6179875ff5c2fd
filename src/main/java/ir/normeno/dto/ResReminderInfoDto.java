/*
 * Maps the reply for a single reminder. Gson reads the JSON "results" object into a
 * ResultsModelItem whose fields follow the @SerializedName keys. The reminder list reply reuses
 * this same item type, so any field added here also appears on every listed reminder.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResReminderInfoDto extends ResultDto {

	@SerializedName("results")
	private ResultsModelItem results;

	public ResultsModelItem getResults() {
		return results;
	}

	public void setResults(ResultsModelItem results) {
		this.results = results;
	}

	/**
	 * Non-static inner class; creating one outside Gson requires an enclosing ResReminderInfoDto
	 * instance.
	 */
	public class ResultsModelItem{
		@SerializedName("uid")
		private String uid;
		@SerializedName("title")
		private String title;
		@SerializedName("logo")
		private String logo;
		@SerializedName("type")
		private String type;
		@SerializedName("cycle_type")
		private String cycle_type;
		@SerializedName("last_title")
		private String last_title;
		/**
		 * rem_value and last_reuse_value are boxed and stay null when the server omits them, so
		 * check them before doing arithmetic.
		 */
		@SerializedName("rem_value")
		private Long rem_value;
		@SerializedName("last_reuse_value")
		private Long last_reuse_value;
		/**
		 * Primitive boolean bound to the key "compelited". The JSON key must match that spelling
		 * exactly, and an absent key yields false.
		 */
		@SerializedName("compelited")
		private boolean compelited;
		
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getCycleType() {
			return cycle_type;
		}
		public void setCycleType(String cycle_type) {
			this.cycle_type = cycle_type;
		}
		public String getLastTitle() {
			return last_title;
		}
		public void setLastTitle(String last_title) {
			this.last_title = last_title;
		}
		public Long getRemValue() {
			return rem_value;
		}
		public void setRemValue(Long rem_value) {
			this.rem_value = rem_value;
		}
		public Long getLastReuseValue() {
			return last_reuse_value;
		}
		public void setLastReuseValue(Long last_reuse_value) {
			this.last_reuse_value = last_reuse_value;
		}
		public boolean getCompelited() {
			return compelited;
		}
		public void setCompelited(boolean compelited) {
			this.compelited = compelited;
		}
		
	}
	
	
}
