/*
 * Tests the option zone's helpers against market data that setUp writes into shared singletons.
 * The data is a futures contract m2105 in market 2100, one call on it in market 2190 that expires
 * 30 days from today, the markets and login type the helpers need, and m2105 as a dominant
 * contract. Each test calls ShareOptionUtil, PositionUtil or WeightRandomPrcUtil, and these
 * helpers read names, quotes, the underlying and the dominant list back from those singletons. The
 * singletons outlive a single test, so setUp adds each entry only when it is absent; otherwise
 * every test would append the same items again.
 */
package com.elrovex.zgyj.shareoption

import com.elrovex.networkservice.entity.shareoption.OptionVariety
import com.elrovex.networkservice.entity.shareoption.Performance
import com.elrovex.zgyj.shareoption.util.PositionUtil
import com.elrovex.zgyj.shareoption.util.ShareOptionUtil
import com.elrovex.zgyj.shareoption.util.WeightRandomPrcUtil
import com.galrero.hqunit.data.PbNameTableItem
import com.galrero.hqunit.data.PbOptionBDGroupDetail
import com.galrero.hqunit.data.PbStockRecord
import com.galrero.pbkit.config.system.PbFuturesConfigBean
import com.galrero.pbkit.config.system.PbFuturesOptionConfigBean
import com.galrero.pbkit.hq.PbHQDataManager
import com.galrero.uimanager.data.PbGlobalData
import com.galrero.uimanager.data.PbJYDataManager
import net.minidev.json.JSONObject
import net.minidev.json.JSONValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The option zone's helpers, on market data a test loads into the SDK stand-ins (DCE: futures 2100, options 2190). */
@RunWith(RobolectricTestRunner::class)
class SoHelpersTest {
    /**
     * The quote store that setUp fills and that the helpers under test read from.
     */
    private val hq = PbHQDataManager.getInstance()
    private val call = "m2105-C-3000"
    /**
     * Gives today plus the given days as a yyyyMMdd int (BASIC_ISO_DATE), the form StrikeDate and
     * the trade date take here. With expiry day(30) against trade date day(0), the helpers count
     * the 30 remaining days the tests expect.
     */
    private fun day(plus: Long) = LocalDate.now().plusDays(plus).format(DateTimeFormatter.BASIC_ISO_DATE).toInt()

    private fun item(market: Short, code: String, name: String) {
        // Adds the item only when the name table lacks it, so repeated setUp runs leave a single
        // entry.
        if (hq.getNameTableItem(market, code) == null) hq.addNameTableItem(PbNameTableItem().apply { MarketID = market; ContractID = code; ContractName = name })
    }

    @Before
    fun setUp() {
        item(2100, "m2105", "豆粕2105")
        item(2190, call, "豆粕2105-C-3000")
        hq.updateStockRecord(PbStockRecord().apply {
            MarketID = 2100; ContractID = "m2105"; ContractName = "豆粕2105"
            // A last price of 3050 against the 3000 strike puts the call in the money, which is
            // what the delta check relies on.
            HQRecord.nLastPrice = 3050.0; HQRecord.nLastClear = 3000.0
        })
        hq.updateStockRecord(PbStockRecord().apply {
            MarketID = 2190; ContractID = call; ContractName = "豆粕2105-C-3000"; Multiplier = 10; PriceDecimal = 1
            // Change is last 60.5 minus clear 55 = +5.5, and 5.5 / 55 = +10.00%. Multiplier 10 and
            // PriceDecimal 1 shape the position values and the one-decimal strings.
            HQRecord.nLastPrice = 60.5; HQRecord.nLastClear = 55.0; HQRecord.nBuyPrice = 60.0; HQRecord.nSellPrice = 61.0
            HQRecord.nSellVolume = 12
            // Links the option to its underlying (2100/m2105) with strike 3000 and an expiry 30
            // days ahead; residueDay and expireTime come from this.
            OptionRecord = PbStockRecord.OptionRecord().apply { StockMarket = 2100; StockCode = "m2105"; StrikePrice = 3000.0; StrikeDate = day(30) }
        })
        // The trade date is today, so 30 days remain to the strike date.
        hq.setMarketTradeDate(2190, day(0))
        if (PbGlobalData.getInstance().supportLoginType.none { it.supportHQType == "8" }) PbGlobalData.getInstance().addSupportLoginType("8", true)
        // Registers 2190 as a futures-option market, guarded so the shared list does not grow with
        // every test.
        if (2190.toShort() !in PbFuturesOptionConfigBean.getInstance().marketList) PbFuturesOptionConfigBean.getInstance().marketList.add(2190)
        hq.setBiaoDiList(2, arrayListOf(PbOptionBDGroupDetail().apply { m_item.market = 2100; m_item.code = "m"; m_item.optionBDName = "豆粕" }))
        // Registers m2105 as the dominant contract of market 2100;
        // varietyBecomesIndexOrDominantFuture expects 豆粕 to resolve to it.
        PbFuturesConfigBean.getInstance().apply { if ("m2105" !in zlhyCodeList) { zlhyMarketList.add(2100); zlhyCodeList.add("m2105") } }
    }

