/*
 * Parses the reply to submitting a mobile verification code. Gson reads the "results" object into
 * a user item carrying uid, tokens, title, mobile, avatar link, coin, balance and account type.
 * Its fields mirror the user-info reply's item without "score" and "registerline". The two are
 * still separate classes and share no type.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResUserMobileVerifyCodeDto extends ResultDto {
	
	@SerializedName("results")
	private ResultsModelItem results;

	public ResultsModelItem getResults() {
		return results;
	}

	public void setResults(ResultsModelItem results) {
		this.results = results;
	}

	/**
	 * Non-static inner class; creating one outside Gson requires an enclosing
	 * ResUserMobileVerifyCodeDto instance.
	 */
	public class ResultsModelItem{
		@SerializedName("uid")
		private String uid;
		@SerializedName("user_session_tok")
		private String user_session_tok;
		@SerializedName("public_tok")
		private String public_tok;
		@SerializedName("title")
		private String title;
		@SerializedName("mobile")
		private String mobile;
		@SerializedName("avator_url")
		private String avator_url;
		/**
		 * coin and balance are boxed and remain null when the server leaves them out, so unboxing
		 * them needs a null check.
		 */
		@SerializedName("coin")
		private Long coin;
		@SerializedName("balance")
		private Long balance;
		@SerializedName("account_type")
		private String account_type;
		
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getUserSessionTok() {
			return user_session_tok;
		}
		public void setUserSessionTok(String user_session_tok) {
			this.user_session_tok = user_session_tok;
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
		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public String getAvatorUrl() {
			return avator_url;
		}
		public void setAvatorUrl(String avator_url) {
			this.avator_url = avator_url;
		}
		public Long getCoin() {
			return coin;
		}
		public void setCoin(Long coin) {
			this.coin = coin;
		}
		public Long getBalance() {
			return balance;
		}
		public void setBalance(Long balance) {
			this.balance = balance;
		}
		public String getAccountType() {
			return account_type;
		}
		public void setAccountType(String account_type) {
			this.account_type = account_type;
		}
		
	}


	
}
