package unnamed;

/**
 * An ad event handed to AdLifecycleListener.
 */
public class AdEvent {
}
