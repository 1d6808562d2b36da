/*
 * Keeps an editable table of the promoter's job positions, one row per functional area and
 * qualification level, with headcounts for the pre-project year, an optional reference year, the
 * end year plus n_anos, and optional youth-job creation. The val_0 and emp_jov flags come from the
 * frame and decide which value columns, header cells and widths exist. Edits keep each id column
 * in step with its description column. Column totals are pushed to CondAcesso and to the objects
 * registered in val_updates. on_external_update replaces the generic year labels with real years,
 * and validar checks row completeness and the pre-project total.
 */
package fme;

import java.awt.Dimension;
import java.util.Vector;

class CBTabela_PTrabalho extends CBTabela
{
public String getPagina() {return "PTrabalho";}
	Frame_PTrabalho P12;
	int tab_index=0;
	/**
	 * Is 3 when config "extensao" is "i20" and 1 otherwise; it drives both the end-year label and
	 * the year computed from dt_fim.
	 */
	int n_anos = CParseConfig.hconfig.get("extensao").equals("i20") ? 3 : 1; 
	boolean val_0 = false;
	boolean emp_jov = false;
	CBTabela_PTrabalho()
	{
		P12 = (Frame_PTrabalho)fmeFrame.Paginas.getPage("PTrabalho");
		// If the page is missing, initialize is never run, so no columns, handler or header are
		// set up.
		if (P12==null) return;
		val_0 = P12.val_0;
		emp_jov = P12.emp_jov;
		initialize();
	}
	CBTabela_PTrabalho(Frame_PTrabalho p, int idx)
	{
		P12 = p;
		tab_index=idx;
		val_0 = P12.val_0;
		emp_jov = P12.emp_jov;
		initialize();
	}
	void initialize()
	{
		tag = "PTrabalho";
		started = true;
		// Registers this table on the frame so the frame can reach it.
		P12.cbd_ptrabalho = this;
		// The id columns area and nivel sit beside their description columns. val_0 and
		// val_emp_jov take the frame flags where the other value columns pass true.
		cols = new CHTabColModel[8];		
		int n=0;
		cols[n++] = new CHTabColModel("area", "Área Funcional (id)", true, true, false, null);
		cols[n++] = new CHTabColModel("area_d", "Área Funcional", false, true, true, null);
		cols[n++] = new CHTabColModel("nivel","Nível (id)", true, true, false, null);
		cols[n++] = new CHTabColModel("nivel_d", "Nível de<br>Qualificação", false, true, true, null);
		cols[n++] = new CHTabColModel("val_pre","Ano<br>Pré-Proj.", true, true, true, CFLib.VLD_NUM_0);
		cols[n++] = new CHTabColModel("val_0","Ano<br>Refª.", true, true, val_0, CFLib.VLD_NUM_0);
		cols[n++] = new CHTabColModel("val_pos","Ano<br>Fim Proj.+"+n_anos, true, true, true, CFLib.VLD_NUM_0);
		cols[n++] = new CHTabColModel("val_emp_jov","Criação de<br>Emprego<br>Jovem (*)", true, true, emp_jov, CFLib.VLD_NUM_0);
		init_dados(13);
		if (emp_jov)
			P12.getJTable_PTrabalho().getTableHeader().setPreferredSize(new Dimension(5000,60));
		init_handler(P12.getJTable_PTrabalho());			
		P12.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));
		handler.width=(P12.getJScrollPane_PTrabalho().getWidth());
		int c = 0;
		ui = new GroupableTableHeaderUI();
		ui.setH(3, P12.getJTable_PTrabalho());
		ui.add_col(c++,0,1,3,"Área Funcional");
		ui.add_col(c++,0,1,3,"<html><div align='center'>Nível de<br>Qualificação</div></html>");		
		ui.add_col(c++,0,1,3,"Ano Pré-Proj.");		
		if (val_0)		
			ui.add_col(c++,0,1,3,"Ano Refª");
		// c is not incremented here, so with emp_jov this cell takes one row and spans two
		// columns, and "Total" and the youth-job cell fill the rows beneath. Without emp_jov it
		// spans all three rows.
		ui.add_col(c,0, emp_jov?2:1,emp_jov?1:3,emp_jov?("Ano Fim Proj.+"+n_anos):("<html><div align='center'>Ano Fim<br>Proj.+"+n_anos+"</div></html>"));
		if (emp_jov)
		{
			ui.add_col(c++,1,1,2,"Total");
			ui.add_col(c++,1,1,2,"<html><div align='center'>Criação de<br>Emprego<br>Jovem (*)</div></html>");
		}	
		P12.getJTable_PTrabalho().getTableHeader().setUI(ui);
		// Rescales the width weights so they total about .96 whatever columns show. With both
		// flags, .34+.14+4×.12=.96 and f=1. With neither, (.34+.14+2×.12)/.75=.96.
		double f = val_0 ? (emp_jov ? 1 : .88) : (emp_jov ? .88 : .75);
		handler.set_col_comboS(1, .34/f, null, CTabelas.AreasFunc, 1, 250);
		handler.set_col_comboS(3, .14/f, null, CTabelas.NiveisQual, 1, 80);
		handler.set_col_text(4, .12/f, "R");
		if (val_0)
			handler.set_col_text(5, .12/f, "R");
		handler.set_col_text(6, .12/f, "R");
		if (emp_jov)
			handler.set_col_text(7, .12/f, "R");
	}
	void bind_updates()
	{
		CBData.Params.bind_ano_cand_update(this);
		CBData.DadosProjecto.bind_dt_fim_update(this);
	}
	
	void on_update(String colname, int nRow, String v)
	 {
	     if (colname.equals("area_d"))
	     {
	         String area = "";
	         // An empty id or description clears its partner column instead of running a lookup.
	         if (v.length()>0)
	             area = CTabelas.AreasFunc.lookup(1,v,0);
	         setColValue("area", nRow, area);
	     }
	     if (colname.equals("area"))
	     {
	         String area_d = "";
	         if (v.length()>0)
	             area_d = CTabelas.AreasFunc.lookup(0,v,1);
	         setColValue("area_d", nRow, area_d);
	     }
	     if (colname.equals("nivel_d"))
	     {
	         String nivel = "";
	         if (v.length()>0)
	             nivel = CTabelas.NiveisQual.lookup(1,v,0);
	         setColValue("nivel", nRow, nivel);
	     }
	     if (colname.equals("nivel"))
	     {
	         String nivel_d = "";
	         if (v.length()>0)
	             nivel_d = CTabelas.NiveisQual.lookup(0,v,1);
	         setColValue("nivel_d", nRow, nivel_d);
	     }
	     // Every value column, including val_emp_jov, feeds totals and listeners.
	     if (colname.startsWith("val_"))
	        upd_cond_acesso(colname);
	 }
	
	void upd_cond_acesso(String colname)
	{
		// Only the main table (tab_index 0) updates access conditions, and only when CondAcesso is
		// started and valor_oferta_nac is set.
		if (!CBData.CondAcesso.started || !CBData.CondAcesso.valor_oferta_nac || tab_index>0)
			return;
		// The sum is truncated, so 12.7 is sent as "12".
		double tt = getSum(colname);
		if (colname.equals("val_pre"))
		{
			CBData.CondAcesso.getByName("vol_emp_pre").setStringValue(""+((int)tt)); 
			CBData.CondAcesso.on_update("vol_emp_pre");
		}
		if (colname.equals("val_0"))
		{
			CBData.CondAcesso.getByName("vol_emp_0").setStringValue(""+((int)tt)); 
			CBData.CondAcesso.on_update("vol_emp_0");
		}
		if (colname.equals("val_pos"))
		{
			CBData.CondAcesso.getByName("vol_emp_pos").setStringValue(""+((int)tt)); 
			CBData.CondAcesso.on_update("vol_emp_pos");
		}
		// Listeners are told the changed column even when no CondAcesso field matches it.
		for (int i=0;i<val_updates.size();i++)
			((CBData_Comum)val_updates.elementAt(i)).on_external_update(colname);
	}
	public void on_external_update(String tag)
	{
		if (!started) return;
		int c = 0;
		ui = new GroupableTableHeaderUI();
		ui.setH(3, P12.getJTable_PTrabalho());
		ui.add_col(c++,0,1,3,"Área Funcional");
		ui.add_col(c++,0,1,3,"<html><div align='center'>Nível de<br>Qualificação</div></html>");
		int ano=(int)(CBData.Params.getByName("ano_cand").valueAsDouble());
		// With ano_cand 2021, the value columns are renamed 2020 and 2021.
		cols[4].col_name = Integer.toString(ano-1);
		cols[5].col_name = Integer.toString(ano);
		ui.add_col(c++,0,1,3,Integer.toString(ano-1));
		if (val_0)
			ui.add_col(c++,0,1,3,Integer.toString(ano));		
		String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
		// Only a 10-character date is used, and its first four characters are taken as the year:
		// "2023-06-30" with n_anos 3 gives 2026.
		if (!dt_fim.equals("") && dt_fim.length()==10)		
		{
			int ano_fim = Integer.parseInt(dt_fim.substring(0,4));
			cols[6].col_name = Integer.toString(ano_fim+n_anos);
			ui.add_col(c,0, emp_jov?2:1,emp_jov?1:3,Integer.toString(ano_fim+n_anos));
		}
		else
		{
			cols[6].col_name = "<html><div align='center'>Ano Fim<br>Proj.+"+n_anos+"</div></html>";
			ui.add_col(c,0, emp_jov?2:1,emp_jov?1:3,emp_jov?("Ano Fim Proj.+"+n_anos):("<html><div align='center'>Ano Fim<br>Proj.+"+n_anos+"</div></html>"));
		}
		if (emp_jov)
		{
			ui.add_col(c++,1,1,2,"Total");
			ui.add_col(c++,1,1,2,"<html><div align='center'>Criação de<br>Emprego<br>Jovem (*)</div></html>");
		}
		// Column names must change before the new header UI is installed.
		handler.repaint_col_names();
		P12.getJTable_PTrabalho().getTableHeader().setUI(ui);
	}
	String on_xml(String tag, int row, String v)
	 {
	     String s = "";
	     // Writing an id also emits its description, so the XML carries both.
	     if (tag.equals("area"))
	         s += _lib.xml_encode("area_d", getColValue("area_d",row));
	     if (tag.equals("nivel"))
	         s += _lib.xml_encode("nivel_d", getColValue("nivel_d",row));
	     return s;
	 }
	 CHValid_Grp validar(CHValid_Grp err_list, String cp)
	 {
		  String titulo = "Postos de Trabalho do Promotor";
		  if (cp.length()>0)
			titulo += cp;
		  if (err_list==null)
		 	err_list = new CHValid_Grp(this, titulo);
		 if (!started) return err_list;
		 // An empty list is an error only for the main table, and not when the promoter's
		 // carac_jur is "199".
		 if (isEmpty() && tab_index==0 && !CBData.Promotor.getByName("carac_jur").v.equals("199"))
			  err_list.add_msg(new CHValid_Msg("ptrabalho", "Lista vazia"));
		  int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
		  int ano_inicial=ano_cand;
		  String v = CBData.Promotor.getByName("dt_inicio_act").v;
		  if (tab_index>0)
		  {
			  // Cooperative tables (tab_index>0) take the start date from promoter tab_index-1 of
			  // ListaCoop.
			  CBRegisto_Promotor prom = (CBRegisto_Promotor)CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
			  v = prom.getByName("dt_inicio_act").v;
		  }
		  if (v.length()==10)
		      ano_inicial= Integer.parseInt(v.substring(0,4));
		  // Value columns before idx_i are not required. With ano_cand 2021, a start year of 2020
		  // gives 4 (all required), 2021 gives 5 (val_pre skipped) and 2015 gives -1, clamped to
		  // 0.
		  int idx_i = (4 - (ano_cand-ano_inicial-1));
		  if (idx_i<0) idx_i=0;
		  for (int j=0;j<dados.size();j++)
		  {
		    // Both description columns are always required. Value columns are added only for
		    // non-empty rows, and column 5 only when val_0 is set.
		    StringBuffer mask = new StringBuffer("-R-R----");
		    if (!isRowEmpty(j))
		    {
		    	for (int i=4;i<=6;i++)
		    	{
		    		if ( (i==5 && !val_0) || (i<idx_i) ) continue;
		    		mask.setCharAt(i,'R');
		    	}
		    	if (emp_jov)
		    		mask.setCharAt(7,'R');
		    }

		    TabError[] e = isIncompletAll(j, mask.toString());
		    for (int i=0;e!=null && i<e.length;i++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[i].msg("Linha %L incompleta: %T - %o")));
		  }
		   // Applies only to activities started no later than the year before application: the
		   // pre-project total must equal the "total" in row 8 of NivQual.
		   if (ano_inicial<=(ano_cand-1))
		   {
		  	int pt_tt = (int)getSum("val_pre");
		  	int pt_tt_nq = _lib.numUnNull(CBData.NivQual.getColValue("total", 8));
		  	if (pt_tt != pt_tt_nq)
		  	 err_list.add_msg(new CHValid_Msg("ptrabalho", ""+(ano_cand-1)+" (total = "+pt_tt+")"+" - deve totalizar o mesmo valor que o indicado no quadro Distribuição dos Postos de Trabalho por Níveis de Qualificação " + "(total = "+pt_tt_nq+")"));
			}
		  return err_list;
	  }
	  
	  /**
	   * Objects notified by upd_cond_acesso; an object added twice is notified twice.
	   */
	  Vector val_updates = new Vector();
	  void bind_dt_fim_update(CBData_Comum d)
	 {
		 val_updates.add(d);
	 }
}
