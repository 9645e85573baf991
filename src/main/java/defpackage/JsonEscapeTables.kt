package defpackage

object JsonEscapeTables {
    /**
     * Maps an escape character to the character it stands for.
     *
     * The table is indexed by the code of the escape character, e.g. the entry
     * at `'n'` holds `'\n'`.
     */
    @JvmField
    val ESCAPE_CHARS: CharArray = CharArray(0x75)

    /**
     * Table mapping code points to token classes.
     *
     * Each code point has a corresponding byte token class.
     */
    @JvmField
    val TOKEN_CLASSES: ByteArray = ByteArray(0x7e)

    /**
     * Adds escaped character to the [ESCAPE_CHARS] array.
     *
     * Refer to [ESCAPE_CHARS] for more info about the notations.
     */
    fun addEscape(c: Char, esc: Char) {
        // The index is the code of esc, not of c.
        putEscape(c.code, esc)
    }

    /**
     * Alternative version of [addEscape] that accepts code point instead of char.
     * Escapes written as `'u'` are not stored.
     *
     * Refer to [ESCAPE_CHARS] for more info about the notations.
     */
    fun putEscape(c: Int, esc: Char) {
        // Skipping 'u' also keeps the write in range: 'u' is 0x75, the array size. Example:
        // putEscape(0x0A, 'n') sets ESCAPE_CHARS[0x6E] = '\n'.
        if (esc != 'u') ESCAPE_CHARS[esc.code] = c.toChar()
    }

    /**
     * Adds token class for the [c] character.
     *
     * Refer to [TOKEN_CLASSES] for more info about the notations.
     */
    fun addTokenClass(c: Char, cl: Byte) {
        putTokenClass(c.code, cl)
    }

    /**
     * Alternative version of [addTokenClass] that accepts code point instead of char.
     *
     * Refer to [TOKEN_CLASSES] for more info about the notations.
     */
    fun putTokenClass(c: Int, cl: Byte) {
        // c must be below 0x7E or the array access throws; '}' (0x7D) is the highest code written
        // here.
        TOKEN_CLASSES[c] = cl
    }

    /**
     * Inits tokenization tables.
     *
     * Fills [TOKEN_CLASSES] with characters.
     *
     * Tokens:
     *
     * Code point    | Token name                | Token class
     * -------------------------------------------------------
     * 0x00..0x20    | control chars and space   | 127
     * 9,10,13,32    | \t, \n, \r or <space>     | 3
     * ','           | COMMA                     | 4
     * ':'           | COLON                     | 5
     * '{'           | OPEN_BRACE                | 6
     * '}'           | CLOSE_BRACE               | 7
     * '['           | OPEN_BRACKET              | 8
     * ']'           | CLOSE_BRACKET             | 9
     * '"'           | QUOTE                     | 1
     * '\\'          | ESCAPE                    | 2
     */
    fun initTokenClasses() {
        for (i in 0x00..0x20) {
            // This runs first so the whitespace classes set next override 127 for tab, newline,
            // carriage return and space.
            putTokenClass(i, 127)
        }
        putTokenClass(0x09, 3)
        putTokenClass(0x0A, 3)
        putTokenClass(0x0D, 3)
        putTokenClass(0x20, 3)
        addTokenClass(',' , 4)
        addTokenClass(':' , 5)
        addTokenClass('{' , 6)
        addTokenClass('}' , 7)
        addTokenClass('[' , 8)
        addTokenClass(']' , 9)
        addTokenClass('"' , 1)
        addTokenClass('\\', 2)
    }

    /**
     * Inits escape tables.
     *
     * Fills [ESCAPE_CHARS] with escape character mappings.
     *
     * Code point | Escape character
     * -------------------------------
     * 0x00..0x1F | u (not stored)
     * 0x08       | b
     * 0x09       | t
     * 0x0a       | n
     * 0x0c       | f
     * 0x0d       | r
     *
     * Solidus, double quote and backslash escape to themselves.
     */
    fun initEscapes() {
        for (i in 0x00..0x1F) {
            putEscape(i, 'u')
        }
        putEscape('\b'.code, 'b')
        putEscape('\t'.code, 't')
        putEscape('\n'.code, 'n')
        putEscape(0x0c, 'f')
        putEscape('\r'.code, 'r')
        // Solidus maps to itself at index 0x2F.
        addEscape('/', '/')
        addEscape('"', '"')
        addEscape('\\', '\\')
    }

    /**
     * Fills both tables.
     */
    init {
        // Runs once, when the object is first used; the two tables do not depend on each other.
        initEscapes()
        initTokenClasses()
    }
}
