/*
 * Maps the investment-domain page to six single-value option fields and a justification text area,
 * and validates the selection. It also keeps the parent flag dom_1 in step with its four
 * sub-domains: on_update receives the changed field's tag and recomputes dom_1 from them.
 * Validation requires at least one domain, and a sub-domain whenever dom_1 is set. It also
 * requires a justification of at most 32000 characters once any domain is chosen. on_xml returns
 * an empty string for every tag.
 */
package fme;

class CBRegisto_Dominios extends CBRegisto {
	@Override
	public String getPagina() {return "Dominios"; }
  // dados
	Frame_Dominios PAG; 

  CBRegisto_Dominios() {
	  tag = "Dominios";
	  PAG = (Frame_Dominios) fmeFrame.Paginas.getPage("Dominios");
	  if ( PAG == null) return;  // página desligada
	  initialize();
  }
  
  void initialize() {
	  started = true;  // inicializado
      // Each option has the single value "1", so every domain flag is either "1" or empty; each
      // Clear box is stored as the field's dummy.
      String[] opt_v = new String[] {"1"};

      // dom 1
      CHCampo_Opt div_1 = new CHCampo_Opt("dom_1", opt_v, this);
      div_1.addComponent(PAG.getJCheckBox_Dom_1Sim());
      div_1.dummy = PAG.jCheckBox_Dom_1Clear;
      Campos.add(div_1);

	  // dom 1.1
      CHCampo_Opt div_11 = new CHCampo_Opt("dom_1_1", opt_v, this);
      div_11.addComponent(PAG.getJCheckBox_Dom_1_1Sim());
      div_11.dummy = PAG.jCheckBox_Dom_1_1Clear;
      Campos.add(div_11);

	  // dom 1.2
      CHCampo_Opt div_12 = new CHCampo_Opt("dom_1_2", opt_v, this);
      div_12.addComponent(PAG.getJCheckBox_Dom_1_2Sim());
      div_12.dummy = PAG.jCheckBox_Dom_1_2Clear;
      Campos.add(div_12);

      // dom 1.3
      CHCampo_Opt div_13 = new CHCampo_Opt("dom_1_3", opt_v, this);
      div_13.addComponent(PAG.getJCheckBox_Dom_1_3Sim());
      div_13.dummy = PAG.jCheckBox_Dom_1_3Clear;
      Campos.add(div_13);

      // dom 1.4
      CHCampo_Opt div_14 = new CHCampo_Opt("dom_1_4", opt_v, this);
      div_14.addComponent(PAG.getJCheckBox_Dom_1_4Sim());
      div_14.dummy = PAG.jCheckBox_Dom_1_4Clear;
      Campos.add(div_14);

      // dom 2
      CHCampo_Opt div_2 = new CHCampo_Opt("dom_2", opt_v, this);
      div_2.addComponent(PAG.getJCheckBox_Dom_2Sim());
      div_2.dummy = PAG.jCheckBox_Dom_2Clear;
      Campos.add(div_2);
       
      // texto
      Campos.add( new CHCampo_TextArea("texto", PAG.getJTextArea_Fundamenta(), this) );
  }
  
  /* Quando altera um sub-domínio do dom 1, atualiza a flag dom_1 */
  @Override
  void on_update(String tag) {
     // Only tags starting with dom_1_ react; changes to dom_1 itself or dom_2 pass through, so the
     // parent is derived from the sub-domains alone. Example: ticking dom_1_3 sets dom_1 to "1";
     // clearing the last ticked sub-domain empties dom_1.
     if ( tag.startsWith("dom_1_")) {      // sub-domínio do dom 1
         boolean d11 = getByName("dom_1_1").v.equals("1"),
         		d12 = getByName("dom_1_2").v.equals("1"),
         		d13 = getByName("dom_1_3").v.equals("1"),
         		d14 = getByName("dom_1_4").v.equals("1");
         if ( ! d11 && ! d12 && ! d13 && ! d14) 
        	 getByName("dom_1").setStringValue("");  // apaga v1  
         else
        	 getByName("dom_1").setStringValue("1");  // fixa v1
     }     
  }
  
  /* traça xml */
  @Override
  String on_xml(String tag) {
	  return "";
  }

  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list)  {
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Domínios de Investimento");
     extract();
     boolean d1 = getByName("dom_1").v.equals("1"),
    		 d11 = getByName("dom_1_1").v.equals("1"),
    		 d12 = getByName("dom_1_2").v.equals("1"),
    		 d13 = getByName("dom_1_3").v.equals("1"),
    		 d14 = getByName("dom_1_4").v.equals("1"),
    		 d2 = getByName("dom_2").v.equals("1");
     // nenhum domínio selecionado ?
     if ( !d1 && !d11 && !d12 && !d13 && !d14 && !d2 )
        err_list.add_msg(new CHValid_Msg("dom_1", "%o"));
     
     // falta sub-dominios do dom 1 ?
     if ( d1 && !d11 && !d12 && !d13 && !d14 )
        err_list.add_msg(new CHValid_Msg("dom_1", "Novos Produtos ou Processos - especifique a(s) área(s)"));
               
     // texto
     String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
     // The justification becomes mandatory as soon as any one of the six flags is "1".
     if ( ( d1 || d11 || d12 || d13 || d14 || d2 ) && getByName("texto").isEmpty() )
         err_list.add_msg(new CHValid_Msg("texto", "Demonstrar a inserção no(s) domínio(s) selecionado(s) - %o"));
      // Example: 32000 characters pass, 32001 add the too-long message; an empty text is never
      // measured.
      if ( !getByName("texto").isEmpty() && getByName("texto").v.length() > 32000 ) 
	     err_list.add_msg(new CHValid_Msg("texto",erro));  
 	 
     return err_list;
  }  
}
