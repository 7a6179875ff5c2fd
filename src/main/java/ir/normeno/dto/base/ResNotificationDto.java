package ir.normeno.dto.base;

import com.google.gson.annotations.SerializedName;

/**
 * A message the server asks the app to show; type is SUCCESS, INFO, WARNING or ERROR.
 */
public class ResNotificationDto {

    /**
     * A raw string, so compare it against the four names in the class comment.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("description")
    private String description;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
