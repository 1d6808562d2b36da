/*
 * Holds the list of technical staff to hire, each row with functional area, training area,
 * qualification and age level, hire date, duration, company, establishment, monthly pay and social
 * security rate. The constructor reads from the page whether the cooperation company column is
 * used and only then builds its combo, while the establishment combo draws on EstabsF1 filtered by
 * company number. on_update pairs codes with descriptions, drops establishments unknown to the
 * row's company while XML is read, and resets the establishment when the company changes. validar
 * checks completeness and the functional area against the tourism flag.
 */
package fme;

class CBTabela_QuadrosTecn extends CBTabela
{
	@Override
	public String getPagina(){ return "QuadrosTecn_2"; }
	
	public SteppedComboBox cboEstabs = null;
	public SteppedComboBox cboEmpresas = null;
	Frame_QuadrosTecn_2 P_2;
	boolean col_coop=false;

	CBTabela_QuadrosTecn() 
	{		
		tag="QuadrosTecn";
		
		P_2=(Frame_QuadrosTecn_2)fmeFrame.Paginas.getPage("QuadrosTecn_2"); if(P_2==null) return;

		started=true;

		// col_coop sets the empresa column's visibility flag, whether cboEmpresas is built and
		// whether validar demands the empresa column.
		col_coop=P_2.coluna_coop.equals("S");
		
		cols=new CHTabColModel[14];
		cols[0]=new CHTabColModel("n_ordem", 		"Nº",											true ,	true ,	true ,	CFLib.VLD_INT);
		cols[1]=new CHTabColModel("area", 			"Área Funcional (id)"	,	true ,	true ,	false,	null);
		cols[2]=new CHTabColModel("area_d", 		"Área<br>Funcional",			false,	true ,	true ,	null);
		cols[3]=new CHTabColModel("area_form",		"Área de Formação",				true ,	true ,	true ,	null);
		cols[4]=new CHTabColModel("habilit",		"Nível (id)"	,	true ,	true ,	false,	null);
		cols[5]=new CHTabColModel("habilit_d",		"Nível de<br>Qualific.",				false,	true ,	true ,	null);
		cols[6]=new CHTabColModel("nivel_etario",	"Nível (id)"	,	true ,	true ,	false,	null);
		cols[7]=new CHTabColModel("nivel_etario_d",	"Nível<br>Etário (*)",			false,	true ,	true ,	null);
		cols[8]=new CHTabColModel("data",			"Data prev.<br>contratação",	true ,	true ,	true ,	CFLib.VLD_DATA);
		cols[9]=new CHTabColModel("n_meses",		"Duração<br>(meses)",				true ,	true ,	true ,	CFLib.VLD_INT);
		cols[10]=new CHTabColModel("empresa",		"Empresa<br>(proj. cooperação)",	true ,	true ,	col_coop ,	null);
		cols[11]=new CHTabColModel("estab",			"Estab.",						true ,	true ,	true ,	null);
		cols[12]=new CHTabColModel("remuneracao",	"Remuneração<br>(mensal)",			true ,	true ,	true ,	CFLib.VLD_VALOR);
		cols[13]=new CHTabColModel("taxa_segs",		"Taxa de<br>Segurança<br>Social",			true ,	true ,	true ,	CFLib.VLD_PERC_0);

		init_dados(6);
		//
		init_handler( P_2.getJTable_QuadrosTecn_1() );		
		//
		P_2.getJTable_QuadrosTecn_1().addKeyListener( new TableKeyListener(this) );
		
		// Conf. campos
		//
		handler.width = P_2.getJScrollPane_QuadrosTecn_1().getWidth();
		//
		handler.set_col_text ( 	0, 0.05, "C" );		
		//
		handler.set_col_comboS ( 2, 0.15, null, CTabelas.AreasFunc, 1, 220 );

		handler.set_col_text   ( 3, 0.19, null );						
		//
		handler.set_col_comboS ( 5, 0.085, null, CTabelas.NiveisQual, 1, 60 );
		//
		handler.set_col_comboS ( 7, 0.085, null, CTabelas.NivelEtario, 1, 80 );
		//
		handler.set_col_text   ( 8, 0.12, null );
		//
		handler.set_col_text (9, 0.08, "R" );
		//
		if(col_coop)
			cboEmpresas = handler.set_col_comboS( 10, 0.20, null, CTabelas.Empresas, 1, 280 );
		//
		// EstabsF é super-filtrado
		//
		cboEstabs = handler.set_col_comboFD( 11, 0.075, "C", CTabelas.EstabsF1, 1, 200 );
		//
		handler.set_col_text ( 	12, 0.13, "R" );
		//
		handler.set_col_text ( 	13, 0.09, "R" );

		started=true;

	}

