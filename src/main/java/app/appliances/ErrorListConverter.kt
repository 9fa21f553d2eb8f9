package app.appliances

/**
 * Room converter pair for Appliance.errors: the codes are stored as comma separated text, so
 * [4, 642] is saved as "4,642" and an empty list as "".
 */
class ErrorListConverter {
    companion object {
        @JvmStatic
        fun toText(errors: List<Int>): String = errors.joinToString(",")

        @JvmStatic
        fun toList(text: String?): List<Int> =
            text.orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
    }
}
