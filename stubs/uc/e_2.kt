/* Stands for okhttp3.internal.platform.BouncyCastlePlatform.Companion (R8 name uc.e_2): d is isSupported. */
package uc

import okhttp3.internal.platform.BouncyCastlePlatform

object e_2 {
    @JvmField val d: Boolean = BouncyCastlePlatform.isSupported
}
