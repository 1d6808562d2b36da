/*
 * Checks values that one table or field derives into others. QInv lines feed the project totals,
 * the semester execution, Finan by year offset and CondAcesso. The promoter's establishments feed
 * the QInv and QuadrosTecn choices and the NUTS shares. PTrabalho feeds the employment figures,
 * and ProjCae feeds the tourism flag. Accounts, markets and sales feed the turnover figures, and
 * the application year and project dates feed column titles and labels. The tests share one frame,
 * so QInv is cleared where earlier lines would interfere.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class FluxosTest extends FmeTest
{
	/**
	 * Reads the text shown in a CondAcesso field, already formatted.
	 */
	static String ca(String tag) { return ((CHCampo_Text) CBData.CondAcesso.getByName(tag)).c.getText(); }

	/**
	 * Reads the table model, so a code column shows its display form ("Lisboa"), while getColValue
	 * returns the stored code.
	 */
	static Object v(CBTabela t, String col, int row) { return t.handler.j.getModel().getValueAt(row, t.getColIndex(col)); }

	static Object page(String tag) { return fmeFrame.Paginas.getPage(tag); }

	@Test
	public void qinv_para_projeto_execucao_finan_e_condacesso()
	{
		CBTabela_QInv q = CBData.QInv;
		q.Clear();
		CBTabela e = CBData.Execucao;
		int ano = _lib.to_int(CBData.Params.getByName("ano_cand").v);
		celula(e, "sem_1", 1, "60");
		celula(e, "sem_2", 1, "40");
		celula(CBData.Balanco_SNC, "val_p1", 0, "4000");
		celula(CBData.Balanco_SNC, "val_p1", 1, "1000");
		// The dates fall in the years ano-1, ano+6 and ano, which map to the Finan columns val_p1,
		// val_6 and val_0.
		String[][] l = { { ano - 1 + "-03", "1000", "800", "Máquinas e equipamentos" },
				{ ano + 6 + "-01", "500,5", "200", "Software e aplicações informáticas" },
				{ ano + "-05", "300", "300", "Assistência técnica e consultoria" } };
		for (int i = 0; i < 3; i++) {
			celula(q, "calendario", i, l[i][0]);
			celula(q, "investimento", i, l[i][1]);
			celula(q, "elegivel", i, l[i][2]);
			celula(q, "classe_d", i, l[i][3]);
		}
		Frame_Proj_1 p = (Frame_Proj_1) page("Proj_1");
		// Investment 1000 + 500,5 + 300 = 1.800,50; eligible 800 + 200 + 300 = 1.300,00.
		assertEquals("1.800,50", p.getJTextField_Investimento().getText());
		assertEquals("1.300,00", p.getJTextField_Elegivel().getText());
		// 60% of the eligible 1.300 gives 780,00.
		assertEquals("780,00", v(e, "sem_1", 0));
		assertEquals("100,00", v(e, "total", 1));
		CBTabela_Finan f = CBData.Finan;
		assertEquals("1.000,00", v(f, "val_p1", f.h(20)));
		assertEquals("300,00", v(f, "val_0", f.h(21)));
		assertEquals("500,50", v(f, "val_6", f.h(20)));
		// só as classes 1xx e 2xx
		assertEquals("1.000,00", ca("elegivel"));
		assertEquals("20,00", ca("perc_imp_inv"));
	}

	@Test
	public void estabs_do_promotor_no_qinv_e_quadros_ate_nuts()
	{
		CBTabela_QInv q = CBData.QInv;
		q.Clear();
		CBTabela l = CBData.PromLocal;
		escrever(((Frame_IdProm_1) page("IdProm_1")).getJTextField_Nome(), "Alfa");
		celula(l, "concelho_d", 0, "Lisboa");
		celula(l, "concelho_d", 1, "Porto");
		celula(q, "empresa", 0, "0 - Alfa");
		celula(q, "empresa", 1, "0 - Alfa");
		q._filter_populate_estabs(q.cboEstabs, 0);
		// Two establishments give three items, with "2" last.
		assertEquals(3, q.cboEstabs.getItemCount());
		assertEquals("2", q.cboEstabs.getItemAt(2));
		// Row 2 has no company, so its list has a single item.
		q._filter_populate_estabs(q.cboEstabs, 2);
		assertEquals(1, q.cboEstabs.getItemCount());
		CBTabela_QuadrosTecn t = CBData.QuadrosTecn;
		celula(t, "empresa", 0, "0 - Alfa");
		t._filter_populate_estabs(t.cboEstabs, 0);
		assertEquals("1", t.cboEstabs.getItemAt(1));

		celula(q, "estab", 0, "1");
		assertEquals("1106", q.getColValue("concelho", 0));
		assertEquals("Lisboa", v(q, "concelho_d", 0));
		assertEquals("103", q.getColValue("nuts_ii", 0));
		assertEquals("Área Metropolitana de Lisboa", v(q, "nuts_ii_d", 0));
		// Only the chosen establishment gets the interv_proj mark.
		assertEquals("1", l.getColValue("interv_proj", 0));
		assertEquals("", l.getColValue("interv_proj", 1));
		celula(q, "estab", 1, "2");
		celula(q, "investimento", 0, "300");
		celula(q, "investimento", 1, "100");
		// 300 in Lisboa (103) and 100 in Porto (101) out of 400 give 75 and 25.
		assertEquals("75", CBData.nuts_ii_103);
		assertEquals("25", CBData.nuts_ii_101);
	}

	@Test
	public void ptrabalho_emprego_e_criacao_liquida()
	{
		CBTabela_PTrabalho t = CBData.PTrabalho;
		celula(t, "val_pre", 0, "5");
		celula(t, "val_pre", 1, "3");
		celula(t, "val_0", 0, "10");
		celula(t, "val_pos", 0, "15");
		// Pre-project rows 5 + 3 = 8.
		assertEquals("8", ca("vol_emp_pre"));
		assertEquals("10", ca("vol_emp_0"));
		assertEquals("15", ca("vol_emp_pos"));
		// With pre at 8, below the 10 of year 0, the base is (2): 15 - 10 = 5. With pre at 13 the
		// base becomes (1): 15 - 13 = 2.
		assertEquals("5", ca("criacao_pt"));
		Frame_CondAcesso p = CBData.CondAcesso.P07;
		assertEquals("(3 - 2) Criação Líquida de Postos de Trabalho", p.jLabel_CriacaoPTrab.getText());
		celula(t, "val_pre", 1, "8");
		assertEquals("2", ca("criacao_pt"));
		assertTrue(p.jLabel_CriacaoPTrab.getText().startsWith("(3 - 1)"));
	}

	@Test
	public void projcae_primeira_cae_para_turismo_e_condacesso()
	{
		Frame_CondAcesso p = CBData.CondAcesso.P07;
		celula(CBData.ProjCae, "cae", 0, "74200");
		assertEquals("0", CBData.turismo);
		assertEquals("Não enquadrável", p.jLabel_NotaCaeProj.getText());
		celula(CBData.ProjCae, "cae", 0, "55111");
		celula(CBData.ProjCae, "cae", 1, "10110");
		// Only the first row's CAE counts; 55111 sets turismo to 1 and clears the note.
		assertEquals("55111", CBData.cae);
		assertEquals("1", CBData.turismo);
		assertEquals("55111", p.getJTextField_CaeProj().getText());
		assertEquals("", p.jLabel_NotaCaeProj.getText());
	}

	@Test
	public void contas_e_mercados_para_volume_de_negocios()
	{
		celula(CBData.DR_SNC, "val_p1", 0, "10000");
		celula(CBData.DR_SNC, "val_pos", 0, "20000");
		String[][] m = { { "Exportação", "Espanha" }, { "Exportação", "Portugal" }, { "Mercado nacional", "França" } };
		for (int i = 0; i < 3; i++) {
			celula(CBData.Mercados, "tipo_d", i, m[i][0]);
			celula(CBData.Mercados, "pais_d", i, m[i][1]);
			celula(CBData.Mercados, "val_pre", i, "2000");
			celula(CBData.Mercados, "val_pos", i, "6000");
		}
		celula(CBData.VendasExt, "vendas_pre", 0, "1000");
		celula(CBData.VendasExt, "vol_neg_int_pre", 0, "50");
		celula(CBData.VendasExt, "vol_neg_tt_pre", 0, "100");
		assertEquals("20000", CBData.vol_neg_pos);
		assertEquals("10.000,00", ca("vol_neg_tt_pre"));
		assertEquals("20.000,00", ca("vol_neg_tt_pos"));
		assertEquals("2.500,00", ca("vol_neg_int_pre"));
		assertEquals("6.000,00", ca("vol_neg_int_pos"));
		// 2.500 of 10.000 is 25%, and 6.000 of 20.000 is 30%.
		assertEquals("25,00", ca("perc_pre"));
		assertEquals("30,00", ca("perc_pos"));
	}

	@Test
	public void anos_e_datas_nos_titulos()
	{
		escrever(((Frame_Params) page("Params")).getJTextField_AnoCand(), "2025");
		CHTabColModel[] c = CBData.PTrabalho.cols;
		// Application year 2025 gives 2024 and 2025 for columns 4 and 5.
		assertEquals("2024", c[4].col_name);
		assertEquals("2025", c[5].col_name);
		Frame_CondAcesso p = CBData.CondAcesso.P07;
		assertEquals("(1) em 31 de dezembro de 2024", p.jLabel_PTrab_1.getText());
		assertEquals("(2) em 31 de dezembro de 2025", p.jLabel_PTrab_2.getText());
		Frame_Proj_1 pj = (Frame_Proj_1) page("Proj_1");
		escrever(pj.getJTextField_DtFim(), "2027-06-30");
		// An end date in 2027 sets column 6 and label (3) to 2030.
		assertEquals("2030", c[6].col_name);
		assertEquals("(3) 2030", p.jLabel_PTrab_3.getText());
		escrever(pj.getJTextField_DtInicioExec(), "2026-03");
		c = CBData.Execucao.cols;
		// Semesters counted from 2026-03 end in 2026-08 through 2031-02; clearing the date
		// restores the generic titles.
		assertEquals("até 2026-08", c[1].col_name);
		assertEquals("até 2031-02", c[10].col_name);
		escrever(pj.getJTextField_DtInicioExec(), "");
		assertEquals("1º Sem.", c[1].col_name);
	}
}
