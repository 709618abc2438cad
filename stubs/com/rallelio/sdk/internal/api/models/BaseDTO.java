/*
 * Stand-in for the commerce SDK's base of API data objects.
 */
package com.rallelio.sdk.internal.api.models;

public abstract class BaseDTO {
}
