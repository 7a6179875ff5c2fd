/*
 * Maps a price-plan listing reply. The JSON "results" value is read as a ResListDto parameterized
 * with this class's ResultsModelItem, so each listed plan becomes one item. Gson pairs fields with
 * keys only through @SerializedName. Changing an annotation string changes what is read, while
 * accessor names play no part.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResPricePlanListDto extends ResultDto {
	
	@SerializedName("results")
	private ResListDto<ResultsModelItem> results;

	public ResListDto<ResultsModelItem> getResults() {
		return results;
	}

	public void setResults(ResListDto<ResultsModelItem> results) {
		this.results = results;
	}

	/**
	 * Non-static inner class, so a hand-built item needs an enclosing ResPricePlanListDto. It
	 * mirrors the activation item's fields, except that "sku" takes the place of "key".
	 */
	public class ResultsModelItem{
		@SerializedName("uid")
		private String uid;
		@SerializedName("plan_type")
		private String plan_type;
		@SerializedName("title")
		private String title;
		@SerializedName("value")
		private Long value;
		@SerializedName("sku")
		private String sku;
		/**
		 * Both prices are Long and hold whole numbers only. A missing key leaves null rather than
		 * zero.
		 */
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
		public String getSku() {
			return sku;
		}
		public void setSku(String sku) {
			this.sku = sku;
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
