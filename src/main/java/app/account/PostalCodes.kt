package app.account

/**
 * Whether the weather can be looked up for this postal code: a US ZIP starts with five digits, a
 * Canadian code with letter, digit, letter (e.g. "K1A 0B1"). Shorter input is refused.
 */
fun isValidPostalCode(postalCode: String): Boolean =
    postalCode.length >= 5 &&
        (postalCode.take(5).all { it.isDigit() } || Regex("^[A-Za-z][0-9][A-Za-z]").containsMatchIn(postalCode))
