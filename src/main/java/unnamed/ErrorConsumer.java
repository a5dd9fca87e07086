package unnamed;

/**
 * Receives the error of a failed request.
 */
public interface ErrorConsumer<T> {

    void accept(T error);
}
