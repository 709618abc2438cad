/*
 * Sends HTTP requests to one configurable URL with HttpURLConnection and turns the replies into
 * strings, org.json objects or Gson-parsed objects that use UpperCamelCase field names. Most paths
 * go through the five-argument sendRequestOnly, which opens the connection, picks the method from
 * the body and request type, adds an auth header, records the status and follows a 307.
 * sendRequest then fetches the stream through getResponseStream, which unzips gzip. The last
 * connection, status, extra headers and error message live in fields, so the getters describe
 * whichever request ran last. getResponseStream, getResponseHeader and getContentLength throw
 * while no connection is held.
 */
package com.zenvevia.amp.lib.http;

import android.util.Log;

import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.transfer.ErrorMessageTO;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpAmpService {

    public static final String JSON_CONTENT = "application/json";
    /**
     * Used as both the read and the connect timeout when a caller passes setTimeout=true.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT_MILLISECS = 6000;
    public static final String CONNECTION_TIMEOUT_ADS="ConnectionTimeout";
    /**
     * Connection of the latest request. sendRequestOnly sets it to null first, so it stays null
     * when the url is empty or cannot be opened.
     */
    private HttpURLConnection response;
    /**
     * Stays 0 until a response code is read. It is reset at the start of each request, so a failed
     * connect leaves it at 0.
     */
    private int status;
    private static final String TAG = "HttpAmpService";
    /**
     * Extra headers from addHeader. sendRequestOnly applies them only to requests without a body,
     * and they stay in place for every later request of this instance.
     */
    private Map<String, String> requestHeaders;
    private String errorMessage;

    /**
     * Request types. With a body, only PUT changes the method and anything else is POST. Without a
     * body, only DELETE does and anything else is GET.
     */
    public static final int POST = 1, DELETE = 2, PUT = 3, GET = 4;

    /**
     * Plain holder for a response stream, an integer error type and an optional JsonReader set
     * after construction.
     */
    public static class ResponseObject {

        private InputStream response;
        private int errorType;
        private JsonReader jsonReader;

        public ResponseObject(InputStream response, int errorType){
            this.response = response;
            this.errorType = errorType;
        }

        public InputStream getResponse() {
            return response;
        }

        public void setResponse(InputStream response) {
            this.response = response;
        }

        public int getErrorType() {
            return errorType;
        }

        public void setErrorType(int errorType) {
            this.errorType = errorType;
        }

        public JsonReader getJsonReader() {
            return jsonReader;
        }

        public void setJsonReader(JsonReader jsonReader) {
            this.jsonReader = jsonReader;
        }
    }

    private String url;

    /**
     * Injects itself through the application component. url is left unset here, so setUrl must run
     * before any request.
     */
    @Inject
    public HttpAmpService() {
        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
    }

    /**
     * Trims surrounding spaces; a null url throws NullPointerException at trim.
     */
    public HttpAmpService(String url) {
        this.url = url.trim(); //if they have spaces by mistake, trim it.
    }

    /**
     * Sets the URL for use by the request methods in this class.
     * @param url url to be used in all requests.
     */
    public void setUrl(String url) {
        // Unlike the constructor, this does not trim. sendRequestOnly also calls it to follow a
        // 307, so a redirect changes the url for later requests too.
        this.url = url;
    }

    /**
     * Opens and connects with output enabled, separately from the response and status fields. On
     * any failure the stack trace is printed, and the result may be null or unconnected.
     */
    public HttpURLConnection getConnection() {

        HttpURLConnection connection = null;

        try {

            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.connect();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return connection;
    }

    public Integer getInteger() {
        Integer integer = null;

        // Text that is not an integer, such as "12a", gives null rather than an exception.
        try {
            integer = Integer.parseInt(getString().trim());
        } catch(NumberFormatException e) {
            Log.e("HttpAmpService", "Could not parse response as an Integer", e);
        }

        return integer;
    }

    /**
     * No body is passed, so sendRequestOnly sends a GET, and FileService reads the whole stream
     * into a string.
     */
    public String getString() {
        return FileService.getStringForInputStream(get());
    }

    private JSONObject getJsonForInputSteam(InputStream inputStream) {
        return getJsonForString(FileService.getStringForInputStream(inputStream));
    }

    /**
     * Returns null both for null input and for text that is not a JSON object, and logs the second
     * case with the content.
     */
    private JSONObject getJsonForString(String jsonContent) {

        JSONObject jsonObject = null;

        if (jsonContent == null) {
            Log.d(TAG, "JsonContent is null");
        } else {
            try {
                jsonObject = new JSONObject(jsonContent);
            } catch (JSONException e) {
                Log.e(TAG, "Error: Unable to convert downloaded data to JSON:" + jsonContent, e);
            }
        }

        return jsonObject;
    }

    /**
     * With a null body the request goes out as a GET, even though the default type passed along is
     * POST.
     */
    public InputStream get() {
        return sendRequest();
    }

    /**
     * Sends a GET that asks for gzip, using the 6000 ms timeouts when setTimeout is true.
     */
    public InputStream getGzip(boolean setTimeout) throws RuntimeException {
        return sendRequestForGzip(null, setTimeout);
    }

    public JSONObject getJsonForGet(){
        InputStream inputStream = sendRequest(null, JSON_CONTENT, 4);
        return getJsonForInputSteam(inputStream);
    }

    /**
     * A separate GET path that bypasses sendRequestOnly: it uses 50-second timeouts and the auth
     * header but not the addHeader headers, and it does not follow redirects. It returns null on
     * any exception, including the IOException that getInputStream throws for 4xx and 5xx codes,
     * while status keeps that code.
     */
    public JSONObject getJsonForGetNew(){
        try {
            URL url = new URL(this.url);
            response = (HttpURLConnection) url.openConnection();
            // prevent keep-alive problems on some older Android versions
            response.setRequestProperty("Connection", "Close");
            // The property is JVM-wide, so it also turns off keep-alive for every later connection
            // in the process.
            System.setProperty("http.keepAlive", "false");

            // No streaming mode: a GET writes no body, and a connection in streaming mode without
            // output is refused by the JVM's own URL connection.
            response.setReadTimeout(50000);
            response.setConnectTimeout(50000);
            response.setRequestMethod("GET");
            response.setDoInput(true);
            setRequestProperty(response);
            response.connect();

            status = response.getResponseCode();
            Log.d( TAG + "-getJsonForGetNew", " The response is: "+status + "--url="+ this.url);
            // Convert response stream to JSONObject
            InputStream in = response.getInputStream();
            // using RETURN it will go into finally block, disconnect and return result
            return getJsonForInputSteam(in);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if(response!=null) {
                response.disconnect();
            }
        }
        return null;
    }


    /**
     * Adds the auth header only when the application's UtilRequestProperty asks for its subclass
     * and returns a non-empty token; e.g. token T becomes "AUTH0 T". Otherwise nothing is added.
     */
    protected void setRequestProperty(HttpURLConnection conn){
        UtilRequestProperty utilRequestProperty = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
        //allow to override the setRequestProperty for other environments with different header parameters

        if (utilRequestProperty.callSubClass()) {
            //get the id token from sub class
            String idToken = utilRequestProperty.getRequestProperty();
            if (!Utils.isNullOrEmpty(idToken)) {
                conn.setRequestProperty("X-AmpSync-Auth", "AUTH0 " + idToken);
            }
        }

    }

    public JSONObject getJsonForPost(Object object) {
        return getJsonForRequest(object, POST);
    }

    /**
     * Serializes with UpperCamelCase names, so a field userName is sent as UserName, then sends
     * the text through the String overload.
     */
    public JSONObject getJsonForRequest(Object object, int requestType) {

        //need to create gson manually so that UpperCamelCase can be set.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        Gson gson = gsonBuilder.create();

        String body = gson.toJson(object);
        return getJsonForRequest(body, requestType);
    }

    public JSONObject getJsonForPost(String jsonString) {
        return getJsonForRequest(jsonString, POST);
    }

    /**
     * A non-empty body is sent as PUT for type PUT and as POST otherwise; a blank body turns the
     * request into a GET or DELETE.
     */
    public JSONObject getJsonForRequest(String jsonString, int requestType) {
        InputStream inputStream = sendRequest(jsonString, JSON_CONTENT, requestType);
        return getJsonForInputSteam(inputStream);
    }

    /**
     * Reads the stream of the latest request without sending anything. Returns null when that
     * stream is unavailable, as for a 4xx or 5xx status.
     */
    public Object getResponse(Class classType) {

        InputStream responseStream = getResponseStream();
        JsonReader reader = null;

        try {
            if (responseStream != null) {
                reader = new JsonReader(new InputStreamReader(responseStream, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (reader != null) {
            Log.d(TAG, "returning gson parsed response");
            return parseAndClose(getGson(), reader, classType);
        } else {
            Log.d(TAG, "reader is null, returning null");
            return null;
        }
    }

    public Object getJsonForPost(Object object, Class classType) {

        String body = getJsonBody(object);

        // Field names are UpperCamelCase, so a password field appears as "Password"; the check is
        // case-sensitive.
        if(!body.contains("Password")) {
            Log.d(TAG, "sending request for post body:" + body);
        } else {
            Log.d(TAG, "sending request for post body (hidden because password field is visible");
        }

        JsonReader reader = null;

        try {
            // For a 4xx or 5xx reply the stream is null, so the InputStreamReader constructor
            // throws. That exception is caught below and leaves reader null.
            InputStream responseStream = sendRequest(body);

            reader = new JsonReader(new InputStreamReader(responseStream, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A success with no readable stream also returns null, without touching errorMessage.
        if (reader != null && isSuccess()) {
            return parseAndClose(getGson(), reader, classType);
        } else {

            if (!isSuccess()) {

                try {
                    // The error stream is read only when the normal stream gave no reader. A
                    // non-success reply that did have a stream, such as a 3xx, is parsed from that
                    // stream.
                    if (reader == null && response != null) {
                        reader = new JsonReader(new InputStreamReader(response.getErrorStream(), "UTF-8"));
                    }
                    // When no error body can be read, the generic error message is set instead.
                    ErrorMessageTO messageTO = getGson().fromJson(reader, ErrorMessageTO.class);
                    setErrorMessage(messageTO.getErrorMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                    setErrorMessage("An unexpected error has occurred.");
                }
            }

            Log.d(TAG, "reader is null, returning null");
            return null;
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        // A null or blank message falls back to the generic text, so callers always get something
        // to show.
        return errorMessage == null || errorMessage.trim().length() == 0? "An unexpected error has occurred." : errorMessage;
    }

    public Object getJsonForGet(Class classType) {
        return getJsonForGet(classType, getGson());
    }

    /**
     * Parses with the caller's Gson without checking the status; only a missing stream, as for 4xx
     * or 5xx, or an exception gives null.
     */
    public Object getJsonForGet(Class classType, Gson gson) {

        InputStream responseStream;
        JsonReader reader = null;

        try {
            responseStream = sendRequest(null, JSON_CONTENT, 4);

            if (responseStream != null) {
                reader = new JsonReader(new InputStreamReader(responseStream, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reader != null) {
            return parseAndClose(gson, reader, classType);
        } else {
            Log.d(TAG, "reader is null, returning null");
            return null;
        }
    }

    public String getJsonBody(Object object) {
        Gson gson = getGson();
        return gson.toJson(object);
    }

    /** Parses the reader's JSON as the given type and closes the reader, also when parsing fails. */
    public static <T> T parseAndClose(Gson gson, JsonReader reader, Type type) {
        try {
            return gson.fromJson(reader, type);
        } finally {
            Utils.closeQuietly(reader);
        }
    }

    /**
     * A new Gson is built on every call.
     */
    public Gson getGson() {

        //need to create gson manually so that UpperCamelCase can be set.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        return gsonBuilder.create();
    }

    /**
     * Sends the serialized object as a POST and leaves the reply in response and status for the
     * caller to read.
     */
    public void sendRequestOnly(Object object) {
        response = null;
        String body = getJsonBody(object);

        if(body.contains("Password")){
            Log.d(TAG, "post body is hidden since password field is sent");
        } else {
            Log.d(TAG, "post body is " + body);
        }

        sendRequestOnly(body, JSON_CONTENT);
    }

    /**
     * Was the last request status a success code?
     * @return true if request was a success response code. False otherwise or on error.
     */
    public boolean isSuccess() {
        // Only 200, 201, 202 and 204 count; a 206 or 304, for example, is not a success.
        return status != 0 && (status == HttpURLConnection.HTTP_OK
                || status == HttpURLConnection.HTTP_ACCEPTED
                || status == HttpURLConnection.HTTP_CREATED
                || status == HttpURLConnection.HTTP_NO_CONTENT);
    }

    /**
     * Does status code indicate that authentication is required?
     * @return boolean
     */
    public boolean accessDenied() {
        return status == HttpURLConnection.HTTP_FORBIDDEN || status == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    public int getStatusCode() {
        return status;
    }

    /**
     * The map is created on first use, and adding the same name again replaces the earlier value.
     */
    public void addHeader(String headerName, String headerValue) {

        if (requestHeaders == null) {
            requestHeaders = new HashMap<String, String>();
        }

        requestHeaders.put(headerName, headerValue);
    }

    /**
     * PUT sends PUT; any other type, DELETE included, becomes POST because the serialized body is
     * never empty.
     */
    public void sendRequestOnly(Object object, int requestType) throws Exception {
        response = null;
        Log.d(TAG, "Getting url: " + url);
        String body = getJsonBody(object);

        if(body.contains("Password")) {
            Log.d(TAG, "post body is hidden since password is sent");
        } else {
            Log.d(TAG, "post body is " + body);
        }

        sendRequestOnly(body, JSON_CONTENT, requestType);
    }

    /**
     * Both Content-Type and Accept are set to XML; an empty string goes out as a GET.
     */
    public String getXmlForPost(String xmlString) {

        InputStream inputStream = sendRequest(xmlString, "text/xml;charset=UTF-8");
        return FileService.getStringForInputStream(inputStream);
    }

    public InputStream post(String body) {
        return sendRequest(body);
    }

    /**
     * Type 0 matches no constant, so a null body gives a plain GET with the gzip Accept-Encoding.
     * A null connection throws RuntimeException. Host, socket and I/O errors, including the one
     * getInputStream throws for 4xx and 5xx, are logged and give null.
     */
    private InputStream sendRequestForGzip(String body, boolean setTimeout) throws RuntimeException {

        sendRequestOnly(body, JSON_CONTENT, 0, setTimeout, true);
        InputStream inputStream = null;

        try {

            if (response == null) {
                throw new RuntimeException("No response object");
            } else {
                int statusCode = response.getResponseCode();
                Log.d( TAG, "getHeaderField="+response.getHeaderField("Content-Encoding")
                        + "--statusCode="+statusCode);
                inputStream=response.getInputStream();
                // Because Accept-Encoding was set by hand, the platform connection hands back the
                // compressed bytes, so the stream is unzipped here when the server reports gzip.
                if(response.getHeaderField("Content-Encoding")!=null
                        &&response.getHeaderField("Content-Encoding").equalsIgnoreCase("gzip")) {
                    inputStream=new GZIPInputStream(inputStream);
                }
            }

        } catch (UnknownHostException unknownHostException) {
            Log.e(TAG,"Exception executing:"+url, unknownHostException);
        } catch (SocketException socketException){
            Log.e(TAG,"Exception executing:"+url, socketException);
        } catch(IOException ioe) {
            Log.e(TAG, "ioexception!");
            ioe.printStackTrace();
        }

        return inputStream;
    }

    private InputStream sendRequest() {
        return sendRequest(null, JSON_CONTENT);
    }

    private InputStream sendRequest(String body) {
        return sendRequest(body, JSON_CONTENT);
    }

    public void sendRequestOnly(String body, String contentType) {
       sendRequestOnly(body, contentType, 1);
    }

    public void sendRequestOnly(int requestType) {
        sendRequestOnly(null, JSON_CONTENT, requestType);
    }

    public void sendRequestOnly(String body, String contentType, int requestType) {
        sendRequestOnly(body, contentType, requestType, false, false);
    }

    public void sendRequestOnly(String body, String contentType, int requestType, boolean setTimeout
            , boolean useGzip) {
        // Clearing response first means that when no connection gets opened, the getters that need
        // one throw instead of reading an older request.
        response = null;
        status = 0;

        if(body != null) {
            if(body.contains("Password")) {
                Log.d(TAG, "sending request for post body (hidden because password field is visible)");
            } else {
                Log.d(TAG, "sendrequestOnly. body is " + body);
            }
        }
        //The http spec requires use uppercase for HTTP methods
        if (!this.url.equals("")) {
            // Reached only for a non-empty url; an empty one returns at once with response null
            // and status 0.
            try {
                URL url = new URL(this.url);

                // openConnection does not contact the server yet, so properties and the method
                // must be set before the first connect or getOutputStream.
                response = (HttpURLConnection) url.openConnection();
                // prevent keep-alive problems on some older Android versions
                response.setRequestProperty("Connection", "Close");
                setRequestProperty(response);

                System.setProperty("http.keepAlive", "false");

                // Without setTimeout the connection keeps its default timeouts.
                if (setTimeout) {
                    response.setReadTimeout(DEFAULT_CONNECTION_TIMEOUT_MILLISECS);
                    response.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT_MILLISECS);
                }

                // A blank body such as "  " counts as no body and takes the GET/DELETE branch.
                if (body != null && body.trim().length() != 0) {

                    if(useGzip){
                        response.setRequestProperty("Accept-Encoding", "gzip");
                    }
                    // PUT and POST both set the headers and write the body.
                    if (requestType == PUT) {
                        response.setRequestMethod("PUT");
                    } else {
                        // Every requestType other than PUT is sent as POST when there is a body,
                        // so DELETE with a body becomes POST.
                        response.setRequestMethod("POST");
                    }

                    if (contentType != null) {
                        response.setRequestProperty("Content-Type", contentType);
                        response.setRequestProperty("Accept", contentType);
                    } else {
                        response.setRequestProperty("Content-Type", "*/*");
                        response.setRequestProperty("Accept", "*/*");
                    }

                    // Android's default charset is UTF-8, so this byte count matches the UTF-8
                    // bytes written below.
                    response.setRequestProperty("Content-length", body.getBytes().length + "");

                    response.setDoInput(true);
                    response.setDoOutput(true);
                    response.setUseCaches(false);

                    // getOutputStream connects and starts the request, so every property must be
                    // set before this line; the later connect() is then ignored.
                    OutputStream wr = response.getOutputStream();
                    wr.write(body.getBytes("UTF-8"));
                    wr.close();

                    try {
                        response.connect();
                        // If reading the code fails here, status stays 0 and the exception is only
                        // printed.
                        status = response.getResponseCode();

                        Log.d( TAG + "-getJsonForGetNew", " else The response is: "+status+ "--url=" + this.url);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // The gzip header is added only for GET, not for DELETE.
                    if (requestType == DELETE) {
                        response.setRequestMethod("DELETE");
                    } else {
                        response.setRequestMethod("GET");

                        if(useGzip) {
                            response.setRequestProperty("Accept-Encoding", "gzip");
                        }
                    }
                    if (requestHeaders != null) {
                        for (String key : requestHeaders.keySet()) {
                            response.setRequestProperty(key, requestHeaders.get(key));
                        }
                    }

                    try {
                        response.setDoInput(true);
                        response.connect();
                        status = response.getResponseCode();
                        Log.d( TAG + "-getJsonForGetNew", " if The response is: "+status+ "--url=" + this.url);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                if (response != null) {
                    // The code is read again even when the read above failed; if this read throws,
                    // the catch below leaves status at 0.
                    status = response.getResponseCode();

                    // 307 Temporary Redirect: retry the request at the redirected location
                    if (status == 307) {
                        // The Location header is resolved against the connection's URL.
                        setUrl(new URL(response.getURL(), response.getHeaderField("Location")).toString());
                        // The recursive call resets response and status and resends the same body
                        // and method to the new url, which stays set for later calls; a further
                        // 307 recurses again.
                        sendRequestOnly(body, contentType, requestType, setTimeout, useGzip);
                    }
                }

            } catch (UnsupportedEncodingException e) {
                // Failures are printed, not thrown, so callers see them only as a null response or
                // an unsuccessful status.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public int getContentLength() {
        // Returns -1 when the header is missing or not a number, such as "abc".
        if (response == null) {
            throw new RuntimeException("No response object. Did you send a request?");
        }

        int contentLength = -1;
        String contentLengthString = response.getHeaderField("Content-Length");

        if (contentLengthString != null) {
            try {
                contentLength = Integer.parseInt(contentLengthString);
            } catch (NumberFormatException nfe) {
                //intentionally ignore
            }
        }

        return contentLength;
    }

    public int getResponseStatus() {
        return status;
    }

    public String getResponseHeader(String headerName){
        if (response == null){
            throw new RuntimeException("No response object. Did you send a request?");
        }
        return response.getHeaderField(headerName);
    }

    public InputStream getResponseStream() {

        if (response == null){
            throw new RuntimeException("No response object. Did you send a request?");
        }

        // Only logged: the stream is still requested, and for 4xx or 5xx getInputStream throws an
        // IOException, caught below, so null is returned.
        if (status != HttpURLConnection.HTTP_OK) {
            Log.d(TAG, "status not ok: " + status);
        }

        try {
            int statusCode = response.getResponseCode();
            Log.d( TAG, "getHeaderField="+response.getHeaderField("Content-Encoding")+"--statusCode="+statusCode);
            InputStream inputStream=response.getInputStream();
            if(response.getHeaderField("Content-Encoding")!=null&&response.getHeaderField("Content-Encoding").equalsIgnoreCase("gzip")) {
                inputStream=new GZIPInputStream(inputStream);
            }
            return inputStream;

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    private InputStream sendRequest(String body, String contentType){
        return sendRequest(body, contentType, 1);
    }

    /**
     * Returns the body stream, or null when no connection exists or the stream cannot be read.
     */
    private InputStream sendRequest(String body, String contentType, int requestType) {

    	InputStream inputStream = null;

        sendRequestOnly(body, contentType, requestType);

        if (response != null) {
        	inputStream = getResponseStream();
        }

    	return inputStream;
    }

    /**
     * Runs a gzip GET and wraps the result in a UTF-8 JsonReader that the caller must close. A
     * null stream throws RuntimeException with the request time in seconds; e.g. 1500 ms is
     * reported as 1.5.
     */
    public JsonReader getReader(boolean setTimeout) throws RuntimeException {
        JsonReader syncReader = null;
        long beginInstantStart = System.currentTimeMillis();
        InputStream in = getGzip(setTimeout);
        double totalDuration = (System.currentTimeMillis() - beginInstantStart) / 1000.0;

        if (in == null) {
            throw new RuntimeException("syncWebService input stream is null. unable to continue with sync. duration=" + totalDuration);
        } else {
            beginInstantStart = System.currentTimeMillis();

            try {
                syncReader = new JsonReader(new InputStreamReader(in, "UTF8"));
                return syncReader;

            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public JsonReader getReader() throws RuntimeException {
        // No timeouts are set, so the connection's defaults apply.
        return getReader(false);
    }

    public JsonReader getReaderWithTimeout() throws RuntimeException {
        // Both timeouts are 6000 ms.
        return getReader(true);
    }


}
