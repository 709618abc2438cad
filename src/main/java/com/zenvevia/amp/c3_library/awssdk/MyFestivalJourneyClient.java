/*
 * Declares the production API Gateway client for storyboards and signed URLs, for the AWS Mobile
 * SDK API Gateway connector. The connector turns each annotated method into an HTTP call against
 * the @Service endpoint. Path parameters fill the {appid} and {id} placeholders, query parameters
 * are appended to the URL, and X-Amp-Auth is sent as a header.
 */
package com.zenvevia.amp.c3_library.awssdk;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostGetPutResponseModel;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModel;

@Service(endpoint = "https://festival-api.example/prod")
public interface MyFestivalJourneyClient {

    /**
     * Sends a hand-built ApiRequest to the same endpoint for calls the typed methods do not cover.
     * The raw ApiResponse comes back with no conversion to a model.
     */
    ApiResponse execute(final ApiRequest request);

    /**
     * This is declared void, so nothing in the response body is returned through this method. Use
     * execute when the response content is needed.
     */
    @Operation(path = "/app/{appid}/admin/signedurl", method = "GET")
    void appAppidAdminSignedurlGet(
            @Parameter(name = "appid", location = "path") String appid,
            @Parameter(name = "contenttype", location = "query") String contenttype,
            @Parameter(name = "key", location = "query") String key,
            @Parameter(name = "bucket", location = "query") String bucket,
            @Parameter(name = "X-Amp-Auth", location = "header") String xAmpAuth);

    @Operation(path = "/app/{appid}/admin/signedurl", method = "OPTIONS")
    void appAppidAdminSignedurlOptions();

    /**
     * deviceid travels as a query parameter on this call and on every other storyboard call,
     * alongside the app id.
     */
    @Operation(path = "/app/{appid}/storyboard/{id}", method = "DELETE")
    void appAppidStoryboardIdDelete(
            @Parameter(name = "appid", location = "path") String appid,
            @Parameter(name = "deviceid", location = "query") String deviceid,
            @Parameter(name = "id", location = "path") String id);

    @Operation(path = "/app/{appid}/storyboard/{id}", method = "GET")
    StoryboardPostGetPutResponseModel appAppidStoryboardIdGet(
            @Parameter(name = "appid", location = "path") String appid,
            @Parameter(name = "deviceid", location = "query") String deviceid,
            @Parameter(name = "id", location = "path") String id);

    @Operation(path = "/app/{appid}/storyboard/{id}", method = "OPTIONS")
    void appAppidStoryboardIdOptions();

    @Operation(path = "/app/{appid}/storyboard/{id}", method = "PUT")
    StoryboardPostGetPutResponseModel appAppidStoryboardIdPut(
            @Parameter(name = "appid", location = "path") String appid,
            @Parameter(name = "deviceid", location = "query") String deviceid,
            @Parameter(name = "id", location = "path") String id,
            StoryboardPostPutRequestModel body);

    @Operation(path = "/app/{appid}/storyboard", method = "OPTIONS")
    void appAppidStoryboardOptions();

    /**
     * Creates a storyboard, so the path has no {id} segment. It returns the same response model as
     * GET and PUT.
     */
    @Operation(path = "/app/{appid}/storyboard", method = "POST")
    StoryboardPostGetPutResponseModel appAppidStoryboardPost(
            @Parameter(name = "appid", location = "path") String appid,
            @Parameter(name = "deviceid", location = "query") String deviceid,
            StoryboardPostPutRequestModel body);

}
