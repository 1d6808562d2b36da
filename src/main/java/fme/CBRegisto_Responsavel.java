/*
 * Binds the name, role, phone and e-mail fields of the Proj_1 page and reports each one left empty
 * under the project's technical manager heading.
 */
package fme;

class CBRegisto_Responsavel extends CBRegisto{
	
	Frame_Proj_1 P07;

	@Override
	public String getPagina() {
		return "Proj_1";
	}

	CBRegisto_Responsavel(){
		tag="Responsavel";
		P07 = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		if(P07==null) return;
		started= true;

		// Name and role are passed null and do not receive this record, unlike phone and e-mail,
		// which also receive it.
		Campos.add(new CHCampo_Text("nome",P07.getJTextField_Nome(),null));
		Campos.add(new CHCampo_Text("funcao",P07.getJTextField_Funcao(),null));
		Campos.add(new CHCampo_Text("telemovel",P07.getJTextField_Telemovel(),null,this));
		Campos.add(new CHCampo_Text("email",P07.getJTextField_Email(),CFLib.VLD_EMAIL,this));	
	}

	/**
	 * Overridden with an empty body, so field updates cause no reaction here.
	 */
	@Override
	void on_update(String tag){}
		
	CHValid_Grp validar( CHValid_Grp err_list){
		if (err_list==null) err_list= new CHValid_Grp(this,"Responsável Técnico pelo Projeto");
		// Each field is checked only for emptiness and gets its own message, so all four can be
		// reported in a single pass.
		extract();
		if (getByName("nome").isEmpty()) err_list.add_msg(new CHValid_Msg("nome","Nome - %o"));
		if (getByName("funcao").isEmpty()) err_list.add_msg(new CHValid_Msg("funcao","Função no promotor - %o"));
		if (getByName("telemovel").isEmpty()) err_list.add_msg(new CHValid_Msg("telemovel","Telefone - %o"));
		if (getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
		return err_list;
	}
}
