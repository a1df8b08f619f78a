/*
 * Holds a future's code, extended code, market and name as mutable fields.
 */
package com.elrovex.networkservice.entity

data class DominantFuture(
    var code: String,
    var extCode: String,
    var market:String,
    var name: String)
