/*
 * Stand-in for the place SDK's listener list: listeners in the order added, safe to change while
 * they are being told.
 */
package com.zalsavo.faar.service.util;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList<T> implements Iterable<T> {

    private final List<T> listeners = new CopyOnWriteArrayList<T>();

    public void addListener(T listener) {
        listeners.add(listener);
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
