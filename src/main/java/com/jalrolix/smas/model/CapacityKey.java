/*
 * Five fixed enum keys; their declared order sets ordinals 0 to 4 and their compareTo order.
 */
package com.jalrolix.smas.model;

public enum CapacityKey {
    GIOI, KHA, TRUNG_BINH, YEU, KEM
}
