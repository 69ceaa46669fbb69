/* Stands for okhttp3.internal.platform.ConscryptPlatform.Companion (R8 name uc.h_2): d is isSupported. */
package uc

import okhttp3.internal.platform.ConscryptPlatform

object h_2 {
    @JvmField val d: Boolean = ConscryptPlatform.isSupported
}
