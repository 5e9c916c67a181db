package app.interop

import ai.interior.design.home.renovation.app.constants.ConstantsKt
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The install's user id.
 */
object DesignerChatSender {

    /**
     * Made once per install and kept in MMKV; the server knows the device by it.
     */
    @JvmStatic
    fun uid(): String {
        val mmkv = MMKV.defaultMMKV()
        val saved = mmkv.decodeString(ConstantsKt.PREF_DEFAULT_UID)
        if (!saved.isNullOrEmpty()) {
            return saved
        }
        val uid = UUID.randomUUID().toString()
        mmkv.encode(ConstantsKt.PREF_DEFAULT_UID, uid)
        return uid
    }
}
