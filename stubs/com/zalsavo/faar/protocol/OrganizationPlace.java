/*
 * Stand-in for the place SDK's place definition, as the server sends it.
 */
package com.zalsavo.faar.protocol;

public class OrganizationPlace {
}
