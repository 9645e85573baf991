/*
 * Parses a stored preferences protobuf from a stream into a PreferenceMap.
 */
package defpackage

import java.io.InputStream

@RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
internal class PreferencesReader {
    public companion object {
        public fun read(input: InputStream): PreferencesProto.PreferenceMap {
            return try {
                PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw RequestException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
