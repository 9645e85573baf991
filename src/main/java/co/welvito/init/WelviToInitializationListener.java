package co.welvito.init;

/** Told once the SDK has its settings (or could not get them); the argument is the module mask. */
public interface WelviToInitializationListener {
    void onInitializationSuccess(int modules);

    void onInitializationFail(int modules);
}
