/*
 * Header string values printed as "Headers " followed by their entries.
 */
package defpackage

public class HttpHeaders() : StringValuesImpl(), Headers {

    override fun toString(): String {
        return "Headers ${entries()}"
    }
}
