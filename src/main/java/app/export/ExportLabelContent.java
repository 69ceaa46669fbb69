/*
 * Draws an icon whose content description comes from text, in one of two styles picked by kind.
 * Kind 0 takes its modifier from flagB and its tint from flagA, either white or white at 0.3
 * alpha. Other kinds use a fixed modifier and choose the tint from the theme. Both skip drawing
 * when the flags' low two bits equal 2 and the composer is skipping.
 */
package app.export;

import androidx.compose.foundation.layout.d_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import graphics.Colors;

import material.IconKt;

import androidx.compose.runtime.Composer;

import app.core.AppTheme;
import app.common.BidiFormatter;

import ui.ModifierCompanion;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ExportLabelContent implements Function2 {
    public final int kind;
    public final String text;
    public final boolean flagA;
    public final boolean flagB;
    public final ImageVector icon;

    public ExportLabelContent(String str, boolean z, boolean z2, ImageVector imageVector, int i) {
        this.kind = i;
        this.text = str;
        this.flagA = z;
        this.flagB = z2;
        this.icon = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        boolean z = this.flagB;
        boolean z2 = this.flagA;
        String str = this.text;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    BidiFormatter bidiFormatter = BidiFormatter.INSTANCE;
                    String strWrap = BidiFormatter.wrap(str);
                    // flagB selects 44 or 30 for d_2.m. flagA true gives white; false gives white
                    // at alpha 0.3.
                    IconKt.Icon(this.icon, strWrap, d_2.m(modifierCompanion, z ? 44 : 30), z2 ? Colors.WHITE : Colors.alpha(0.3f, Colors.WHITE), composer, 0, 0);
                    break;
                } else {
                    composer.skipCurrentGroup();
                    break;
                }
            default:
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer.getSkipping()) {
                    BidiFormatter bidiFormatter2 = BidiFormatter.INSTANCE;
                    String strWrap2 = BidiFormatter.wrap(str);
                    long tint;
                    // flagA false wins and gives the secondary text color at 0.42 alpha, whatever
                    // flagB is. With flagA true, flagB picks primary over surface; for example,
                    // flagA true and flagB false gives surface.
                    if (!z2) {
                        // Each tint branch reads the theme inside its own replace group with a
                        // distinct key and closes it with endGroup before leaving, so composition
                        // can tell which branch ran.
                        composer.startReplaceGroup(2100983411);
                        tint = Colors.alpha(0.42f, AppTheme.colors(composer).getTextSecondary());
                        composer.endGroup(false);
                    } else if (z) {
                        composer.startReplaceGroup(2100985767);
                        tint = AppTheme.colors(composer).getPrimary();
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(2100987625);
                        tint = AppTheme.colors(composer).getSurface();
                        composer.endGroup(false);
                    }
                    // The chosen tint is drawn with a fixed modifier from d_2.m with 21.
                    IconKt.Icon(this.icon, strWrap2, d_2.m(modifierCompanion, 21), tint, composer, 384, 0);
                    break;
                } else {
                    composer.skipCurrentGroup();
                    break;
                }
        }
        return unit;
    }
}
