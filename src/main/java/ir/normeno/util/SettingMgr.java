/*
 * Persists app settings in the default SharedPreferences and caches several values in fields after
 * the first read. Every key passes through genPrefKey, which prefixes it in mock builds so mock
 * and real data sit side by side in the same file. Writes go through one shared Editor and commit
 * synchronously. HelperContext's current Context must be set before the first getInstance call,
 * because the constructor reads preferences from it.
 */
package ir.normeno.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.normeno.AppConfig;
import ir.normeno.database.RestResponseCacheMgr;
import ir.normeno.web_service.APIClient;

public class SettingMgr {
    private static SettingMgr instance;
    SharedPreferences.Editor prefEdit;
    SharedPreferences pref;
    private String tok;
    private boolean workplace;
    private boolean uploadFcm;
    private boolean initSetup;
    private int cur_app_version;
    private Long curCoint;
    private String firebase_tok;
    private String cur_user_mobile;
    private String user_public_tok;
    private String cur_car_uid;
    private String cur_workplace_uid;
    /**
     * -1 marks the position as not yet loaded; stored positions start at 0.
     */
    private int base_url_pos = -1;

    private String pref_prefix = null;

    public SettingMgr() {
        pref = PreferenceManager.getDefaultSharedPreferences(HelperContext.getCurContext());
        prefEdit = pref.edit();
    }

    public static SettingMgr getInstance() {
        if (instance == null) {
            instance = new SettingMgr();
        }
        return instance;
    }

    /**
     * The prefix is decided once per instance by AppConfig.runProductType: "mock_" in mock mode
     * and empty in real mode, so "tok" is stored as "mock_tok" or as "tok".
     */
    public String genPrefKey(String key) {
        if (pref_prefix == null)
            pref_prefix = AppConfig.runProductType(new APIClient.runType<String>() {
                @Override
                public String runOnMock() {
                    return "mock_";
                }

                @Override
                public String runOnReal() {
                    return "";
                }
            });
        return pref_prefix + key;
    }

    /**
     * clear removes every key in the default preferences file, including the other mode's prefixed
     * keys. The cached fields go back to their not-loaded values, so the next getter rereads
     * storage. The boolean flags need no reset because their getters read storage on each call.
     */
    public void resetAll() {
        prefEdit.clear();
        prefEdit.commit();
        tok = null;
        cur_app_version = 0;
        curCoint = null;
        cur_user_mobile = null;
        user_public_tok = null;
        cur_car_uid = null;
        cur_workplace_uid = null;
        base_url_pos = -1;
    }

    public String getTok() {
        // Null means not loaded. A missing key yields "", which is then cached, so later reads
        // skip storage.
        if (tok == null) {
            tok = pref.getString(genPrefKey("tok"), "");
        }
        return tok;
    }

    public void setTok(String tok) {
        this.tok = tok;
        prefEdit.putString(genPrefKey("tok"), tok);
        prefEdit.commit();
    }

    private int getCurAppVersion() {
        // 0 doubles as the not-loaded marker, so a stored version of 0 is reread on every call.
        if (cur_app_version == 0) {
            cur_app_version = pref.getInt(genPrefKey("cur_app_version"), 0);
        }
        return cur_app_version;
    }

    private void setCurAppVersion(int cur_app_version) {
        this.cur_app_version = cur_app_version;
        prefEdit.putInt(genPrefKey("cur_app_version"), cur_app_version);
        prefEdit.commit();
    }

    public boolean isInitSetup() {
        // Boolean settings are read from storage on each call; the field only mirrors the last
        // value read or written.
        initSetup = pref.getBoolean(genPrefKey("initSetup"), false);
        return initSetup;
    }

    public void setInitSetup(boolean initSetup) {
        this.initSetup = initSetup;
        prefEdit.putBoolean(genPrefKey("initSetup"), initSetup);
        prefEdit.commit();
    }

    public boolean isUploadFcm() {
        uploadFcm = pref.getBoolean(genPrefKey("uploadFcm"), false);
        return uploadFcm;
    }

    public void setUploadFcm(boolean uploadFcm) {
        this.uploadFcm = uploadFcm;
        prefEdit.putBoolean(genPrefKey("uploadFcm"), uploadFcm);
        prefEdit.commit();
    }

    public boolean isWorkplace() {
        workplace = pref.getBoolean(genPrefKey("workplace"), false);
        return workplace;
    }

    public void setWorkplace(boolean workplace) {
        this.workplace = workplace;
        prefEdit.putBoolean(genPrefKey("workplace"), workplace);
        prefEdit.commit();
    }

