/*
 * Class annotation naming a tokenizer (default "simple") and its string arguments (default none).
 */
package defpackage

import androidx.annotation.RequiresApi

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@RequiresApi(16)
annotation class TokenizerConfig(
    val tokenizer: String = "simple",
    val tokenizerArgs: Array<String> = []
)
