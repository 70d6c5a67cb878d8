/*
 * Protocol buffer lite message with one shared default instance, which is registered with
 * GeneratedMessage and used as the prototype for parseFrom; dynamicMethod answers the base class's
 * numbered requests.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage<ConfigMessage, ConfigBuilder> implements MessageOrBuilder {

    private static final ConfigMessage DEFAULT_INSTANCE;

    private int bitField0;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        // Registering in the static initializer means the default exists before any parseFrom
        // call.
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    /**
     * Maps the request number to a result: 1 returns byte 1, 3 the message info, 4 a new empty
     * message, 5 a new builder and 6 the default instance, while any other number, including 2,
     * returns null. For example, method 4 gives switchIndex 3 and reaches new ConfigMessage().
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        int switchIndex = method - 1;
        if (switchIndex != 0) {
            if (switchIndex != 2) {
                if (switchIndex != 3) {
                    if (switchIndex != 4) {
                        if (switchIndex != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        return new ConfigBuilder(0);
                    }
                } else {
                    return new ConfigMessage();
                }
            } else {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            }
        } else {
            return (byte) 1;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getInstance() {
        return DEFAULT_INSTANCE;
    }
}
