/*
 * Wraps a search response: a nullable list of products and a hashcode string.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.annotations.SerializedName

data class SearchProductResult(
    @SerializedName("resources") val  resources:List<SearchProductBean>?,
    @SerializedName("hashcode") val hashcode :String
)
