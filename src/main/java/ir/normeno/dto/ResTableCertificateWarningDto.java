/*
 * Maps a certificate-warning table. "results" is parsed as a ResListDto of rows, each with a title
 * and two numeric columns keyed "private_car" and "public_car".
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResTableCertificateWarningDto extends ResultDto {
	
	@SerializedName("results")
	private ResListDto<ResultsModelItem> results;

	public ResListDto<ResultsModelItem> getResults() {
		return results;
	}

	public void setResults(ResListDto<ResultsModelItem> results) {
		this.results = results;
	}

	/**
	 * Non-static inner row type; a row built by hand needs an enclosing
	 * ResTableCertificateWarningDto.
	 */
	public class ResultsModelItem{
		@SerializedName("title")
		private String title;
		/**
		 * Both columns are Long, so a missing or null cell reads as null rather than zero.
		 */
		@SerializedName("private_car")
		private Long private_car;
		@SerializedName("public_car")
		private Long public_car;
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Long getPrivateCar() {
			return private_car;
		}
		public void setPrivateCar(Long private_car) {
			this.private_car = private_car;
		}
		public Long getPublicCar() {
			return public_car;
		}
		public void setPublicCar(Long public_car) {
			this.public_car = public_car;
		}
		
	}
	
	
	
	
	
}
