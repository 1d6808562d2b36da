/*
 * Binds the promoter size choice on page IdProm_3 to one option field and validates it. The
 * no-argument constructor looks the page up and returns before initialize when it is switched off,
 * so started stays unset. The second constructor reuses a given frame with a row index, so one
 * instance can follow each cooperating company. Validation requires a choice, checks that a
 * company row agrees with the company list, and warns when configuration admits only PMEs.
 */
package fme;

class CBRegisto_Dimensao extends CBRegisto {
	@Override
	public String getPagina() {return "IdProm_3"; }
	
  // dados
  Frame_IdProm_3 IdProm_3 = null; 
  /**
   * Zero means the promoter itself; a value n above zero refers to row n-1 of CBData.ListaCoop.
   */
  int tab_index = 0;

  /* Construtor a partir da página */
  CBRegisto_Dimensao() {
    IdProm_3 = (Frame_IdProm_3) fmeFrame.Paginas.getPage("IdProm_3");
    if ( IdProm_3 == null) return;  // página desligada
	initialize();
  }
 
  /* Construtor para acompanhar Lista Coop */
  CBRegisto_Dimensao(Frame_IdProm_3 frame, int idx) {
	  IdProm_3 = frame;
	  tab_index = idx;
	  initialize();
  }
  
  void initialize() { 
	  // inicialização
	  tag = "Dimensao";
	  started = true;
	  
	  // Dimensao
	  String[] opt_vl = new String[] {"1", "2", "3", "4"};
	  
	  // The four values are listed in the same order as the four check boxes added below; the
	  // Clear box is kept apart as the dummy.
	  CHCampo_Opt opt_dim = new CHCampo_Opt("dimensao", opt_vl, this);
	  opt_dim.addComponent(IdProm_3.getJCheckBox_Micro());
	  opt_dim.addComponent(IdProm_3.getJCheckBox_Pequena());
	  opt_dim.addComponent(IdProm_3.getJCheckBox_Media());
	  opt_dim.addComponent(IdProm_3.getJCheckBox_NaoPME());
	  opt_dim.dummy = IdProm_3.jCheckBox_DimensaoClear;
	  Campos.add(opt_dim);	  
  }

  /* Verificar se é pme */
  boolean is_pme() {
     // An instance that never ran initialize has no fields, so it is reported as not PME.
     if ( ! started ) return false;
     if ( getByName("dimensao").v.matches("1|2|3") )
    	 return true;
     return false;
  }

  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)  {
     String titulo = "Escalão dimensional do Promotor";
	 if (cp.length() > 0) titulo += cp;
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, titulo);
     extract();
     // An entirely empty company row is accepted, but for row zero the checks below still run.
     if (isEmpty() && tab_index > 0) return err_list;  // empty
     if ( getByName("dimensao").isEmpty() )
    	 err_list.add_msg(new CHValid_Msg("dimensao", "Dimensão - %o"));
     else if (tab_index > 0) {
    	 // Example: tab_index 2 reads list row 1; an empty list value skips the comparison.
    	 String dim = CBData.ListaCoop.getColValue("dimensao", tab_index - 1); // linha 0 é do proponente
    	 if (!dim.equals("") && !dim.equals( getByName("dimensao").v ))
    	    	 err_list.add_msg(new CHValid_Msg("dimensao", "Dimensão - difere da selecionada na Lista de Empresas"));    	 
     }

     // avisa que não é PME se regulamento tem só PME
     if (CParseConfig.hconfig.get("pme") != null &&
    		 CParseConfig.hconfig.get("pme").equals("1"))
    	 if ( ! getByName("dimensao").isEmpty() && ! is_pme())
    		 err_list.add_msg(new CHValid_Msg("dimensao", 'W', "Dimensão - apenas são admitidas candidaturas de PME"));
    		
     return err_list;
  }
}
