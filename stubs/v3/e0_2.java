/* Stands for the kotlinx converter's DeserializationStrategyConverter (R8 name v3.e0_2, tag 5), handed on to retrofit2.converter.kotlinx.serialization's one. */
package v3;

import java.io.IOException;

import kotlinx.serialization.DeserializationStrategy;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.converter.kotlinx.serialization.DeserializationStrategyConverter;

/**
 * Decodes response bodies through retrofit's kotlinx DeserializationStrategyConverter; the tag
 * argument is ignored.
 */
public final class e0_2 implements Converter<ResponseBody, Object> {
    private final DeserializationStrategyConverter<Object> real;

    @SuppressWarnings("unchecked")
    public e0_2(int tag, DeserializationStrategy loader, qc.m_2 serializer) {
        this.real = new DeserializationStrategyConverter<>(loader, serializer.real);
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        return real.convert(value);
    }
}
