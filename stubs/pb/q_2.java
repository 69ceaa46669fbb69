/* Stands for kotlinx.serialization.json.internal.StringOpsKt (R8 name pb.q_2): a is printQuoted. */
package pb;

import kotlinx.serialization.json.internal.StringOpsKt;

public final class q_2 {
    private q_2() {}

    public static void a(StringBuilder builder, String value) {
        StringOpsKt.printQuoted(builder, value);
    }
}
