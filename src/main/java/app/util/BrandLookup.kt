package app.util

import app.ui.Brand

object BrandLookup {

    /** The brand with this code; unknown codes fall back to INTELLIFIRE. */
    @JvmStatic
    fun fromCode(code: String?): Brand = Brand.values().firstOrNull { it.code == code } ?: Brand.INTELLIFIRE
}
