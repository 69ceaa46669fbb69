/* Stands for okhttp3.internal.platform.android.ConscryptSocketAdapter (R8 name vc.j_2), handed on through f_2. */
package vc;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;

public final class j_2 extends f_2 {
    public j_2() {
        super(new ConscryptSocketAdapter());
    }
}
