/*
 * Closed set of editor events: a text edit tagged with the field it changed, plus three
 * parameterless click events.
 */
package defpackage

sealed interface EditorEvent {
    class FieldEdit(val field: Field, val text: String) : EditorEvent {
        enum class Field { CHANNEL_NAME, STREAM_URL }
    }
    data object OnCoverEditClick : EditorEvent
    data object OnSaveClick : EditorEvent
    data object OnDeleteClick : EditorEvent
}
