package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the uid and title pair used by the shared lists (ResUidTitleListDto).
 */
public class ResUidTitleDto {

    /**
     * Static, so Gson and callers can create it without an outer ResUidTitleDto instance.
     */
    public static class UidTitleDto {
        @SerializedName("uid")
        private String uid;

        @SerializedName("title")
        private String title;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }
    }
}
