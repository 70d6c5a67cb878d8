package unnamed;

/**
 * A {@link ValueSupplier} that reads the ads flag value when it is asked for.
 */
public final class AdFlagSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new AdFlagSupplier();

    @Override
    public final Object get() {
        return FlagRegistry.supplier.get().getValue();
    }

}
