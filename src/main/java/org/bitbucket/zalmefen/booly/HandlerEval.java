/*
 * Evaluates a boolean expression by receiving its tokens one call at a time and building an
 * expression tree with operator precedence. Operands go on an expression stack and operators on an
 * operator stack, with one pair of stacks per parenthesis level. An incoming binary operator first
 * reduces pending operators whose precedence number is not greater than its own. After eof, eval
 * returns the truthiness of the single remaining expression.
 */
package org.bitbucket.zalmefen.booly;

import java.util.Stack;

final class HandlerEval implements TokensHandler {
  private final SymbolTable table;
  /**
   * One expression stack per open parenthesis level; the constructor pushes the bottom one as the
   * top-level scope.
   */
  private final Stack<Stack<Exp<?>>> exps = new Stack<>();
  private final Stack<Stack<Op>> ops = new Stack<>();

  HandlerEval(SymbolTable table) {
    this.table = table;
    this.exps.push(new Stack<>());
    this.ops.push(new Stack<>());
  }

  private void pushExp(Exp<?> exp) {
    exps.peek().push(exp);
  }

  /**
   * Applies this scope's pending operators while their precedence number is at most the given one,
   * so smaller numbers bind tighter and equal ones associate left; each reducer takes the scope
   * stack and its result is pushed back onto it.
   */
  private void reduceLeqPrecedence(int precedence) {
    Stack<Exp<?>> scope = exps.peek();
    Stack<Op> scopeOps = ops.peek();
    while (!scopeOps.isEmpty() && scopeOps.peek().precedence <= precedence)
      scope.push(scopeOps.pop().reducer.reduce(scope));
  }

  private void reduceLeqPrecedenceAndPush(Op op) {
    reduceLeqPrecedence(op.precedence);
    ops.peek().push(op);
  }

  @Override public void _false() {
    pushExp(ExpVal.FALSE);
  }

  @Override public void _true() {
    pushExp(ExpVal.TRUE);
  }

  @Override public void and() {
    reduceLeqPrecedenceAndPush(Op.AND);
  }

  /**
   * Integer.MAX_VALUE exceeds any precedence, so every pending top-level operator is folded.
   */
  @Override public void eof() {
    reduceLeqPrecedence(Integer.MAX_VALUE);
  }

  @Override public void eq() {
    reduceLeqPrecedenceAndPush(Op.EQ);
  }

  /**
   * Must follow eof, which leaves the finished tree on top of the outer scope; this pops that
   * scope, so it can be called only once.
   */
  public boolean eval() {
    return isTrue(exps.pop().pop().eval());
  }

  /**
   * Null, "false" in any letter case, and the text "0" are false; everything else is true, e.g.
   * Integer 32 gives "32", which is true.
   */
  static boolean isTrue(Object val) {
    if (val == null) return false;
    String str = val.toString();
    return !str.equalsIgnoreCase("false") && !str.equals("0");
  }

  @Override public void geq() {
    reduceLeqPrecedenceAndPush(Op.GEQ);
  }

  @Override public void gt() {
    reduceLeqPrecedenceAndPush(Op.GT);
  }

  @Override public void leq() {
    reduceLeqPrecedenceAndPush(Op.LEQ);
  }

  @Override public void lp() {
    exps.push(new Stack<>());
    ops.push(new Stack<>());
  }

  @Override public void lt() {
    reduceLeqPrecedenceAndPush(Op.LT);
  }

  /**
   * Prefix operator: nothing is reduced yet because its operand has not arrived.
   */
  @Override public void not() {
    ops.peek().push(Op.NOT);
  }

  @Override public void num(double num) {
    exps.peek().push(ExpVal.val(num));
  }

  @Override public void or() {
    reduceLeqPrecedenceAndPush(Op.OR);
  }

  /**
   * Closes the innermost level: folds all its operators, drops both of its stacks and hands its
   * top expression to the enclosing level as one operand.
   */
  @Override public void rp() {
    reduceLeqPrecedence(Integer.MAX_VALUE);
    ops.pop();
    pushExp(exps.pop().pop());
  }

  @Override public void str(String str) {
    pushExp(ExpVal.val(str));
  }

  @Override public void symbol(String id) {
    pushExp(new ExpSymbol(table, id));
  }
}
