/*
 * Carries a single appCode String, the only field of this class.
 */
package com.elrovex.networkservice.entity.shareoption

data class QueryUserServiceSub(
    var appCode: String,
)
