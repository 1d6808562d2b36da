/*
 * Captures the VAT regime on page IdProm_A as one four-value option plus a pro-rata rate validated
 * as a percentage. For the regime field, on_xml emits four 0/1 elements instead of the single
 * value. One element is 1 for a known regime, and all are 0 otherwise. Validation applies only
 * when the promoter's carac_jur is 202 or 203, and then ties the rate to regime 3.
 */
package fme;

class CBRegisto_IVA extends CBRegisto {
	@Override
	public String getPagina() {return "IdProm_A"; }
	
  // dados
  Frame_IdProm_A P01; 

  CBRegisto_IVA() {
	  tag = "RegimeIVA";
	  P01 = (Frame_IdProm_A) fmeFrame.Paginas.getPage("IdProm_A");
	  if ( P01 == null) return;  // página desligada
	  started = true;  // inicializado

	  // Values follow the order of the four check boxes added below; the Clear box is the dummy.
	  String[] opt_v = new String[] {"1", "2", "3", "4"};
      CHCampo_Opt opt = new CHCampo_Opt("regime", opt_v, this);
      opt.addComponent(P01.getJCheckBox_IVAGeral());
      opt.addComponent(P01.getJCheckBox_IVAReal());
      opt.addComponent(P01.getJCheckBox_IVAPro());
      opt.addComponent(P01.getJCheckBox_IVAIsento());
      opt.dummy = P01.jCheckBox_IVAClear;
      Campos.add(opt);

      Campos.add( new CHCampo_Text("taxa_pro_rata", P01.getJTextField_TaxaPro(), CFLib.VLD_PERC));
 }
  
  /* Ao preencher a hab chama esta hab */
  @Override
  void on_update(String tag) {
	}

  /* traça xml */
   @Override
   String on_xml(String tag) {
      String s = "";
      // Every other tag yields an empty string.
      if ( ! tag.equals("regime") ) return s;
      String v = getByName("regime").v;
      // Example: regime "3" yields geral 0, afect_real 0, pro_rata 1, isento 0, always in that
      // element order.
      if (v.equals("1")) { 
    	  s += _lib.xml_encode("geral", "1");
    	  s += _lib.xml_encode("afect_real", "0");
    	  s += _lib.xml_encode("pro_rata", "0");
    	  s += _lib.xml_encode("isento", "0");
      } else if (v.equals("2")) {
    	  s += _lib.xml_encode("geral", "0");
    	  s += _lib.xml_encode("afect_real", "1");
    	  s += _lib.xml_encode("pro_rata", "0");
    	  s += _lib.xml_encode("isento", "0");
       } else if(v.equals("3")) { 
    	  s += _lib.xml_encode("geral", "0");
     	  s += _lib.xml_encode("afect_real", "0");
     	  s += _lib.xml_encode("pro_rata", "1");
    	  s += _lib.xml_encode("isento", "0");  
      } else if(v.equals("4")) { 
    	  s += _lib.xml_encode("geral", "0");
    	  s += _lib.xml_encode("afect_real", "0");
    	  s += _lib.xml_encode("pro_rata", "0");
    	  s += _lib.xml_encode("isento", "1");  
      } else {
    	  s += _lib.xml_encode("geral", "0");
    	  s += _lib.xml_encode("afect_real", "0");
    	  s += _lib.xml_encode("pro_rata", "0");
    	  s += _lib.xml_encode("isento", "0");  
      }
      return s;
  }

  
  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list)  {
	 if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Regime de IVA");
     extract();
     // só para caract. 202 ou 203
     if (CBData.Promotor.getByName("carac_jur").v.equals("202") ||
         CBData.Promotor.getByName("carac_jur").v.equals("203"))
     {
    	 // Regime 3 requires the rate, and any other chosen regime requires it empty; with no
    	 // regime only the regime message is added.
    	 if ( getByName("regime").isEmpty() )
    		 err_list.add_msg(new CHValid_Msg("regime", "Regime - %o"));
         else if ( getByName("regime").v.equals("3") && getByName("taxa_pro_rata").isEmpty() )
           err_list.add_msg(new CHValid_Msg("taxa_pro_rata", "Taxa do regime \"pro rata\" - %o"));
     	 else if ( !getByName("regime").v.equals("3") && !getByName("taxa_pro_rata").isEmpty() )
       		err_list.add_msg(new CHValid_Msg("taxa_pro_rata", "Taxa do regime \"pro rata\" - Neste Caso Não Preenche"));
     } 	 
     return err_list;
  }
}
