/*
 * One photo picker entry: a type, optional drawable and text resources, and a file path.
 */
package ai.interior.design.home.renovation.app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui3.SelectPhotoType

data class SelectPhotoBean(
  val type: SelectPhotoType,
  @DrawableRes var resId: Int? = 0,
  @StringRes var textId: Int? = 0,
  var filePath: String? = null
)
