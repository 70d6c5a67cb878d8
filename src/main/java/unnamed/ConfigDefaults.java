/*
 * Both constructors give the superclass the shared MessageDefaults default instance as the
 * starting message.
 */
package unnamed;

/**
 * Builder for {@link MessageDefaults}.
 */
public final class ConfigDefaults extends MessageBuilder<MessageDefaults, ConfigDefaults> {
    public ConfigDefaults() {
        super(MessageDefaults.getDefaultInstance());
    }

    public ConfigDefaults(ExtensionRegistry extensionRegistry) {
        super(MessageDefaults.getDefaultInstance());
    }
}
