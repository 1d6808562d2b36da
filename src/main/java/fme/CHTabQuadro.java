/*
 * Table whose rows can be locked or computed from other rows. start_rows must run once tab.dados
 * holds all rows; after each update autocalc rewrites every formula row, and row_ok refuses rows
 * that are locked or computed.
 */
package fme;

class CHTabQuadro extends CHTabela
{
	boolean[] row_editable;
	String[] row_autocalc;	// "$soma(+0,+1,-5,…)"

	void start_rows()
	{
		row_editable = new boolean[tab.dados.size()];
		java.util.Arrays.fill(row_editable, true);
		row_autocalc = new String[tab.dados.size()];
	}

	boolean row_ok(int r) { return row_editable == null || (row_editable[r] && row_autocalc[r] == null); }

	void after_update() { autocalc(); }

	// soma com sinal das linhas indicadas, linha a linha, nas colunas sem disable_row_calc
	void autocalc()
	{
		if (row_autocalc == null) return;
		for (int r = 0; r < row_autocalc.length; r++)
		{
			if (row_autocalc[r] == null) continue;
			String f = row_autocalc[r];
			// For "$soma(+0,+1,-5)" the parts are "+0", "+1", "-5", so each cell becomes row 0 +
			// row 1 - row 5 in that column, or "" when all three are empty.
			String[] p = f.substring(f.indexOf('(') + 1, f.indexOf(')')).split(",");
			for (int c = 0; c < tab.cols.length; c++)
			{
				if (tab.cols[c].disable_row_calc) continue;
				double s = 0;
				boolean vazio = true;
				for (int i = 0; i < p.length; i++)
				{
					String t = p[i].trim();
					String v = ((String[]) tab.dados.elementAt(Integer.parseInt(t.substring(1))))[c];
					if (v.length() == 0) continue;
					vazio = false;
					s += (t.charAt(0) == '-' ? -1 : 1) * _lib.to_double(v);
				}
				((String[]) tab.dados.elementAt(r))[c] = vazio ? "" : _lib.to_string(s);
			}
		}
		j.repaint();
	}
}
