package fme;

import java.text.DecimalFormat;

class CFType
{
	// 'V' valor com 2 casas, 'N' inteiro com milhares, 'I' inteiro, 'E' email, 'M' ano-mês (aaaa-mm)
	char kind;
	boolean signed;
	double max = Double.MAX_VALUE;
	boolean zero = true;

	CFType(char kind) {
		this.kind = kind;
	}

	// zero false: 0 mostrado vazio
	CFType(char kind, boolean signed, double max, boolean zero) {
		this.kind = kind;
		this.signed = signed;
		this.max = max;
		this.zero = zero;
	}

	String format(String plain) {
		if (plain.length() == 0 || !zero && _lib.to_double(plain) == 0) return "";
		if (kind == 'V') return _lib.to_format(_lib.to_double(plain));
		if (kind == 'N') return new DecimalFormat("#,##0", _lib.pt).format(_lib.to_double(plain));
		return plain;
	}

	String parse(String typed) {
		String s = typed.trim();
		if (s.length() == 0) return "";
		switch (kind) {
		case 'E':
			return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? s : null;
		case 'M':
			if (!s.matches("\\d{4}-\\d{1,2}")) return null;
			int m = Integer.parseInt(s.substring(5));
			return m < 1 || m > 12 ? null : s.substring(0, 5) + (m < 10 ? "0" : "") + m;
		case 'V':
			// com vírgula: '.' separa milhares e ',' é a decimal; sem vírgula: '.' é a decimal
			if (s.indexOf(',') >= 0) s = s.replace(".", "").replace(',', '.');
			if (!s.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) return null;
			break;
		case 'N':
		case 'I':
			if (s.matches("-?\\d{1,3}(\\.\\d{3})+")) s = s.replace(".", "");
			if (!s.matches("-?\\d+")) return null;
			break;
		default:
			return s;
		}
		double d = Double.parseDouble(s);
		if ((!signed && d < 0) || d > max) return null;
		return _lib.to_string(d);
	}
}
