/*
 * Builds eleven b_2 objects once at class load, each pairing a fixed int key with a content
 * callback and false. Six take the shared ErrorDialogContent instances of kinds 4 to 9 and five
 * take Kcp fields, so the same callback object serves every holder that references it.
 */
package app.pairing;

import e2.b_2;

public abstract class PairingDialogStyles {
    public static final b_2 startStyle = new b_2(-609756652, ErrorDialogContent.networkAction, false);
    public static final b_2 scanStyle = new b_2(1351264174, Kcp.scanIcon, false);
    public static final b_2 manualStyle = new b_2(-954674243, Kcp.manualIcon, false);
    public static final b_2 pairingStyle = new b_2(-581980599, Kcp.pairingIcon, false);
    /**
     * foundStyle takes kind 5, which draws a caption, not the icon-and-text pair that startStyle's
     * kind 4 draws.
     */
    public static final b_2 foundStyle = new b_2(-1417598832, ErrorDialogContent.invalidInputAction, false);
    public static final b_2 lanLoginStyle = new b_2(249964231, ErrorDialogContent.unknownDeviceAction, false);
    public static final b_2 tempCodeStyle = new b_2(1348091606, ErrorDialogContent.expiredCodeAction, false);
    public static final b_2 loadingStyle = new b_2(1426212695, ErrorDialogContent.offlineAction, false);
    public static final b_2 doneStyle = new b_2(1069938454, ErrorDialogContent.notPairedAction, false);
    public static final b_2 backStyle = new b_2(-1684519332, Kcp.backIcon, false);
    public static final b_2 retryStyle = new b_2(-1395444219, Kcp.retryIcon, false);
}
