/*
 * A lazily created single manager for the response cache table. push stores a result under a
 * normalised path and request token, and getLastAvailable fetches the newest entry for the same
 * pair. clear deletes entries by path or runs the special all and reset commands. Every path
 * passes through removeVersionOfPath first, so the versioned and unversioned forms of an endpoint
 * share entries. SQL errors are printed and swallowed: push and clear then do nothing, and
 * getLastAvailable returns null.
 */
package ir.normeno.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import ir.normeno.dto.base.ResultDto;
import ir.normeno.util.DatabaseHelper;
import ir.normeno.util.HelperContext;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import java.sql.SQLException;

public class RestResponseCacheMgr {

    private static RestResponseCacheMgr instance;
    private Dao<RestResponseCache, Integer> dao;

    private RestResponseCacheMgr() {


    }

    public static RestResponseCacheMgr getInstance() {
        if (instance == null)
            instance = new RestResponseCacheMgr();
        return instance;
    }

    /**
     * The DAO is fetched from DatabaseHelper on first use and reused after that.
     */
    public Dao<RestResponseCache, Integer> getRestResponseCacheDao() throws SQLException {
        if (dao == null)
            dao = DatabaseHelper.getInstance().getDao(RestResponseCache.class);
        return dao;
    }

    public <T extends ResultDto> void push(String url, String token, T result) {
        try {
            // The new object carries no id, so createOrUpdate inserts a fresh row each time
            // instead of replacing the older entry for this path. getLastAvailable copes with this
            // by taking the latest expiry.
            getRestResponseCacheDao().createOrUpdate(new RestResponseCache(removeVersionOfPath(url), token, result));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public <T> RestResponseCache getLastAvailable(String url, String token, T result) {

        RestResponseCache ret = null;

        try {
            // Sorting by newest expiry first makes queryForFirst return the entry that lasts
            // longest. Expiry is not checked here; RestResponseCache.isValid does that.
            ret = getRestResponseCacheDao()
                    .queryBuilder()
                    .orderBy("expire_time", false)
                    .where()
                    .eq("path", removeVersionOfPath(url))
                    .and()
                    .eq("request_tok", token)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            ret = null;
        }

        return ret;
    }


    public void clear(String s_path) {
        if (s_path != null) {
            String path = removeVersionOfPath(s_path);

            // Matching happens after normalisation, so "ALL" or "/api/v1/all" also clears
            // everything.
            if (StringUtil.isEqual(path, "all")) {
                clearAll();
            } else if (StringUtil.isEqual(path, "reset")) {
                SettingMgr.getInstance().resetAll();
                clearAll();
                HelperContext.getMainActivity().finish();
            } else {
                try {
                    DeleteBuilder<RestResponseCache, Integer> deleteBuilder =
                            getRestResponseCacheDao().deleteBuilder();
                    // "*" acts as a wildcard in the path
                    if (path.contains("*")) {
                        path = path.replace("*", "%");
                        deleteBuilder.where().like("path", path);
                    } else {
                        deleteBuilder.where().eq("path", path);
                    }
                    deleteBuilder.delete();

                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void clearAll() {
        try {
            DeleteBuilder<RestResponseCache, Integer> deleteBuilder =
                    getRestResponseCacheDao().deleteBuilder();
            deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void clearExpired() {

    }

    private String removeVersionOfPath(String s) {
        // Lowercases, then strips each version prefix wherever it occurs: "/API/V2/News/List"
        // becomes "news/list", and "api/v1/user" becomes "user". The slashed forms run first, so
        // "/api/v1/user" becomes "user" rather than "/user". The car prefixes are stripped only
        // together with their leading slash.
        return
                s.toLowerCase()
                        .replace("/api/v1/", "")
                        .replace("api/v1/", "")
                        .replace("/api/v2/", "")
                        .replace("api/v2/", "")
                        .replace("/api/v3/", "")
                        .replace("api/v3/", "")
                        .replace("/api/v4/", "")
                        .replace("api/v4/", "")

                        .replace("/car/v1/", "")
                        .replace("/car/v2/", "")
                        .replace("/car/v3/", "")
                        .replace("/car/v4/", "")

        ;
    }
}
