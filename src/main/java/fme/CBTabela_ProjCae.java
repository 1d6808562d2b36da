/*
 * Keeps the project's economic-activity table of CAE codes, each with a looked-up description and
 * a percentage. Editing a CAE fills its description. The first row's code becomes the project's
 * main CAE, sets the tourism flag and is forwarded to CondAcesso. validar checks uniqueness,
 * completeness, a 100% total, config CAE patterns and descending percentage order.
 */
package fme;

class CBTabela_ProjCae extends CBTabela
{
public String getPagina() {return "Proj_1";}
	/**
	 * Assigned before the constructor body runs, so a missing page stops setup at the first check.
	 */
	Frame_Proj_1 P07 = (Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1");
	CBTabela_ProjCae()
	{
		if (P07==null) return;
		started =true;
		tag = "ProjCae";
		int n=0;
		cols = new CHTabColModel[3];
		cols[n++] = new CHTabColModel("cae", "CAE", true, true, true, null);
		cols[n++] = new CHTabColModel("cae_d", "Designação", false, false, true, null);
		cols[n++] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC);
		init_dados(4);
		init_handler(P07.getJTable_CAE());			
		P07.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width=(P07.getJScrollPane_CAE().getWidth()-2);
		handler.set_col_comboD(0, .20, null, CTabelas.Cae, 0, 450);
		handler.set_col(1, .70, null);
		handler.set_col_text(2, .10, "R");
	}
	void on_update(String tag, int row, String v)
	{
		if (tag.equals("cae"))
		{
			// The version strings are compared lexically. CAE values read from XML saved with
			// "1.05 de 2007-12-21" or an earlier version are cleared when reg_especial is "1".
			if (CBData.vs_old.compareTo("1.05 de 2007-12-21")<=0 && CParseConfig.hconfig.get("reg_especial").equals("1") && CBData.reading_xml)
				setColValue("cae", row,v="");
			String design = "";
			if (v.length()>0)
				design = CTabelas.Cae.lookup(0,v,1);
			setColValue("cae_d", row,design);
			// Only the first row defines the project's main CAE and the tourism flag.
			if (row==0)
			{
				CBData.cae      = v;
				// The match is by prefix, so any code starting with "55" counts as tourism.
				if (v.startsWith("55") || v.startsWith("561") || v.startsWith("563") || v.startsWith("771") || v.startsWith("791") || v.startsWith("77210") || v.startsWith("90040") || v.startsWith("91041") || v.startsWith("91042") || v.startsWith("93110") || v.startsWith("93192") || v.startsWith("93210") || v.startsWith("93292") || v.startsWith("93293") || v.startsWith("93294") || v.startsWith("96040"))
					CBData.turismo = "1"; 
				else
					CBData.turismo = "0";
				if (CBData.CondAcesso.started && CBData.CondAcesso.valor_oferta_nac)
				{
					CBData.CondAcesso.getByName("cae").setStringValue(v);
					CBData.CondAcesso.on_update("cae");
				}
			}
		}
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null)
		 	err_list = new CHValid_Grp(this, "Atividade(s) Econ\u00f3mica(s) do Projeto");
		if (!isUnique("cae"))
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
		// A row needs its CAE and its percentage.
		TabError e = isIncomplet("R-R");
		if (e != null)
		   	err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o",""), e.row, e.col));
		// The total is rounded, so 99.996 passes.
		if (_lib.round(getSum("perc"))!= 100)
			err_list.add_msg(new CHValid_Msg("100%", "Deve indicar as CAE's correspondentes a 100% da atividade"));
		double v=0,v_anterior=0;
		int nRows = dados.size();
		String n_cae_proj = "";
		if (CParseConfig.hconfig.get("n_cae_proj")!=null)
			n_cae_proj = (String)CParseConfig.hconfig.get("n_cae_proj");
		String cae_proj = "";
		if (CParseConfig.hconfig.get("cae_proj")!=null)
			cae_proj = (String)CParseConfig.hconfig.get("cae_proj");
		for (int i=0;i<nRows;i++)
		{
			String cae = getColValue("cae",i);
			if (cae.length()==0) continue;
			// cae_proj acts as an allow pattern and n_cae_proj as a deny pattern. String.matches
			// needs the whole code to match, and each hit only adds a warning ('W').
			if (cae_proj.length()>0)
			{
				if (cae.matches(cae_proj))
				{
					if (n_cae_proj.length()>0 && cae.matches(n_cae_proj))
						err_list.add_msg(new CHValid_Msg("100%", 'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));
				}
				else
					err_list.add_msg(new CHValid_Msg("100%", 'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));
			}
			else if (n_cae_proj.length()>0 && cae.matches(n_cae_proj))
				err_list.add_msg(new CHValid_Msg("100%", 'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));
			String s = ((String[])dados.elementAt(i))[getColIndex("perc")];
			if (s.length()>0)
			{
				v = Double.parseDouble(s);
				if (i==0)
					v_anterior=v;
				else
				{
					// Percentages must not rise. With 60, 30, 40, the check fails at 40 ("30 <
					// 40") and returns at once, so later rows are not checked for CAE patterns
					// either.
					if (_lib.round(v) > _lib.round(v_anterior))
					{
						err_list.add_msg(new CHValid_Msg("ordem", "Deve indicar as CAE's por ordem decrescente de % (" + _lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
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
