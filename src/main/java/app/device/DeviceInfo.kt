/*
 * Holds process-wide device state in a singleton: sensor slots, run flags, a data helper and an
 * install identifier that is created lazily on first request. The getter returns null when
 * ErrorGuard has disabled this class or when an error is thrown, which is reported to ErrorGuard.
 */
package app.device

import android.hardware.SensorManager
import guard.ErrorGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceInfo {
    @JvmField var sensorManager: SensorManager? = null
    @JvmField var sensorListener: SensorListener? = null
    @JvmField var installId: String? = null

    @Volatile @JvmField var initialized = false
    @JvmField val dataHelper = DataHelper()
    @JvmField val firstRun = AtomicBoolean(true)
    @JvmField val started = AtomicBoolean(false)

    fun getInstallId(): String? {
        if (ErrorGuard.isDisabled(DeviceInfo::class.java)) return null
        return try {
            // The identifier is kept only in this field, so a new process generates a new value.
            if (installId == null) {
                installId = UUID.randomUUID().toString()
            }
            installId
        } catch (t: Throwable) {
            ErrorGuard.handleError(DeviceInfo::class.java, t)
            null
        }
    }

}
