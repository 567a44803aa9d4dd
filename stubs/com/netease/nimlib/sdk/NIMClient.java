// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates and caches one instance per service class.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        return clazz.cast(services.computeIfAbsent(clazz, c -> {
            try {
                return c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }));
    }
}