    public String getCurUserMobile() {
        if (cur_user_mobile == null) {
            cur_user_mobile = pref.getString(genPrefKey("cur_user_mobile"), "");
        }
        return cur_user_mobile;
    }

    public void setCurUserMobile(String cur_user_mobile) {
        this.cur_user_mobile = cur_user_mobile;
        prefEdit.putString(genPrefKey("cur_user_mobile"), cur_user_mobile);
        prefEdit.commit();
    }

    public String getCurCarUid() {
        if (cur_car_uid == null) {
            cur_car_uid = pref.getString(genPrefKey("cur_car_uid"), "");
        }
        return cur_car_uid;
    }

    public void setCurCarUid(String cur_car_uid) {
        this.cur_car_uid = cur_car_uid;
        prefEdit.putString(genPrefKey("cur_car_uid"), cur_car_uid);
        prefEdit.commit();
    }

    public String getCurWorkplaceUid() {
        if (cur_workplace_uid == null) {
            cur_workplace_uid = pref.getString(genPrefKey("cur_workplace_uid"), "");
        }
        return cur_workplace_uid;
    }

    public void setCurWorkplaceUid(String cur_workplace_uid) {
        this.cur_workplace_uid = cur_workplace_uid;
        prefEdit.putString(genPrefKey("cur_workplace_uid"), cur_workplace_uid);
        prefEdit.commit();
    }

    public String getUserPublicTok() {
        if (user_public_tok == null) {
            user_public_tok = pref.getString(genPrefKey("user_public_tok"), "");
        }
        return user_public_tok;

    }

    public void setUserPublicTok(String user_public_tok) {
        // The write is skipped when StringUtil.isEqual reports the new token equal to the current
        // one. Getting the current one loads the stored value first if needed.
        if (!StringUtil.isEqual(getUserPublicTok(), user_public_tok)) {
            this.user_public_tok = user_public_tok;
            prefEdit.putString(genPrefKey("user_public_tok"), user_public_tok);
            prefEdit.commit();
        }
    }


    public long getCurCoint() {
        if (curCoint == null) {
            // A missing value defaults to 0, and the cached Long is unboxed on return.
            curCoint = pref.getLong(genPrefKey("curCoint"), 0l);

        }
        return curCoint;
    }

    public void setCurCoint(Long curCoint) {
        // A null argument is ignored, which keeps the previous value.
        if (curCoint != null) {
            this.curCoint = curCoint;
            prefEdit.putLong(genPrefKey("curCoint"), curCoint);
            prefEdit.commit();
        }
    }

    public Boolean isRemoveCardFeature(String car_uid, String feature_uid) {
        // The key is "cf_" plus both uids joined directly; for example, car "a1" and feature "f2"
        // give "cf_a1f2". Unset flags read as false.
        return pref.getBoolean(genPrefKey("cf_" + car_uid + feature_uid), false);
    }

    public void setRemoveCardFeature(String car_uid, String feature_uid, boolean remove) {
        prefEdit.putBoolean(genPrefKey("cf_" + car_uid + feature_uid), remove);
        prefEdit.commit();
    }


    /**
     * Generic string storage under the prefixed key; a missing key reads as "".
     */
    public String getData(String key) {
        return pref.getString(genPrefKey(key), "");
    }

    public void setData(String key, String value) {
        prefEdit.putString(genPrefKey(key), value);
        prefEdit.commit();
    }

    public boolean upgardeDataIfNeed() {
        // On any version change the cached REST responses are cleared and the new version code is
        // saved, so this happens once per version. That includes first run, where the stored value
        // reads as 0 unless the version code is itself 0. Returns true only in that case.
        if (AppConfig.getVersionCode() != getCurAppVersion()) {
            RestResponseCacheMgr.getInstance().clearAll();
            setCurAppVersion(AppConfig.getVersionCode());
            return true;
        } else {
            return false;
        }
    }


    /**
     * Loads the current position, adds one and saves it, so 2 becomes 3. The value is not bounded
     * here, and the result is always true.
     */
    public boolean changeBaseUrlSrvcPos() {
        base_url_pos = getBaseUrlSrvcPos();
        base_url_pos++;
        prefEdit.putInt(genPrefKey("base_url_pos"), base_url_pos);
        prefEdit.commit();
        return true;
    }

    public int getBaseUrlSrvcPos() {
        // The first read loads the stored value, defaulting to 0. resetAll sets the field to -1
        // again, so the next call reloads.
        if (base_url_pos == -1) {
            base_url_pos = pref.getInt(genPrefKey("base_url_pos"), 0);
        }
        return base_url_pos;
    }


}