	@Override
	void on_update(String colname,int nRow,String v) 
	{	
		// NiveisQual
        //
        if (colname.equals("habilit_d"))
        {
        	String habilit = "";
        	if (v.length() > 0)			
        		habilit = CTabelas.NiveisQual.lookup(1, v, 0);
        	setColValue("habilit", nRow, habilit); 	
        }
        if (colname.equals("habilit"))
        {			
			String habilit_d = "";
        	if (v.length() > 0)			
        		habilit_d = CTabelas.NiveisQual.lookup(0, v, 1);										
			setColValue("habilit_d", nRow, habilit_d);			
        }		
        
        // Nivel Etário
        //
        if (colname.equals("nivel_etario_d"))
        {
        	String nivel_etario = "";
        	if (v.length() > 0)			
        		nivel_etario = CTabelas.NivelEtario.lookup(1, v, 0);
        	setColValue("nivel_etario", nRow, nivel_etario);	
        }
        if (colname.equals("nivel_etario"))
        {			
			String nivel_etario_d = "";
        	if (v.length() > 0)			
        		nivel_etario_d = CTabelas.NivelEtario.lookup(0, v, 1);										
			setColValue("nivel_etario_d", nRow, nivel_etario_d);			
        }	
        
        // Área Funcional
        //
        if (colname.equals("area_d"))
        {
        	String area = "";
        	if (v.length() > 0)			
        		area = CTabelas.AreasFunc.lookup(1, v, 0);
        	setColValue("area", nRow, area);	
        }
        if (colname.equals("area"))
        {			
			String area_d = "";
        	if (v.length() > 0)			
        		area_d = CTabelas.AreasFunc.lookup(0, v, 1);										
			setColValue("area_d", nRow, area_d);			
        }		
		
		// EstabsF
		//		
		if( colname.equals("estab")  )
		{			
			// Ao ler o XML, limpar estabs que não existem
			//
			if(	CBData.reading_xml  && v.length()>0 )
			{					
				boolean existe=false;
			
				String empresa="0";
				if(CBData.ListaCoop.started)
				{					
					empresa=getColValue("empresa",nRow);
					// The company cell starts with its number before " -"; for "2 - Name"
					// indexOf("-") is 2, so substring(0, 1) gives "2". Without a cooperation list
					// the number stays "0".
					if(empresa.length()>0) empresa=empresa.substring( 0,empresa.indexOf("-")-1 );
				}
			
				// Existe empresa seleccionada?
				//
				int emp=Integer.parseInt(empresa);
				// Company numbers start at 1, so company 2 is element 1 of Lista_PromLocal; 0
				// means no company and the promoter's own PromLocal is checked.
				if(emp>0)
				{				
					CBTabela_PromLocal pl=(CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(emp -1);
					existe = pl.existe_estab(v);
				}
				else
				{
					existe=CBData.PromLocal.existe_estab(v);
				}

				if(!existe)
				{
					// The early return skips the filter and repaint below; the nested call with ""
					// passes both value checks and only repaints.
					on_update("estab",nRow,"");
					setColValue("estab",nRow,"");
					return;
				}
			}
				
			if(v.length()>0)
			{
				// Criar uma nova seleccao 
				//				
				String empresa="0";
			  	if(CBData.ListaCoop.started)
				{					
					empresa=getColValue("empresa",nRow);
					if(empresa.length()>0) empresa=empresa.substring( 0,empresa.indexOf("-")-1 );
				}
				//
				CTabelas.EstabsF1.set_filter(3, empresa);			
			}
		}

		if( colname.equals("empresa")  ) 
		{			
			if(cboEmpresas!=null) 
			{		
				// The old establishment may not belong to the new company, so it is cleared.
				setColValue("estab",nRow,"");
				on_update("estab",nRow,"");			
			}
		}
		
		handler.j.repaint();
		
	}

	// Esta funcao permite saber se existem estabs de qualquer tipo
	//
	boolean existem_estabs() 
	{		
		// Stops at the first row with an establishment; an empty list gives false.
		for(int i=0;i<dados.size();i++)
		{
			if( getColValue("estab",i).length()>0 ) return true;			
		}
		return false;
	}	

	// Esta funcao permite limpar os estabs
	//
	void limpar_estabs() 
	{
		for(int i=0;i<dados.size();i++)
		{
			setColValue("estab",i,"");
			on_update("estab",i,"");
		}
	}
	
	// Vamos preencher uma celula
	//
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
	{
		String empresa="0";
		if(cboEmpresas!=null)
		{
			empresa=getColValue("empresa",row);			
			if(empresa.length()>0) empresa=empresa.substring(0, empresa.indexOf("-")-1 );
		}
		
		// The current code is kept before the combo is refilled, so it can be selected again.
		String estabs=getColValue("estab",row);
	
		// Update the filter
		//
		CTabelas.EstabsF1.set_filter(3,empresa);
		
		// Update the stuff
		//
		CTabelas.EstabsF1._populateComboBox(cboEstabs,0);
		
		// Restore the entry
		//
		if(estabs.length()>0)
		{
			int n=CTabelas.EstabsF1.getIndexFromCode(estabs);
			// The combo index is n+1, one past the table index; when the code is not among the
			// filtered establishments n is negative and the selection is left as the refill set
			// it.
			if( n>=0 ) cboEstabs.setSelectedIndex(n+1);
		}	
	}
	
	@Override
	String on_xml(String tag,int row,String v)
	{
		String s="";
		
		// Nível Habilitação
		//
		if(tag.equals("habilit"))
			s+=_lib.xml_encode(	"habilit_d", getColValue("habilit_d", row) );
		// Nível Etário
		//
		if(tag.equals("nivel_etario"))
			s+=_lib.xml_encode(	"nivel_etario_d", getColValue("nivel_etario_d", row) );
		// Área Funcional
		//
		if(tag.equals("area"))
			s+=_lib.xml_encode(	"area_d", getColValue("area_d", row) );
		
		// Empresa
		//
		if(tag.equals("empresa"))
		{		
			String emp="";
			if(v.length()>0)
			{
				// Only the number before " -" is written as emp, so "3 - Name" gives "3"; an empty
				// cell writes an empty emp.
				emp=v.substring( 0,v.indexOf("-")-1 );
			}
			s+=_lib.xml_encode(	"emp", emp );
		}
		
				
		return s;
	}	
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		
		if(err_list==null) err_list=new CHValid_Grp(this,"Contratação de quadros técnicos");
		
		
		// Não pode estar vazia se o QInv tiver as classes 315 ou 401
		//
		boolean qinv=false;
		// The first investment row of class 315 or 401 ends the scan, and only then is an empty
		// staff list an error.
		for(int i=0;i<CBData.QInv.dados.size();i++)
		{
			if(CBData.QInv.getColValue("classe",i).equals("315"))
			{
				qinv=true;
				break;
			}
			if(CBData.QInv.getColValue("classe",i).equals("401"))
			{
				qinv=true;
				break;
			}
		}

		
		if (isEmpty() && qinv)
		{
			err_list.add_msg( new CHValid_Msg("quadros","Lista vazia"));							
		}
		
		for(int i=0;i<dados.size();i++)
		{		

			// One character per column: the three code columns and empresa hold '-', and empresa,
			// index 10, becomes R when col_coop is set.
			StringBuffer mask=new StringBuffer("R-RR-R-RRR-RRR");
			if(col_coop) mask.setCharAt(getColIndex("empresa"),'R');	

			TabError[] e=isIncompletAll(i,mask.toString());
			for(int ii=0;e!=null && ii<e.length;ii++)
			{
				err_list.add_msg( new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")) );	
			}
			
			// Vamos verificar áreas de turismo quando se aplica 
			//
			if(getColValue("area_d",i).equals("")==false)
			{
				String area=getColValue("area",i);
				
				// The area code's first digit must suit the tourism flag: with turismo "1" a code
				// starting with 1 is rejected, otherwise one starting with 2. Rows without an area
				// description are skipped, and messages number rows from 1.
				if(CBData.turismo.equals("1") && area.startsWith("1") )
				{
					// Área Funcional inválida
					//
					err_list.add_msg( new CHValid_Msg("qtecnicos","Linha "+(i+1)+": Área Funcional inválida" ));		
				}

				if(!CBData.turismo.equals("1") && area.startsWith("2") )
				{
					// Área Funcional inválida
					//
					err_list.add_msg( new CHValid_Msg("qtecnicos","Linha "+(i+1)+": Área Funcional inválida" ));		
				}
		
			}

		}

		return err_list;
	}
}
