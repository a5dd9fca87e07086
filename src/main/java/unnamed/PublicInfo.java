package unnamed;

/**
 * Public request information, as AdRequestParams returns it.
 */
public class PublicInfo {
}
