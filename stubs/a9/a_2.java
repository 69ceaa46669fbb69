/* Stands for kotlin.io.CloseableKt (R8 name a9.a_2): w is closeFinally, the end of use {}. */
package a9;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class a_2 {
    private a_2() {}

    public static void w(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
