package app.util

import app.ui.Brand

object BrandLookup {

    /** The brand with this code; unknown codes fall back to INTELLIFIRE. */
    @JvmStatic
    fun fromCode(code: String?): Brand = Brand.values().firstOrNull { it.code == code } ?: Brand.INTELLIFIRE

    /** Other names of [fromCode] used by the screens. */
    @JvmStatic
    fun fromKey(code: String?): Brand = fromCode(code)

    @JvmStatic
    fun forCodename(code: String?): Brand = fromCode(code)
}
