// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public final class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
