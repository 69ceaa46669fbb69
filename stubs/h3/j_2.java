// Stands for androidx.compose.ui.node.ComposeUiNode.Companion (R8's h3.j_2): the node constructor and the setters
// that node emission applies, both as fields (b, f, e, g, d) and as getters (a(), c(), e(), b(), d()).
package h3;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class j_2 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Object, Unit> e = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, Integer, Unit> g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Object, Unit> d = (Function2) ComposeUiNode.Companion.getSetModifier();

    public static Function0<ComposeUiNode> a() { return b; }
    public static Function2<ComposeUiNode, Object, Unit> c() { return f; }
    public static Function2<ComposeUiNode, Object, Unit> e() { return e; }
    public static Function2<ComposeUiNode, Integer, Unit> b() { return g; }
    public static Function2<ComposeUiNode, Object, Unit> d() { return d; }
}
