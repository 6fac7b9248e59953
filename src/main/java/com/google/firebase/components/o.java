/*
 * Dispatches events to handlers registered per event class, each handler running on the executor
 * it was registered with. Until a() is called, published events are only queued in b. a() takes
 * that queue, sets b to null and replays the events in arrival order, and after that each publish
 * goes straight to the handlers. Registration and the queue check share the object's lock, but
 * handlers are submitted to executors outside it.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements com.google.firebase.b.c, com.google.firebase.b.d
{
    /**
     * Keyed by the exact event class. Registering the same handler again for a class replaces its
     * executor instead of adding a second entry.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.b.b_2<Object>, Executor>> a;
    /**
     * Non-null only until a() runs; null means events are dispatched at once.
     */
    private Queue<com.google.firebase.b.a_2<?>> b;
    private final Executor c;
    
    o(Executor defaultExecutor) {
        this.a = new HashMap<Class<?>, ConcurrentHashMap<com.google.firebase.b.b_2<Object>, Executor>>();
        this.b = new ArrayDeque<com.google.firebase.b.a_2<?>>();
        this.c = defaultExecutor;
    }
    
    public void a(final com.google.firebase.b.a_2<?> event) {
        com.google.android.gms.common.internal.o.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        // The set is a live view of a ConcurrentHashMap, so registrations made while this loop
        // runs do not throw ConcurrentModificationException.
        final Iterator<Map.Entry<com.google.firebase.b.b_2<Object>, Executor>> iterator = this.b(event).iterator();
        while (iterator.hasNext()) {
            final Map.Entry<com.google.firebase.b.b_2<Object>, Executor> next = iterator.next();
            next.getValue().execute(() -> ((com.google.firebase.b.b_2) next.getKey()).a(event));
        }
    }
    
    private synchronized Set<Map.Entry<com.google.firebase.b.b_2<Object>, Executor>> b(final com.google.firebase.b.a_2<?> event) {
        // Lookup uses the class returned by event.a() exactly, so handlers registered under a
        // superclass are not found; with no handlers the result is an empty set.
        final ConcurrentHashMap<com.google.firebase.b.b_2<Object>, Executor> concurrentHashMap = this.a.get(event.a());
        if (concurrentHashMap == null) {
            return Collections.emptySet();
        }
        return concurrentHashMap.entrySet();
    }
    
    public synchronized <T> void a(final Class<T> clazz, final Executor executor, final com.google.firebase.b.b_2<? super T> handler) {
        com.google.android.gms.common.internal.o.a(clazz);
        com.google.android.gms.common.internal.o.a(handler);
        com.google.android.gms.common.internal.o.a(executor);
        if (!this.a.containsKey(clazz)) {
            this.a.put(clazz, new ConcurrentHashMap<com.google.firebase.b.b_2<Object>, Executor>());
        }
        this.a.get(clazz).put((com.google.firebase.b.b_2<Object>) handler, executor);
    }
    
    @Override
    public <T> void a(final Class<T> clazz, final com.google.firebase.b.b_2<? super T> handler) {
        // Registers the handler with the executor given to the constructor.
        this.a(clazz, this.c, handler);
    }
    
    final void a() {
        Queue<com.google.firebase.b.a_2<?>> pending = null;
        // Because the swap happens under the lock, a publish racing with this call is either
        // queued before the swap and replayed here, or dispatched directly; a second call finds
        // null and does nothing.
        synchronized (this) {
            if (this.b != null) {
                pending = this.b;
                this.b = null;
            }
        }
        if (pending != null) {
            final Iterator<com.google.firebase.b.a_2<?>> iterator = pending.iterator();
            while (iterator.hasNext()) {
                this.a(iterator.next());
            }
        }
    }
}
