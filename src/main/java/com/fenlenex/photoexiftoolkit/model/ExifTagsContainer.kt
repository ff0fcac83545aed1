/*
 * Holds EXIF fields with their category and renders them as "tag: attribute" lines separated by
 * newlines.
 */
package com.fenlenex.photoexiftoolkit.model

data class ExifTagsContainer(val list: List<ExifField>, val type: FieldCategory) {

    fun format(): String {
        // The early return also keeps the trim below from running on an empty builder, where the
        // end index would be -1.
        if (list.isEmpty()) return "No data provided"

        val result = StringBuilder()

        for (tag in list) {
            result.append("${tag.tag}: ${tag.attribute}\n")
        }

        // Drop the trailing newline
        return result.substring(0, result.length - 1)
    }
}
