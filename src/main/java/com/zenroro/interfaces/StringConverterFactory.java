/*
 * A Retrofit converter factory that reads a reply body into a String for Api methods declared with
 * a String result. It returns null for every other type, so Retrofit asks the next registered
 * factory.
 */
package com.zenroro.interfaces;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands a reply to a String-typed Api method as its plain body text.
 */
public class StringConverterFactory extends Converter.Factory {

    public StringConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory. The close in finally releases the
                    // body even when reading fails.
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }
}
