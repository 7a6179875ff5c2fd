package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of items and the total count of items on the server.
 */
public class ResListDto<T> {

    @SerializedName("items")
    private List<T> items;

    /**
     * Count of all items on the server, not of this page. It is a Long, so it is null when the key
     * is missing.
     */
    @SerializedName("totalsize")
    private Long totalsize;

    public List<T> getItems() {
        return items;
    }

    public Long getTotalsize() {
        return totalsize;
    }
}
