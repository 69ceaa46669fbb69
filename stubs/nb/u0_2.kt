/*
 * Stands for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (R8's nb.u0_2) and its EnumDescriptor
 * (nb.t_2), both internal there and named here by their SerialDescriptor face: e is the element names.
 */
package nb

import kotlinx.serialization.descriptors.SerialDescriptor

typealias u0_2 = SerialDescriptor
typealias t_2 = SerialDescriptor

val SerialDescriptor.e: List<String> get() = List(elementsCount) { getElementName(it) }
