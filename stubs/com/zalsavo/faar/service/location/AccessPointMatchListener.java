/*
 * Stand-in for the place SDK's listener told when visible access points match remembered ones.
 */
package com.zalsavo.faar.service.location;

public interface AccessPointMatchListener {

    void onMatch();
}
