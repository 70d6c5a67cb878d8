// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public abstract class ByteArrayHolder {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public abstract byte[] getBytes();
}
