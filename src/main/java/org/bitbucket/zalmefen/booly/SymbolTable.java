/*
 * Looks up the current value bound to an identifier.
 */
package org.bitbucket.zalmefen.booly;

interface SymbolTable {
  Object get(String id);
}
