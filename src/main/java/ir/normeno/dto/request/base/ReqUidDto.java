package ir.normeno.dto.request.base;

import com.google.gson.annotations.SerializedName;

/**
 * A request about one item, named by its uid.
 */
public class ReqUidDto extends RequestDto {

    @SerializedName("uid")
    protected String uid;

    public ReqUidDto(String uid) {
        super(true);
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The uid is the key, so each item gets its own cache entry. A null uid leaves the request
     * uncached.
     */
    @Override
    protected String getIdentifyKey() {
        return uid;
    }
}