    /**
     * Sets only the code (passed in twice) and the name, leaving the rest zero or empty.
     * getShareOptionName puts the name in front, as in 豆粕期权5月2900看跌.
     */
    private fun variety(code: String, name: String) =
        OptionVariety(0.0, 0.0, 0.0, code, name, 0.0, 0, 0, 1, 0.0, 0, "", "", code, 0.0, 0.0, 0.0, 0)

    /**
     * The power is the weight WeightRandomPrcUtil draws by. The last value, 12.5, ends up in the
     * first leg's ExchContractID in recommendationBecomesContractPair.
     */
    private fun performance(code: String, compare: String, power: Double) =
        Performance(1, code, 1, power, 0.0, 1, 1, "", compare, 12.5)

    @Test
    fun optionCodeIsNamedAndSplit() {
        // Separators are optional, so m2105C3000 and m-2105-P-2900 split the same way. The
        // year-month 2105 is shown as 5月 and C/P as 看涨/看跌.
        assertEquals("豆粕5月3000看涨", ShareOptionUtil.getShareOptionName("m2105C3000", null))
        assertEquals("豆粕期权5月2900看跌", ShareOptionUtil.getShareOptionName("m-2105-P-2900", variety("m", "豆粕期权")))
        // Passing true as the third argument gives the month alone.
        assertEquals("5月", ShareOptionUtil.getShareOptionName(call, null, true))
        // a readable name's month of one digit, and one at the name's start
        assertEquals(listOf("3月", "12月", "3月"), listOf("50ETF购3月2500", "50ETF购12月2500", "3月").map { ShareOptionUtil.getShareOptionName(it, null, true) })
        // With isName false the code is parsed as a contract code: SR112 has a three-digit
        // year-month, and 112 reads as 12月.
        assertEquals("12月6000看涨", ShareOptionUtil.getShareOptionName("SR112C6000", null, isName = false))
        // A readable name keeps its order, and 购 is shown as 看涨.
        assertEquals("50ETF看涨3月2500", ShareOptionUtil.getShareOptionName("50ETF购3月2500", null))
        assertEquals("P", ShareOptionUtil.getShareOptionDirection("m2105-P-2900"))
        assertEquals("SR", ShareOptionUtil.getShareOptionVariety("SR112C6000"))
        // A code with no Latin letters gives an empty variety, not null.
        assertEquals("", ShareOptionUtil.getShareOptionVariety("豆粕"))
    }

    @Test
    fun quoteBecomesMarketData() {
        // Fills a fresh record from the quote store, the same way a screen reads it.
        val record = PbStockRecord().also { hq.getHQData(it, 2190, call, 0) }
        val d = ShareOptionUtil.getMarketDataByStockRecord(record)
        // buyPrice comes from nSellPrice (61) and sellPrice from nBuyPrice (60). kmsl is the sell
        // volume 12, and currentPrice is the last price.
        assertEquals(listOf("61.0", "60.0", "+5.5", "+10.00%", "12", "60.5", 10), listOf(d.buyPrice, d.sellPrice, d.zdPrice, d.percent, d.kmsl, d.currentPrice, d.multiplier))
        // expireTime is the ISO date 30 days ahead, and stockMarket comes from the OptionRecord's
        // underlying market.
        assertEquals(listOf(LocalDate.now().plusDays(30).toString(), 30, "3000.0", 2100.toShort()), listOf(d.expireTime, d.residueDay, d.strikePrice, d.stockMarket))
        // the greeks are computed against the underlying (3050): a call in the money has delta in (0.5, 1)
        assertEquals(true, d.delta!!.toDouble() in 0.5..1.0)
    }

    @Test
    fun recommendationBecomesContractPair() {
        // The recommendation's option code and compare code become the two legs, with the .DCE
        // suffix dropped and both placed in market 2190.
        val ggg = ShareOptionUtil.getShareOptionGggDjg(mutableListOf(performance("$call.DCE", "m2105-P-3000.DCE", 3.0)), 1, 1)!!
        assertEquals(listOf(call, "m2105-P-3000"), ggg.map { it.ContractID })
        assertEquals(listOf<Short>(2190, 2190), ggg.map { it.MarketID })
        // With 1 as the third argument the legs get GroupFlag 2 and 4; with 2 they get 3 and 5
        // (next lines).
        assertEquals(listOf<Short>(2, 4), ggg.map { it.GroupFlag })
        assertEquals("12.5", ggg[0].ExchContractID)
        // A code without a suffix is taken as it is.
        assertEquals(listOf<Short>(3, 5), ShareOptionUtil.getShareOptionGggDjg(mutableListOf(performance(call, "x", 1.0)), 1, 2)!!.map { it.GroupFlag })
        // An empty list gives null, not an empty result.
        assertNull(ShareOptionUtil.getShareOptionGggDjg(mutableListOf(), 1, 1))
    }

