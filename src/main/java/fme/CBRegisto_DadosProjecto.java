/*
 * Builds the project data record from the fields of page Proj_1 and passes changes of dt_fim and
 * dt_inicio_exec to the objects bound to them. Other objects register through bind_dt_fim_update
 * or bind_dt_inicio_exec_update. on_update then calls their on_external_update with the changed
 * tag, in binding order.
 */
package fme;

import java.util.Vector;

class CBRegisto_DadosProjecto extends CBRegisto
{
	@Override
	public String getPagina(){ return "Proj_1"; }

	Frame_Proj_1 P;

	CBRegisto_DadosProjecto()
	{
		tag="DadosProjecto";
		// Without the page the constructor returns before started is set, so the record has no
		// fields and writes no XML.
		P=(Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1"); if(P==null) return;
		started=true;

		Campos.add(new CHCampo_Text("dt_inicio", P.getJTextField_DtInicio(), CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("dt_fim", P.getJTextField_DtFim(), CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("dt_inicio_exec", P.getJTextField_DtInicioExec(), CFLib.VLD_ANO_MES, this));
		Campos.add(new CHCampo_Text("investimento", P.getJTextField_Investimento(), CFLib.VLD_VALOR, this));
		Campos.add(new CHCampo_Text("elegivel", P.getJTextField_Elegivel(), CFLib.VLD_VALOR, this));
		CHCampo_Opt opt_tip_5=new CHCampo_Opt("tipologia_5", new String[] {"1"}, this);
		opt_tip_5.addComponent(P.getJCheckBox_Tipologia5());
		opt_tip_5.dummy=P.jCheckBox_Tipologia5Clear;
		Campos.add(opt_tip_5);
	}

	@Override
	void on_update(String tag)
	{
		// Edits to other fields notify nobody.
		if(tag.equals("dt_fim"))
			for(int i=0;i<dt_fim_updates.size();i++)
				((CBData_Comum)dt_fim_updates.elementAt(i)).on_external_update(tag);
		if(tag.equals("dt_inicio_exec"))
			for(int i=0;i<dt_inicio_exec_updates.size();i++)
				((CBData_Comum)dt_inicio_exec_updates.elementAt(i)).on_external_update(tag);
	}

	Vector dt_fim_updates=new Vector();
	void bind_dt_fim_update(CBData_Comum d)
	{
		dt_fim_updates.add(d);
	}

	Vector dt_inicio_exec_updates=new Vector();
	void bind_dt_inicio_exec_update(CBData_Comum d)
	{
		dt_inicio_exec_updates.add(d);
	}
}
