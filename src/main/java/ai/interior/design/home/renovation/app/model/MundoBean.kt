/*
 * Holds one item's fields, with a new-tag state that combines the isNew field with a per-toolType
 * boolean in the default MMKV store, so every bean sharing a toolType reads and writes the same
 * flag. equals and hashCode are written out because a data class's generated versions compare the
 * Array field wah by reference; these compare it by content.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.annotations.SerializedName
import com.tencent.mmkv.MMKV

data class MundoBean(
    val tempId: Int,
    val toolType: Int,
    val cateId: Int,
    val cateName: String,
    val styleId: Int,
    val styleName: String,
    val resourceUrl: String,
    val mimeType: Int,
    val wah: Array<Int> = emptyArray(),
    val config: HomeToolsItemConfig,
    val title: String? = null,
    val lans: String? = null,
    val remark: String? = null,

    @field:SerializedName("remark_lans")
    val remarkLans: String? = null,
    val sort: Int,

    var isNew: Int = 0
) {
    /**
     * Shown only when isNew is 1 and the clicked key is not true. An unwritten key falls back to
     * false, so isNew=1 with toolType 3 shows the tag until "home_future_3_clicked" becomes true.
     */
    var shouldShowNewTag
        get() = isNew == 1 && !MMKV.defaultMMKV().decodeBool("home_future_${toolType}_clicked", false)
        set(value) {
            // Setting true writes false to the key, so the tag shows again even after an earlier
            // click; setting false writes true, so the tag stays hidden even if isNew is later set
            // back to 1.
            isNew = if (value) 1 else 0
            if (value)
                MMKV.defaultMMKV().putBoolean("home_future_${toolType}_clicked", false)
            else
                MMKV.defaultMMKV().putBoolean("home_future_${toolType}_clicked", true)
        }

    /**
     * Compares every constructor field, isNew included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MundoBean

        if (tempId != other.tempId) return false
        if (toolType != other.toolType) return false
        if (cateId != other.cateId) return false
        if (cateName != other.cateName) return false
        if (styleId != other.styleId) return false
        if (styleName != other.styleName) return false
        if (resourceUrl != other.resourceUrl) return false
        if (mimeType != other.mimeType) return false
        // Element-wise comparison, so two beans whose arrays hold the same values are equal.
        if (!wah.contentEquals(other.wah)) return false
        if (config != other.config) return false
        if (title != other.title) return false
        if (lans != other.lans) return false
        if (remark != other.remark) return false
        if (remarkLans != other.remarkLans) return false
        if (sort != other.sort) return false
        if (isNew != other.isNew) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal beans hash the same. Since isNew is a var, changing
     * it, including through shouldShowNewTag, changes the hash.
     */
    override fun hashCode(): Int {
        var result = tempId
        result = 31 * result + toolType
        result = 31 * result + cateId
        result = 31 * result + cateName.hashCode()
        result = 31 * result + styleId
        result = 31 * result + styleName.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + mimeType
        // Content-based hash, in step with contentEquals above.
        result = 31 * result + wah.contentHashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (lans?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + (remarkLans?.hashCode() ?: 0)
        result = 31 * result + sort
        result = 31 * result + isNew
        return result
    }
}
