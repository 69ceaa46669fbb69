/*
 * Renders one of two pieces of UI for an ExportItem, chosen by kind: kind 0 draws the icon for the
 * item's cloud action, and any other kind draws a caption built around the item's title. Both
 * branches first test the incoming int flags together with the Composer's skipping state. When the
 * group can be skipped, they call skipCurrentGroup and emit nothing. The upload vector is built on
 * first use and stored in IconCache.cloudUploadIcon, so later invocations reuse the same
 * ImageVector.
 */
package app.export;

import androidx.compose.foundation.layout.d_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import graphics.Colors;
import graphics.SolidBrush;

import icons.IconCache;

import material.IconKt;

import net.torravan.dideban.viewer.data.exports.ExportItem;

import paths.PathBuilder;

import androidx.compose.runtime.Composer;

import shapes.PathFactory;

import strings.StringFormatter;

import app.common.BidiFormatter;

import ui.ModifierCompanion;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

import app.ui.ComposeUtils;

/**
 * One class serves both renderers: kind picks the branch in invoke, and item supplies the data
 * either branch reads.
 */
public final class ExportItemContent implements Function2 {
    public final int kind;
    public final ExportItem item;

    public ExportItemContent(ExportItem exportItem, int i) {
        this.kind = i;
        this.item = exportItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 carries the change flags as a Number, and only its low two bits are tested below.
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        ExportItem exportItem = this.item;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // When the low bits equal 2 and the composer is skipping, the previous output
                // stands: the group is skipped and Unit is returned without drawing.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipCurrentGroup();
                    break;
                } else {
                    ImageVector cloudIcon;
                    // Items with a cloud link use IconCache.cloudIcon(). Items without one use the
                    // upload icon, which may still need to be built.
                    if (exportItem.getCloudLink() != null) {
                        cloudIcon = IconCache.cloudIcon();
                    } else {
                        cloudIcon = IconCache.cloudUploadIcon;
                        // The null check means the build runs only while the cache field is empty.
                        // The field is assigned right after build, so later calls read the cached
                        // vector.
                        if (cloudIcon == null) {
                            // Outlined cloud-upload icon, built once and cached
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.CloudUpload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                    96);
                            int fillType = VectorDefaults.FILL_TYPE;
                            SolidBrush brush = new SolidBrush(Colors.BLACK);
                            PathBuilder path = PathFactory.moveTo(19.35f, 10.04f);
                            path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                            path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                            path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                            path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                            path.horizontalLineToRelative(13.0f);
                            path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                            path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                            path.close();
                            path.moveTo(19.0f, 18.0f);
                            path.horizontalLineTo(6.0f);
                            path.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f);
                            path.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f);
                            path.lineToRelative(1.07f, -0.11f);
                            path.lineToRelative(0.5f, -0.95f);
                            path.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f);
                            path.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f);
                            path.lineToRelative(0.3f, 1.5f);
                            path.lineToRelative(1.53f, 0.11f);
                            path.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f);
                            path.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f);
                            path.close();
                            path.moveTo(8.0f, 13.0f);
                            path.horizontalLineToRelative(2.55f);
                            path.verticalLineToRelative(3.0f);
                            path.horizontalLineToRelative(2.9f);
                            path.verticalLineToRelative(-3.0f);
                            path.horizontalLineTo(16.0f);
                            path.lineToRelative(-4.0f, -4.0f);
                            path.close();
                            // Every subpath started by moveTo goes into a single path, painted
                            // with the black solid brush.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                            cloudIcon = builder.build();
                            IconCache.cloudUploadIcon = cloudIcon;
                        }
                    }
                    BidiFormatter bidiFormatter = BidiFormatter.INSTANCE;
                    // The content description comes from the same cloud-link test as the icon and
                    // passes through BidiFormatter.wrap. The modifier comes from d_2.m with 20,
                    // and the trailing numbers go to Icon unchanged.
                    IconKt.Icon(cloudIcon,
                            BidiFormatter.wrap(exportItem.getCloudLink() != null ? "\u0644\u06cc\u0646\u06a9 \u0648 QR"
                            : "\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u0627\u0628\u0631"),
                            d_2.m(ModifierCompanion.INSTANCE, 20), 0L, composer, 384, 8);
                    break;
                }
            // Any kind other than 0 lands here and applies the same skip test before drawing.
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipCurrentGroup();
                    break;
                } else {
                    // StringFormatter.format joins four parts: a fixed prefix, the item title, a
                    // fixed suffix, and an extra sentence when isInGallery is true, otherwise an
                    // empty string. The remaining arguments go to CaptionText as given.
                    ComposeUtils.CaptionText(StringFormatter.format("\u00ab", exportItem.getTitle(),
                            "\u00bb \u0627\u0632 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u062d\u0630\u0641 \u0634\u0648\u062f\u061f",
                            exportItem.isInGallery()
                            ? " \u0646\u0633\u062e\u0647\u0654 \u06af\u0627\u0644\u0631\u06cc \u0628\u0627\u0642\u06cc \u0645\u06cc\u200c\u0645\u0627\u0646\u062f."
                            : ""), null, null, 0L, 0, null, composer, 0, 62);
                    break;
                }
        }
        // Every path returns Unit, including the skipped ones.
        return unit;
    }
}
