package io.wispforest.owo.util;

/** Stand-in for owo-lib's EventSource: where listeners of one event subscribe. */
@FunctionalInterface
public interface EventSource<T> {
    void subscribe(T subscriber);
}
