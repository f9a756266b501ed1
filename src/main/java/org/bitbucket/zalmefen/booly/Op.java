/*
 * Operators pairing a precedence number with a reducer that pops operands off an expression stack
 * and returns a boolean expression, computed only when its eval is called.
 */
package org.bitbucket.zalmefen.booly;

import java.util.Objects;
import java.util.Stack;
import java.util.function.BiFunction;

enum Op {
  AND(4, binary((l, r) -> HandlerEval.isTrue(l) && HandlerEval.isTrue(r))),
  EQ(3, binary(Op::equal)),
  GEQ(2, binary((l, r) -> compare(l, r) >= 0)),
  GT(2, binary((l, r) -> compare(l, r) > 0)),
  LEQ(2, binary((l, r) -> compare(l, r) <= 0)),
  LT(2, binary((l, r) -> compare(l, r) < 0)),
  NOT(1, scope -> {
    Exp<?> exp = scope.pop();
    return () -> !HandlerEval.isTrue(exp.eval());
  }),
  OR(5, binary((l, r) -> HandlerEval.isTrue(l) || HandlerEval.isTrue(r)));

  interface Reducer {
    Exp<?> reduce(Stack<Exp<?>> scope);
  }

  final int precedence;
  final Reducer reducer;

  Op(int precedence, Reducer reducer) {
    this.precedence = precedence;
    this.reducer = reducer;
  }

  private static Reducer binary(BiFunction<Object, Object, Boolean> op) {
    return scope -> {
      // Right is popped first because it was pushed last; for a stack holding a then b, left is a
      // and right is b.
      Exp<?> right = scope.pop(), left = scope.pop();
      return () -> op.apply(left.eval(), right.eval());
    };
  }

  private static boolean equal(Object l, Object r) {
    // Numbers are compared by value so an Integer 20 equals a Double 20.0, which Objects.equals
    // would reject.
    if (l instanceof Number && r instanceof Number) return compare(l, r) == 0;
    return Objects.equals(l, r);
  }

  @SuppressWarnings("unchecked")
  private static int compare(Object l, Object r) {
    if (l instanceof Number && r instanceof Number)
      return Double.compare(((Number) l).doubleValue(), ((Number) r).doubleValue());
    // Non-numbers must be mutually Comparable, such as two Strings; otherwise the cast or
    // compareTo throws.
    return ((Comparable<Object>) l).compareTo(r);
  }
}
