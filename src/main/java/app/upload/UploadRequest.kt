/*
 * Wraps one requestId and sends signed requests about it through ApiClients.mainApi to cancel a
 * task, register a device or fetch a scan result, the last in two styles. Each call signs its
 * parameters with an MD5 over requestId, the current uid and the key from CipherUtils, joined in
 * an order that differs by endpoint. None of the methods throws. registerDevice also stores
 * requestId in MMKV when the server returns data.
 */
package app.upload

import ai.interior.design.home.renovation.app.model.ScanResultBean
import app.interop.DesignerChatSender
import com.cipher.CipherUtils
import com.tencent.mmkv.MMKV
import java.io.IOException

class UploadRequest(private val requestId: String) {

        /**
         * 取消任务
         */
        suspend fun cancelTask() {
            try {
                val uid = DesignerChatSender.uid()
                val key = CipherUtils.getCipherKeyFromJNI()
                val originalData = "$requestId$uid$key"
                // The digest covers requestId, uid, then key, with no separators, the same order
                // used by fetchScanResult and fetchScanResultOrError.
                val md5 = CipherUtils.md5(originalData.toByteArray(Charsets.UTF_8))
                val params = mapOf(
                    "uid" to uid,
                    "request_id" to requestId,
                    "md5" to md5
                )

                // 使用 ApiClients 调用 API
                ApiClients.mainApi.cancelTask(params)
            } catch (e: Exception) {
                // Failures are only printed, so callers cannot tell whether the cancel reached the
                // server.
                e.printStackTrace()
            }
        }

        /**
         * 注册设备
         */
        suspend fun registerDevice() {
            try {
                val uid = DesignerChatSender.uid()
                val deviceStatus = 0
                // Here the order is requestId, status, uid, then key, so a status of 0 puts the
                // character 0 between requestId and uid.
                val dataToHash = "$requestId$deviceStatus$uid${CipherUtils.getCipherKeyFromJNI()}"
                val md5 = CipherUtils.md5(dataToHash.toByteArray(Charsets.UTF_8))
                val params = mapOf(
                    "device_id" to requestId,        // 参数 1: device_id
                    "device_status" to deviceStatus, // 参数 2: device_status
                    "uid" to uid,                    // 参数 3: uid
                    "md5" to md5                     // 参数 4: md5
                )

                // 使用 ApiClients 调用 API
                val apiObj = ApiClients.mainApi.registerDevice(params)
                // A response with null data leaves the saved token unchanged.
                if (apiObj.data != null) {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode("pref_upload_success_token", requestId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This runs on success, on empty data and on exceptions alike, so tokenUploading is
                // cleared after every attempt.
                HistoryCacheManager.tokenUploading = false
            }
        }

        /**
         * 获取扫描结果
         */
        suspend fun fetchScanResult(): ScanResultBean? {
            try {
                val uid = DesignerChatSender.uid()
                val key = CipherUtils.getCipherKeyFromJNI()
                val originalData = "$requestId$uid$key"
                val md5 = CipherUtils.md5(originalData.toByteArray(Charsets.UTF_8))
                val params = mapOf(
                    "uid" to uid,
                    "request_id" to requestId,
                    "md5" to md5
                )

                // 使用 ApiClients 调用 API
                val response = ApiClients.mainApi.getScanResult(params)

                // May be null when the server replies without data.
                return response.data
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, network or parsing, gives the same null as an empty reply.
                return null
            }
        }

        // 网络异常返回 -102，其他异常返回 -103
        suspend fun fetchScanResultOrError(): ScanResultBean {
            try {
                val uid = DesignerChatSender.uid()
                val key = CipherUtils.getCipherKeyFromJNI()
                val originalData = "$requestId$uid$key"
                val md5 = CipherUtils.md5(originalData.toByteArray(Charsets.UTF_8))
                val params = mapOf(
                    "uid" to uid,
                    "request_id" to requestId,
                    "md5" to md5
                )

                // 直接调用并返回 data 中的实际业务数据
                val response = ApiClients.mainApi.getScanResult(params)
                // Null data throws NullPointerException here, and the second catch turns it into
                // code -103.
                return response.data!!
            } catch (e: IOException) {
                // 捕获网络断开、请求被强制中止等连接错误
                return ScanResultBean(
                    code = -102
                )
            } catch (e: Exception) {
                // 捕获业务解析错误等其他异常
                return ScanResultBean(
                    code = -103
                )
            }
        }
    }
