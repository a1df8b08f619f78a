/*
 * Shared string constants for the field names color, width, type and data.
 */
package com.elrovex.zzindex.util

class CloudIndexDataName {
  companion object{
    const val COLOR = "color"
    const val WIDTH = "width"
    const val TYPE = "type"
    const val DATA = "data"
  }

}
