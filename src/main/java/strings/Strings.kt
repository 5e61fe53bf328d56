package strings

/**
 * True when the text holds only white space.
 */
fun isBlankString(text: String): Boolean = text.isBlank()
