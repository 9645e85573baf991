/*
 * Drives a lyrics sheet: once screen params arrive, it publishes a header, loads lyrics under a
 * timeout, may look up a cover, and exposes state flows for the lyrics, the header and the action
 * pair. User intents go through a buffered channel that a single collector started in init
 * consumes, so they are handled in the order they were sent. The translation facade feeds two
 * flows. Its button state picks plain or interleaved lyrics, and each button change rebuilds the
 * actions. setScreenParams must run before anything reads the track, because screenParams is
 * lateinit.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class LyricsScreenViewModel(
    translationsRepository: Translator,
    private val lyricsRepository: RequestHolderHandler,
    private val itunesSearchRepository: ItunesSearchRepository,
) : BaseRouteFragment() {

    private lateinit var screenParams: LyricsBottomSheet.Params

    private val mutableState = MutableStateFlow<LyricsState>(LyricsState.Loading)
    val uiState = mutableState.asStateFlow()

    private val headerState =
        MutableStateFlow<LyricsHeaderState>(LyricsHeaderState("", "", null))
    val header: StateFlow<LyricsHeaderState> = headerState.asStateFlow()

    private val actionsState = MutableStateFlow<ShareActionPair?>(null)
    val actions: StateFlow<ShareActionPair?> = actionsState.asStateFlow()

    private val intents = Channel<LyricsScreenIntent>(Channel.BUFFERED)

    //Do not use if you don't need it, it creates at first use
    private val translationFacade by lazy {
        // The init collectors read this property, so it is created when the view model is built.
        LyricsTranslationStateFacade(translationsRepository, viewModelScope)
    }

    private var currentLyrics: LocalizedText? = null

    /**
     * These three collectors run for the lifetime of viewModelScope.
     */
    init {
        viewModelScope.launch {
            intents.receiveAsFlow().collect { handleIntent(it) }
        }
        viewModelScope.launch {
            translationFacade.translationState.collect { handleTranslationState(it) }
        }
        viewModelScope.launch {
            translationFacade.buttonState.collect { handleTranslationButtonState(it) }
        }
    }

    private val titled: TitledItem2
        get() = screenParams.track

    fun setScreenParams(screenParams: LyricsBottomSheet.Params) {
        // Once the loaded or empty state has been emitted, later calls return without effect.
        if (uiState.value != LyricsState.Loading) return
        this.screenParams = screenParams
        setupView()
    }

    private fun setupView(
    ) {
        viewModelScope.launch {
            val title = titled.title
            val artist = titled.artist
            val cover = screenParams.cover
            headerState.emit(
                LyricsHeaderState(
                    track = title,
                    artist = artist,
                    cover = cover,
                )
            )
            // The header is first emitted with whatever cover was passed. A lookup runs only when
            // that cover is null or empty.
            if (screenParams.cover.isNullOrEmpty()) {
                loadCustomCover(titled.title, titled.artist)
            }
        }

        loadLyrics(titled)
    }

    private fun loadLyrics(
        track: TitledItem2
    ) {
        viewModelScope.launchCatching {
            // Yields null if the repository takes longer than lyricsTimeout (5 seconds) or returns
            // null. Both cases end in the empty state.
            val eh = withTimeoutOrNull(lyricsTimeout) {
                lyricsRepository.getLyrics(track)
            }
            // Stored even when null. Copy then shares an empty string, and the translation display
            // paths return early.
            currentLyrics = eh
            if (eh == null) {
                showNoLyrics()
            } else {
                handleLyricsLoaded(eh)
            }
        }.onError { handleLyricsError(this) }
    }

    /**
     * Not a suspend function, so the empty state is emitted from a new coroutine.
     */
    private fun handleLyricsError(
        e: Throwable
    ) {
        e.printStackTrace()
        launchInViewModelScope {
            showNoLyrics()
        }
    }

    private suspend fun showNoLyrics() {
        mutableState.emit(LyricsState.Error.Empty)
    }

    private fun loadCustomCover(title: String, artistName: String) {
        viewModelScope.launchCatching {
            val cover = itunesSearchRepository.findCover(
                title = title,
                artistName = artistName,
                priority = RequestPriority.Level.Default
            ) ?: return@launchCatching
            // Copies the current header so that only the cover changes and track and artist stay
            // as they were.
            headerState.emit(
                header.value.copy(
                    cover = cover
                )
            )
        }.onError { handleCoverError(this) }
    }

    private fun handleCoverError(
        e: Throwable,
    ) {
        e.printStackTrace()
    }

    private suspend fun handleLyricsLoaded(
        lyrics: LocalizedText
    ) {
        // The facade gets the raw text before the loaded state is emitted, so a translation can
        // start from it.
        translationFacade.setLyricsText(lyrics.text)
        val splitLyrics = splitLyrics(lyrics.text)
        mutableState.emit(LyricsState.Loaded(splitLyrics))
        // Must follow the emit, because updateActionsState does nothing unless the state is
        // already Loaded.
        updateActionsState()
    }

    fun sendIntent(
        intent: LyricsScreenIntent
    ) {
        // sendIntent is not suspending, so the send runs in a coroutine. The buffered channel
        // keeps intents queued until the collector takes them.
        viewModelScope.launch {
            intents.send(intent)
        }
    }

    private fun handleIntent(
        intent: LyricsScreenIntent
    ) {
        when (intent) {
            is LyricsScreenIntent.Copy -> {
                // With no lyrics loaded, an empty string is opened.
                router()
                    .external()
                    .open(Lyrics(currentLyrics?.text.orEmpty()))
            }

            is LyricsScreenIntent.Translate -> {
                viewModelScope.launch {
                    translationFacade.toggleTranslation()
                }
            }
        }
    }

    private fun handleTranslationState(translation: TranslationState) {
        // Only a successful translation is shown, and only while the button is Active. Other
        // states are ignored here.
        val translationReady = (translation as? TranslationState.Ready.Success) ?: return
        if (translationFacade.buttonState.value !is TranslationButtonState.Shown.Active) return

        showLyricsWithTranslation(translationReady.translation.text)
    }

    private fun showLyricsWithTranslation(translationLyrics: String) {
        val currentLyrics = this.currentLyrics ?: return

        val shownLyrics = splitLyrics(currentLyrics.text)
        val shownTranslation = splitTranslation(translationLyrics)

        // zip stops at the shorter list. With 3 lyric lines and 2 translation lines the result is
        // L1, T1, L2, T2, and the third lyric line is dropped.
        val combinedLyrics = shownLyrics
            .zip(shownTranslation) { lyricsItem, translationItem ->
                listOf(lyricsItem, translationItem)
            }
            .flatten()

        viewModelScope.launch {
            mutableState.emit(LyricsState.Loaded(combinedLyrics))
        }
    }

    private fun showLyricsWithoutTranslation() {
        val currentLyrics = this.currentLyrics ?: return

        val loaded = LyricsState.Loaded(splitLyrics(currentLyrics.text))
        viewModelScope.launch {
            mutableState.emit(loaded)
        }
    }

    private fun handleTranslationButtonState(translationButtonState: TranslationButtonState) {
        // Hidden and Disabled leave the shown lyrics unchanged.
        when (translationButtonState) {
            is TranslationButtonState.Hidden -> Unit
            is TranslationButtonState.Shown.Idle -> {
                showLyricsWithoutTranslation()
            }

            is TranslationButtonState.Shown.Active -> {
                showLyricsWithTranslation(translationButtonState.translation.text)
            }

            is TranslationButtonState.Shown.Disabled -> Unit
        }
        // Actions are rebuilt after every button state, including Hidden and Disabled.
        updateActionsState()
    }

    private fun updateActionsState() {
        // No action pair is published until lyrics are Loaded, so the empty state never shows
        // actions.
        mutableState.value as? LyricsState.Loaded ?: return
        val action = ShareActionPair(
            left = buildTranslationAction(translationFacade.buttonState.value),
            right = hiddenAction()
        )
        viewModelScope.launch {
            actionsState.emit(action)
        }
    }

    /**
     * Splits only on "\n". An empty text gives one empty line, and "a\n\nb" gives three items with
     * an empty middle one.
     */
    private fun splitLyrics(lyricsText: String): List<LyricsItem> =
        lyricsText.split("\n").map { LyricsLine(formatLine(it)) }

    private fun splitTranslation(translationText: String): List<LyricsItem> =
        translationText.split("\n").map { TranslationLine(formatLine(it)) }

    /**
     * Idle and Active both use the translate label, and the flag is true only for Active. Disabled
     * shows the loading label with the flag set to true.
     */
    private fun buildTranslationAction(
        translationButtonState: TranslationButtonState
    ): ShareActionPair.Action.Translate? =
        when (translationButtonState) {
            is TranslationButtonState.Hidden -> null
            is TranslationButtonState.Shown.Idle,
            is TranslationButtonState.Shown.Active -> ShareActionPair.Action.Translate(
                ShareActionPair.Label.Text(TextResource.of(R.string.lyrics_translate)),
                translationButtonState is TranslationButtonState.Shown.Active,
            )

            is TranslationButtonState.Shown.Disabled -> ShareActionPair.Action.Translate(
                ShareActionPair.Label.Loading,
                true,
            )
        }

    /**
     * The right slot of the action pair is always this copy action.
     */
    private fun hiddenAction(): ShareActionPair.Action.Copy =
        ShareActionPair.Action.Copy(ShareActionPair.Label.Text(TextResource.of(R.string.lyrics_copy)))

    companion object {
        // Upper bound for getLyrics before the empty state is shown.
        private val lyricsTimeout = 5.seconds
    }
}
