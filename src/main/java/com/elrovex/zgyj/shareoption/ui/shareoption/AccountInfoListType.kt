/*
 * Gson type token for a nullable list of nullable TradeConnectionAccountInfo entries.
 */
package com.elrovex.zgyj.shareoption.ui.shareoption

import com.google.gson.reflect.TypeToken
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo

internal class AccountInfoListType : TypeToken<ArrayList<TradeConnectionAccountInfo?>?>()
