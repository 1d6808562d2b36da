/*
 * Binds the PropIndustrial page's single text area to the "texto" field and checks that it is
 * filled in and not too long.
 */
package fme;

class CBRegisto_PropIndustrialTxt extends CBRegisto
{
	Frame_PropIndustrial P;

	@Override
	public String getPagina() {
		return "PropIndustrial";
	}

	CBRegisto_PropIndustrialTxt(){
		tag="TxtPropIndustrial";
		P = (Frame_PropIndustrial) fmeFrame.Paginas.getPage("PropIndustrial");
		// If the page is missing, started stays unset and no field is added.
		if(P==null) return;

		started= true;
		Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Accoes(),this));
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null)
			err_list= new CHValid_Grp(this, "Ações a Implementar");
		extract();
		
		
		String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		if (getByName("texto").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("texto","%o"));
		// Empty text gets only the required-field message; 32001 characters or more gets the
		// length message.
		if (! getByName("texto").isEmpty() && getByName("texto").v.length()>32000)
			err_list.add_msg(new CHValid_Msg("texto",erro));
		return err_list;
	}
}
