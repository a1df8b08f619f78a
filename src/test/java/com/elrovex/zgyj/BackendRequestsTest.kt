/*
 * Drives the app's repositories, view models and MainActivity against a local Backend server. Each
 * test checks both what the server received and what the app made of the reply. The server starts
 * once for the class and is reset before every test. The global login data is set to user u1 with
 * no token, so each test starts from the same state. Results arrive later, so every check first
 * waits through StartTest.waitFor before reading server records, LiveData or callback variables.
 */
package com.elrovex.zgyj

import android.os.Looper
import backend.Backend
import com.elrovex.base_lib.util.MMKVUtil
import com.elrovex.base_lib.util.mac.MacUtil
import com.elrovex.networkservice.entity.index.CloudIndexData
import com.elrovex.networkservice.entity.log.MaxtradeDate
import com.elrovex.networkservice.entity.log.UserRightsSub
import com.elrovex.networkservice.service.LogRepository
import com.elrovex.zgyj.run.Phone
import com.elrovex.zgyj.shareoption.ui.shareoption.SoViewModel
import com.elrovex.zzindex.util.CloudIndexUtil
import com.galrero.pbmobile.sdk.system.PbSystem
import com.galrero.uimanager.data.PbGlobalData
import com.google.gson.JsonParser
import com.ralnevik.network.ErrorResult
import com.ralnevik.network.HttpErrorUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The app's requests to its backend (the stand-in on 127.0.0.1), through its own repositories and screens. */
@RunWith(RobolectricTestRunner::class)
class BackendRequestsTest {
    companion object {
        lateinit var server: Backend

        @BeforeClass @JvmStatic
        fun backend() {
            server = Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Phone.runningTask(app)
        server.reset()
        // Cleared so that requests needing a login token find none unless a test sets one.
        PbGlobalData.getInstance().cloudCertifyToken = ""
        PbGlobalData.getInstance().cloudCertifyUserId = "u1"
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun webLinksUploadOperationLogsButLoginEventsNeedAToken() {
        main()
        val web = PbSystem.getWebViewThirdCallback()
        // Two links are opened, yet exactly one operation log must arrive. It carries the user,
        // the app code, the action, product number 23 and this device's MAC address.
        web.onItemClick("https://h5.example/marketing/index.html")
        web.onItemClick("https://h5.example/jp/index.html")
        assertTrue(StartTest.waitFor { server.operationLogs.isNotEmpty() })
        assertEquals(1, server.operationLogs.size)
        val log = server.operationLogs[0]
        assertEquals("u1", log["userID"].asString)
        assertEquals("hb6VEhyfSrIp40CO", log["appCode"].asString)
        val info = log["extendInfo"].asJsonObject
        assertEquals("进入品种诊断", info["action"].asString)
        assertEquals(23, info["tradeLoginProduct"].asInt)
        assertEquals(MacUtil.getMac(), info["macAddress"].asString)
    }

    @Test
    fun optionZoneIsUnpaidUntilBought() {
        PbGlobalData.getInstance().cloudCertifyToken = "tk1"
        val main = main()
        // Preset to true, so the first query must actively clear the permission while the user has
        // bought nothing.
        MMKVUtil.save("SHARE_OPTION_PERMISSION", true)
        main.queryUserService()
        assertTrue(StartTest.waitFor { !MMKVUtil.get("SHARE_OPTION_PERMISSION", true) })
        // Any dialog the query opened has to be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Once the server records a purchase with a far-off expiry for token tk1, the same query
        // turns the permission on, and its request body names only the app code.
        server.grant("tk1", "tXkpEkr7u85aw6Av", "2099-12-31 23:59:59")
        main.queryUserService()
        assertTrue(StartTest.waitFor { MMKVUtil.get("SHARE_OPTION_PERMISSION", false) })
        assertEquals("{\"appCode\":\"tXkpEkr7u85aw6Av\"}", server.bodies("bizmall/u/queryUserResource").last())
    }

    @Test
    fun optionZoneQueriesFillTheScreensData() {
        val vm = SoViewModel(app)
        vm.queryOptionPerformance()
        vm.queryVarietyDynamic()
        // Both results are awaited together, since the two queries are issued back to back.
        assertTrue(StartTest.waitFor { vm.optionPerformanceLiveData.value != null && vm.varietyDynamicLiveData.value != null })
        assertEquals(2.35, vm.optionPerformanceLiveData.value!!.performanceList[0].profitRate, 0.0)
        val variety = vm.varietyDynamicLiveData.value!!.optionVarietyList[0]
        assertEquals("m2601", variety.objectCode)

        vm.optionVariety = variety
        // The chosen variety's id drives the follow-up query.
        vm.querySelectedOptions(variety.optionVarietyID)
        assertTrue(StartTest.waitFor { vm.performanceLiveData.value != null })
        // the call options of variety 11, highest expected profit first
        assertEquals(listOf("m2601-C-2950", "m2601-C-3000", "m2601-C-3100"), vm.performanceLiveData.value!!.performanceList.map { it.optionCode })
    }

    @Test
    fun tradeInfoIsComputedFromTheTimeSent() {
        val vm = SoViewModel(app)
        val before = System.currentTimeMillis()
        vm.queryTradeInfo()
        assertTrue(StartTest.waitFor { vm.tradeTimeInfoLiveData.value != null })
        // The server keeps the request body. The number after time= must lie between the clock
        // readings taken before and after, so the client sends its current time.
        val time = server.bodies("minioption/p/queryTradeInfo")[0].substringAfter("time=").toLong()
        assertTrue(time in before..System.currentTimeMillis())
        val info = vm.tradeTimeInfoLiveData.value!!
        // yyyyMMdd strings have a fixed width, so comparing them as text orders them as dates; the
        // day is taken in Asia/Shanghai.
        val today = DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.ofEpochMilli(time).atZone(ZoneId.of("Asia/Shanghai")))
        assertTrue(info.tradeDateOne >= today && info.tradeDateTwo > info.tradeDateOne)
    }

    @Test
    fun maxTradeDateIsTheLatestUploadedOnTheMainThread() {
        PbGlobalData.getInstance().cloudCertifyToken = "tk1"
        var answer: MaxtradeDate? = null
        var onMain = false
        // The upload is awaited first so the later query sees both records. The later of the two
        // dates must come back, and the callback must run on the main looper.
        LogRepository.subUserRights({ }, { }, listOf(UserRightsSub("u7", tradeDate = "20250926"), UserRightsSub("u7", tradeDate = "20250929")))
        assertTrue(StartTest.waitFor { server.bodies("bizmall/p/userrights").isNotEmpty() })
        LogRepository.queryMaxtradeDate({ answer = it; onMain = Looper.myLooper() == Looper.getMainLooper() }, { }, "u7")
        assertTrue(StartTest.waitFor { answer != null })
        assertEquals("20250929", answer!!.maxTradeDate)
        assertTrue(onMain)
    }

    @Test
    fun cloudIndexSeriesAreTheRequestedContracts() {
        var data: CloudIndexData? = null
        CloudIndexUtil.getCloudIndexData("SR601.12", "5", 1759219200L, 3, { }, { data = it })
        assertTrue(StartTest.waitFor { data != null })
        assertEquals(listOf("2025-09-29 09:00", "2025-09-29 09:05"), data!!.time)
        assertEquals(listOf(0.61, 0.58), data!!.lines["强弱"]!!["data"])
        // The request body is JSON, and the timestamp and period passed in must appear in it
        // unchanged.
        val sent = JsonParser.parseString(server.bodies("php/cgi/ci/getCloudIndexData.php")[0]).asJsonObject
        assertEquals(1759219200L, sent["timestamp"].asLong)
        assertEquals(3, sent["period"].asInt)
    }

    @Test
    fun serverErrorReachesMyErrorWithItsMessage() {
        val vm = SoViewModel(app)
        vm.querySelectedOptions(99)
        // The server's error message is shown as a toast, and the screen's data stays empty.
        assertTrue(StartTest.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("标的品种不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(null, vm.performanceLiveData.value)
    }

    @Test
    fun unreachableServerGivesANetworkError() {
        PbGlobalData.getInstance().cloudCertifyToken = "tk1"
        var error: ErrorResult? = null
        // The request goes to port 1 on the loopback host, where it can't connect, and getError
        // maps that failure to NETWORK_ERROR. finally calls Backend.start again for the remaining
        // tests.
        System.setProperty("app.backend", "http://127.0.0.1:1")
        try {
            LogRepository.queryMaxtradeDate({ }, { error = it }, "u7")
            assertTrue(StartTest.waitFor { error != null })
        } finally {
            Backend.start()
        }
        assertEquals(HttpErrorUtil.NETWORK_ERROR, error!!.code)
    }
}
