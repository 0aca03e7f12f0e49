/*
 * Maps MIME content strings to entries tagged with single-bit type values, and resolves either
 * form back to an entry, defaulting to NONE_TYPE.
 */
package com.dalvatra.boom.enums

enum class BoomMime(val type: Int, val content: String) {
    JPG(0x1, "image/jpeg"),
    PNG(0x1 shl 1, "image/png"),
    GIF(0x1 shl 2, "image/gif"),
    WEBP(0x1 shl 3, "image/webp"),
    IMAGE_TOTAL(0x1 shl 4, "image/*"),
    TXT(0x1 shl 5, "text/plain"),
    NONE_TYPE(0x1 shl 8, "application/octet-stream");

    companion object {
        fun translateByString(string: String) =
            when (string) {
                JPG.content -> JPG
                PNG.content -> PNG
                GIF.content -> GIF
                WEBP.content -> WEBP
                TXT.content -> TXT
                NONE_TYPE.content -> NONE_TYPE
                else -> NONE_TYPE
            }

        /**
         * Matches exact values only, so a combined mask such as JPG or PNG (3) returns NONE_TYPE.
         */
        fun translateByType(type: Int) =
            when (type) {
                JPG.type -> JPG
                PNG.type -> PNG
                GIF.type -> GIF
                WEBP.type -> WEBP
                TXT.type -> TXT
                NONE_TYPE.type -> NONE_TYPE
                else -> NONE_TYPE
            }
    }
}
