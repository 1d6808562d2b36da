/*
 * Holds the rows of an editable grid as a Vector of String arrays, one cell per column and "" for
 * blank, and shows them in a JTable through a CHTabela handler. A table is fixed when its handler
 * is a CHTabQuadro or it has a key column: its rows are never added, removed or moved, and
 * clearing wipes only editable cells. Other tables are free lists that reset to n_linhas empty
 * rows. to_xml and read_xml map rows to linha elements holding one child per xml column. cols must
 * be set before init_dados and init_handler, and the handler before any editing, clearing or XML
 * call.
 */
package fme;

import java.util.Vector;

import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class CBTabela extends CBData_Comum
{
	CHTabColModel[] cols;
	/**
	 * Each array has cols.length cells. A cell is never null, because setColValue stores "" for
	 * null and texto returns "" for absent elements.
	 */
	Vector dados = new Vector();	// String[cols.length] por linha
	/**
	 * With 0 or more, read_xml places each incoming row on the existing row with the same value in
	 * this column, and the table counts as fixed.
	 */
	int keyCol = -1;
	/**
	 * When true, to_xml writes the element even when every row is empty.
	 */
	boolean force_xml = false;
	CHTabela handler;
	GroupableTableHeaderUI ui;
	int n_linhas = 0;	// linhas de uma lista vazia

	/**
	 * Replaces all rows with n empty ones and records n as the row count that Clear and read_xml
	 * restore.
	 */
	void init_dados(int n)
	{
		n_linhas = n;
		dados.clear();
		for (int i = 0; i < n; i++)
			dados.add(linha_vazia());
	}

	String[] linha_vazia()
	{
		String[] r = new String[cols.length];
		java.util.Arrays.fill(r, "");
		return r;
	}

	void init_handler(JTable j) { init_handler(new CHTabela(), j); }

	void init_handler(CHTabela h, JTable j)
	{
		handler = h;
		h.start(this, j);
	}

	/**
	 * Linear search on col_tag. Callers must pass an existing tag, because -1 is then used
	 * directly as an array index.
	 */
	int getColIndex(String col)
	{
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(col)) return i;
		return -1;
	}

	String getColValue(String col, int row) { return ((String[]) dados.elementAt(row))[getColIndex(col)]; }

	// lookup() devolve null quando o código não existe: a célula fica vazia
	void setColValue(String col, int row, String v) { ((String[]) dados.elementAt(row))[getColIndex(col)] = v == null ? "" : v; }

	double getSum(String col) { return getSumIf(col, null, null, null); }

	double getSum(String col, String year) { return getSumIf(col, year, null, null); }

	double getSumIf(String col, String filterCol, String regex) { return getSumIf(col, null, filterCol, regex); }

	/**
	 * year is a prefix test on the calendario column, which must exist when year is given. regex
	 * must match the whole filter cell, as String.matches requires.
	 */
	double getSumIf(String col, String year, String filterCol, String regex)
	{
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if ((year == null || getColValue("calendario", i).startsWith(year)) && (filterCol == null || getColValue(filterCol, i).matches(regex)))
				s += _lib.to_double(getColValue(col, i));
		return s;
	}

	/**
	 * A table with no rows also counts as empty.
	 */
	boolean isEmpty()
	{
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	boolean isRowEmpty(int row) { return vazia(row, -1); }

	// colunas editáveis da linha vazias, excepto a coluna skip
	boolean vazia(int row, int skip)
	{
		String[] r = (String[]) dados.elementAt(row);
		for (int c = 0; c < cols.length; c++)
			if (c != skip && cols[c].editable && r[c].length() > 0) return false;
		return true;
	}

	/**
	 * Blank cells are ignored. For example "A", "", "A" gives false, while "A", "", "B" gives
	 * true.
	 */
	boolean isUnique(String col)
	{
		Vector v = new Vector();
		for (int i = 0; i < dados.size(); i++)
		{
			String s = getColValue(col, i);
			if (s.length() == 0) continue;
			if (v.contains(s)) return false;
			v.add(s);
		}
		return true;
	}

	/**
	 * Returns the first missing cell of the first incomplete row, or null.
	 */
	TabError isIncomplet(String mask)
	{
		for (int i = 0; i < dados.size(); i++)
		{
			TabError e = isIncomplet(i, mask);
			if (e != null) return e;
		}
		return null;
	}

	TabError isIncomplet(int row, String mask)
	{
		TabError[] e = isIncompletAll(row, mask);
		return e == null ? null : e[0];
	}

	/**
	 * The mask has one character per column, and 'R' marks a required column. Empty rows report
	 * nothing. The result is null rather than an empty array.
	 */
	TabError[] isIncompletAll(int row, String mask)
	{
		if (isRowEmpty(row)) return null;
		Vector v = new Vector();
		String[] r = (String[]) dados.elementAt(row);
		for (int c = 0; c < mask.length(); c++)
			if (mask.charAt(c) == 'R' && r[c].length() == 0)
				v.add(new TabError(row, c, cols[c].col_name));
		return v.isEmpty() ? null : (TabError[]) v.toArray(new TabError[0]);
	}

	/**
	 * The numbering column is left out of the emptiness test. Rows that are filled, empty, filled
	 * get "1", "", "2".
	 */
	void numerar(int col)
	{
		int n = 0;
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[col] = vazia(i, col) ? "" : "" + (++n);
	}

	// tabelas fixas: as linhas não se acrescentam, apagam nem trocam
	boolean fixa() { return handler instanceof CHTabQuadro || keyCol >= 0; }

	/**
	 * Stopping the edit first commits any typed value before rows are moved or copied. The result
	 * is -1 when no row is selected.
	 */
	int linha_sel()
	{
		handler.stop_editing();
		return handler.j.getSelectedRow();
	}

	/**
	 * Refresh comes first so the JTable knows the new row count before the selection is set.
	 */
	void seleccionar(int row)
	{
		handler.refresh();
		handler.j.setRowSelectionInterval(row, row);
		handler.j.scrollRectToVisible(handler.j.getCellRect(row, 0, true));
	}

	void del_row_at(int row)
	{
		dados.removeElementAt(row);
		handler.refresh();
	}

	void on_add_row()
	{
		if (fixa()) return;
		linha_sel();
		dados.add(linha_vazia());
		seleccionar(dados.size() - 1);
	}

	/**
	 * With no row selected, the new row goes to the top.
	 */
	void on_ins_row()
	{
		if (fixa()) return;
		int r = Math.max(linha_sel(), 0);
		dados.insertElementAt(linha_vazia(), r);
		seleccionar(r);
	}

	/**
	 * Returns false for fixed tables or when no row is selected.
	 */
	boolean on_del_row()
	{
		if (fixa()) return false;
		int r = linha_sel();
		if (r < 0) return false;
		del_row_at(r);
		return true;
	}

	boolean on_copy_row()
	{
		if (fixa()) return false;
		int r = linha_sel();
		if (r < 0) return false;
		// Copying the array is enough for an independent row, because its cells are immutable
		// Strings.
		dados.insertElementAt(((String[]) dados.elementAt(r)).clone(), r + 1);
		seleccionar(r + 1);
		return true;
	}

	void on_up_row()
	{
		if (fixa()) return;
		int r = linha_sel();
		if (r <= 0) return;
		// Removing row r and reinserting it at r-1 swaps it with the row above. Row 0, or no
		// selection, is left alone.
		dados.insertElementAt(dados.remove(r), r - 1);
		seleccionar(r - 1);
	}

	/**
	 * Fixed tables keep their rows and non-editable cells. Free lists go back to n_linhas empty
	 * rows. Quadro handlers then recompute their totals.
	 */
	void Clear()
	{
		handler.stop_editing();
		if (fixa())
			limpar_editaveis();
		else
			init_dados(n_linhas);
		if (handler instanceof CHTabQuadro) ((CHTabQuadro) handler).autocalc();
		handler.refresh();
	}

	void limpar_editaveis()
	{
		for (int i = 0; i < dados.size(); i++)
			for (int c = 0; c < cols.length; c++)
				if (cols[c].editable) ((String[]) dados.elementAt(i))[c] = "";
	}

	/**
	 * Hook, called for each user edit and for each cell read from XML.
	 */
	void on_update(String col, int row, String v) {}

	/**
	 * Hook. Its text is appended after each column's XML element.
	 */
	String on_xml(String col, int row, String v) { return ""; }

	void _filter_populate_estabs(SteppedComboBox c, int row) {}

	/**
	 * Free lists skip empty rows. Fixed tables write every row so that positional reading lines
	 * them up again.
	 */
	String to_xml()
	{
		if (!started) return "";
		handler.stop_editing();
		if (isEmpty() && !force_xml) return "";
		StringBuffer s = new StringBuffer("<" + tag + ">\n");
		for (int i = 0; i < dados.size(); i++)
		{
			if (!fixa() && isRowEmpty(i)) continue;
			s.append("<linha>\n");
			String[] r = (String[]) dados.elementAt(i);
			for (int c = 0; c < cols.length; c++)
				if (cols[c].xml)
					s.append(_lib.xml_encode(cols[c].col_tag, r[c])).append(on_xml(cols[c].col_tag, i, r[c]));
			s.append("</linha>\n");
		}
		return s.append("</" + tag + ">\n").toString();
	}

	/**
	 * Fixed tables keep their rows and fill them by position or by key. Free lists are rebuilt,
	 * one row per linha element. e null leaves a cleared table.
	 */
	void read_xml(Element e)
	{
		if (!started) return;
		handler.stop_editing();
		if (fixa())
			limpar_editaveis();
		else
			dados.clear();
		int n = 0;
		for (Node x = e == null ? null : e.getFirstChild(); x != null; x = x.getNextSibling())
		{
			if (!(x instanceof Element) || !x.getNodeName().equals("linha")) continue;
			Element l = (Element) x;
			// n counts every linha element, including those skipped, so a fixed table ignores
			// elements past its last row.
			int row = n++;
			if (keyCol >= 0)
			{
				String key = texto(l, keyCol);
				row = -1;
				for (int i = 0; i < dados.size() && row < 0; i++)
					if (((String[]) dados.elementAt(i))[keyCol].equals(key)) row = i;
				// A key not present in the table drops that incoming row.
				if (row < 0) continue;
			}
			else if (!fixa())
				dados.add(linha_vazia());
			else if (row >= dados.size())
				continue;
			for (int c = 0; c < cols.length; c++)
			{
				if (!cols[c].xml) continue;
				String v = texto(l, c);
				((String[]) dados.elementAt(row))[c] = v;
				on_update(cols[c].col_tag, row, v);
			}
		}
		// Pads a free list read with fewer rows back up to n_linhas.
		while (dados.size() < n_linhas)
			dados.add(linha_vazia());
		if (handler instanceof CHTabQuadro) ((CHTabQuadro) handler).autocalc();
		handler.refresh();
	}

	/**
	 * An absent child element reads as "".
	 */
	String texto(Element l, int c)
	{
		Element x = xml_child(l, cols[c].col_tag);
		return x == null ? "" : x.getTextContent();
	}
}
