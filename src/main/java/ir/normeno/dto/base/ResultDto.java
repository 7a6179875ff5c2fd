/*
 * Abstract base that every response type here extends, mapping the shared JSON envelope through
 * Gson: status, cache_during, expired_caches, notifications, configs, coin and balance. Subclasses
 * add their own results field, and callers test isOk before trusting it.
 */
package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class ResultDto {

    /**
     * These three start at zero, so a response built through the normal constructor that lacks the
     * key reads as 0 instead of null. The dateline and the lists have no default and stay null.
     */
    @SerializedName("cache_during")
    protected Long cacheDuring = 0L;

    @SerializedName("coin")
    protected Long coin = 0L;

    @SerializedName("balance")
    protected Long balance = 0L;

    @SerializedName("dateline")
    protected Long mDateLine;

    @SerializedName("notifications")
    protected List<ResNotificationDto> mNotifications;

    @SerializedName("configs")
    protected List<ResConfigDto> mConfigs;

    @SerializedName("status")
    protected ResStatusDto mStatus;


    @SerializedName("expired_caches")
    protected List<String> mExpiredCaches;


    public Long getCacheDuring() {
        return cacheDuring;
    }

    public void setCacheDuring(Long cacheDuring) {
        this.cacheDuring = cacheDuring;
    }

    public Long getDateLine() {
        return mDateLine;
    }

    public void setDateLine(Long dateLine) {
        mDateLine = dateLine;
    }

    public List<ResNotificationDto> getNotifications() {
        return mNotifications;
    }

    public void setNotifications(List<ResNotificationDto> notifications) {
        mNotifications = notifications;
    }

    public List<ResConfigDto> getConfigs() {
        return mConfigs;
    }

    public void setConfigs(List<ResConfigDto> configs) {
        mConfigs = configs;
    }

    public ResStatusDto getStatus() {
        return mStatus;
    }

    public void setStatus(ResStatusDto status) {
        mStatus = status;
    }

    public List<String> getExpiredCaches() {
        return mExpiredCaches;
    }

    public void setExpiredCaches(List<String> expiredCaches) {
        mExpiredCaches = expiredCaches;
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

    /**
     * True only when a status object was parsed and its own isOk is true, so a response missing
     * the status key counts as failed rather than throwing.
     */
    public boolean isOk() {
        return mStatus != null && mStatus.isOk();
    }
}
