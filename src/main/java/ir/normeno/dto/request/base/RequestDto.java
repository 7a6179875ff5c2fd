package ir.normeno.dto.request.base;

import com.google.gson.annotations.SerializedName;

import ir.normeno.AppConfig;
import ir.normeno.util.HelperMarket;
import ir.normeno.util.SettingMgr;

/**
 * Base of every request body: the session token, app version and market the server needs.
 * A request whose identify key is null is never answered from the cache.
 */
public abstract class RequestDto {

    @SerializedName("user_session_tok")
    protected String user_session_tok;

    @SerializedName("app_version")
    protected int app_version;

    @SerializedName("market")
    protected String market;

    /**
     * If loadFromSetting is false, the token, version and market stay null, 0 and null for the
     * caller to fill.
     */
    public RequestDto(boolean loadFromSetting) {
        if (loadFromSetting) {
            user_session_tok = SettingMgr.getInstance().getTok();
            app_version = AppConfig.getVersionCode();
            market = AppConfig.runMarket(HelperMarket.marketName);
        }
    }

    public String getTok() {
        return user_session_tok;
    }

    public void setTok(String tok) {
        user_session_tok = tok;
    }

    protected abstract String getIdentifyKey();

    /**
     * True exactly when getIdentifyKey is non-null. Subclasses opt out of the cache by returning
     * null.
     */
    public boolean isCashable() {
        return getIdentifyKey() != null;
    }

    /**
     * The same request of another user or for another item gets its own cache entry.
     */
    public String getCacheKey() {
        // For example, token "t1" and identify key "42" give "t1_42".
        return user_session_tok + "_" + getIdentifyKey();
    }
}
