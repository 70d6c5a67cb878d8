/*
 * Provider whose get and provideInstance both read the component's o field, cast it to
 * ProvidedInstance, and throw NullPointerException with a fixed message when it is null. A value
 * of any other type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.Objects;

public final class InstanceProvider implements Provider {
    public final com.google.android.gms.internal.ads.z2 component;

    @Override
    public final Object get() {
        ProvidedInstance instance = (ProvidedInstance) component.o;
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public final ProvidedInstance provideInstance() {
        ProvidedInstance instance = (ProvidedInstance) component.o;
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public InstanceProvider(com.google.android.gms.internal.ads.z2 component) {
        this.component = component;
    }
}
