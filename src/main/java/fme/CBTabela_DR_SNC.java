/*
 * Builds the value grid of the income statement: 30 rows keyed by the account codes of a
 * CBTabela_DR_SNCFixed, with signed pre- and post-project values. The grid shares the fixed
 * table's row_editable and row_autocalc arrays, so both lock and compute the same rows. Only the
 * main instance publishes row 0's post-project value as CBData.vol_neg_pos.
 */
package fme;

class CBTabela_DR_SNC extends CBTabela
{
	@Override
	public String getPagina() { return "DR_SNC"; }

	Frame_DR_SNC P14;
	int tab_index = 0;

	CBTabela_DR_SNC()
	{
		P14 = (Frame_DR_SNC) fmeFrame.Paginas.getPage("DR_SNC");
		if (P14 == null) return;
		// The main grid uses the shared CBData.DR_SNCFixed; company copies pass their own fixed
		// table.
		initialize(CBData.DR_SNCFixed);
	}

	CBTabela_DR_SNC(Frame_DR_SNC p, int idx, CBTabela_DR_SNCFixed fixo)
	{
		P14 = p;
		tab_index = idx;
		initialize(fixo);
	}

	// mesmas contas, linhas calculadas e fórmulas do quadro das rubricas
	void initialize(CBTabela_DR_SNCFixed fixo)
	{
		tag = "ValDR_SNC";
		started = true;
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("conta", "Conta", true, false, false, null);
		cols[1] = new CHTabColModel("val_p1", "Ano Pré-Projeto", true, true, true, CFLib.VLD_VALOR_S);
		cols[2] = new CHTabColModel("val_pos", "Ano Pós-Projeto", true, true, true, CFLib.VLD_VALOR_S);
		cols[0].disable_row_calc = true;
		// fixo must already be built, since its conta values and its handler arrays are read here.
		init_dados(30);
		keyCol = 0;
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[0] = fixo.getColValue("conta", i);

		init_handler(new CHTabQuadro(), P14.getJTable_DR_SNC());
		P14.getJTable_DR_SNC().addKeyListener(new TableKeyListener(this));
		handler.width = P14.getJScrollPane_DR_SNC().getWidth() - 2;
		handler.set_col_text(1, .5, "R");
		handler.set_col_text(2, .5, "R");
		((CHTabQuadro) handler).row_editable = ((CHTabQuadro) fixo.handler).row_editable;
		((CHTabQuadro) handler).row_autocalc = ((CHTabQuadro) fixo.handler).row_autocalc;
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// Company copies (tab_index above 0) never overwrite the applicant's business volume.
		if (tab_index > 0) return;
		CBData.vol_neg_pos = getColValue("val_pos", 0);
		if (CBData.CondAcesso.started)
			CBData.CondAcesso.calc_vol_neg_tt();
	}

	@Override
	void Clear()
	{
		super.Clear();
		on_update("val_p1", 0, "");
	}
}
