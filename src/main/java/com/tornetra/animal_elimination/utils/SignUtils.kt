package com.tornetra.animal_elimination.utils

import java.security.MessageDigest

object SignUtils {

    /**
     * The MD5 of the text, as 32 lowercase hex digits.
     */
    fun sign(text: String): String? {
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
