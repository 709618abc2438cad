/*
 * Stand-in for the API Gateway client's raw request type (the client SDK is not served). The code
 * here only names it in its interfaces' raw passthrough method, which it never calls.
 */
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
}
