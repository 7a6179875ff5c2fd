/*
 * Wraps a Retrofit call so that asynchronous requests marked cacheable are served first from a
 * static in-memory map, then from a database cache, and only otherwise from the network. A network
 * response with a body is always stored in the map. If the request is cacheable and the server
 * gives a nonzero duration, the body is also pushed to the database. Server notifications,
 * expired-cache lists and the coin value are then applied before the caller's callback runs. All
 * other Call methods delegate straight to the wrapped call, bypassing both caches.
 */
package ir.normeno.web_service;

import ir.normeno.database.RestResponseCache;
import ir.normeno.database.RestResponseCacheMgr;
import ir.normeno.dto.base.ResNotificationDto;
import ir.normeno.dto.base.ResultDto;
import ir.normeno.dto.request.base.RequestDto;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CacheCall<T extends ResultDto> implements Call<T> {
    /**
     * Shared by every instance. Entries are written even for non-cacheable requests, but they are
     * read only when the request is cacheable.
     */
    public static Map<String, CacheEntry> responses = new HashMap<>();

    private Call<T> call;
    private RequestDto cacheModel;
    private Class<T> resClass;

    public CacheCall(RequestDto cacheModel, Call<T> call, Class<T>resClass) {
        this.call = call;
        this.cacheModel = cacheModel;
        this.resClass = resClass;
    }

    @Deprecated
    public CacheCall(String key, RequestDto cacheModel, Call<T> call) {
        this.call = call;
        this.cacheModel = cacheModel;
        this.resClass = null;
    }


    @Override
    public void enqueue(final Callback<T> callback) {
        // The in-memory map is keyed by path and cache key.
        final String ck = call.request().url().encodedPath() + cacheModel.getCacheKey();
        // Non-cacheable requests skip both lookups and always hit the network.
        if (cacheModel.isCashable()) {
            // Expired entries are not removed here; they stay until overwritten or cleared.
            if (responses.containsKey(ck) && responses.get(ck).isValid()) {
                Response<T> r = responses.get(ck).getResponse();
                // A cache hit shows notifications again, but expired-cache and coin handling run
                // only for network responses.
                handelNotification(r);
                callback.onResponse(call, r);
                return;
            }

            RestResponseCache rc = RestResponseCacheMgr.getInstance().getLastAvailable(call.request().url().encodedPath(), cacheModel.getCacheKey(), resClass);
            // resClass is needed to deserialize the stored body.
            if (resClass != null && rc != null && rc.isValid()){
                // Wraps the stored body as a fresh successful response.
                Response<T> r = Response.success(rc.getResponseBody(resClass));
                handelNotification(r);
                callback.onResponse(call, r);
                return;
            }
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit leaves body null for non-2xx responses, so those reach the caller as
                // failures.
                if (response.body() != null) {
                    // With a null or zero duration the entry's expiry equals its creation time, so
                    // it is never served.
                    responses.put(ck, new CacheEntry<T>(response));
                    if (cacheModel.isCashable() && response.body().getCacheDuring() != null && response.body().getCacheDuring() != 0) {
                        RestResponseCacheMgr.getInstance().push(call.request().url().encodedPath(), cacheModel.getCacheKey(), response.body());
                    }
                    // Cache and setting updates finish before the caller's callback sees the
                    // response.
                    handelNotification(response);
                    handelExpiredCaches(response);
                    handelCoinAndBalance(response);
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Exception(response.toString()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only the base-URL position changes; the call is not retried, and the failure
                // still reaches the caller.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException)
                    SettingMgr.getInstance().changeBaseUrlSrvcPos();

                callback.onFailure(call, t);
            }
        });
    }

    public void handelNotification(Response<T> response) {
        if (response != null && response.body() != null && response.body().getNotifications() != null) {
            for (ResNotificationDto notif : response.body().getNotifications()) {
                NotificationMgr.getInstance().dialog(notif.getType(), notif.getDescription());
            }
        }
    }

    public void handelExpiredCaches(Response<T> response) {
        // Expired rows are cleared first, then every path the server lists, even when that list is
        // empty; a listed path also empties the in-memory map, which the database then refills.
        if (response != null && response.body() != null && response.body().getExpiredCaches() != null) {
            if (!response.body().getExpiredCaches().isEmpty())
                responses.clear();
            RestResponseCacheMgr.getInstance().clearExpired();
            for (String path : response.body().getExpiredCaches())
                RestResponseCacheMgr.getInstance().clear(path);
        }
    }

    private void handelCoinAndBalance(Response<T> response) {
        if (response != null && response.body() != null) {
            // Stores the coin value only when the server sends one.
            if (response.body().getCoin() != null)
                SettingMgr.getInstance().setCurCoint(response.body().getCoin());

            if (response.body().getBalance() != null) ;
        }
    }

    @Override
    public Response<T> execute() throws IOException {
        // Runs synchronously without reading or writing either cache.
        return call.execute();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // Returns a clone of the wrapped call, so the copy has no caching.
        return call.clone();
    }

    @Override
    public Request request() {
        return call.request();
    }

    public static class CacheEntry<T extends ResultDto> {
        public Response res;
        public Date cacheTime;

        public CacheEntry(Response<T> res) {
            this.res = res;
            // The duration is in seconds: 60 gives an expiry of now plus 60,000 ms. A missing
            // duration counts as 0.
            Long cacheDuring = res.body() != null && res.body().getCacheDuring() != null ? res.body().getCacheDuring() : 0L;
            cacheTime = new Date(new Date().getTime() +
                    cacheDuring * 1000);
        }

        public Response getResponse() {
            return res;
        }

        public void setResponse(Response res) {
            this.res = res;
        }

        public Date getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(Date cacheTime) {
            this.cacheTime = cacheTime;
        }

        public boolean isValid() {
            // Uses strict before, so an entry whose expiry equals the current time is already
            // invalid.
            return new Date().before(getCacheTime());

        }
    }
}
