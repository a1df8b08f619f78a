/*
 * Wraps a mutable list of UserServiceItem records under userResources.
 */
package com.elrovex.networkservice.entity.shareoption

data class UserService(
    var userResources: MutableList<UserServiceItem>
)
