package values;

/** A value that a ValueBuilder built. */
public interface BuiltValue {
}
