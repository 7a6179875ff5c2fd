/*
 * Parses a response whose results object holds the session token under user_session_tok, alongside
 * the common ResultDto envelope.
 */
package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

public class ResTokDto extends ResultDto {

    /**
     * This field is exposed as getModelLogin, although its JSON key is results.
     */
    @SerializedName("results")
    private ResTok mModelLogin;

    public ResTok getModelLogin() {
        return mModelLogin;
    }

    public void setModelLogin(ResTok modelLogin) {
        mModelLogin = modelLogin;
    }

    public class ResTok {

        @SerializedName("user_session_tok")
        private String mToken;

        public String getToken() {
            return mToken;
        }

        public void setToken(String token) {
            mToken = token;
        }
    }

}
