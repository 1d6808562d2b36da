/*
 * Checks typed dates and rewrites them as yyyy-MM-dd, with month and day zero-padded; empty input
 * stays empty and an invalid one gives null.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CFType_Data extends CFType
{
	CFType_Data() {
		super('D');
	}

	@Override
	String parse(String typed) {
		String s = typed.trim();
		if (s.length() == 0) return "";
		Date d = s.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? parse_date(s) : null;
		return d == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	// aaaa-mm-dd → data do calendário; null quando inválida
	Date parse_date(String plain) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		// Strict mode rejects impossible days such as day 31 of a 30-day month.
		f.setLenient(false);
		try {
			return f.parse(plain);
		} catch (ParseException e) {
			return null;
		}
	}
}
