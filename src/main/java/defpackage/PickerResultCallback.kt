/*
 * Hands a non-null picker result to the session, passes the session's pickerResult to its callback
 * if one is set, then calls advance with this callback's index. Null results are ignored.
 */
package defpackage

public class PickerResultCallback : ResultCallback<PickerSource> {
    public var index: Int = 0

    /**
     * Must be assigned before a non-null result arrives, or reading it throws.
     */
    lateinit var session: PickerController.Session
    public override fun onResult(result: PickerSource?) {
        if (result != null) {
            session.onPicked(result)
            val callback = session.callback
            if (callback != null) {
                callback.invoke(session.pickerResult())
            }

            session.advance(index)
        }
    }
}
