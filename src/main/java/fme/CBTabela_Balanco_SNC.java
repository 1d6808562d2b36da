/*
 * Builds a five-row balance table on page Balanco_SNC, with account codes b01 to b05, labels and
 * one signed value column, whose last row is a computed total. Changes to the first two rows are
 * passed to CondAcesso's asset calculations when that record is started.
 */
package fme;

class CBTabela_Balanco_SNC extends CBTabela
{
	@Override
	public String getPagina() { return "Balanco_SNC"; }

	Frame_Balanco_SNC P;

	CBTabela_Balanco_SNC()
	{
		tag = "Balanco_SNC";
		P = (Frame_Balanco_SNC) fmeFrame.Paginas.getPage("Balanco_SNC");
		if (P == null) return;
		started = true;
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("conta", "Conta", true, false, false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true, null);
		cols[2] = new CHTabColModel("val_p1", "Ano Pré-Projeto", true, true, true, CFLib.VLD_VALOR_S);
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;
		String[] rubricas = { "Ativos fixos tangíveis", "Ativos intangíveis", "Outros ativos não correntes", "Ativos correntes", "Total do Ativo" };
		init_dados(rubricas.length);
		keyCol = 0;
		for (int i = 0; i < rubricas.length; i++)
		{
			((String[]) dados.elementAt(i))[0] = "b0" + (i + 1);
			((String[]) dados.elementAt(i))[1] = " " + rubricas[i];
		}

		init_handler(new CHTabQuadro(), P.getJTable_Balanco_SNC());
		P.getJTable_Balanco_SNC().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Balanco_SNC().getWidth() - 2;
		handler.set_col(1, .7, null);
		handler.set_col_text(2, .3, "R");
		CHTabQuadro q = (CHTabQuadro) handler;
		q.start_rows();
		q.row_editable[4] = false;
		// Total do Ativo is produced by this formula and locked against editing, so it always
		// follows the four rubrics above it.
		q.row_autocalc[4] = "$soma(+0,+1,+2,+3)";
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		if (!CBData.CondAcesso.started) return;
		// Row 0 feeds the tangible fixed assets figure and row 1 the intangible one; the other
		// rows trigger nothing.
		if (nRow == 0)
			CBData.CondAcesso.calc_activos(0, "act_fixo_tang");
		if (nRow == 1)
			CBData.CondAcesso.calc_activos(1, "act_intang");
	}

	@Override
	void Clear()
	{
		super.Clear();
		// Clear fires on_update for both rows itself, so CondAcesso recomputes from the emptied
		// values.
		on_update("val_p1", 0, "");
		on_update("val_p1", 1, "");
	}
}
