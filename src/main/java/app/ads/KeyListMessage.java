/*
 * Holds an int field and a list of KeyEntry values, read from bytes through ProtoMessage using the
 * shared default instance as prototype. dynamicMethod answers the base class's numbered requests
 * for schema, instances and builders, and the static block registers the default instance.
 */
package app.ads;

import java.util.List;

public final class KeyListMessage extends ProtoMessage<KeyListMessage, SharedBuilder> implements MessageContract {
    private static final KeyListMessage DEFAULT_INSTANCE = new KeyListMessage();
    private int bits;
    /**
     * Starts as the shared empty list, so a fresh instance reports a count of 0.
     */
    private ProtoList<KeyEntry> entries = (ProtoList<KeyEntry>) (ProtoList) ArrayProtoList.EMPTY_LIST;


    public static KeyListMessage parseFrom(byte[] bytes, ExtensionLookup registry) {
        // Parses the whole array from offset 0 to bytes.length, then checks the result before
        // returning it; a null array throws NullPointerException at bytes.length.
        KeyListMessage keyListMessage = (KeyListMessage) ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, bytes, 0, bytes.length, registry);
        ProtoMessage.checkMessageInitialized(keyListMessage);
        return keyListMessage;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Requests are shifted down by one: 1 returns the byte 1, 3 the schema info, 4 a new
        // instance, 5 a builder, 6 the default instance; 2 and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = {"", "", KeyEntry.class};
                KeyListMessage keyListMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(keyListMessage, "", objects);
            case 3:
                return new KeyListMessage();
            case 4:
                return new SharedBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static KeyListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getBits() {
        return bits;
    }

    public final List<KeyEntry> getEntriesList() {
        return entries;
    }

    public final int getEntriesCount() {
        return entries.size();
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already non-null when
        // it is registered.
        ProtoMessage.registerDefaultInstance(KeyListMessage.class, DEFAULT_INSTANCE);
    }
}
