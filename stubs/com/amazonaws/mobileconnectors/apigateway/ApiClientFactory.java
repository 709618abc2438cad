/*
 * Stand-in for the API Gateway client factory (the client SDK is not served). build() gives an
 * implementation of an interface annotated with @Service whose @Operation methods make the HTTP
 * calls they describe: path arguments fill the {name} placeholders, query and header arguments
 * go where their @Parameter says, an unannotated argument is sent as the JSON body, and a JSON
 * answer is read into the method's return type. A call answered with an error status throws.
 */
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClientFactory {

    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T build(final Class<T> apiClass) {
        Service service = apiClass.getAnnotation(Service.class);
        if (service == null) {
            throw new IllegalArgumentException(apiClass.getName() + " has no @Service annotation");
        }
        final String endpoint = service.endpoint().replaceAll("/+$", "");
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        Operation operation = method.getAnnotation(Operation.class);
                        if (operation == null) {
                            throw new UnsupportedOperationException(method.getName());
                        }
                        return call(endpoint, operation, method, args);
                    }
                });
    }

    private Object call(String endpoint, Operation operation, Method method, Object[] args) throws IOException {
        String path = operation.path();
        StringBuilder query = new StringBuilder();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        Object body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            Parameter parameter = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Parameter) {
                    parameter = (Parameter) annotation;
                }
            }
            if (parameter == null) {
                body = args[i];
                continue;
            }
            if (args[i] == null) {
                continue;
            }
            String value = String.valueOf(args[i]);
            if ("path".equals(parameter.location())) {
                path = path.replace("{" + parameter.name() + "}", encode(value).replace("+", "%20"));
            } else if ("query".equals(parameter.location())) {
                query.append(query.length() == 0 ? '?' : '&')
                        .append(encode(parameter.name())).append('=').append(encode(value));
            } else if ("header".equals(parameter.location())) {
                headers.put(parameter.name(), value);
            }
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + path + query).openConnection();
        try {
            connection.setRequestMethod(operation.method());
            connection.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                byte[] json = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(json);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = in == null ? "" : read(in);
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + operation.method() + " " + path + ": " + answer);
            }
            if (method.getReturnType() == void.class || answer.trim().length() == 0) {
                return null;
            }
            return gson.fromJson(answer, method.getGenericReturnType());
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
