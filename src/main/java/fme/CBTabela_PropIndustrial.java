/*
 * Keeps the editable list of industrial property rights, each row holding a domain and a country,
 * both as code and as description, plus a term date. The constructor binds the rows to the page's
 * table and sets combo columns fed by the TipoRPI and Pais tables. on_update renumbers the rows
 * and keeps each code and description pair in step, on_xml writes the description beside its code,
 * and validar collects empty-list and incomplete-row messages.
 */
package fme;

class CBTabela_PropIndustrial extends CBTabela
{
	@Override
	public String getPagina(){ return "PropIndustrial"; }
	
	Frame_PropIndustrial P;
	
	CBTabela_PropIndustrial()
	{		
		tag="PropIndustrial";
		
		// When the page is not registered the constructor stops here, so no columns or handler are
		// set.
		P=(Frame_PropIndustrial)fmeFrame.Paginas.getPage(tag); if(P==null) return;
	
		started=true;
		
		cols=new CHTabColModel[6];
		cols[0]=new CHTabColModel("n_ordem", 		"Nº",				true , false ,	true ,	null);
		cols[1]=new CHTabColModel("dominio",		"Domínio (id)"	,	true ,	false,	false,	null);
		cols[2]=new CHTabColModel("dominio_d",		"Domínio"	,	false,	true ,	true ,	null);
		cols[3]=new CHTabColModel("pais",			"País (id)" ,	true ,	true ,	false,	null);		
		cols[4]=new CHTabColModel("pais_d",			"País"		,	false,	true ,	true ,	null);
		cols[5]=new CHTabColModel("prazo",			"Prazo",			true,	true ,	true ,	CFLib.VLD_DATA);

		init_dados(cols.length);
		
		init_handler( P.getJTable_PropIndustrial() );
		//
		P.getJTable_PropIndustrial().addKeyListener( new TableKeyListener(this) );
		
		// Conf. campos
		//
		handler.width=P.getJScrollPane_PropIndustrial().getWidth();
		//
		handler.set_col_text ( 	0, 0.10, "C" );				
		//
		handler.set_col_comboS ( 2, 0.30, null , CTabelas.TipoRPI , 1, 0 ); 
		//
		handler.set_col_comboS ( 4, 0.40, null , CTabelas.Pais , 1, 0 );
		//
		handler.set_col_text ( 	5, 0.16, "C" );				

		started=true;
	}

	@Override
	void on_update(String colname,int nRow,String v)
	{	
		// The order column is renumbered on every edit, whichever column changed.
		numerar(0);
		
		// TipoRPI
		//
		if (colname.equals("dominio_d"))
		{
			String dominio = "";
			// An empty value clears the partner column without a lookup; otherwise the value found
			// in column 1 of TipoRPI gives back that row's column 0.
			if (v.length() > 0)			
				dominio = CTabelas.TipoRPI.lookup(1, v, 0);
			setColValue("dominio", nRow, dominio);	
		}
		if (colname.equals("dominio"))
		{			
			String dominio_d = "";
			if (v.length() > 0)			
				dominio_d = CTabelas.TipoRPI.lookup(0, v, 1);										
			setColValue("dominio_d", nRow, dominio_d);			
		}		
		
		// Pais
		//
		if (colname.equals("pais_d"))
		{
			String pais = "";
			if (v.length() > 0)			
				pais = CTabelas.Pais.lookup(1, v, 0);
			setColValue("pais", nRow, pais);	
		}
		if (colname.equals("pais"))
		{			
			String pais_d = "";
			if (v.length() > 0)			
				pais_d = CTabelas.Pais.lookup(0, v, 1);										
			setColValue("pais_d", nRow, pais_d);			
		}
	}

	@Override
	String on_xml(String tag,int row,String v)
	{
		// Only the dominio and pais tags add output, the description element written beside the
		// code; any other tag returns the empty string.
		String s="";
		
		// Tipo RPI
		//
		if(tag.equals("dominio"))
			s+=_lib.xml_encode( "dominio_d", getColValue("dominio_d", row) );
		
		// País
		//
		if(tag.equals("pais"))
			s+=_lib.xml_encode(	"pais_d", getColValue("pais_d", row) );

		return s;
	}	

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		
		if(err_list==null) err_list=new CHValid_Grp(this,"Caracterização dos domínios de Propriedade Industrial");
		
		if (isEmpty())
		{
			err_list.add_msg( new CHValid_Msg("q_invest","Lista vazia"));							
		}
		
		for(int i=0;i<dados.size();i++)
		{					
			// The mask has one character per column, so R falls on columns 2, 4 and 5: domain
			// description, country description and term.
			TabError[] e=isIncompletAll(i,"--R-RR");
			for(int ii=0;e!=null && ii<e.length;ii++)
			{
				err_list.add_msg( new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")) );	
			}
		}			
		
		return err_list;
	}

}
