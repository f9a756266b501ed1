/*
 * Checks the evaluator end to end by feeding an expression string through Tokens into a fresh
 * HandlerEval and asserting the boolean that eval returns. The tests cover literals, each
 * operator, parentheses, precedence and symbol lookups through a lambda symbol table. testTokens
 * checks the tokenizer alone with a dynamic proxy that records every handler call, then checks the
 * error raised for an unknown operator.
 */
package org.bitbucket.zalmefen.booly;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assert;
import org.junit.Test;

public class HandlerEvalTest {
  static boolean eval(String exp) {
    // The null table is only used by expressions that contain no symbols.
    return eval(exp, null);
  }

  static boolean eval(String exp, SymbolTable table) {
    HandlerEval h = new HandlerEval(table);
    new Tokens(exp).tokens(h);
    return h.eval();
  }

  @Test public void test_false() throws Exception {
    Assert.assertFalse(eval("false"));
  }

  @Test public void test_true() throws Exception {
    Assert.assertTrue(eval("true"));
  }

  @Test public void testAnd() throws Exception {
    Assert.assertTrue(eval("true && true"));
    Assert.assertFalse(eval("true && false"));
    Assert.assertFalse(eval("false && true"));
    Assert.assertFalse(eval("false && false"));
  }

  @Test public void testEq() throws Exception {
    Assert.assertTrue(eval("5 == 5"));
    Assert.assertTrue(eval("'asdf' == 'asdf'"));
    Assert.assertFalse(eval("5 == 2"));
    Assert.assertFalse(eval("5 == 'asdf'"));
  }

  @Test public void testEval() throws Exception {
    // SymbolTable takes a lambda here, so each case fixes what "sym" resolves to; null, "FALSE"
    // and "0" are all false under isTrue.
    Assert.assertFalse(eval("sym", id -> null));
    Assert.assertFalse(eval("sym", id -> "FALSE"));
    Assert.assertFalse(eval("sym", id -> "0"));
    Assert.assertTrue(eval("sym", id -> "yes"));
  }

  @Test public void testGeq() throws Exception {
    Assert.assertTrue(eval("5 >= 2"));
    Assert.assertTrue(eval("5 >= 5"));
    Assert.assertFalse(eval("5 >= 7"));
  }

  @Test public void testGt() throws Exception {
    Assert.assertTrue(eval("5 > 2"));
    Assert.assertTrue(eval("-2 > -5"));
  }

  @Test public void testLeq() throws Exception {
    Assert.assertTrue(eval("5 <= 7"));
    Assert.assertTrue(eval("5 <= 5"));
    Assert.assertFalse(eval("5 <= 2"));
  }

  @Test public void testLt() throws Exception {
    Assert.assertTrue(eval("2 < 5"));
    Assert.assertTrue(eval("-5 < -2"));
  }

  @Test public void testNot() throws Exception {
    Assert.assertTrue(eval("!false"));
    Assert.assertFalse(eval("!true"));
    Assert.assertTrue(eval("!!true"));
  }

  @Test public void testOr() throws Exception {
    Assert.assertTrue(eval("true || true"));
    Assert.assertTrue(eval("true || false"));
    Assert.assertTrue(eval("false || true"));
    Assert.assertFalse(eval("false || false"));
  }

  @Test public void testParens() throws Exception {
    Assert.assertFalse(eval("(true && false)"));
    Assert.assertTrue(eval("true && (false || true)"));
    Assert.assertFalse(eval("(1 < 2) && (3 > 4)"));
    Assert.assertTrue(eval("!(true && false)"));
    Assert.assertFalse(eval("(true || false) && false"));
  }

  @Test public void testPrecedence() throws Exception {
    // Passes only if && is reduced before ||: true || (false && false) is true, whereas (true ||
    // false) && false would be false.
    Assert.assertTrue(eval("true || false && false"));
    // Passes only if ! binds tighter than &&: (!false) && false is false.
    Assert.assertFalse(eval("!false && false"));
    // Relies on < being reduced before == arrives, so the comparison result is then checked
    // against true.
    Assert.assertTrue(eval("1 < 2 == true"));
  }

  @Test public void testSymbol() throws Exception {
    Assert.assertTrue(eval("sym", id->32));
  }

  @Test public void testSymbolCompared() throws Exception {
    Assert.assertTrue(eval("sym == 32", id -> 32));
    Assert.assertTrue(eval("sym > 5", id -> 32));
  }

  @Test public void testTokens() throws Exception {
    List<String> calls = new ArrayList<>();
    TokensHandler h = (TokensHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {TokensHandler.class}, (proxy, method, args) -> {
          // Proxy passes null args for methods without parameters; for the others the single
          // argument is appended to the name.
          calls.add(method.getName() + (args == null ? "" : args[0]));
          return null;
        });
    new Tokens("!(x >= -1.5) || 'a b'").tokens(h);
    // The expected calls show that the minus sign belongs to the number, the quotes are dropped
    // from the string, and eof always comes last.
    Assert.assertEquals("[not, lp, symbolx, geq, num-1.5, rp, or, stra b, eof]", calls.toString());
    try {
      // A single = is not a known operator, so the tokenizer must throw IllegalArgumentException,
      // and the message must name position 2.
      new Tokens("5 = 5").tokens(h);
      Assert.fail();
    } catch (IllegalArgumentException e) {
      Assert.assertTrue(e.getMessage().contains("position 2"));
    }
  }

}
