// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A protobuf message; dynamicMethod answers 1 isInitialized, 3 message info, 4 new instance, 5 builder, 6 default. */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B> {
    public static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    public static <T> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    /** A message without fields keeps none of the bytes: it parses to a new instance. */
    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessage<T, ?>> T parseFrom(T defaultInstance, ByteString bytes, ExtensionRegistryLite registry) {
        return (T) defaultInstance.dynamicMethod(4, null, null);
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
