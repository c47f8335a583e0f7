package source;

/** Hands out one value. */
public interface ValueSource {
    Object getValue();
}
