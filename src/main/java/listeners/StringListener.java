package listeners;

/**
 * Callbacks that each receive a string.
 */

public interface StringListener {
    /**
     * onSuccess receives the result value; onError and onCancel each receive a message text.
     */
    void onSuccess(String value);

    void onError(String message);

    void onCancel(String message);
}
