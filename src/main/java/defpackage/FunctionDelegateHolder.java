/*
 * Exposes a FunctionDelegate of any type argument through a single getter.
 */
package defpackage;

@SinceVersion(
    version = "1.4"
)
public interface FunctionDelegateHolder {
   FunctionDelegate<?> getFunctionDelegate();
}
