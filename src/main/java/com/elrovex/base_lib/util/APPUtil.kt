/*
 * Declares an empty utility class with no members.
 */
package com.elrovex.base_lib.util

class APPUtil
