/*
 * Holds two yes/no questions on page IdProm_3, built either from the page or for a given company
 * row, in the same way as the size record. Validation requires both answers only for row zero, so
 * company rows accept them empty.
 */
package fme;

class CBRegisto_ParamProj extends CBRegisto {
	@Override
	public String getPagina() {return "IdProm_3"; }
	
  // dados
  Frame_IdProm_3 P01; 
  /**
   * Zero is the promoter; any higher row skips both required-answer checks.
   */
  int tab_index = 0;

  CBRegisto_ParamProj() {
    P01 = (Frame_IdProm_3) fmeFrame.Paginas.getPage("IdProm_3");
    if ( P01 == null) return;  // página desligada
	initialize();
  }
  
  CBRegisto_ParamProj(Frame_IdProm_3 frame, int idx) {
	  P01 = frame;
	  tab_index = idx;
	  initialize();
  }
  
  void initialize() { 
	  tag = "ParamProj";
	  started = true;
	  
	  // param 1
      CHCampo_Opt opt_1 = new CHCampo_Opt("param_1", this);
      // Each answer stores "1" or "0" in the order its Sim and Nao boxes are added; the Clear box
      // is the dummy.
      opt_1.setOptions("1", "0");
      opt_1.addComponent(P01.getJCheckBox_Sim_1());
      opt_1.addComponent(P01.getJCheckBox_Nao_1());
      opt_1.dummy = P01.jCheckBox_1Clear;
      Campos.add(opt_1);
      
      // param 2
      CHCampo_Opt opt_2 = new CHCampo_Opt("param_2", this);
      opt_2.setOptions("1", "0");
      opt_2.addComponent(P01.getJCheckBox_Sim_2());
      opt_2.addComponent(P01.getJCheckBox_Nao_2());
      opt_2.dummy = P01.jCheckBox_2Clear;
      Campos.add(opt_2);
      
  }

	/* Ao preencher a hab chama esta hab */
	@Override
	void on_update(String tag) { }

  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)  {
     String titulo = "Outros dados de caracterização";
	 // A non-empty cp is appended to the title to tell the groups apart; cp must not be null since
	 // its length is read.
	 if (cp.length() > 0) titulo += cp;
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, titulo);
      
    extract();
    if ( getByName("param_1").isEmpty() && tab_index == 0)    // parâmetro só a nivel 0
        err_list.add_msg(new CHValid_Msg("param_1", "Possui ou pertence a um grupo empresarial com faturação anual consolidada superior a 75 milhões de Euros ? - %o"));

    if ( getByName("param_2").isEmpty() && tab_index == 0)    // parâmetro só a nivel 0
        err_list.add_msg(new CHValid_Msg("param_2", "Pretende candidatar-se aos benefícios fiscais previstos no DL 249/2009 ? - %o"));
         
    return err_list;
  }
}
