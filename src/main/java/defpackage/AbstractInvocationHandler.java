/*
 * Adapts reflective proxies to a simpler handler contract. invoke answers hashCode(),
 * equals(Object) and toString() itself using this handler's own methods, and passes every other
 * call, with null arguments replaced by EMPTY_ARGS, to the subclass's handleInvocation. Two
 * proxies are equal when the other one is a proxy of the same interfaces and its handler equals
 * this one, so a handler's equals and hashCode decide how its proxies compare.
 */
package defpackage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

@ReflectionSupport
public abstract class AbstractInvocationHandler implements InvocationHandler {
    public static final Object[] EMPTY_ARGS = new Object[0];

    public abstract Object handleInvocation(Object proxy, Method method, Object[] args);

    public static boolean isInstanceOrProxyOf(Object object, Class<?> type) {
        // True if object is an instance of type, or is a proxy class whose interfaces match type's
        // interfaces in the same order; object must be non-null, because getClass is called on it.
        return type.isInstance(object) || (Proxy.isProxyClass(object.getClass()) && Arrays.equals(object.getClass().getInterfaces(), type.getInterfaces()));
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public int hashCode() {
        return super.hashCode();
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // The proxy machinery passes null rather than an empty array for no-argument methods, so
        // the length checks below need this.
        if (args == null) {
            args = EMPTY_ARGS;
        }
        if (args.length == 0 && method.getName().equals("hashCode")) {
            // The proxy's hash is the handler's hash, so proxies with equal handlers hash alike.
            return Integer.valueOf(hashCode());
        }
        // Requiring an Object parameter keeps an overloaded equals(SomeType) from being answered
        // here; such calls go to handleInvocation.
        if (args.length == 1 && method.getName().equals("equals") && method.getParameterTypes()[0] == Object.class) {
            Object that = args[0];
            if (that == null) {
                return false;
            }
            // A proxy equals itself without consulting the handler.
            if (proxy == that) {
                return true;
            }
            // The invocation handler is only looked up once the argument is known to be a matching proxy.
            return Boolean.valueOf(isInstanceOrProxyOf(that, proxy.getClass()) && equals(Proxy.getInvocationHandler(that)));
        }
        if (args.length == 0 && method.getName().equals("toString")) {
            return toString();
        }
        return handleInvocation(proxy, method, args);
    }

    public String toString() {
        return super.toString();
    }
}
