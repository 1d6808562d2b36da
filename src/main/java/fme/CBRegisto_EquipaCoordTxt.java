/*
 * Holds one mandatory free-text field from page EntExt under tag TxtEquipaCoord. It validates that
 * the text is present and no longer than 32000 characters; when the page is switched off the
 * constructor returns before adding the field.
 */
package fme;

class CBRegisto_EquipaCoordTxt extends CBRegisto {
	@Override
	public String getPagina() {return "EntExt"; }
  // dados
	Frame_EntExt P; 

  CBRegisto_EquipaCoordTxt() {
	  tag = "TxtEquipaCoord";
	  P = (Frame_EntExt) fmeFrame.Paginas.getPage("EntExt");
	  if ( P == null) return;  // página desligada
      started = true;  // inicializado

      // texto
      Campos.add( new CHCampo_TextArea("texto", P.getJTextArea_Fundam2(), this) );
  }
 
  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list)  {
     if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Experiência da equipa em projetos de natureza semelhante");
     extract();      
     // texto
     String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
     // The two checks exclude each other: an empty text gets only the required message.
     if ( getByName("texto").isEmpty() ) err_list.add_msg(new CHValid_Msg("texto", "%o"));
     if ( !getByName("texto").isEmpty() && getByName("texto").v.length() > 32000 ) 
	     err_list.add_msg(new CHValid_Msg("texto",erro));  
 	 
     return err_list;
  }  
}
