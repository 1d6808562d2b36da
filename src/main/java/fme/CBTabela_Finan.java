/*
 * Builds the financing plan table on page Finan: six rubrics keyed by code, with eight yearly
 * value columns from the year before candidature to six years after. The total of sources is
 * summed from the first three rows, and rubrics 20 and 21 are locked. After bind_updates registers
 * the table with Params, a change of ano_cand renames the year columns and asks QInv to recompute
 * its project data.
 */
package fme;

// Plano de financiamento: anos ano_cand-1 ... ano_cand+6 (colunas 2..9)
class CBTabela_Finan extends CBTabela
{
	@Override
	public String getPagina(){ return "Finan"; }

	Frame_Finan P;

	CBTabela_Finan()
	{
		tag="Finan";
		P=(Frame_Finan)fmeFrame.Paginas.getPage("Finan"); if(P==null) return;
		started=true;

		String[] anos={"p1","0","1","2","3","4","5","6"};
		cols=new CHTabColModel[10];
		cols[0]=new CHTabColModel("codigo",	"Código",	true,	false,	false,	null);
		cols[1]=new CHTabColModel("design",	"Rubrica",	false,	false,	true,	null);
		for(int i=0;i<8;i++)
			cols[i+2]=new CHTabColModel("val_"+anos[i], "Ano "+(i-1), true, true, true, CFLib.VLD_VALOR);
		cols[0].disable_row_calc=true;
		cols[1].disable_row_calc=true;

		String[][] rubricas={
			{"1", "Capitais próprios"},
			{"2", "Capitais alheios"},
			{"3", "Incentivo"},
			{"4", "Total das fontes"},
			{"20", "Investimento total"},
			{"21", "Investimento elegível"}};
		init_dados(rubricas.length);
		for(int i=0;i<rubricas.length;i++)
		{
			((String[])dados.elementAt(i))[0]=rubricas[i][0];
			((String[])dados.elementAt(i))[1]=rubricas[i][1];
		}
		keyCol=0;

		init_handler(new CHTabQuadro(), P.getJTable_Finan());
		P.getJTable_Finan().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_Finan().getWidth()-2;
		handler.set_col(1, 0.20, null);
		for(int i=2;i<10;i++)
			handler.set_col_text(i, 0.10, "R");

		CHTabQuadro q=(CHTabQuadro)handler;
		q.start_rows();
		q.row_editable[h(4)]=false;
		q.row_editable[h(20)]=false;	// preenchidas pelo Quadro de Investimentos
		q.row_editable[h(21)]=false;
		q.row_autocalc[h(4)]="$soma(+0,+1,+2)";
	}

	// linha da rubrica com o código indicado
	int h(int code)
	{
		// Linear search on the codigo text: h(20) returns 4, h(21) returns 5, and an unknown code
		// returns -1.
		for(int i=0;i<dados.size();i++)
			if(getColValue("codigo", i).equals(Integer.toString(code))) return i;
		return -1;
	}

	void bind_updates()
	{
		CBData.Params.bind_ano_cand_update(this);
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		((CHTabQuadro)handler).autocalc();
	}

	@Override
	public void on_external_update(String tag)
	{
		if(!started) return;
		int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
		for(int i=0;i<8;i++)
			cols[i+2].col_name=ano>0 ? Integer.toString(ano+i-1) : "Ano "+(i-1);
		handler.repaint_col_names();
		handler.j.getTableHeader().repaint();
		// os valores do investimento por ano mudam com o ano de candidatura
		if(CBData.QInv.started) CBData.QInv.calc_dados_projecto();
	}
}
