/*
 * Builds a coroutine block that awaits the holder's select result and then resumes the holder's
 * continuation with that value or with the thrown error.
 */
package defpackage

internal fun initSelectResult(contentHolder2: ContentHolder2): suspend ScopeHolder.() -> Unit =
    block@{
        val result = try {
            contentHolder2.awaitSelectResult()
        } catch (e: Throwable) {
            contentHolder2.continuation().resumeWithError(e)
            // Returning here ensures the continuation is resumed only with the error, never also
            // with a value.
            return@block
        }
        contentHolder2.continuation().resumeWithValue(result)
    }
