package unnamed;

/**
 * Receives a parsed response; the type argument of the subclass is the type it is parsed into.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);
}
