/*
 * Builds the external sales table on page Mercados, starting with five rows. Each row holds the
 * client name and six non-negative values: sales to the client and the client's international and
 * total business volume, before and after the project. Any edit, deletion or clear makes
 * CondAcesso, when started, recompute the international business volume.
 */
package fme;

class CBTabela_VendasExt extends CBTabela
{
	@Override
	public String getPagina() { return "Mercados"; }

	Frame_Mercados P;

	CBTabela_VendasExt()
	{
		tag = "VendasExt";
		P = (Frame_Mercados) fmeFrame.Paginas.getPage("Mercados");
		if (P == null) return;
		started = true;
		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("cliente", "Cliente", true, true, true, null);
		cols[1] = new CHTabColModel("vendas_pre", "Vendas ao<br>cliente<br>Pré-Proj.", true, true, true, CFLib.VLD_VALOR);
		cols[2] = new CHTabColModel("vendas_pos", "Vendas ao<br>cliente<br>Pós-Proj.", true, true, true, CFLib.VLD_VALOR);
		cols[3] = new CHTabColModel("vol_neg_int_pre", "V.N. Intern.<br>do cliente<br>Pré-Proj.", true, true, true, CFLib.VLD_VALOR);
		cols[4] = new CHTabColModel("vol_neg_int_pos", "V.N. Intern.<br>do cliente<br>Pós-Proj.", true, true, true, CFLib.VLD_VALOR);
		cols[5] = new CHTabColModel("vol_neg_tt_pre", "V.N. Total<br>do cliente<br>Pré-Proj.", true, true, true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("vol_neg_tt_pos", "V.N. Total<br>do cliente<br>Pós-Proj.", true, true, true, CFLib.VLD_VALOR);
		init_dados(5);
		init_handler(P.getJTable_VendasExt());
		P.getJTable_VendasExt().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_VendasExt().getWidth() - 2;
		handler.set_col_text(0, .19, null);
		// Columns 1 to 6 take 13% each, 78% in all next to the name's 19%.
		for (int i = 1; i < cols.length; i++)
			handler.set_col_text(i, .13, "R");
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		if (CBData.CondAcesso.started)
			CBData.CondAcesso.calc_vol_neg_int();
	}

	@Override
	boolean on_del_row()
	{
		// The recalculation runs only when the base delete succeeds.
		if (!super.on_del_row()) return false;
		on_update("", 0, "");
		return true;
	}

	@Override
	void Clear()
	{
		super.Clear();
		on_update("", 0, "");
	}
}
