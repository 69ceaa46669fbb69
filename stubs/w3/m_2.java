/* Stands for the kotlinx converter's SerializationStrategyConverter (R8 name w3.m_2, tag 8), handed on to retrofit2.converter.kotlinx.serialization's one. */
package w3;

import java.io.IOException;

import kotlinx.serialization.SerializationStrategy;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.converter.kotlinx.serialization.SerializationStrategyConverter;

/**
 * Encodes values into request bodies through retrofit's kotlinx SerializationStrategyConverter;
 * tag argument is ignored.
 */
public final class m_2 implements Converter<Object, RequestBody> {
    private final SerializationStrategyConverter<Object> real;

    @SuppressWarnings("unchecked")
    public m_2(MediaType contentType, SerializationStrategy saver, qc.m_2 serializer, int tag) {
        this.real = new SerializationStrategyConverter<>(contentType, saver, serializer.real);
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        return real.convert(value);
    }
}
