/* Adapter: R8 short name qc.m_2 = the kotlinx.serialization Retrofit converter's Serializer.FromString. */
package qc

import kotlinx.serialization.json.Json

class m_2(@JvmField val M: Json)
