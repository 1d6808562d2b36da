/*
 * Builds every named reference table once, in a static initializer, each constructor registering
 * itself in tabelas. A missing or unreadable file throws from the initializer, so the class fails
 * to load. Empresas, PME and EstabsF1 start empty, with no file. getTabela returns null for an
 * unknown name.
 */
package fme;

import java.util.HashMap;

// tabelas de referência (ficheiros em /fme/tabelas) e as construídas a partir do formulário
class CTabelas
{
	static HashMap tabelas = new HashMap();	// nome → CTabela, preenchido por CTabela._init_tab

	static CTabela Cae, Pais, Concelhos, NUTS_II, AreasFunc, NiveisQual, NivelEtario, TipoProj, TipoDesp,
			RubricasSNC, ImpCustos, TipoRPI, Dimensoes, TipoMercado;
	static CEECs EEC, EECProvere;
	static CTabela Empresas, PME, EstabsF1;

	static
	{
		Cae = new CTabela("Cae", "Cae.txt");
		Pais = new CTabela("Pais", "Pais.txt");
		Concelhos = new CTabela("Concelhos", "Concelhos.txt");
		NUTS_II = new CTabela("NUTS_II", "NUTS_II.txt");
		AreasFunc = new CTabela("AreasFunc", "AreasFunc.txt");
		NiveisQual = new CTabela("NiveisQual", "NiveisQual.txt");
		NivelEtario = new CTabela("NivelEtario", "NivelEtario.txt");
		TipoProj = new CTabela("TipoProj", "TipoProj.txt");
		TipoDesp = new CTabela("TipoDesp", "TipoDesp.txt");
		RubricasSNC = new CTabela("RubricasSNC", "RubricasSNC.txt");
		ImpCustos = new CTabela("ImpCustos", "ImpCustos.txt");
		TipoRPI = new CTabela("TipoRPI", "TipoRPI.txt");
		Dimensoes = new CTabela("Dimensoes", "Dimensoes.txt");
		TipoMercado = new CTabela("TipoMercado", "TipoMercado.txt");
		// The EEC tables are CEECs, which CHCampo_Combo casts to when it needs getRegiao for its
		// labels.
		EEC = new CEECs("EEC", "EEC.txt");
		EECProvere = new CEECs("EECProvere", "EECProvere.txt");
		// Empresas, PME: {id, "id - nome"}; EstabsF1: {estab, descrição, concelho, id da empresa ("0" = promotor)}
		Empresas = new CTabela();
		// _init_tab with a null file only names and registers the table.
		Empresas._init_tab("Empresas", null);
		PME = new CTabela();
		PME._init_tab("PME", null);
		EstabsF1 = new CTabela();
		EstabsF1._init_tab("EstabsF1", null);
	}

	static CTabela getTabela(String name) { return (CTabela) tabelas.get(name); }
}
