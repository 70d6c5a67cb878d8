// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public final class MessageDefaults {
    public static final MessageDefaults DEFAULT_INSTANCE = new MessageDefaults();

    public static MessageDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
