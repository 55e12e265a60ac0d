/*
 * Static table, filled once at class load, that maps six power-of-two type values to ServiceHelper
 * flag objects; resolveHandler looks a type up there for ServiceHelper.getResourceId.
 */
package app.job;

import app.compat.ProtoMessage;

public abstract class JobRegistry {
    public static final IntSparseArray handlers = new IntSparseArray(6);

    public static int resolveHandler(int type, String name) {
        // An unregistered type makes get return null, so getResourceId then receives null as its
        // last argument.
        return ServiceHelper.getResourceId(ProtoMessage.context, name, null, (ReattachCoroutine) handlers.get(type));
    }

    static {
        handlers.put(1, ServiceHelper.TYPE_FLAG_1);
        handlers.put(2, ServiceHelper.TYPE_FLAG_2);
        handlers.put(4, ServiceHelper.TYPE_FLAG_4);
        handlers.put(8, ServiceHelper.TYPE_FLAG_8);
        handlers.put(16, ServiceHelper.TYPE_FLAG_16);
        handlers.put(32, ServiceHelper.TYPE_FLAG_32);
    }
}
