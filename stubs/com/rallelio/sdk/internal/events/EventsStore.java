/*
 * Stand-in for the commerce SDK's contract of a store of client events, oldest first.
 */
package com.rallelio.sdk.internal.events;

import com.rallelio.sdk.internal.api.models.ClientEventDTO;

import java.util.List;

public interface EventsStore {

    boolean add(ClientEventDTO event);

    /** Up to max of the oldest events, left in the store. */
    List<ClientEventDTO> peek(int max);

    /** Drops the eventCount oldest events. */
    void remove(int eventCount);

    int size();

    /** Drops the oldest events until at most size are left. */
    void trimToSize(int size);
}
