/*
 * Describes the home-screen payload of tool and resource entries, with helpers that check or
 * normalize a cached copy. isCompatibleCache rejects a payload whose lists or per-entry config are
 * missing. sanitize rebuilds the payload with nulls replaced by empty values and a zeroed config.
 * Both treat fields that are declared non-null as possibly null.
 */
package ai.interior.design.home.renovation.app.model

const val HOME_CACHE_SCHEMA_VERSION = 2

/**
 * The nullable receiver lets a config declared non-null still be compared with null.
 */
private fun HomeToolsItemConfig?.configOrNull(): HomeToolsItemConfig? = this

private fun MundoBean.hasCompatibleConfig(): Boolean = config.configOrNull() != null

val MundoBean.isAvailable: Boolean
    get() = config.configOrNull()?.available == 1

fun HomeDataResources?.isCompatibleCache(): Boolean {
    // Both lists must be present; two empty lists still count as compatible, because all() is true
    // when there are no elements.
    val activeTools = this?.tools?.rawListOrNull()?.toTypedArray() ?: return false
    val activeResources = this?.resources?.rawListOrNull()?.toTypedArray() ?: return false
    val active = (activeTools + activeResources).all { it.hasCompatibleConfig() }
    return active
}

fun HomeDataResources?.sanitize(): HomeDataResources {
    return HomeDataResources(
        tools = this?.tools.rawListOrNull().orEmpty().map { it.sanitize() },
        resources = this?.resources.rawListOrNull().orEmpty().map { it.sanitize() }
    )
}

fun MundoBean.sanitize(): MundoBean = MundoBean(
    tempId = tempId,
    toolType = toolType,
    cateId = cateId,
    cateName = cateName.orEmpty(),
    styleId = styleId,
    styleName = styleName.orEmpty(),
    resourceUrl = resourceUrl.orEmpty(),
    mimeType = mimeType,
    wah = wah.rawArrayOrNull() ?: emptyArray(),
    config = config.sanitize(),
    title = title,
    lans = lans,
    remark = remark,
    remarkLans = remarkLans,
    sort = sort,
    isNew = isNew,
)

/**
 * A missing config gives 0 for both fields, so sanitized entries read as unavailable.
 */
fun HomeToolsItemConfig?.sanitize(): HomeToolsItemConfig = HomeToolsItemConfig(
    available = this?.available ?: 0,
    banner = this?.banner ?: 0,
)

private fun <T> Array<T>?.rawArrayOrNull(): Array<T>? = this

private fun <T> List<T>?.rawListOrNull(): List<T>? = this

/**
 * The response of api/resource/home/maps: the tool cards and banners, and their hash.
 */
data class HomeServerData(
    val hashcode: String,
    val resources: HomeDataResources?
)

data class HomeDataResources(
    val tools: List<MundoBean> = emptyList(),
    val resources: List<MundoBean> = emptyList()
)

/**
 * available is 1 when the tool is switched on.
 */
data class HomeToolsItemConfig(
    val available: Int,
    val banner: Int
)
