package com.rallelio.sdk.internal.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.rallelio.sdk.internal.api.models.ClientEventDTO;

import org.junit.Test;

public class InMemoryStoreTest {

    @Test
    public void keepsEventsOldestFirst() {
        InMemoryStore store = new InMemoryStore();
        ClientEventDTO[] e = {new ClientEventDTO(), new ClientEventDTO(), new ClientEventDTO(), new ClientEventDTO()};
        for (ClientEventDTO event : e) {
            store.add(event);
        }
        assertEquals(2, store.peek(2).size());
        assertSame(e[0], store.peek(2).get(0));
        assertEquals(4, store.peek(10).size());

        store.remove(1);
        assertSame(e[1], store.peek(1).get(0));
        store.trimToSize(2);
        assertEquals(2, store.size());
        assertSame(e[2], store.peek(1).get(0));
        store.remove(5);
        assertEquals(0, store.size());
    }
}
