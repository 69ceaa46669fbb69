/*
 * Two fixed Compose content lambdas chosen by kind. Kind 0 draws a caption with a fixed string;
 * any other kind draws text with AppIcons' default modifier. Both use the color from the current
 * CommonLocals. Each skips drawing when Compose marks its inputs unchanged.
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.common.CommonLocals;
import app.core.TextComposables;
import app.ui.ComposeUtils;

import icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction implements Function2 {
    public static final ActionFunction FIRST = new ActionFunction(0);
    public static final ActionFunction SECOND = new ActionFunction(1);
    public final int kind;

    public ActionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                // Drawing is skipped only when the low two bits of the changed mask equal 2 and
                // the composer is skipping. A mask of 6 gives 2 and may skip, while 7 gives 3 and
                // always draws.
                if ((((Number) second).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText(
                        "جستجو در دوربین‌ها …",
                        null,
                        null,
                        CommonLocals.current(composer).color,
                        0,
                        null,
                        composer,
                        6,
                        54);
                } else {
                    // A skipped call must still close its group so the composer's groups stay
                    // balanced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextComposables.Text(
                        AppIcons.defaultModifier(),
                        null,
                        null,
                        CommonLocals.current(composer).color,
                        composer,
                        48,
                        4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
