/*
 * Renders one of two pieces of UI for an ExportItem, chosen by kind: kind 0 draws the icon for the
 * item's cloud action, and any other kind draws a caption built around the item's title. Both
 * branches first test the incoming int flags together with the Composer's skipping state. When the
 * group can be skipped, they call skipCurrentGroup and emit nothing. The icons are material's
 * Filled.Cloud and Outlined.CloudUpload (R8 had inlined the upload icon's vector build).
 */
package app.export;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloudKt;
import androidx.compose.material.icons.outlined.CloudUploadKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.common.BidiFormatter;
import app.ui.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import net.torravan.dideban.viewer.data.exports.ExportItem;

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
                    // Items with a cloud link show the cloud icon, the others the upload icon.
                    ImageVector cloudIcon = exportItem.getCloudUrl() != null
                            ? CloudKt.getCloud(Icons.Filled.INSTANCE) : CloudUploadKt.getCloudUpload(Icons.Outlined.INSTANCE);
                    // The content description comes from the same cloud-link test as the icon and
                    // passes through BidiFormatter.format. The modifier comes from d_2.m with 20,
                    // and the trailing numbers go to Icon unchanged.
                    t1.k1_2.b(cloudIcon,
                            BidiFormatter.format(exportItem.getCloudUrl() != null ? "\u0644\u06cc\u0646\u06a9 \u0648 QR"
                            : "\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u0627\u0628\u0631"),
                            d_2.m(Modifier.Companion, 20), 0L, composer, 384, 8);
                    break;
                }
            // Any kind other than 0 lands here and applies the same skip test before drawing.
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipCurrentGroup();
                    break;
                } else {
                    // The text joins four parts: a fixed prefix, the item title, a fixed suffix,
                    // and an extra sentence when the item is in the gallery, otherwise an empty
                    // string. The remaining arguments go to CaptionText as given.
                    ComposeUtils.CaptionText("\u00ab" + exportItem.getCameraName() +
                            "\u00bb \u0627\u0632 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u062d\u0630\u0641 \u0634\u0648\u062f\u061f" +
                            (exportItem.getSavedToGallery()
                            ? " \u0646\u0633\u062e\u0647\u0654 \u06af\u0627\u0644\u0631\u06cc \u0628\u0627\u0642\u06cc \u0645\u06cc\u200c\u0645\u0627\u0646\u062f."
                            : ""), null, null, 0L, 0, null, composer, 0, 62);
                    break;
                }
        }
        // Every path returns Unit, including the skipped ones.
        return unit;
    }
}
