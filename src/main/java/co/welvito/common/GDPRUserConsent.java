package co.welvito.common;

/**
 * UNDEFINED keeps "no answer yet" apart from an explicit refusal.
 */
public enum GDPRUserConsent {
    UNDEFINED,
    CONSENT,
    NOT_CONSENT
}
