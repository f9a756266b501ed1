package org.bitbucket.zalmefen.booly;

import org.junit.Assert;
import org.junit.Test;

public class HandlerEvalTest {
  static boolean eval(String exp) {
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
  }

  @Test public void testOr() throws Exception {
    Assert.assertTrue(eval("true || true"));
    Assert.assertTrue(eval("true || false"));
    Assert.assertTrue(eval("false || true"));
    Assert.assertFalse(eval("false || false"));
  }

  @Test public void testSymbol() throws Exception {
    Assert.assertTrue(eval("sym", id->32));
  }


}
