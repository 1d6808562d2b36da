/*
 * Builds the qualification-level table on page NivQual: eight rows copied in order from
 * CTabelas.NiveisQual plus a Total row with code T that sums them. The total row is locked so it
 * always matches its formula.
 */
package fme;

class CBTabela_NivQual extends CBTabela
{
	@Override
	public String getPagina() { return "NivQual"; }

	Frame_NivQual P;

	CBTabela_NivQual()
	{
		tag = "NivQual";
		P = (Frame_NivQual)fmeFrame.Paginas.getPage(tag); if (P == null) return;
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("nivel", "Nível (id)", true, false, false, null);
		cols[1] = new CHTabColModel("nivel_d", "Nível de Qualificação", false, false, true, null);
		cols[2] = new CHTabColModel("total", "Total", true, true, true, CFLib.VLD_NUM_0);
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;
		init_dados(9);

		init_handler(new CHTabQuadro(), P.getJTable_NivQual());
		P.getJTable_NivQual().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_NivQual().getWidth();
		handler.set_col(1, 0.68, null);
		handler.set_col_text(2, 0.26, "R");

		keyCol = 0;
		// Reads entries 0 to 7 of NiveisQual, so that table must hold at least eight entries or
		// elementAt throws.
		for (int i = 0; i < 8; i++)
		{
			String[] nivel = (String[])CTabelas.NiveisQual.data_table.elementAt(i);
			((String[])dados.elementAt(i))[0] = nivel[0];
			((String[])dados.elementAt(i))[1] = nivel[1];
		}
		((String[])dados.elementAt(8))[0] = "T";
		((String[])dados.elementAt(8))[1] = "Total";
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[8] = false;
		((CHTabQuadro)handler).row_autocalc[8] = "$soma(+0,+1,+2,+3,+4,+5,+6,+7)";
	}
}
