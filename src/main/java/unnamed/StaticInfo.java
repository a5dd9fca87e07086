package unnamed;

/**
 * Static request information, as AdRequestParams returns it.
 */
public class StaticInfo {
}
