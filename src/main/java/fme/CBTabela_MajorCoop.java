/*
 * Company list of the Major page with two required columns, name and NIF, starting with five empty
 * rows. validar reports an empty list and each missing cell.
 */
package fme;

class CBTabela_MajorCoop extends CBTabela
{
	@Override
	public String getPagina() { return "Major"; }

	Frame_Major P;

	CBTabela_MajorCoop()
	{
		tag = "MajorCoop";
		// Without the page the constructor stops here, so started stays false and cols and handler
		// stay null.
		P = (Frame_Major)fmeFrame.Paginas.getPage("Major"); if (P == null) return;
		started = true;

		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("nome", "Nome da Empresa", true, true, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_INT);
		init_dados(5);

		init_handler(P.getJTable_MajorCoop());
		P.getJTable_MajorCoop().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_MajorCoop().getWidth();
		handler.set_col_text(0, 0.70, null);
		handler.set_col_text(1, 0.24, "C");
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("major_coop", "Lista de empresas com quem coopera - Lista vazia"));
		for (int i = 0; i < dados.size(); i++)
		{
			// Both columns are required in every non-empty row.
			TabError[] e = isIncompletAll(i, "RR");
			for (int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
		}
		return err_list;
	}
}
