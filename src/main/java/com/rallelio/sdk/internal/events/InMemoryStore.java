/*
 * Keeps client events in a list in arrival order and serves them as a first-in, first-out queue.
 * Callers peek at the oldest events and, once those are handled, remove the same count from the
 * front. Trimming drops the oldest events first.
 */
package com.rallelio.sdk.internal.events;

import com.rallelio.sdk.internal.api.models.ClientEventDTO;

import java.util.ArrayList;
import java.util.List;

public class InMemoryStore implements EventsStore {

    private final List<ClientEventDTO> mEvents = new ArrayList<>();

    @Override
    public boolean add(ClientEventDTO event) {
        mEvents.add(event);
        return true;
    }

    @Override
    public List<ClientEventDTO> peek(int max) {
        // The result is a view backed by the list, not a copy, so read it before the next add or
        // remove.
        return mEvents.subList(0, Math.min(max, mEvents.size()));
    }

    @Override
    public void remove(int eventCount) {
        // The count is fixed up front because the list shrinks while removing.
        int toRemove = Math.min(eventCount, mEvents.size());
        for (int i = 0; i < toRemove; i++) {
            mEvents.remove(0);
        }
    }

    @Override
    public int size() {
        return mEvents.size();
    }

    @Override
    public void trimToSize(int size) {
        while (mEvents.size() > size) {
            mEvents.remove(0);
        }
    }
}