    @Test
    fun varietyBecomesIndexOrDominantFuture() {
        // Index option varieties map to fixed codes: 沪深300股指期权 to 000300 in market 1000, and
        // 300ETF期权 to 510300.
        val index = ShareOptionUtil.getZLHYByVarietyName("沪深300股指期权")
        assertEquals(listOf("000300", 1000.toShort()), listOf(index.ContractID, index.MarketID))
        assertEquals("510300", ShareOptionUtil.getZLHYByVarietyName("300ETF期权").ContractID)
        // A futures variety resolves through the dominant-contract list that setUp fills.
        val future = ShareOptionUtil.getZLHYByVarietyName("豆粕")
        assertEquals(listOf("m2105", "豆粕2105", 2100.toShort()), listOf(future.ContractID, future.ContractName, future.MarketID))
    }

    @Test
    fun positionsBecomeOptionRows() {
        // PositionUtil works for the logged-in user, so account 5 is logged in first and logged
        // out right after the call.
        PbJYDataManager.getInstance().login("""{"cid":5,"account":"880005","money":20000}""")
        // The two rows differ only in field "112" ("0" or "1"), which the assertions see as
        // buyOrSell 2 and 4.
        fun row(side: String) = """{"54":"2190","63":"$call","112":"$side","135":"3","137":"3","136":"50","139":"48","152":"5000","244":"10","7093":"1"}"""
        val json = JSONValue.parse("""{"data":[${row("0")},${row("1")}]}""") as JSONObject
        // The second object is the money reply. cangweibl 25.0% is 5000 out of its 20000.
        val rows = PositionUtil.getPbFutureOptionData(json, JSONValue.parse("""{"data":[{"97":"20000"}]}""") as JSONObject)
        PbJYDataManager.getInstance().logoutAccount(5)
        val (buy, sell) = rows
        // hyName puts the name and direction on one line and the strike on the next; dueDays
        // counts the 30 days to the strike date.
        assertEquals(listOf("豆粕2105-C\n3000", "3", "50.00", "60.5", 2, "剩余30天", "25.0%"),
            listOf(buy.hyName.toString(), buy.ccNum, buy.averagePrice, buy.currentPrice, buy.buyOrSell, buy.dueDays, buy.cangweibl).map { if (it is CharSequence) it.toString() else it })
        // P/L on the 2 lots left after 1 TAS lot: (60.5 − 50) × 10 × 2; marked against cost 48
        assertEquals(listOf("210.00", "250.00", "-210.00", 4), listOf(buy.FDYK.toString(), buy.dingshifuyin.toString(), sell.FDYK.toString(), sell.buyOrSell))
    }

    @Test
    fun weightedPickReachesEveryPositiveWeightAndNeverFails() {
        // 3 × 0.3333 sums to 0.9999: a draw above that once found no item
        val three = listOf(1.0, 1.0, 1.0).mapIndexed { i, p -> performance("c$i", "", p) }
        // 100,000 draws make it all but certain that every weight of one third is drawn at least
        // once.
        val picked = (1..100_000).map { WeightRandomPrcUtil.getPerformanceByWeightRandom(three).optionCode }.toSet()
        assertEquals(setOf("c0", "c1", "c2"), picked)
        // a recommendation with no power is never the pick, and all-zero powers still give one
        val zero = listOf(performance("a", "", 5.0), performance("b", "", 0.0))
        // The entry with power 0 is never picked in 200 draws.
        assertEquals(setOf("a"), (1..200).map { WeightRandomPrcUtil.getPerformanceByWeightRandom(zero).optionCode }.toSet())
        // When every power is zero, the first entry is picked.
        assertEquals("a", WeightRandomPrcUtil.getPerformanceByWeightRandom(listOf(performance("a", "", 0.0), performance("b", "", 0.0))).optionCode)
        // powers below one are weights too
        val half = listOf(performance("a", "", 0.5), performance("b", "", 0.5))
        // Powers below one still count as weights, so both entries turn up.
        assertEquals(setOf("a", "b"), (1..200).map { WeightRandomPrcUtil.getPerformanceByWeightRandom(half).optionCode }.toSet())
    }
}
