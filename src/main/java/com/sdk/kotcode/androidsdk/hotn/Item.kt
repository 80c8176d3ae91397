/*
 * Mutable holder of four nullable strings describing one list entry.
 */
package com.sdk.kotcode.androidsdk.hotn

data class Item(
    var title : String? = "",
    var twoStr : String? = "",
    var threeStr : String? = "",
    var url : String? = ""
)
