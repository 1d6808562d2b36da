/*
 * Drives the bonus page: a cooperation flag with its justification, young and female
 * entrepreneurship flags, a direct or indirect holding choice with a text for the indirect form,
 * and a declaration. on_update enables the indirect-form text only when detem is "0". When
 * configuration empreend_feminino is "1", it also ticks the female flag once detem holds a value.
 * after_open replays the detem update so the text area matches loaded data. Three validators cover
 * the cooperation list, the entrepreneurship section and the justification, each reporting fields
 * filled while their flag is off.
 */
package fme;

import java.awt.Color;

class CBRegisto_Major extends CBRegisto {
	@Override
	public String getPagina() {return "Major"; }
	
  // dados
  Frame_Major P; 

  CBRegisto_Major() {
	  tag = "Major";
	  P = (Frame_Major) fmeFrame.Paginas.getPage("Major");
	  if ( P == null) return;  // página desligada
	  started = true;  // inicializado
	  // Single-value options: each of these flags is either "1" or empty.
	  String[] opt_v = new String[] {"1"};

	  // coop
	  CHCampo_Opt opt_c = new CHCampo_Opt("coop", opt_v, this);
	  opt_c.addComponent(P.getJCheckBox_MajorCoop());
	  opt_c.dummy = P.jCheckBox_MajorCoopClear;
      Campos.add(opt_c);

      // fundamentação cooperação
      Campos.add(new CHCampo_TextArea("fund_coop", P.getJTextArea_Fundam(), this));
      
      // emprend jovem e emprend feminino
      CHCampo_Opt opt_ej = new CHCampo_Opt("empreend_jovem", opt_v, this);
	  opt_ej.addComponent(P.getJCheckBox_MajorEmpreendJovem());
	  opt_ej.dummy = P.jCheckBox_MajorEmpreendJovemClear;
      Campos.add(opt_ej);
      CHCampo_Opt opt_ef = new CHCampo_Opt("empreend_fem", opt_v, this);
	  opt_ef.addComponent(P.getJCheckBox_MajorEmpreendFem());
	  opt_ef.dummy = P.jCheckBox_MajorEmpreendFemClear;
      Campos.add(opt_ef);
      
      // detem participação
      CHCampo_Opt opt_d = new CHCampo_Opt("detem", this);
      // Options are set in the same order as the Directa and Indirecta boxes added after them.
      opt_d.setOptions("1", "0");
      opt_d.addComponent(P.getJCheckBox_Directa());
      opt_d.addComponent(P.getJCheckBox_Indirecta());
	  opt_d.dummy = P.jCheckBox_Detem_Clear;
	  Campos.add(opt_d);
	  
	  // forma de participação indireta
	  Campos.add(new CHCampo_TextArea("forma_ind", P.getJTextArea_Texto(), this));
	  
	  // declaração
      CHCampo_Opt opt_decl = new CHCampo_Opt("declaracao", opt_v, this);
      opt_decl.addComponent(P.getJCheckBox_Declaracao());
      opt_decl.dummy = P.jCheckBox_Declaracao_Clear;
      Campos.add(opt_decl);
  }
  
  void after_open() {
	  // Runs the detem branch after loading so the indirect-form area's enabled state and colours
	  // follow the loaded value.
	  on_update("detem");
  }

  /* Ao preencher a hab chama esta hab */
  @Override
  void on_update(String tag) {
	if ( tag.equals("detem") ) {
		// parte directa ou indirecta são incompatíveis
		if (getByName("detem").v.equals("0") ) {
			// fica activa TextArea
			P.jLabel_FormaInd.setForeground( fmeFrame.color_1 );
			P.getJTextArea_Texto().setFocusable( true );
			P.getJTextArea_Texto().setEnabled(true);
		    P.getJTextArea_Texto().setEditable(true);
		    P.getJTextArea_Texto().setBackground(new Color(255, 255, 255));
		} else {
			// apaga e desactiva TextArea
			P.jLabel_FormaInd.setForeground( fmeFrame.color_2);
			// Clearing here discards any indirect-form text whenever detem is not "0", including
			// when it is empty.
			P.getJTextArea_Texto().setText("");
			P.getJTextArea_Texto().setFocusable( false );
			P.getJTextArea_Texto().setEnabled(false); 
		    P.getJTextArea_Texto().setEditable(false);
		    P.getJTextArea_Texto().setBackground(new Color(238, 238, 238));
		}
	}
	
	// com empreendedorismo feminino ativo na configuração, marca-o quando "detem" está preenchido
	if (!tag.equals("empreend_fem"))
	    if( CParseConfig.hconfig.get("empreend_feminino").equals("1") ) {
		   if ( verify_fem() ) {
			   P.getJCheckBox_MajorEmpreendFem().setSelected(true);
			   getByName("empreend_fem").setStringValue("1");
		   }
	    }
  }
  
