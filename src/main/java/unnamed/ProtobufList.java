/*
 * Random-access List that can be frozen, asked whether it still allows changes, and copied into a
 * mutable list with a chosen capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList<E> extends List<E>, RandomAccess {

    /**
     * Makes this list immutable.
     */
    void makeImmutable();

    public ProtobufList<E> mutableCopyWithCapacity(int capacity);

    public boolean isModifiable();
}
