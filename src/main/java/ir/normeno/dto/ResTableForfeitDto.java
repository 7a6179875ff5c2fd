/*
 * Maps a forfeit table. Gson reads "results" as a ResListDto of rows, each carrying a code, a
 * title and three numeric columns under the keys "price_1" to "price_3".
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResTableForfeitDto extends ResultDto {

	@SerializedName("results")
	private ResListDto<ResultsModelItem> results;

	public ResListDto<ResultsModelItem> getResults() {
		return results;
	}

	public void setResults(ResListDto<ResultsModelItem> results) {
		this.results = results;
	}

	/**
	 * Non-static inner class, so constructing a row outside Gson needs an enclosing
	 * ResTableForfeitDto.
	 */
	public class ResultsModelItem{
		
		/**
		 * Read as text. If the JSON sends a number here, Gson accepts it and stores its string
		 * form.
		 */
		@SerializedName("code")
		private String code; 
		@SerializedName("title")
		private String title;
		/**
		 * The three prices are boxed Long and stay null whenever their keys are absent.
		 */
		@SerializedName("price_1")
		private Long price_1;
		@SerializedName("price_2")
		private Long price_2;
		@SerializedName("price_3")
		private Long price_3;
		
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Long getPrice1() {
			return price_1;
		}
		public void setPrice1(Long price_1) {
			this.price_1 = price_1;
		}
		public Long getPrice2() {
			return price_2;
		}
		public void setPrice2(Long price_2) {
			this.price_2 = price_2;
		}
		public Long getPrice3() {
			return price_3;
		}
		public void setPrice3(Long price_3) {
			this.price_3 = price_3;
		}
		
		
		
	}

}
