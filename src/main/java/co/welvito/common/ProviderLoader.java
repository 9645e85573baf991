package co.welvito.common;

import co.welvito.logger.AdsATALog;

import java.lang.reflect.Method;

/**
 * Builds provider adapters by class name, so an adapter whose network SDK the app does not carry
 * is skipped: each adapter class tells through its static isProviderInstalled().
 */
public final class ProviderLoader {

    public static <T> T create(String className, Class<?>[] types, Object... args) {
        try {
            Class<?> c = Class.forName(className);
            Method installed = c.getMethod("isProviderInstalled");
            if (!(Boolean) installed.invoke(null)) return null;
            @SuppressWarnings("unchecked")
            T t = (T) c.getConstructor(types).newInstance(args);
            return t;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            AdsATALog.e("WelviToSDK: cannot create " + className + ": " + e);
            return null;
        }
    }
}
