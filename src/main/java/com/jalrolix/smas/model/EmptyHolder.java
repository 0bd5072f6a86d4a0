/*
 * A final class with no fields, methods or declared constructors.
 */
package com.jalrolix.smas.model;

public final class EmptyHolder {
}
