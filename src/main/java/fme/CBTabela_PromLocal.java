/*
 * Builds a location table on an IdProm_1 page, for the main promotor or for a company copy with
 * its tab_index. The columns are establishment number, municipality id and name, and whether the
 * project touches the establishment. Every edit renumbers the estab column and rebuilds the shared
 * EstabsF1 lookup from all location tables. upd_interv_proj marks the establishments that appear
 * in the company's QInv rows.
 */
package fme;

import java.util.Vector;

class CBTabela_PromLocal extends CBTabela
{
	@Override
	public String getPagina() { return "IdProm_1"; }

	Frame_IdProm_1 P;
	int tab_index = 0;

	CBTabela_PromLocal()
	{
		P = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		if (P == null) return;
		initialize();
	}

	CBTabela_PromLocal(Frame_IdProm_1 p, int idx)
	{
		P = p;
		tab_index = idx;
		initialize();
	}

	void initialize()
	{
		tag = "PromLocal";
		started = true;
		// The page gets a reference to this table as cbd_local.
		P.cbd_local = this;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("estab", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
		cols[2] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
		cols[3] = new CHTabColModel("interv_proj", "Intervencionado<br>pelo projeto", true, false, true, null);
		init_dados(5);
		init_handler(P.getJTable_PromLocal());
		P.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_PromLocal().getWidth() - 2;
		handler.set_col(0, .10, "C");
		handler.set_col_comboS(2, .58, null, CTabelas.Concelhos, 1, 250);
		handler.set_col_check(3, .27);
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// The municipality id and name are kept in step through CTabelas.Concelhos, and an empty
		// value clears the other column.
		if (colname.equals("concelho_d"))
			setColValue("concelho", nRow, v.length() > 0 ? CTabelas.Concelhos.lookup(1, v, 0) : "");
		if (colname.equals("concelho"))
			setColValue("concelho_d", nRow, v.length() > 0 ? CTabelas.Concelhos.lookup(0, v, 1) : "");
		// After any edit, numbers and the EstabsF1 list are refreshed so other tables see new
		// municipality names.
		numerar(0);
		upd_estabs();
	}

	@Override
	boolean on_del_row()
	{
		if (!super.on_del_row()) return false;
		numerar(0);
		upd_estabs();
		return true;
	}

	@Override
	void Clear()
	{
		super.Clear();
		upd_estabs();
	}

	boolean existe_estab(String v)
	{
		// The comparison is on exact text, so a value with a space before it does not match.
		for (int i = 0; i < dados.size(); i++)
			if (getColValue("estab", i).equals(v)) return true;
		return false;
	}

	/* estabelecimentos usados nas linhas do Quadro de Investimentos da empresa emp */
	void upd_interv_proj(int emp)
	{
		// For each numbered establishment, checks every QInv row. A row counts when its company
		// number (text before the dash, or 0 when empty) equals emp and its estab matches: with
		// emp 2, a row 2 - X with estab 1 sets interv_proj of establishment 1 to 1. Others get
		// empty.
		for (int i = 0; i < dados.size(); i++)
		{
			String estab = getColValue("estab", i), s = "";
			for (int j = 0; estab.length() > 0 && j < CBData.QInv.dados.size(); j++)
			{
				String e = CBData.QInv.getColValue("empresa", j);
				e = e.length() > 0 ? e.substring(0, e.indexOf("-") - 1) : "0";
				if (e.equals("" + emp) && CBData.QInv.getColValue("estab", j).equals(estab))
					s = "1";
			}
			setColValue("interv_proj", i, s);
		}
		handler.j.repaint();
	}

	/* EstabsF1: {estab, estab - concelho, concelho, empresa} do promotor e das empresas da Lista Coop */
	static void upd_estabs()
	{
		Vector v = new Vector();
		// The copy keeps the insert at 0 from changing ListaCoop's Vector; the main promotor's
		// table comes first, then the companies in list order.
		Vector l = new Vector(CBData.ListaCoop.Lista_PromLocal);
		l.add(0, CBData.PromLocal);
		for (int k = 0; k < l.size(); k++)
		{
			CBTabela_PromLocal t = (CBTabela_PromLocal) l.elementAt(k);
			for (int i = 0; i < t.dados.size(); i++)
				if (t.getColValue("estab", i).length() > 0)
					v.add(new String[] { t.getColValue("estab", i), t.getColValue("estab", i) + " - " + t.getColValue("concelho_d", i),
							t.getColValue("concelho", i), "" + t.tab_index });
		}
		CTabelas.EstabsF1.data_table = v;
	}

	@Override
	String on_xml(String tag, int row, String v)
	{
		// Writes concelho_d after concelho.
		if (tag.equals("concelho"))
			return _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
		return "";
	}
}
