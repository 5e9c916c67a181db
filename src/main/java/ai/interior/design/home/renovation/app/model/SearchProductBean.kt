/*
 * Holds one product search result whose JSON keys map onto its fields through Gson; the price,
 * store image and image size may be null.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.annotations.SerializedName

data class SearchProductBean(
  var id:Long=System.currentTimeMillis(),
  @SerializedName("link") val link: String,
  @SerializedName("title")   val title: String,
  @SerializedName("product_img") val productImg: String,
  @SerializedName("price") val price : String? ,
  @SerializedName("store") val storeName: String,
  @SerializedName("store_img")val storeImg: String?,
  @SerializedName("product_img_wah") val productImgWah: ProductImgWah?=null,

)
