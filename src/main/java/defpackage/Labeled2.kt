package defpackage

/**
 * Represents an object with a label.
 */
public interface Labeled2 : CloseableResource {

    /**
     * Returns the label of this object.
     *
     * @return a label text, or `null`.
     */
    public val label: String?
}
