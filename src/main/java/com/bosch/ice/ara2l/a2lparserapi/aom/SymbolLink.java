/*
 * Read-only A2L component that pairs a name with a long offset.
 */
package com.bosch.ice.ara2l.a2lparserapi.aom;

public interface SymbolLink extends A2LComponent {

    String getName();

    long getOffset();
}
