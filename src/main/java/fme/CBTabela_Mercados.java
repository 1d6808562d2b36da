/*
 * Builds the markets table on page Mercados, starting with five rows: the market type and the
 * country, each as id and description, plus sales before and after the project. Every edit,
 * deletion or clear asks CondAcesso, when it is started, to recompute the international business
 * volume. In XML each description is written right after its id.
 */
package fme;

class CBTabela_Mercados extends CBTabela
{
	@Override
	public String getPagina() { return "Mercados"; }

	Frame_Mercados P;

	CBTabela_Mercados()
	{
		tag = "Mercados";
		P = (Frame_Mercados) fmeFrame.Paginas.getPage("Mercados");
		if (P == null) return;
		started = true;
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("tipo", "Tipo (id)", true, true, false, null);
		cols[1] = new CHTabColModel("tipo_d", "Tipo de Mercado", false, true, true, null);
		cols[2] = new CHTabColModel("pais", "País (id)", true, true, false, null);
		cols[3] = new CHTabColModel("pais_d", "País", false, true, true, null);
		cols[4] = new CHTabColModel("val_pre", "Vendas<br>Ano Pré-Projeto", true, true, true, CFLib.VLD_VALOR);
		cols[5] = new CHTabColModel("val_pos", "Vendas<br>Ano Pós-Projeto", true, true, true, CFLib.VLD_VALOR);
		init_dados(5);
		init_handler(P.getJTable_Mercados());
		P.getJTable_Mercados().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Mercados().getWidth() - 2;
		handler.set_col_comboS(1, .25, null, CTabelas.TipoMercado, 1, 0);
		handler.set_col_comboS(3, .32, null, CTabelas.Pais, 1, 0);
		handler.set_col_text(4, .2, "R");
		handler.set_col_text(5, .2, "R");
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// Editing either the id or the description sets the other from its CTabelas table, and an
		// empty value clears the pair.
		if (colname.equals("tipo_d"))
			setColValue("tipo", nRow, v.length() > 0 ? CTabelas.TipoMercado.lookup(1, v, 0) : "");
		if (colname.equals("tipo"))
			setColValue("tipo_d", nRow, v.length() > 0 ? CTabelas.TipoMercado.lookup(0, v, 1) : "");
		if (colname.equals("pais_d"))
			setColValue("pais", nRow, v.length() > 0 ? CTabelas.Pais.lookup(1, v, 0) : "");
		if (colname.equals("pais"))
			setColValue("pais_d", nRow, v.length() > 0 ? CTabelas.Pais.lookup(0, v, 1) : "");
		if (CBData.CondAcesso.started)
			CBData.CondAcesso.calc_vol_neg_int();
	}

	@Override
	boolean on_del_row()
	{
		if (!super.on_del_row()) return false;
		// An empty column name matches none of the lookups, so only the CondAcesso recalculation
		// runs.
		on_update("", 0, "");
		return true;
	}

	@Override
	void Clear()
	{
		super.Clear();
		on_update("", 0, "");
	}

	@Override
	String on_xml(String tag, int row, String v)
	{
		// Returns an extra element after tipo and pais so the file carries both the code and the
		// text shown.
		if (tag.equals("tipo"))
			return _lib.xml_encode("tipo_d", getColValue("tipo_d", row));
		if (tag.equals("pais"))
			return _lib.xml_encode("pais_d", getColValue("pais_d", row));
		return "";
	}
}
