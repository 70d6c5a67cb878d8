// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

/** A named flag with its current value. */
public class Flag<T> {
    public final String name;
    public T value;

    public Flag(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
