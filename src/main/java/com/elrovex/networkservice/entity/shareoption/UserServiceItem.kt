/*
 * Describes one resource of an app: its codes, names, Int resourceID, Int expiry status, String
 * expiry time, daily price and status.
 */
package com.elrovex.networkservice.entity.shareoption

data class UserServiceItem(
        var appCode: String,
        var appName: String,
        var expireStatus: Int,
        var expireTime: String,
        var pricePerDay: Int,
        var resourceCode: String,
        var resourceID: Int,
        var resourceName: String,
        var serviceStatus:Int
)
