/* Stands for okhttp3.internal.platform.android.BouncyCastleSocketAdapter (R8 name vc.h_2), handed on through f_2. */
package vc;

import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;

public final class h_2 extends f_2 {
    public h_2() {
        super(new BouncyCastleSocketAdapter());
    }
}
