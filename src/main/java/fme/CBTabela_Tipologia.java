/*
 * Lists one check-box row per project typology, filled with code and description from the TipoProj
 * table in table order. after_open removes rows whose code the table no longer holds, and validar
 * requires at least one row checked.
 */
package fme;

// Tipologia
//
class CBTabela_Tipologia extends CBTabela
{
	@Override
	public String getPagina(){ return "Proj_1"; }
	
	Frame_Proj_1 P;

	CBTabela_Tipologia()
	{
		P=(Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1"); if(P==null) return;

		started=true;

		tag="Tipologia";
		force_xml=true;
		
		cols=new CHTabColModel[3];
		cols[0]=new CHTabColModel("tipologia"	,"Tipologia (id)",	true,false,false,	null);
		cols[1]=new CHTabColModel("tipologia_d"	,"Tipologia",		true,false,true,	null);		
		cols[2]=new CHTabColModel("select"		,"",				true,true,true,		null);		
		cols[2].is_check=true;

		// The row count equals the TipoProj size, so row i is filled from table row i below, and
		// the panel height follows it.
		int n=CTabelas.TipoProj.data_table.size();
		init_dados(n);
		
		// Ajustar a altura do painel
		P.repaint_panels(n);

		init_handler( P.getJTable_Tipologia() );
		//
		P.getJTable_Tipologia().addKeyListener( new TableKeyListener(this) );
		
		// Conf. campos
		//		
		handler.width=P.getJScrollPane_Tipologia().getWidth() - 2;
		
		keyCol=0;
		String[] item;
		for(int i=0;i<CTabelas.TipoProj.data_table.size();i++) 
	    {
			item=(String[])CTabelas.TipoProj.data_table.elementAt(i);
			
			((String[])dados.elementAt(i))[0]=item[0];
			((String[])dados.elementAt(i))[1]=item[1];
	    }
		
		handler.set_col_text ( 	1, 0.90, null );
		handler.set_col_check( 	2, 0.10 );				
	}

	@Override
	void on_update(String colname,int nRow,String v){}

	void after_open()
	{
		// After each deletion the scan restarts from row 0; the outer loop ends only when a full
		// pass deletes nothing. For rows A, B, C with B gone, B is removed, then A and C pass and
		// i reaches the size 2.
		for(int i=0;i<dados.size();)
		{		
			i=0;
			for(;i<dados.size();i++)
			{
				String tipologia=getColValue("tipologia",i);
				if( CTabelas.TipoProj.lookup(0,tipologia,1)==null )
				{
					// Retirar tipologias que já não existem na tabela
					//
					del_row_at(i);
					break;
				}
			}	
		}
	}
	
	// Pelo menos uma tipologia tem de estar seleccionada
	//
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null) err_list=new CHValid_Grp(this,"Tipologia");

		boolean selected=false;
		for(int i=0;i<dados.size();i++)
		{
			// A checked box reads "1".
			if( getColValue("select",i).equals("1") ) 
			{
				selected=true;			
				break;
			}
		}
		
		if(!selected) err_list.add_msg( new CHValid_Msg("q_invest","Tipologia - %o"));
		
		return err_list;
	}
}
