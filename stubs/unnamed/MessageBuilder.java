// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public abstract class MessageBuilder<M, B extends MessageBuilder<M, B>> {
    public final M defaultInstance;

    public MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
