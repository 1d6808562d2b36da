/*
 * Reference table loaded from a tab-separated UTF-8 resource, one row per non-empty line, and
 * registered by name in CTabelas.tabelas. An optional filter (column, value) restricts rows(), and
 * every lookup, index and combo method works on those filtered rows. Combo indexes therefore equal
 * rows() indexes plus one for the blank item.
 */
package fme;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.JComboBox;

// tabela de referência: linhas String[], a primeira coluna é o código (cCol), a segunda a designação (dCol)
class CTabela
{
	String name;
	Vector data_table = new Vector();
	int cCol = 0, dCol = 1;
	int f_col = -1;
	String f_v;

	CTabela() {}

	CTabela(String name, String file) { _init_tab(name, file); }

	void _init_tab(String name, String file)
	{
		this.name = name;
		// Registration comes before loading, so a table built with a null file is registered but
		// empty.
		CTabelas.tabelas.put(name, this);
		if (file == null) return;
		try (InputStream in = CTabela.class.getResourceAsStream("/fme/tabelas/" + file))
		{
			for (String l : new String(in.readAllBytes(), "UTF-8").split("\r?\n"))
				if (l.length() > 0) data_table.add(l.split("\t", -1));
		}
		catch (IOException e)
		{
			throw new RuntimeException(file, e);
		}
	}

	// linhas que passam o filtro
	Vector rows()
	{
		Vector v = new Vector();
		for (int i = 0; i < data_table.size(); i++)
		{
			String[] r = (String[]) data_table.elementAt(i);
			if (f_col < 0 || r[f_col].equals(f_v)) v.add(r);
		}
		return v;
	}

	void set_filter(int col, String v)
	{
		f_col = col;
		f_v = v;
	}

	String lookup(int col, String v, int outCol)
	{
		Vector rs = rows();
		for (int i = 0; i < rs.size(); i++)
			if (((String[]) rs.elementAt(i))[col].equals(v)) return ((String[]) rs.elementAt(i))[outCol];
		return null;
	}

	int getIndexFromCode(String code)
	{
		Vector rs = rows();
		for (int i = 0; i < rs.size(); i++)
			if (((String[]) rs.elementAt(i))[cCol].equals(code)) return i;
		return -1;
	}

	// idx: índice na combo (0 = item em branco)
	String getColFromIndex(int idx, int col)
	{
		Vector rs = rows();
		// With 3 filtered rows, idx 1..3 map to rows 0..2, while 0 (blank) and 4 give "".
		return idx < 1 || idx > rs.size() ? "" : ((String[]) rs.elementAt(idx - 1))[col];
	}

	void _populateComboBox(JComboBox c, int col)
	{
		c.removeAllItems();
		c.addItem("");
		Vector rs = rows();
		for (int i = 0; i < rs.size(); i++)
			c.addItem(((String[]) rs.elementAt(i))[col]);
	}

	String getDesign(String code)
	{
		String s = lookup(cCol, code, dCol);
		return s == null ? "" : s;
	}
}
