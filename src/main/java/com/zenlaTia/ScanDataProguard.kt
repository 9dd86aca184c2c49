/*
 * Holds eleven string properties that all start as empty strings; b, g, h and i also accept null.
 */
package com.zenlaTia

import androidx.annotation.Keep

@Keep
class ScanDataProguard {
    var a                 = ""
    var b                 : String? = ""
    var c                 = ""
    var note              = ""
    var d                 = ""
    var e                 = ""
    var f                 = ""
    var g                 : String? = ""
    var h                 : String? = ""
    var i                 : String? = ""
    var j                 = ""
}
