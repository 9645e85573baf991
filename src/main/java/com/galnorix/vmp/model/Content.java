/*
 * Marker interface with no members, implemented here by Group and Person.
 */
package com.galnorix.vmp.model;

public interface Content {
}
