package com.videogo.http.core.adapter.call;

import com.videogo.log.LogCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Retrofit 扩展工具，将 {@link Call} 转为 {@link OblatixCall}
 */
public final class OblatixCallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapter.Factory INSTANCE = new OblatixCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered adapter factory.
        if (getRawType(returnType) != OblatixCall.class) {
            return null;
        } else {
            final Type bodyType = getBodyType(returnType);
            return new CallAdapter<Object, OblatixCall<?>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }
                @Override
                public OblatixCall<?> adapt(Call<Object> call) {
                    // Every call is wrapped in LogCall before it is wrapped in OblatixCall.
                    return new OblatixCall<>(new LogCall<>(call));
                }
            };
        }
    }

    /**
     * Takes the upper bound of the first type argument. Example: OblatixCall<? extends Foo> yields
     * Foo. A raw OblatixCall is rejected.
     */
    public final Type getBodyType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        } else {
            return getParameterUpperBound(0, (ParameterizedType)returnType);
        }
    }
}
