package ir.normeno.push_notification;

/**
 * What a push message carries: the texts shown, an icon url, and where a tap leads (action and
 * its destination).
 */
public class FcmNotificationModel {
    /**
     * Any field may be null when the push had no such key. Fields are set only in the constructor;
     * there are no setters.
     */
    private String title;
    private String message;
    private String iconUrl;
    private String action;
    private String actionDestination;

    public FcmNotificationModel(String title, String message, String iconUrl, String action, String actionDestination) {
        this.title = title;
        this.message = message;
        this.iconUrl = iconUrl;
        this.action = action;
        this.actionDestination = actionDestination;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }

    public String getActionDestination() {
        return actionDestination;
    }
}
