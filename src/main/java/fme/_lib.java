/*
 * Number and text helpers for the form. to_double reads plain Java numbers (dot decimal) and gives
 * 0 for anything unparsable. to_string rounds half-up to two places and drops trailing zeros, so
 * 3.10 becomes "3.1".
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class _lib
{
	// separadores portugueses: 1.234,50
	static final DecimalFormatSymbols pt = new DecimalFormatSymbols(Locale.ROOT);
	static {
		pt.setGroupingSeparator('.');
		pt.setDecimalSeparator(',');
	}

	static double round(double v) {
		if (!Double.isFinite(v)) return v;
		// valueOf uses the double's shortest decimal form, so 1.005 rounds to 1.01 instead of to
		// its binary value.
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static double to_double(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static int to_int(String s) {
		return (int) to_double(s);
	}

	static String to_string(double v) {
		if (!Double.isFinite(v)) return "";
		return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
	}

	static String to_format(double v) {
		// For example, 1234.5 gives "1.234,50".
		return new DecimalFormat("#,##0.00", pt).format(round(v));
	}

	static int numUnNull(String s) {
		// Empty text gives 0; other text goes through to_double and is truncated toward zero, so
		// "7.9" gives 7.
		return s.length() == 0 ? 0 : to_int(s);
	}

	static String xml_encode(String tag, String v) {
		if (v == null || v.length() == 0) return "<" + tag + "/>\n";
		v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<" + tag + ">" + v + "</" + tag + ">\n";
	}

	// "07 - Dados do Projeto" → "Dados do Projeto"
	static String get_titulo(String caption) {
		int i = caption.indexOf(" - ");
		return i < 0 ? caption : caption.substring(i + 3);
	}

	// "07 - Dados do Projeto" → "Pág. 07"
	static String get_pagina(String caption) {
		int i = caption.indexOf(" - ");
		return i < 0 ? "" : "Pág. " + caption.substring(0, i);
	}
}
