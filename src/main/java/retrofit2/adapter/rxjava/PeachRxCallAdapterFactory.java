package retrofit2.adapter.rxjava;

import blaster.Blaster;

import cool.peach.model.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * RxJava's call adapter, except that a call whose Observable emits a {@link BaseResponse} never
 * ends in onError: the presenters read {@code isSuccess()} and {@code error} from the response.
 * An HTTP error whose body reads as the response type is delivered as that response, carrying
 * the server's error; any other failure becomes an empty response of that type whose error is
 * local ({@code BaseResponse.Error(IOException)} for I/O, {@code Error(Throwable)} otherwise).
 * Other return types are left to RxJava's adapter.
 */
public final class PeachRxCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();
    private final Blaster blaster;

    private PeachRxCallAdapterFactory(Blaster blaster) {
        this.blaster = blaster;
    }

    public static PeachRxCallAdapterFactory create(Blaster blaster) {
        return new PeachRxCallAdapterFactory(blaster);
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?> adapter = delegate.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class
                || !(returnType instanceof ParameterizedType)) {
            return adapter;
        }
        Type elementType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (!(elementType instanceof Class) || !BaseResponse.class.isAssignableFrom((Class<?>) elementType)) {
            return adapter;
        }
        @SuppressWarnings("unchecked")
        Class<? extends BaseResponse> responseClass = (Class<? extends BaseResponse>) elementType;
        @SuppressWarnings("unchecked")
        CallAdapter<Observable<BaseResponse>> observableAdapter = (CallAdapter<Observable<BaseResponse>>) adapter;
        return new ResponseCallAdapter(observableAdapter, responseClass, blaster);
    }

    static final class ResponseCallAdapter implements CallAdapter<Observable<BaseResponse>> {
        private final CallAdapter<Observable<BaseResponse>> delegate;
        private final Class<? extends BaseResponse> responseClass;
        private final Blaster blaster;

        ResponseCallAdapter(CallAdapter<Observable<BaseResponse>> delegate,
                            Class<? extends BaseResponse> responseClass, Blaster blaster) {
            this.delegate = delegate;
            this.responseClass = responseClass;
            this.blaster = blaster;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public <R> Observable<BaseResponse> adapt(Call<R> call) {
            return delegate.adapt(call).onErrorResumeNext(this::toResponse);
        }

        private Observable<BaseResponse> toResponse(Throwable t) {
            BaseResponse response = null;
            if (t instanceof HttpException) {
                response = readErrorBody((HttpException) t);
            }
            if (response == null) {
                try {
                    response = responseClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    return Observable.error(t);
                }
                if (t instanceof HttpException) {
                    response.error = new BaseResponse.Error(((HttpException) t).code(), t.getMessage());
                } else if (t instanceof IOException) {
                    response.error = new BaseResponse.Error((IOException) t);
                } else {
                    response.error = new BaseResponse.Error(t);
                }
            }
            return Observable.just(response);
        }

        /**
         * The server answers errors in the same envelope; null when the body is missing or does
         * not read as one.
         */
        private BaseResponse readErrorBody(HttpException e) {
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            if (body == null) return null;
            try {
                BaseResponse response = blaster.read(responseClass, body.string());
                if (response == null) return null;
                if (response.error == null) {
                    response.error = new BaseResponse.Error(e.code(), e.message());
                }
                return response;
            } catch (IOException | RuntimeException ignored) {
                return null;
            }
        }
    }
}
