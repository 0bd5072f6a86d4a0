/*
 * Declares cloneObject, which returns a value of type parameter T.
 */
package com.jalrolix.smas.model;

public interface CloneableObject<T> {
    T cloneObject();
}
