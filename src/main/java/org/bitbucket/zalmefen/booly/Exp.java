/*
 * Expression node whose eval call produces a value of type T.
 */
package org.bitbucket.zalmefen.booly;

interface Exp<T> {
  T eval();
}
