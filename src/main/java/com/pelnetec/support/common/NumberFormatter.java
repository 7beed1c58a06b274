package com.pelnetec.support.common;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Locale-based number formatter
 */
public final class NumberFormatter {

  /**
   * Six suffixes cover groups up to 10^18. Long.MAX_VALUE (about 9.22e18) has log10 18, giving
   * index 5, so the index stays in range.
   */
  private static final String SUFFIXES[] = {
    "K", "M", "B", "T", "Q", "S"
  };

  /**
   * Format integer amount to German string
   * e.g. 800123456 => 800.123.456

   * @param amount  the amount to format
   * @return  String  the formatted value
   */
  public static String formatWithSeparators(long amount) {
    // The German locale groups digits with '.'.
    return NumberFormat.getNumberInstance(Locale.GERMAN).format(amount);
  }

  /**
   * Reduce number to easily readable format like K, M, B, T...
   * @param n  the value to format
   * @return  String  a abbreviated value
   */
  public static String abbreviate(Long n) {
    // Worked examples. 1234567 has log10 about 6.09, so places is 6; 1.234567 rounds to 1.23 and
    // the result is "1.23M". 45600 gives places 4, lowered to 3, so "45.6K". Values below 1000,
    // zero and negatives come back unchanged. A null n throws NullPointerException.
    int places = n == 0 ? 0 : (int) Math.log10(n);
    if (places >= 3) {
      while (places % 3 != 0) {
        places--;
      }
    }
    double temp = n / Math.pow(10, places);
    return places >= 3 ?
      (Math.round(temp * 100) / 100.0) + SUFFIXES[(places / 3) - 1]
      : n + "";
  }
}
