package defpackage;

/**
 * Interface that exposes providers.
 */
public interface ProviderSource {
    /**
     * Returns the providers associated with this collection.
     */
    AsyncResults.Pending<ProviderInfo> getProviders();

    /**
     * Loads providers using the provided request and options.
     *
     * @param request Request describing what to load.
     * @param options Options to customize loading behavior.
     */
    AsyncResults.Pending<ProviderInfo> load(
            ProviderRequest request, @NullableArg LoadOptions options);
}
