package co.welvito.common;

/**
 * These actions are applied to providers; declaration order fixes each ordinal.
 */
public enum ProviderUpdateAction {

    PAUSE,
    RESUME,
    DESTROY,
    STOP

}
