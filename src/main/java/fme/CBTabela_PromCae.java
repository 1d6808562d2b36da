/*
 * Keeps a promoter's economic-activity table of CAE codes, each with a description and pre- and
 * post-project percentages. The main table uses tab_index 0, and the indexed constructor builds
 * the tables for other promoters. Editing a CAE fills its description. validar checks emptiness,
 * uniqueness, completeness, 100% totals and descending pre-project order.
 */
package fme;

class CBTabela_PromCae extends CBTabela
{
public String getPagina() {return "IdProm_1";}
	Frame_IdProm_1 P01;
	int tab_index=0;
	CBTabela_PromCae()
	{
		P01 = (Frame_IdProm_1)fmeFrame.Paginas.getPage("IdProm_1");
		// A missing page leaves the table uninitialised.
		if (P01==null) return;
		initialize();
	}
	CBTabela_PromCae(Frame_IdProm_1 p, int idx)
	{
		P01 = p;
		tab_index=idx;
		initialize();
	}
	void initialize()
	{
		tag = "PromCae";
		started = true;
		cols = new CHTabColModel[4];		
		int n=0;
		cols[n++] = new CHTabColModel("cae", "CAE", true, true, true, null);
		cols[n++] = new CHTabColModel("cae_d", "Designação", false, false, true, null);
		cols[n++] = new CHTabColModel("perc_pre", "% (pré)", true, true, true, CFLib.VLD_PERC);
		cols[n++] = new CHTabColModel("perc_pos", "% (pós)", true, true, true, CFLib.VLD_PERC);
		init_dados(4);
		init_handler(P01.getJTable_CAE());			
		P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width=(P01.getJScrollPane_CAE().getWidth()-2);
		handler.set_col_comboD(0, .20, null, CTabelas.Cae, 0, 450);
		handler.set_col(1, .605, null);
		handler.set_col_text(2, .10, "R");
		handler.set_col_text(3, .10, "R");
	}
	void on_update(String tag, int row, String v)
	{
		if (tag.equals("cae"))
		{
			String design = "";
			// CAE values read from XML saved with version "1.05 de 2007-12-21" or earlier
			// (compared lexically) are cleared when reg_especial is "1".
			if (CBData.vs_old.compareTo("1.05 de 2007-12-21")<=0 && CParseConfig.hconfig.get("reg_especial").equals("1") && CBData.reading_xml)
				setColValue("cae", row,v="");
			if (v.length()>0)
				design = CTabelas.Cae.lookup(0,v,1);
			setColValue("cae_d", row,design);
		}
	}
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
		String titulo = "Atividade(s) Econ\u00f3mica(s) do Promotor";
		if (cp.length()>0)
			titulo += cp;
		if (err_list==null)
		 	err_list = new CHValid_Grp(this, titulo);
		// An empty main table reports one error and skips the other checks; other tables may stay
		// empty.
		if (isEmpty() && tab_index==0 )
		{
	    	err_list.add_msg(new CHValid_Msg("prom_cae", "Lista vazia"));
	    	return err_list;
		}
		if (!isUnique("cae"))
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
		// Only the CAE is required here; the percentages are checked per row below.
		TabError e = isIncomplet("R---");
		if (e != null)
	    	err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o",""), e.row, e.col));
		// Totals are checked only when the table has rows, so an empty cooperative table passes.
		if (_lib.round(getSum("perc_pre"))!= 100 && !isEmpty())
			err_list.add_msg(new CHValid_Msg("100%", "Deve indicar as CAE's correspondentes a 100% da atividade (pré-projeto)"));
		if (_lib.round(getSum("perc_pos"))!= 100 && !isEmpty())
			err_list.add_msg(new CHValid_Msg("100%", "Deve indicar as CAE's correspondentes a 100% da atividade (pós-projeto)"));
		double v=0,v_anterior=0;
		int nRows = dados.size();
		for (int i=0;i<nRows;i++)
		{
			String pos = ((String[])dados.elementAt(i))[getColIndex("perc_pos")];
			String s = ((String[])dados.elementAt(i))[getColIndex("perc_pre")];
			// When pre and post add to zero, the row is reported if it also fails mask R-RR.
			if ( (_lib.to_double(pos)+_lib.to_double(s))==0)
			if (isIncomplet(i,"R-RR") != null)
				err_list.add_msg(new CHValid_Msg("soma", "Linha "+(i+1)+" - Deve indicar pelo menos uma das % (pré ou pós)"));
			if (s.length()>0)
			{
				v = Double.parseDouble(s);
				if (i==0)
					v_anterior=v;
				else
				{
					// Order is checked on the pre-project percentage only, and the first violation
					// ends validation.
					if (_lib.round(v) > _lib.round(v_anterior))
					{
						err_list.add_msg(new CHValid_Msg("ordem", "Deve indicar as CAE's por ordem decrescente de % (pré) - (" + _lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
						return err_list;
					}
					v_anterior = v;
				}
			}
		}
		return err_list;
	}
	String on_xml(String tag, int row, String v)
	{
		String s = "";
		if (tag.equals("cae"))
			s += _lib.xml_encode("cae_d", getColValue("cae_d",row));
		return s;
	}
}
