package com.ixrevo.services.api.invoker;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets an empty response body convert to null. Any other body goes to the next converter that
 * accepts the type, so this factory must be added before the ones it delegates to.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

  public static NullOnEmptyConverterFactory create() {
    return new NullOnEmptyConverterFactory();
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
    return new Converter<ResponseBody, Object>() {
      @Override
      public Object convert(ResponseBody body) throws IOException {
        // A length of -1 means unknown (for example a chunked body), which is not empty.
        if (body.contentLength() == 0) {
          return null;
        }
        return delegate.convert(body);
      }
    };
  }
}
