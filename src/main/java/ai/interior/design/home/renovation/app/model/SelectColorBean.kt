/*
 * One color picker entry: its type, an optional drawable and a color string.
 */
package ai.interior.design.home.renovation.app.model

import androidx.annotation.DrawableRes

data class SelectColorBean(
 val type: ColorItemType ,
   @DrawableRes var resId :Int?=0,
    var  colorValue: String? =""

)
