/*
 * Checked IOException subtype that declares no members of its own.
 */
package defpackage;

import java.io.IOException;

final class InvalidStreamException extends IOException {
}
