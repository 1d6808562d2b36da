/*
 * Accepts a four-digit year from ano_inicial to ano_final inclusive; empty input stays empty and
 * anything else gives null.
 */
package fme;

class CFType_AnoCand extends CFType
{
	// limites alterados pela configuração (CBRegisto_Params)
	static int ano_inicial = 2000, ano_final = 2100;

	CFType_AnoCand() {
		super('A');
	}

	@Override
	String parse(String typed) {
		String s = typed.trim();
		if (s.length() == 0) return "";
		if (!s.matches("\\d{4}")) return null;
		int ano = Integer.parseInt(s);
		return ano < ano_inicial || ano > ano_final ? null : s;
	}
}
