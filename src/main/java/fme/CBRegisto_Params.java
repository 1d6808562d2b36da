/*
 * Binds the Params page's year, collective-efficiency option, strategy combo and justification
 * text to named fields, and reads the allowed year range from the configuration. init fills the
 * year either from the configuration (hiding the field) or from the current year, then presets the
 * option through after_open and calls on_update("ano_cand"). That call passes the year change to
 * every record registered with bind_ano_cand_update. validar_1 and validar_2 extract the field
 * values and add messages to a CHValid_Grp, and on_xml adds the strategy description to the XML
 * output.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_Params extends CBRegisto
{
	/**
	 * Shared by all instances: the year warning in on_update is shown only while this is 1, and is
	 * reset to 0 at that point, so it appears at most once until something sets it back to 1.
	 */
	static int mostra=0;
	Frame_Params P;

	@Override
	public String getPagina() {
		return "Params";
	}
	
	/**
	 * ef_colectiva "3": tabela EECProvere; caso contrário EEC
	 */
	String tab_name_eec=
			CParseConfig.hconfig.get("ef_colectiva").equals("3")?
			"EECProvere":
			"EEC";
	/**
	 * Chosen by the same test as tab_name_eec so the combo and on_xml's description lookup use the
	 * same table; the configuration must contain ef_colectiva, because equals is called on the
	 * value it returns.
	 */
	CTabela tab_eec=CParseConfig.hconfig.get("ef_colectiva").equals("3")?
			CTabelas.EECProvere:
			CTabelas.EEC;

	CBRegisto_Params(){
		tag="Parametros";
		P= (Frame_Params) fmeFrame.Paginas.getPage("Params");
		// Without the page the constructor returns before started is set and before any field is
		// added.
		if(P==null) return;
		started= true;

		Campos.add(new CHCampo_Text("ano_cand",P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
		CHCampo_Opt opt_g_1= new CHCampo_Opt("ef_colectiva",this);
		// The values are given in the same order as the two checkboxes added next: "1" with Sim,
		// "0" with Não.
		opt_g_1.setOptions("1","0");
		opt_g_1.addComponent(P.getJCheckBox_EnqEstrategias_Sim());
		opt_g_1.addComponent(P.getJCheckBox_EnqEstrategias_Nao());
		opt_g_1.dummy=P.jCheckBox_EnqEstrategias_Clear;
		Campos.add(opt_g_1);

		Campos.add(	new CHCampo_Combo("eec",
									  tab_name_eec,
				P.getJComboBox_Estrategia(), 
						this,
						CParseConfig.hconfig.get("ef_colectiva").equals("3")
		));
		Campos.add(new CHCampo_TextArea("fundamento",P.getJTextArea_Fundam(),this));
		
		  fmeFrame.jMenuFile_Imprimir.setEnabled(true);
		  fmeFrame.jMenuAccoes_ValidarPagina.setEnabled(true);
		  fmeFrame.jMenuAccoes_Validar.setEnabled(true);
		  fmeFrame.jMenuAccoes_Limpar.setEnabled(true);
		  fmeFrame.jMenuAccoes_Enviar.setEnabled(true);
		  fmeFrame.jMenuFile_Save.setEnabled(true);
		  fmeFrame.jMenuFile_SaveAs.setEnabled(true);
		 
		  if (CParseConfig.hconfig.get("ano_cand_inicial")!=null)
		  {
			  // These static bounds are the ones validar_1 checks against; a non-numeric config
			  // value makes parseInt throw NumberFormatException.
			  CFType_AnoCand.ano_inicial=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_inicial").toString());
		  }
		  if (CParseConfig.hconfig.get("ano_cand_final")!=null)
		  {
			  CFType_AnoCand.ano_final=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_final").toString());
		  }
	}

	CHValid_Grp validar_1(CHValid_Grp err_list) {

		if (err_list==null)
			err_list= new CHValid_Grp(this, "Enquadramento no Aviso de Abertura");
		extract();
		if (getByName("ano_cand").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Referência - %o"));
		else
		{
			int ano=Integer.parseInt(getByName("ano_cand").v);
			// The range is inclusive: with bounds 2020 and 2023, 2023 passes and 2024 is reported.
			if (( ano < CFType_AnoCand.ano_inicial) || ( ano > CFType_AnoCand.ano_final))
				err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura inválido"));
				
		}

				String eec="Enquadramento em Estratégias de Eficiência Coletiva";
	
		// The option and strategy check runs only when the configuration value is "1" or "3"; for
		// any other value no message is added for these fields.
		if (CParseConfig.hconfig.get("ef_colectiva").equals("1") || 
		    CParseConfig.hconfig.get("ef_colectiva").equals("3") )
			
		{
			if (getByName("ef_colectiva").isEmpty())
			{
				err_list.add_msg(new CHValid_Msg("ef_colectiva",	eec 	 + " - %o"));
			}
			else if (getByName("ef_colectiva").v.equals("1") && getByName("eec").isEmpty()) 
				err_list.add_msg(new CHValid_Msg("ef_colectiva_txt",eec+" / Qual? - %o"));
			else if (getByName("ef_colectiva").v.equals("0") && !getByName("eec").isEmpty()) 
				err_list.add_msg(new CHValid_Msg("ef_colectiva_txt",eec+" / Qual? - Neste Caso Não Preenche"));
			
		}
		return err_list;
	}

	CHValid_Grp validar_2(CHValid_Grp err_list) {
	if (err_list==null)
			err_list= new CHValid_Grp(this, "Fundamentação do enquadramento...");
		extract();
		if (getByName("fundamento").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("fundamento","%o"));
		String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";

		// The isEmpty guard keeps an empty text from producing a second message; exactly 32000
		// characters passes, and 32001 is reported.
		if (! getByName("fundamento").isEmpty() && getByName("fundamento").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("fundamento",erro));

		return err_list;

	}

	void init() {
		// Because && binds tighter than ||, this returns when empreend_feminino is "1" or when
		// reg_estrategico is "1". The early return skips after_open and the listener update, and
		// the configuration must contain reg_estrategico.
		if (CParseConfig.hconfig.get("empreend_feminino")!=null &&
			CParseConfig.hconfig.get("empreend_feminino").equals("1")  ||
			CParseConfig.hconfig.get("reg_estrategico").equals("1"))
			return;
		Date d = new Date();
		  // getYear counts from 1900, so adding 1900 gives the four-digit calendar year.
		  int ano=d.getYear()+1900;
		  if (CParseConfig.hconfig.get("ano_cand")!=null)
		  {
			// ano definido na configuração: não permite alterar
			getByName("ano_cand").setStringValue(CParseConfig.hconfig.get("ano_cand").toString());
			P.getJTextField_AnoCand().setEditable(false);
			P.getJTextField_AnoCand().setVisible(false);
			P.jLabel_AnoCand.setVisible(false);
		  }
		  else
		   {
		    getByName("ano_cand").setStringValue(""+ano);
		    P.getJTextField_AnoCand().setEditable(true);
			P.getJTextField_AnoCand().setVisible(true);
			P.jLabel_AnoCand.setVisible(true);
		   }
		after_open();
		// Runs after the year is set so that registered records see the new value.
		on_update("ano_cand");
	}

	void after_open(){
		if (CParseConfig.hconfig.get("mobi_e")!=null && CParseConfig.hconfig.get("mobi_e").equals("1")  )
		{
			// With mobi_e set, both the option and the strategy code are forced, and the option is
			// then checked again below.
			getByName("ef_colectiva").setStringValue("1");
			getByName("eec").setStringValue("13");
		}
		if(CParseConfig.hconfig.get("ef_colectiva").equals("3"))
			getByName("ef_colectiva").setStringValue("1");

	}

	void after_open2(){
		// SE ANO CANDIDATURA ALTERADO, mandar alertar e alterar
		if (CParseConfig.hconfig.get("ano_cand")==null) return;
		String old=	getByName("ano_cand").v;
		String actual=CParseConfig.hconfig.get("ano_cand").toString();
		// Nothing changes when the saved year already matches the configured one.
		if (old.equals(actual)) return;
		getByName("ano_cand").setStringValue(actual);
	       JOptionPane.showMessageDialog(null,
				   "<html>"+
				   "O ficheiro que abriu foi preenchido com um formulário duma Fase anterior."
				   +"<br>"+		
				   "O ano pré-projeto foi alterado para "+
				   (_lib.to_int(actual) - 1)+
				   ",<br>p.f."+" <strong><u>corrija todos os campos e quadros indexados a este ano</u></strong>"+
				   ".</html>"
				   ,"Aviso",JOptionPane.WARNING_MESSAGE);
		
		
	}
	
	
	@Override
	void on_update(String tag){
		
		if(tag.equals("ano_cand")){
			// No warning is shown while XML is being read, for an empty year, or when the
			// configuration fixes the year.
			if(mostra==1 && !CBData.reading_xml && !(getByName(tag).v.equals("")) ){
				mostra=0;
				String s="Este Ano serve de referência para todos os quadros indexados a anos!\n";
				s+="P.f. verifique a correspondência entre os anos das colunas e os dados preenchidos!";
				if (CParseConfig.hconfig.get("ano_cand")==null) 
					JOptionPane.showMessageDialog(null,s,"Aviso",JOptionPane.WARNING_MESSAGE);
			}
			// The listeners are called in registration order, even when the warning is not shown.
			for(int i=0;i<ano_cand_updates.size();i++)
				((CBData_Comum)ano_cand_updates.elementAt(i)).on_external_update(tag);
		}
		if(tag.equals("ef_colectiva"))
			P.jLabel_notaEEC.setVisible(getByName(tag).v.equals("1"));
	}
	
	@Override
	String on_xml(String tag) {
		String s="";
		if(tag.equals("eec")){
			String c= getByName(tag).getStringValue(); // mais seguro para pesquisa
			// An empty code writes an empty eec_d element; otherwise the description is looked up
			// in tab_eec. Any other tag adds nothing.
			if(c.length()==0)
				s+="<eec_d/>\n";
			else
				
				s+=_lib.xml_encode("eec_d",tab_eec.getDesign(c));
		}
		return s;
	}

	/**
	 * Duplicates are not filtered, so a record bound twice is notified twice for each change.
	 */
	Vector ano_cand_updates=new Vector();
	void bind_ano_cand_update(CBData_Comum d){
		ano_cand_updates.add(d);
	}

}
