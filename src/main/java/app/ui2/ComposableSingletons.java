/*
 * Builds four shared e2.b_2 wrappers once at class load; each pairs a fixed integer key with one
 * ContentLambda variant and false.
 */
package app.ui2;

public abstract class ComposableSingletons {
    public static final e2.b_2 LAMBDA_1;
    public static final e2.b_2 LAMBDA_2;
    public static final e2.b_2 LAMBDA_3;
    public static final e2.b_2 LAMBDA_4;

    static {
        final ContentLambda first = ContentLambda.VARIANT_1;
        LAMBDA_1 = new e2.b_2(-652415285, first, false);
        LAMBDA_2 = new e2.b_2(1493943284, ContentLambda.VARIANT_2, false);
        LAMBDA_3 = new e2.b_2(-1651191725, ContentLambda.VARIANT_3, false);
        LAMBDA_4 = new e2.b_2(-501359438, ContentLambda.VARIANT_4, false);
    }
}
