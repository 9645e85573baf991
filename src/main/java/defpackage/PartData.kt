package defpackage

/**
 * The base class representing multipart content. HTTP multipart request parts
 * could be presented in the following kinds: form items, file items and binary items.
 * [name] the multi-part request part name, typically a form field name
 * [headers] list of header values.
 * [dispose] a callback called to release bound resources when the part content has been processed or discarded.
 */
sealed class PartData(
    val dispose: Action0<Unit>,
    val headers: Headers2,
) {
    /**
     * Represents parsed part header
     */
    val contentDisposition: ContentDisposition? by lazy(LazyThreadSafetyMode.NONE) {
        // The header is parsed on first access only; the lazy is unsynchronized, so the first read
        // must not race across threads. A missing header yields null.
        headers[Tracker.contentDispositionHeader]?.let { ContentDisposition.parse(it) }
    }

    /**
     * Represents parsed part header
     */
    val contentType: ContentType? by lazy(LazyThreadSafetyMode.NONE) {
        // Like contentDisposition, this is parsed once without synchronization and is null when
        // the part has no Content-Type header.
        headers[Tracker.contentTypeHeader]?.let { ContentType.parse(it) }
    }

    /**
     * Content disposition name parameter
     */
    val name: String? get() = contentDisposition?.name

    /**
     * Form item represents simple form field.
     * @property value of the field
     */
    class ValuePart(
        val value: String,
        dispose: Action0<Unit>,
        headers: Headers2,
    ) : PartData(dispose, headers)

    /**
     * Represents binary item of a multi-part request
     * [provider] function to deliver content
     * [dispose] function that will be called when provider content has been processed and isn't needed anymore
     */
    class ProviderPart(
        val provider: Action0<ByteInput>,
        dispose: Action0<Unit>,
        headers: Headers2,
    ) : PartData(dispose, headers)

    /**
     * Represents binary item of a multi-part request that is backed by a file
     * [filename] file name.
     * [contentType] of this part.
     * [headers] contains all the headers for this part.
     * [provider] function to deliver file's content
     */
    class FilePart(
        val provider: Action0<ByteInput>,
        dispose: Action0<Unit>,
        headers: Headers2,
    ) : PartData(dispose, headers) {
        /**
         * Reading this during construction forces the contentDisposition lazy immediately rather
         * than on first use.
         */
        val filename: String? = contentDisposition?.parameter("filename")
    }

    /**
     * Represents a binary item of a multi-part request.
     * [contentType] of this part.
     * [headers] contains all the headers for this part.
     * [provider] function to deliver the item's binary content
     */
    class SourcePart(val provider: Action0<Source3>, headers: Headers2) : PartData({}, headers)

    /**
     * Any use fails to compile, and the replacement offered is the headers property.
     */
    @Deprecated(
        message = "Use headers property instead",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("headers"),
    )
    val partHeaders: Headers2 get() = headers

    /**
     * Any use fails to compile, and the replacement offered is the name property.
     */
    @Deprecated(
        message = "Use name property instead",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("name"),
    )
    val partName: String? get() = name
}
