package unnamed;

/**
 * A notification message delivered by the OPPO push service.
 */
public class PushNoticeMessage {

    private final String content;

    public PushNoticeMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
