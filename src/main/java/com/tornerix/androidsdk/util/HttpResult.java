/*
 * Pairs a response's status code and body as untyped public fields.
 */
package com.tornerix.androidsdk.util;

public final class HttpResult {
	public Object statusCode;
	public Object body;
	
	public HttpResult(Object theStatusCode, Object theBody){
		this.statusCode = theStatusCode;
		this.body = theBody;
	}	
}
