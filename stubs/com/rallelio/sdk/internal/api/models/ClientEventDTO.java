/*
 * Stand-in for the commerce SDK's client event, as the events stores keep it.
 */
package com.rallelio.sdk.internal.api.models;

public class ClientEventDTO extends BaseDTO {
}
