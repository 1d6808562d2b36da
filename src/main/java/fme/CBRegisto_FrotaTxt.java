/*
 * Same pattern on page Transportes: one text area under tag TxtFrota, required and limited to
 * 32000 characters, with no field added when the page is switched off.
 */
package fme;

class CBRegisto_FrotaTxt extends CBRegisto {
	@Override
	public String getPagina() {return "Transportes"; }
  // dados
	Frame_Transportes P; 

  CBRegisto_FrotaTxt() {
	  tag = "TxtFrota";
	  P = (Frame_Transportes) fmeFrame.Paginas.getPage("Transportes");
	  if ( P == null) return;  // página desligada
      started = true;  // inicializado

      // texto
      Campos.add( new CHCampo_TextArea("texto", P.getJTextArea_Accoes(), this) );     
  }

 
  /* Valida */
  CHValid_Grp validar(CHValid_Grp err_list)  {
     if ( err_list == null) 
    	 err_list = new CHValid_Grp(this, "Ações a Implementar");
     extract();      
     // texto
     String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
     if ( getByName("texto").isEmpty() ) err_list.add_msg(new CHValid_Msg("texto", "%o"));
     // A 32001-character text gets only the length message, since it is not empty.
     if ( !getByName("texto").isEmpty() && getByName("texto").v.length() > 32000 ) 
	     err_list.add_msg(new CHValid_Msg("texto",erro));
	 
     return err_list;
  }  
}
