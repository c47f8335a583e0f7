package builder;

import values.BuiltValue;

/** Builds a value from the value that is set on it. */
public interface ValueBuilder {
    void setValue(Object value);

    BuiltValue build();
}
