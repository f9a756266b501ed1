/*
 * Splits an expression string into tokens and reports each to a handler in order, as a number,
 * quoted string, keyword, operator or symbol, then signals eof.
 */
package org.bitbucket.zalmefen.booly;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Tokens {
  /**
   * Alternatives are tried left to right, so two-character operators like <= match before the
   * single <; group 2 takes the text between single quotes.
   */
  private static final Pattern TOKEN = Pattern.compile(
      "(-?\\d+(?:\\.\\d+)?)|'([^']*)'|([A-Za-z_]\\w*|&&|\\|\\||==|[<>]=|[!<>()])");
  private static final Map<String, Consumer<TokensHandler>> WORDS = new HashMap<>();
  private final String exp;

  static {
    WORDS.put("true", TokensHandler::_true);
    WORDS.put("false", TokensHandler::_false);
    WORDS.put("&&", TokensHandler::and);
    WORDS.put("||", TokensHandler::or);
    WORDS.put("!", TokensHandler::not);
    WORDS.put("==", TokensHandler::eq);
    WORDS.put(">=", TokensHandler::geq);
    WORDS.put(">", TokensHandler::gt);
    WORDS.put("<=", TokensHandler::leq);
    WORDS.put("<", TokensHandler::lt);
    WORDS.put("(", TokensHandler::lp);
    WORDS.put(")", TokensHandler::rp);
  }

  public Tokens(String exp) {
    this.exp = exp;
  }

  public void tokens(TokensHandler h) {
    Matcher m = TOKEN.matcher(exp);
    for (int pos = 0; ; pos = m.end()) {
      while (pos < exp.length() && Character.isWhitespace(exp.charAt(pos))) pos++;
      if (pos == exp.length()) break;
      // lookingAt anchors the match at pos, so an unrecognised character raises an error instead
      // of being skipped.
      if (!m.region(pos, exp.length()).lookingAt())
        throw new IllegalArgumentException("Unexpected input at position " + pos + ": " + exp);
      if (m.group(1) != null) h.num(Double.parseDouble(m.group(1)));
      else if (m.group(2) != null) h.str(m.group(2));
      else WORDS.getOrDefault(m.group(3), handler -> handler.symbol(m.group(3))).accept(h);
    }
    h.eof();
  }
}
