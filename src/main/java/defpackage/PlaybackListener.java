/*
 * A BaseListener subtype that declares no members of its own.
 */
package defpackage;

public interface PlaybackListener extends BaseListener {
}
