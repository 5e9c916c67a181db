/*
 * Holds one home-tools template record and replaces the generated equality and hashing so that the
 * nullable IntArray field is judged by its elements, since a data class would otherwise compare
 * arrays by identity. Both methods fold in every property, so items that are equal always hash
 * equal.
 */
package ai.interior.design.home.renovation.app.model

data class HomeToolsItem(
    val tempId: Int,  // 模板主键id
    val toolType: Int, // 主功能类型
    val cateId: Int,  // 场景id
    val cateName: String, // 场景名
    val styleId: Int, // 风格id
    val styleName: String, // 风格名
    val resourceUrl: String,  // 源图
    val mimeType: String,  // type
    val wah: IntArray? = null, // 源图 width,alignX,alignY
    val config: HomeToolsItemConfig,  // config数据
    val title: String? = null, // 图片标题
    val lans: String? = null, // 多语 key:value json
    val remark: String? = null,  //备注,仅作标识用
    val sort: Int, //权重
) {
    // wah is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes null or any other type unequal and lets the cast below
        // succeed.
        if (javaClass != other?.javaClass) return false

        other as HomeToolsItem

        if (tempId != other.tempId) return false
        if (toolType != other.toolType) return false
        if (cateId != other.cateId) return false
        if (cateName != other.cateName) return false
        if (styleId != other.styleId) return false
        if (styleName != other.styleName) return false
        if (resourceUrl != other.resourceUrl) return false
        if (mimeType != other.mimeType) return false
        // Both null counts as equal and only one null as unequal; otherwise, [1, 2, 3] matches [1,
        // 2, 3] even as two separate arrays.
        if (wah != null) {
            if (other.wah == null) return false
            if (!wah.contentEquals(other.wah)) return false
        } else if (other.wah != null) return false
        if (config != other.config) return false
        if (title != other.title) return false
        if (lans != other.lans) return false
        if (remark != other.remark) return false
        return sort == other.sort
    }

    override fun hashCode(): Int {
        // Folds fields in the same order as equals using a multiplier of 31; Int overflow just
        // wraps, which is harmless for a hash.
        var result = tempId
        result = 31 * result + toolType
        result = 31 * result + cateId
        result = 31 * result + cateName.hashCode()
        result = 31 * result + styleId
        result = 31 * result + styleName.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + mimeType.hashCode()
        // A null array adds 0, and contentHashCode keeps the hash in step with contentEquals.
        result = 31 * result + (wah?.contentHashCode() ?: 0)
        result = 31 * result + config.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (lans?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + sort
        return result
    }
}
