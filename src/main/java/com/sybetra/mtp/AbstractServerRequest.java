/*
 * Sends one server request whose body is produced from an optional provider and whose outcome ends
 * up in a ResultHolder. execute gives AsyncLoader a callback whose load step calls performRequest
 * and whose onResult step passes that holder to handleResponse. performRequest returns early with
 * either of the provider's two stored errors, checked in order. Otherwise it serializes the
 * provider through the CipherKey, sends it with HttpRequest, and maps transport or TLS setup
 * exceptions through errorMapper. Subclasses supply the URL, method and server info, turn the
 * HttpResponse into a result in sendRequest, and consume it in handleResponse.
 */
package com.sybetra.mtp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

abstract class AbstractServerRequest<R, E> {
    private static final String TAG = "i3";

    /**
     * May be null: every accessor that uses it checks for null, so a missing provider means no
     * pre-check errors and a null request body.
     */
    private final VisitableNode<E> provider;
    private final X509TrustManager trustManager;
    private final HeadersProvider headerProvider;

    private HttpResponseReader connectionConfig;
    private ExceptionMapper<E> errorMapper;
    private CipherKey parser;

    public AbstractServerRequest(VisitableNode<E> provider,
                                 X509TrustManager trustManager,
                                 HeadersProvider headerProvider,
                                 HttpResponseReader connectionConfig,
                                 ExceptionMapper<E> errorMapper,
                                 CipherKey parser) {
        this.provider = provider;
        this.trustManager = trustManager;
        this.headerProvider = headerProvider;
        this.connectionConfig = connectionConfig;
        this.errorMapper = errorMapper;
        this.parser = parser;
    }

    /**
     * Only schedules the work: the caller gets no result here, and the outcome reaches the
     * subclass only through handleResponse.
     */
    public void execute() {
        new AsyncLoader<ResultHolder<R, E>>().setDataCallback(new DefaultTaskCallback<R, E>() {
            @Override
            public void onResult(ResultHolder<R, E> result) {
                AbstractServerRequest.getTag();
                AbstractServerRequest.this.handleResponse(result);
            }

            @Override
            public ResultHolder<R, E> load() {
                AbstractServerRequest.getTag();
                return AbstractServerRequest.this.performRequest();
            }
        });
    }

    public ResultHolder<R, E> performRequest() {

        // The first error takes priority; the second slot is read only when the first is null, and
        // either one skips the network call entirely.
        E firstError = getPrimaryResult();
        if (firstError != null) {
            return new ResultHolder<R, E>().setError(firstError);
        }
        E secondError = getSecondaryResult();
        if (secondError != null) {
            return new ResultHolder<R, E>().setError(secondError);
        }
        RequestConfig info = getServerInfo();
        info.toString();
        String serverUrl = getUrl();

        String providerJson = getProviderValue();

        JsonHelper.prettyPrintJson(providerJson, 0);
        //Http request and response
        HttpResponse httpResponse;
        try {
            // getUrl is called a second time here, and its value becomes the only entry in the
            // list passed to setHostnames.
            final String serverUrlHostname = getUrl();
            List<String> allowedHostnames = new ArrayList<String>();
            allowedHostnames.add(serverUrlHostname);
            httpResponse = new HttpRequest(getHttpMethod(), serverUrl, getTrustManager(), getConnectionConfig())
                    .setTimeoutMillis(ConfigConstants.TIMEOUT_MILLIS)
                    .setBody(providerJson)
                    .setHostnames(allowedHostnames)
                    .setRequestProperties(getHeaders())
                    .execute();
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            MtpLogger.e(TAG, e);
            return new ResultHolder<R, E>().setError(errorMapper.mapException(e));
        }

        // Only a response obtained without an exception gets here, and the subclass decides how to
        // read it.
        return sendRequest(httpResponse);
    }

    public abstract ResultHolder<R, E> sendRequest(HttpResponse result);

    public abstract void handleResponse(ResultHolder<R, E> result);

    public abstract String getUrl();

    public abstract RequestConfig getServerInfo();

    public abstract MeaHttpMethod getHttpMethod();

    /**
     * The provider is visited with the CipherKey, so the body is whatever text that visitor
     * returns for the provider.
     */
    public String getProviderValue() {
        return provider != null ? provider.accept(parser) : null;
    }

    /**
     * Unlike provider, headerProvider is used without a null check.
     */
    public Map<String, String> getHeaders() {
        return headerProvider.getHeaders();
    }


    public HttpResponseReader getConnectionConfig() {
        return connectionConfig;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public VisitableNode getProvider() {
        return provider;
    }

    public E getPrimaryResult() {
        return provider != null ? provider.getFirst() : null;
    }

    public E getSecondaryResult() {
        return provider != null ? provider.getSecond() : null;
    }

    public static String getTag() {
        return TAG;
    }

    public <T> T parseString(final String jsonStr, Class<T> classOfT,  CipherKey strategy) {
        classOfT.getSimpleName();
        return strategy.fromString(jsonStr, classOfT);
    }

    /**
     * Bytes are decoded with the platform default charset, because no charset is given to
     * InputStreamReader; try-with-resources closes the reader even when fromReader throws.
     */
    public <T> T parseBytes(byte[] protoBytes, Class<T> classOfT,  CipherKey strategy) throws IOException {
        classOfT.getSimpleName();
        try (Reader r = new InputStreamReader(new ByteArrayInputStream(protoBytes))) {
            return strategy.fromReader(r, classOfT);
        }
    }
}
