/*
 * Partner list of the Major page with three required columns (name, birth date, percentage),
 * starting with five empty rows. validar reports an empty list and each missing cell, prefixed
 * with the list name.
 */
package fme;

class CBTabela_MajorSocios extends CBTabela
{
	@Override
	public String getPagina() { return "Major"; }

	Frame_Major P;

	CBTabela_MajorSocios()
	{
		tag = "MajorSocios";
		// Without the page, started stays false and CBTabela's XML methods return early.
		P = (Frame_Major)fmeFrame.Paginas.getPage("Major"); if (P == null) return;
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("nome", "Nome do Sócio", true, true, true, null);
		cols[1] = new CHTabColModel("dt_nasc", "Data de<br>Nascimento", true, true, true, CFLib.VLD_DATA);
		cols[2] = new CHTabColModel("perc", "% Participação", true, true, true, CFLib.VLD_PERC);
		init_dados(5);

		init_handler(P.getJTable_MajorSocios());
		P.getJTable_MajorSocios().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_MajorSocios().getWidth();
		handler.set_col_text(0, 0.48, null);
		handler.set_col_text(1, 0.24, "C");
		handler.set_col_text(2, 0.22, "R");
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("major_socios", "Lista de sócios - Lista vazia"));
		for (int i = 0; i < dados.size(); i++)
		{
			// All three columns are required in every non-empty row.
			TabError[] e = isIncompletAll(i, "RRR");
			for (int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Lista de sócios - Linha %L incompleta: %T - %o")));
		}
		return err_list;
	}
}
