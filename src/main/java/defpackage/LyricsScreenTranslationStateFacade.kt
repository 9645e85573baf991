/*
 * Keeps lyrics translation content and translation button state in two state flows. onLyricsLoaded
 * must run first: it detects the language, then either offers a translation request with an idle
 * button or hides the button. Button clicks then read both flows. An idle button over a pending
 * request starts translation in scope, and other clicks toggle the button between idle and the
 * loading or translated view.
 */
package defpackage

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class LyricsScreenTranslationStateFacade(
    private val translationsRepository: Translator,
    private val scope: CoroutineScope,
) {

    private var language: Translator.Language? = null

    private val mutableTranslation = MutableStateFlow<Translation>(Translation.Initial)
    val translation: StateFlow<Translation> = mutableTranslation.asStateFlow()

    private val mutableButtonState = MutableStateFlow<TranslationButtonState>(TranslationButtonState.Hidden)
    val buttonState: StateFlow<TranslationButtonState> = mutableButtonState.asStateFlow()

    suspend fun onLyricsLoaded(text: String) {
        language = loadLyricsLang(text)

        // A timeout or failed detection yields null, which is handled like an unknown language.
        val (translation, buttonState) = when (language) {
            Translator.Language.Unknown, null -> Pair(Translation.Empty, TranslationButtonState.Hidden)
            else -> Pair(Translation.Content.Request(text, language!!), TranslationButtonState.Visible.Idle)
        }
        mutableTranslation.emit(translation)
        mutableButtonState.emit(buttonState)
    }

    // Gives up on language detection after three seconds or on any error.
    private suspend fun loadLyricsLang(text: String) = withTimeoutOrNull(3.seconds) {
        runCatching { translationsRepository.detectLanguage(text) }.getOrNull()
    }

    /**
     * Runs in scope so the click handler returns at once; failures are only printed.
     */
    private fun handleLoadTranslation(request: Translation.Content.Request) {
        launchCatching(scope) {
            mutableTranslation.emit(Translation.Content.Loading)
            mutableButtonState.emit(TranslationButtonState.Visible.Loading)

            val result = translationsRepository.translate(request.text, request.language)

            mutableTranslation.emit(Translation.Content.Translated(result))
            // Only a button still in Loading moves to Translated. If a click reset it to Idle
            // during the request, it stays Idle while the content still becomes Translated.
            val buttonState = when (mutableButtonState.value) {
                is TranslationButtonState.Visible.Loading -> TranslationButtonState.Visible.Translated(result)
                else -> null
            }
            buttonState?.let { mutableButtonState.emit(it) }
        }.onError { it.printStackTrace() }
    }

    fun onTranslationButtonClick() {
        // Clicks do nothing until lyrics have content and the button is visible.
        val translationState = translation.value as? Translation.Content ?: return
        val buttonState = buttonState.value as? TranslationButtonState.Visible ?: return

        val newButtonState = when (buttonState) {
            is TranslationButtonState.Visible.Idle -> when (translationState) {
                is Translation.Content.Request -> {
                    // No button state is set here, since handleLoadTranslation emits Loading
                    // itself.
                    handleLoadTranslation(translationState)
                    null
                }

                is Translation.Content.Loading -> TranslationButtonState.Visible.Loading
                is Translation.Content.Translated -> TranslationButtonState.Visible.Translated(translationState.result)
            }
            is TranslationButtonState.Visible.Loading -> TranslationButtonState.Visible.Idle
            is TranslationButtonState.Visible.Translated -> TranslationButtonState.Visible.Idle
        }
        newButtonState?.let {
            // Emitting needs a coroutine because this handler is not suspending.
            scope.launch {
                mutableButtonState.emit(it)
            }
        }
    }
}
