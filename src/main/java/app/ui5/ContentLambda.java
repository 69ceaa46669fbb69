/*
 * A single Function2 class serves as three composable bodies, chosen by id. Id 0 draws caption
 * text in the theme's primary colour. Id 1 draws a list icon in that same colour. Any other id
 * draws a close icon with a localized description and the fixed P2pHandler tint. invoke takes the
 * Composer and a flags number, and always returns Unit.
 */
package app.ui5;

import app.colors.P2pHandler;
import app.common.BidiFormatter;
import app.core.AppTheme;
import app.core.TextKt;
import kotlin.jvm.functions.Function2;
import app.icons.ListKt;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;
import kotlin.Unit;
import app.vector.Modifier2;
import app.viewer.ViewerComposablesKt;

public final class ContentLambda implements Function2 {

  public static final ContentLambda PAGE_TOP = new ContentLambda(0);
  public static final ContentLambda PAGE_BODY = new ContentLambda(1);
  public static final ContentLambda PAGE_ACTION = new ContentLambda(2);
  public final int id;

  public ContentLambda(int i) {
    this.id = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int id = this.id;
    Unit unit = Unit.INSTANCE;
    switch (id) {
      case 0:
        Composer composer = (Composer) obj;
        // Drawing is skipped only when the flags' low two bits equal 2 and the composer reports
        // skipping. In that case skipToGroupEnd is called instead of emitting anything, and any
        // other flag value draws again.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
          ComposeUtils.CaptionText("\u062c\u0633\u062a\u062c\u0648\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646 \u2026", null, null, AppTheme.colors(composer).getPrimary(), 0, null, composer, 6, 54);
          break;
        } else {
          composer.skipToGroupEnd();
          break;
        }
      case 1:
        Composer composer2 = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
          TextKt.Icon(ListKt.getListIcon(), null, null, AppTheme.colors(composer2).getPrimary(), composer2, 48, 4);
          break;
        } else {
          composer2.skipToGroupEnd();
          break;
        }
      // Every id other than 0 and 1 lands here, so an unexpected id still draws the close icon.
      default:
        Composer composer3 = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
          Modifier2 modifier = ViewerComposablesKt.getCloseIcon();
          BidiFormatter formatter = BidiFormatter.INSTANCE;
          TextKt.Icon(modifier, BidiFormatter.localize("بستن"), null, P2pHandler.tint, composer3, 3072, 4);
          break;
        } else {
          composer3.skipToGroupEnd();
          break;
        }
    }
    return unit;
  }
}
