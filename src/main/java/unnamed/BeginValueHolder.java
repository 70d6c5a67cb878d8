/*
 * Declares the interface constant beginValue, which defaultBeginValue sets to 0 when the interface
 * initializes.
 */
package unnamed;

public interface BeginValueHolder {
    static int defaultBeginValue() {
        return 0;
    }

    int beginValue = defaultBeginValue();
}
