package br.com.branovia.stream;

/**
 * Reports the state of a stream to its host. Kept as a Java interface: the Kotlin callers override
 * onError with a {@code String} as well as a {@code String?} parameter.
 */
public interface StreamListener {

    void onSucess();

    void onError(String message);
}
