/*
 * Holds the parsed reply of a price-plan activation call. Gson reads the JSON "results" object
 * into one ResultsModelItem, alongside whatever ResultDto declares. Every field is matched by its
 * @SerializedName key. The snake_case key strings are what must match the server, while the
 * camelCase accessors can change without affecting parsing.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResPricePlanActivateDto extends ResultDto {
	
	@SerializedName("results")
	private ResultsModelItem results;

	public ResultsModelItem getResults() {
		return results;
	}

	public void setResults(ResultsModelItem results) {
		this.results = results;
	}

	/**
	 * Non-static inner class, so code that builds one by hand needs an enclosing instance, as in
	 * dto.new ResultsModelItem(). It is a different type from the list reply's item of the same
	 * simple name, and it carries "key" where that one carries "sku".
	 */
	public class ResultsModelItem{
		@SerializedName("uid")
		private String uid;
		@SerializedName("plan_type")
		private String plan_type;
		@SerializedName("title")
		private String title;
		/**
		 * value, market_price and site_price are boxed Long, so each stays null when its key is
		 * absent; unboxing them needs a null check first.
		 */
		@SerializedName("value")
		private Long value;
		@SerializedName("key")
		private String key;
		@SerializedName("market_price")
		private Long market_price;
		@SerializedName("site_price")
		private Long site_price;
		@SerializedName("site_url")
		private String site_url;
		@SerializedName("img_url")
		private String img_url;
		
		
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getPlanType() {
			return plan_type;
		}
		public void setPlanType(String plan_type) {
			this.plan_type = plan_type;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Long getValue() {
			return value;
		}
		public void setValue(Long value) {
			this.value = value;
		}
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public Long getMarketPrice() {
			return market_price;
		}
		public void setMarketPrice(Long market_price) {
			this.market_price = market_price;
		}
		public Long getSitePrice() {
			return site_price;
		}
		public void setSitePrice(Long site_price) {
			this.site_price = site_price;
		}
		public String getSiteUrl() {
			return site_url;
		}
		public void setSiteUrl(String site_url) {
			this.site_url = site_url;
		}
		public String getImgUrl() {
			return img_url;
		}
		public void setImgUrl(String img_url) {
			this.img_url = img_url;
		}
		
		
	}
	
	
	
}
