/* Stands for the kotlinx converter's Factory (R8 name z9.a_2), whose copy the app keeps as serialization.KotlinxSerializationConverterFactory. */
package z9

typealias a_2 = serialization.KotlinxSerializationConverterFactory
