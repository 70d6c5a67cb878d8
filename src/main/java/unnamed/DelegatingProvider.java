/*
 * Provider that returns whatever the wrapped holder's instance field holds at each get call.
 */
package unnamed;

public final class DelegatingProvider implements Provider {

    public final InstanceHolder delegate;

    @Override
    public final Object get() {
        return delegate.instance;
    }

    public DelegatingProvider(InstanceHolder delegate) {
        this.delegate = delegate;
    }

}
