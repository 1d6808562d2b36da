/*
 * Builds the promotor record (name, legal nature, activity start date) from an IdProm_1 page,
 * either the application's own page or a copy made for a company in ListaCoop.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto
{
	@Override
	public String getPagina() { return "IdProm_1"; }

	Frame_IdProm_1 P;
	int tab_index = 0;

	CBRegisto_Promotor()
	{
		P = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		if (P == null) return;	// página desligada
		initialize();
	}

	/* Construtor para acompanhar Lista Coop: o nome vem da Lista de Empresas */
	CBRegisto_Promotor(Frame_IdProm_1 p, int idx)
	{
		P = p;
		tab_index = idx;
		initialize();
		// In a copy the name is read-only because ListaCoop writes it from the company's row.
		P.getJTextField_Nome().setEditable(false);
	}

	void initialize()
	{
		tag = "Promotor";
		started = true;
		Campos.add(new CHCampo_Text("nome", P.getJTextField_Nome(), null, this));
		Campos.add(new CHCampo_Text("carac_jur", P.getJTextField_CaracJur(), null, this));
		Campos.add(new CHCampo_Text("dt_inicio_act", P.getJTextField_DtInicioAct(), CFLib.VLD_DATA, this));
	}

	@Override
	void on_update(String tag)
	{
		// Only the main promotor refreshes the company lists.
		if (tag.equals("nome") && tab_index == 0)
			CBData.ListaCoop.upd_empresas();
	}
}
