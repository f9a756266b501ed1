/*
 * Binds sample symbols, streams the tokens of the expression in args[0] into an evaluating
 * handler, and prints the result.
 */
package org.bitbucket.zalmefen.booly;

import java.util.HashMap;
import java.util.Map;

final class Example {
  public static void main(String[] args) {
    Map<String, Object> symbols = new HashMap<>();
    symbols.put("age", 20);
    symbols.put("name", "ann");
    HandlerEval h = new HandlerEval(symbols::get);
    new Tokens(args[0]).tokens(h);
    System.out.println(h.eval());
  }
}
