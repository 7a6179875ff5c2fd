/*
 * Holds a workplace edit reply. Its "results" value is parsed as a ResListDto of workplace items,
 * so the reply carries a list rather than a single object. Each item repeats the identity, type,
 * logo, rate, city title and contact fields of the workplace detail reply. It lacks the city uid
 * and the payment and delivery figures, and it is a separate class from that reply's item. Gson
 * fills fields by their @SerializedName keys only.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResWorkplaceEditDto extends ResultDto {

	@SerializedName("results")
	private ResListDto<ResultsModelItem> results;

	public ResListDto<ResultsModelItem> getResults() {
		return results;
	}

	public void setResults(ResListDto<ResultsModelItem> results) {
		this.results = results;
	}

	/**
	 * Non-static inner class; a hand-built item needs an enclosing ResWorkplaceEditDto instance.
	 */
	public class ResultsModelItem {
		@SerializedName("uid")
		private String uid;
		@SerializedName("public_tok")
		private String public_tok;
		@SerializedName("title")
		private String title;
		@SerializedName("workplace_type")
		private String workplace_type;
		@SerializedName("workplace_type_title")
		private String workplace_type_title;
		@SerializedName("workplace_logo")
		private String workplace_logo;
		/**
		 * rate is a boxed Long. It is null when missing, and a fractional JSON value cannot be
		 * read into it.
		 */
		@SerializedName("rate")
		private Long rate;
		/**
		 * Only the city title is carried here. Code that needs the city uid has to take it from
		 * the workplace detail reply.
		 */
		@SerializedName("city_title")
		private String city_title;
		@SerializedName("address")
		private String address;
		@SerializedName("tell")
		private String tell;
		
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getPublicTok() {
			return public_tok;
		}
		public void setPublicTok(String public_tok) {
			this.public_tok = public_tok;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getWorkplaceType() {
			return workplace_type;
		}
		public void setWorkplaceType(String workplace_type) {
			this.workplace_type = workplace_type;
		}
		public String getWorkplaceTypeTitle() {
			return workplace_type_title;
		}
		public void setWorkplaceTypeTitle(String workplace_type_title) {
			this.workplace_type_title = workplace_type_title;
		}
		public String getWorkplaceLogo() {
			return workplace_logo;
		}
		public void setWorkplaceLogo(String workplace_logo) {
			this.workplace_logo = workplace_logo;
		}
		public Long getRate() {
			return rate;
		}
		public void setRate(Long rate) {
			this.rate = rate;
		}
		public String getCityTitle() {
			return city_title;
		}
		public void setCityTitle(String city_title) {
			this.city_title = city_title;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getTell() {
			return tell;
		}
		public void setTell(String tell) {
			this.tell = tell;
		}

		
		
	}

}
