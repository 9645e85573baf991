package defpackage

/**
 * Represents text that can have styling applied, while remaining parcelable.
 *
 * This interface defines a contract for text that can be converted into a [SpannableString],
 * which is commonly used in Android for applying various text styles like bold, italics, or clickable spans.
 * Implementations of this interface are designed to be sent across process boundaries.
 */
public interface StyledText : android.os.Parcelable {

	/**
	 * Converts the underlying text representation to a [SpannableString].
	 */
	public fun toSpannable(context: android.content.Context): android.text.SpannableString

	/**
	 * Defines a span to be applied to a string.
	 */
	public data class SpanData(
		val style: SpanFactory,
		val start: Int,
		val end: Int,
		val flags: Int = android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
	) : android.os.Parcelable {
		/**
		 * Sets start and end to -1 when no explicit range is given.
		 */
		constructor(style: SpanFactory, flags: Int = android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				: this(style, -1, -1, flags)

		/**
		 * Returns 0, so no special contents such as file descriptors are flagged.
		 */
		override fun describeContents(): Int = 0

		/**
		 * Write order is style, start, end, flags, and createFromParcel must read them back in the
		 * same order.
		 */
		override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
			dest.writeParcelable(style, flags)
			dest.writeInt(start)
			dest.writeInt(end)
			// this.flags is the span flags; the flags parameter here is only the parcel write
			// flag.
			dest.writeInt(this.flags)
		}

		companion object CREATOR : android.os.Parcelable.Creator<SpanData> {
			/**
			 * The !! throws if the style read back is null.
			 */
			override fun createFromParcel(parcel: android.os.Parcel): SpanData = SpanData(
				parcel.readParcelable<SpanFactory>(SpanData::class.java.classLoader)!!,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt()
			)

			/**
			 * Array slots start null until the framework fills them.
			 */
			override fun newArray(size: Int): Array<SpanData?> = arrayOfNulls(size)
		}
	}

	public companion object {
		/**
		 * Creates a [StyledText] from an Android string resource ID.
		 */
		public fun fromResId(id: Int): StyledText = SpannableStringWithSpansResource(
			TextResource.fromRes(id),
			emptyList()
		)

		/**
		 * Creates a [StyledText] from a plain text string.
		 */
		public fun fromString(string: String): StyledText = SpannableStringWithSpansResource(
			TextResource.fromString(string),
			emptyList()
		)

		/**
		 * Creates a [StyledText] from HTML string resource.
		 */
		public fun fromHtml(htmlString: TextResource): StyledText {
			// Unlike the other factories, this one takes no span list.
			return SpannableHtmlResource(htmlString)
		}

		/**
		 * Creates a [StyledText] from a [TextResource] without spans.
		 */
		public fun fromTextResource(textResource: TextResource): StyledText = SpannableStringWithSpansResource(
			textResource,
			emptyList()
		)

		/**
		 * Creates a [StyledText] from a [TextResource] and a list of spans.
		 */
		public fun withStyles(string: TextResource, styles: List<SpanData>): StyledText =
			SpannableStringWithSpansResource(string, styles)
	}
}
