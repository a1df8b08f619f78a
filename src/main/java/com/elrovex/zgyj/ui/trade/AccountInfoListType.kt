/*
 * Gson type token that lets a JSON array parse into a list of trade connection account entries.
 */
package com.elrovex.zgyj.ui.trade

import com.google.gson.reflect.TypeToken
import com.elrovex.base_lib.entity.TradeConnectionAccountInfo

class AccountInfoListType : TypeToken<ArrayList<TradeConnectionAccountInfo>>()
