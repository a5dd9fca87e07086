package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Receives the values of a subscription.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
