/*
 * A single yes-or-no query telling whether something is currently available.
 */
package unnamed;

public interface AvailabilityCheck {
    boolean isAvailable();
}
