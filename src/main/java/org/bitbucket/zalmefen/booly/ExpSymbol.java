/*
 * Expression for an identifier, resolved through the symbol table on every eval call rather than
 * at construction.
 */
package org.bitbucket.zalmefen.booly;

final class ExpSymbol implements Exp<Object> {
  private final SymbolTable table;
  private final String id;

  ExpSymbol(SymbolTable table, String id) {
    this.table = table;
    this.id = id;
  }

  @Override public Object eval() {
    return table.get(id);
  }
}
