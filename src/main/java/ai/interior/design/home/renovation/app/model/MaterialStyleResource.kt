/*
 * Turns JSON text holding an array into MaterialSection objects. parseMaterialSections parses the
 * text, and each object element becomes a section with its own style items. Sections left with no
 * styles are dropped. The private getters turn missing, null or mistyped fields into defaults
 * instead of throwing.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import parsing.JsonParsing
import util.LansNames

private fun JsonElement.asJsonObjectOrNull(): JsonObject? =
    if (isJsonObject) asJsonObject else null

private fun JsonObject.getArray(key: String): JsonArray? {
    val el = get(key) ?: return null
    // A field that is present but null or not an array yields null, which the caller turns into an
    // empty list.
    return if (!el.isJsonNull && el.isJsonArray) el.asJsonArray else null
}

private fun JsonObject.getInt(key: String): Int {
    val el = get(key)
    if (el == null || el.isJsonNull) return 0
    // Missing fields, JSON nulls and values that can't be converted, such as non-numeric text, all
    // become 0.
    return runCatching { el.asInt }.getOrDefault(0)
}


private fun JsonObject.getLong(key: String): Long {
    val el = get(key)
    if (el == null || el.isJsonNull) return 0L
    return runCatching { el.asLong }.getOrDefault(0L)
}

private fun JsonObject.getString(key: String): String? {
    val el = get(key)
    if (el == null || el.isJsonNull) return null
    // Returns null when the element can't be read as a string, for example when it is an object or
    // an array.
    return runCatching { el.asString }.getOrNull()
}

fun parseMaterialSections(json: String): List<MaterialSection> {
    // Any failure, including a top-level value that is not an array, gives an empty list rather
    // than an exception.
    return runCatching { JsonParsing.parse(json).asJsonArray.toMaterialSections() }
        .getOrDefault(emptyList())
}

private fun JsonObject.toMaterialSection(): MaterialSection {
    val sectionId = getLong("sectionId")
    
    // Prefer the name taken from "lans"; fall back to "sectionName"
    val lans = getString("lans")?.let { LansNames.nameOf(it) }
    val sectionName = if (lans.isNullOrBlank()) {
        getString("sectionName") ?: ""
    } else {
        lans
    }

    return MaterialSection(
        sectionId = sectionId,
        sectionName = sectionName,
        lans = getString("lans"),
        type = getInt("type"),
        sort = getInt("sort"),
        styles = getArray("styles")
            ?.mapNotNull { el -> el.asJsonObjectOrNull()?.toMaterialStyleItem() }
            .orEmpty()
    )
}


private fun JsonArray.toMaterialSections(): List<MaterialSection> =
    mapNotNull { el -> el.asJsonObjectOrNull()?.toMaterialSection() }
        .filter { it.styles.isNotEmpty() }

private fun JsonObject.toMaterialStyleItem(): MaterialStyleItem =
    MaterialStyleItem(
        styleId = getLong("styleId"),
        sectionId = getLong("sectionId"),
        styleName = getString("styleName") ?: "",
        lans = getString("lans"),
        url = getString("url") ?: "",
        sort = getInt("sort")
    )
