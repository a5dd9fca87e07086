package unnamed;

/**
 * An app message delivered by the OPPO push service.
 */
public class PushAppMessage {

    private final String content;

    public PushAppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
