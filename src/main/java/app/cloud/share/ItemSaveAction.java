/*
 * Renders one info row by passing the stored text and color, plus the composer, to
 * CloudScreensKt.InfoRow.
 */
package app.cloud.share;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

public final class ItemSaveAction implements oa.e_2 {
    public final long backgroundColor;
    public final String value;

    /**
     * The leading int is ignored; only the color and text are kept.
     */
    public ItemSaveAction(int i2, long j, String str) {
        this.value = str;
        this.backgroundColor = j;
    }

    @Override
    public final Object i(Object o, Object o1) {
        Composer composer2 = (Composer) o;
        int i2 = w1.d_2.a0(1);
        CloudScreensKt.InfoRow(this.value, this.backgroundColor, composer2, i2);
        return b0_2.a;
    }
}
