/*
 * Callbacks a tokenizer makes, one per token in input order, ending with eof; num, str and symbol
 * carry the token's value.
 */
package org.bitbucket.zalmefen.booly;

public interface TokensHandler {
  void _false();
  void _true();
  void and();
  void eof();
  void eq();
  void geq();
  void gt();
  void leq();
  void lp();
  void lt();
  void not();
  void num(double num);
  void or();
  void rp();
  void str(String str);
  void symbol(String id);
}
