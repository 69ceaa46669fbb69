/*
 * Stands for the kotlinx converter's Serializer.FromString (R8 name qc.m_2): M is its format;
 * reading and writing bodies is handed on to retrofit2.converter.kotlinx.serialization's one.
 */
package qc;

import kotlinx.serialization.StringFormat;
import retrofit2.converter.kotlinx.serialization.Serializer;

public final class m_2 {
    public final StringFormat M;
    public final Serializer real;

    public m_2(StringFormat format) {
        this.M = format;
        this.real = new Serializer.FromString(format);
    }
}
