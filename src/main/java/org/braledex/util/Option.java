package org.braledex.util;

/**
 * A typed key for Options, holding the value given while the key is unset.
 */
public final class Option<T> {
    private final T defaultValue;

    private Option(final T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> Option<T> of(final Class<? super T> type, final T defaultValue) {
        return new Option<>(defaultValue);
    }

    public static <T> Option<T> withDefault(final T defaultValue) {
        return new Option<>(defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