  /**
   * True for any non-empty detem, whether "1" or "0".
   */
  boolean verify_fem() {
	  if ( ! getByName("detem").v.equals("")) return true;
	  return false;
  }
  
  /* validação - cooperar com em grupo ? */
  CHValid_Grp validar_1(CHValid_Grp err_list)  {
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Lista de empresas com quem coopera");
	 extract();
	 // With coop "1" the cooperation list validates into the same group; otherwise any list entry
	 // is reported as not applicable.
	 if (getByName("coop").v.equals("1"))
    	 CBData.MajorCoop.validar(err_list);  // trata lista  de empresas com quem coopera
	 if (! getByName("coop").v.equals("1") && ! CBData.MajorCoop.isEmpty())
		 err_list.add_msg(new CHValid_Msg("major_coop", "Neste Caso Não Preenche"));
     return err_list;
  }
  
  /* validação com majoração se emprendedorismo */
  CHValid_Grp validar_2(CHValid_Grp err_list)  {
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Majoração de Empreendedorismo");
	 extract();
	 
	 // With either flag set, detem is required, and "0" also requires the indirect form; the
	 // partner list and declaration are then validated.
	 if ( getByName("empreend_jovem").v.equals("1") || getByName("empreend_fem").v.equals("1")) {
	   if ( getByName("detem").isEmpty() )
		   err_list.add_msg(new CHValid_Msg("detem", "Detém participação igual ou superior a 50% - %o"));
	   else if ( getByName("detem").v.equals("0") && getByName("forma_ind").isEmpty() )
		   err_list.add_msg(new CHValid_Msg("forma_ind", "Forma de Participação Indireta - %o"));
	   
		// verifica forma indirecta
	   String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
       if (!getByName("forma_ind").isEmpty() && getByName("forma_ind").v.length() > 32000 )
	     err_list.add_msg(new CHValid_Msg("forma_ind",erro));

       CBData.MajorSocios.validar(err_list);   // sócios majoração de emprendorismo

       if ( getByName("declaracao").isEmpty() )
		   err_list.add_msg(new CHValid_Msg("declaracao", "Compromete(m)-se a manter as funções executivas... - %o"));
	 }

	 // With neither flag set, every dependent entry must stay empty; the forma_ind length check
	 // runs in both branches.
	 if ( ! getByName("empreend_jovem").v.equals("1") && ! getByName("empreend_fem").v.equals("1") ) {
		 if ( ! getByName("detem").isEmpty() )
			err_list.add_msg(new CHValid_Msg("detem", "Detém participação igual ou superior a 50% - Neste Caso Não Preenche"));
		 
		 // verifica forma indirecta
		 String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
         if (!getByName("forma_ind").isEmpty() && getByName("forma_ind").v.length() > 32000 )
		     err_list.add_msg(new CHValid_Msg("forma_ind",erro));

		 if ( ! CBData.MajorSocios.isEmpty() )
			 err_list.add_msg(new CHValid_Msg("declaracao", "Lista - Neste Caso Não Preenche"));

		 if ( ! getByName("declaracao").isEmpty() )
			err_list.add_msg(new CHValid_Msg("declaracao", "Compromete(m)-se a manter as funções executivas... - Neste Caso Não Preenche"));
	 } 
     return err_list;
  }
  
  /* validação - fundamentação da cooperação ? */
  CHValid_Grp validar_3(CHValid_Grp err_list)  {
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Fundamentação da cooperação");
     extract();
     // fund_coop is required and limited to 32000 characters only when coop is "1".
     if (getByName("coop").v.equals("1")) {
        String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
        if ( getByName("fund_coop").isEmpty() ) err_list.add_msg(new CHValid_Msg("fund_coop", "%o"));
        if ( !getByName("fund_coop").isEmpty() && getByName("fund_coop").v.length() > 32000 ) 
		     err_list.add_msg(new CHValid_Msg("fund_coop",erro));
     }
     if ( ! getByName("coop").v.equals("1") && ! getByName("fund_coop").isEmpty())
		 err_list.add_msg(new CHValid_Msg("fund_coop", "Neste Caso Não Preenche"));
     return err_list;
  }

  
}
