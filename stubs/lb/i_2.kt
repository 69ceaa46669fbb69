// Stands for kotlinx.serialization.descriptors.StructureKind (R8's lb.i_2): n is CLASS, q is OBJECT.
package lb

import kotlinx.serialization.descriptors.StructureKind

object i_2 {
    @JvmField val n: StructureKind = StructureKind.CLASS
    @JvmField val q: StructureKind = StructureKind.OBJECT
}
