package org.braledex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The values set for Option keys; an unset key gives its default.
 */
public final class Options {
    private final Map<Option<?>, Object> values = new HashMap<>();

    public <T> Options set(final Option<T> option, final T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final Option<T> option) {
        return (T) values.getOrDefault(option, option.getDefaultValue());
    }
}
