package unnamed;

/**
 * One ad request of a load round: the level it belongs to (its code) and the token of the item
 * requested.
 */
public class AdLoadInfo {
    private final int code;
    private final String token;

    public AdLoadInfo(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
