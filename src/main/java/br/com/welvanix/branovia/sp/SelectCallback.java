package br.com.welvanix.branovia.sp;

/**
 * Receives the chosen item as an untyped Object; implementers must cast it.
 */
public interface SelectCallback {
    void onSelect(Object item);
}
