/*
 * Constant expression returning its stored value; the private constructor limits values to the
 * shared TRUE and FALSE instances and the double and string factories.
 */
package org.bitbucket.zalmefen.booly;

final class ExpVal<T> implements Exp<T> {
  static final ExpVal<Boolean> FALSE = new ExpVal<>(false);
  static final ExpVal<Boolean> TRUE = new ExpVal<>(true);
  private final T val;

  private ExpVal(T val) {
    this.val = val;
  }

  static ExpVal<Double> val(double val) {
    return new ExpVal<>(val);
  }

  static ExpVal<String> val(String val) {
    return new ExpVal<>(val);
  }

  @Override public T eval() {
    return val;
  }
}
