/*
 * Runs the validation rules, both the whole-form and page menu actions and direct validar calls,
 * and checks the exact messages they produce. val flattens a CHValid_Grp tree into one pipe-joined
 * string, so a single assertEquals fixes wording, order and warning status. janela reads the
 * Frame_Validar window as tag:line rows. The instance fields hold text fields from the Proj_1,
 * IdProm_1 and Params pages; several tests write them to set the dates and year the rules compare
 * against.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

public class ValidarTest extends FmeTest
{
	/**
	 * Suffix that follows a field name in required-field messages.
	 */
	static String O = "Preenchimento obrigatório";

	static Object pg(String tag) { return fmeFrame.Paginas.getPage(tag); }

	// mensagens do grupo e dos subgrupos: "|texto", avisos "|W:texto"
	static String val(CHValid_Grp g)
	{
		String s = "";
		// This group's messages come before its subgroups', depth-first, and a tipo of W marks a
		// warning with a W: prefix.
		for (Object o : g.msgs) s += "|" + (((CHValid_Msg) o).tipo == 'W' ? "W:" : "") + ((CHValid_Msg) o).getText();
		for (Object o : g.grps) s += val((CHValid_Grp) o);
		return s;
	}

	static String janela()
	{
		Frame_Validar w = frame.validacao;
		String s = "";
		// paginas and linhas are parallel lists, one page tag per shown line, joined here as
		// tag:text per line.
		for (int i = 0; i < w.paginas.size(); i++) s += w.paginas.get(i) + ":" + w.linhas.get(i).toString().trim() + "\n";
		return s;
	}

	/**
	 * Set up afresh for each test, since JUnit 4 builds a new instance per test method.
	 */
	Frame_Proj_1 pj = (Frame_Proj_1) pg("Proj_1");
	Frame_IdProm_1 p1 = (Frame_IdProm_1) pg("IdProm_1");
	JTextField ini = pj.getJTextField_DtInicio(), fim = pj.getJTextField_DtFim(), exe = pj.getJTextField_DtInicioExec(), cj = p1.getJTextField_CaracJur(),
			act = p1.getJTextField_DtInicioAct(), ano = ((Frame_Params) pg("Params")).getJTextField_AnoCand();

	@Test
	public void formulario_vazio_mensagens_obrigatorias_por_pagina()
	{
		// Clearing every page leaves only required-field and empty-list rules to fire; the 21
		// errors and 3 warnings include pages the list below doesn't check.
		for (Object t : fmeFrame.Paginas.tags)
			((Pagina_Base) pg((String) t)).clear_page();
		fmeFrame.jMenuAccoes_Validar.doClick();
		String s = janela();
		for (String m : new String[] { "Params:Erro: Ano de Referência - " + O,
				"IdProm_1:Erro: Lista vazia", "IdProm_3:Erro: Dimensão - " + O, "Proj_1:Erro: E-mail - " + O, "Dominios:Erro: " + O, "PropIndustrial:Erro: Lista vazia",
				"EntExt:Erro: " + O, "Transportes:Erro: " + O, "QInv:Erro: Lista vazia",
				"PTrabalho:Erro: Lista vazia", "CondAcesso:Aviso: Deverá ser igual ou superior a 15,00%" })
			assertTrue(m, s.contains(m + "\n"));
		assertEquals("Erros: 21     Avisos: 3", frame.validacao.jLabel_Total.getText());
		// Re-initializes Params after the clear so later tests start from its initial state.
		CBData.Params.init();
	}

	@Test
	public void validar_pagina_so_a_mostrada_e_sem_erros()
	{
		// Validar Página checks only the shown page, and its output is the title line, the section
		// line and the message; once a domain and justification are set, the single line says no
		// errors were found.
		frame.show_page("Dominios");
		CBData.Dominios.Clear();
		fmeFrame.jMenuAccoes_ValidarPagina.doClick();
		assertEquals("Dominios:<html><b>08 - Domínios de Investimento</b></html>\nDominios:Domínios de Investimento\nDominios:Erro: Preenchimento obrigatório\n", janela());
		Frame_Dominios p = (Frame_Dominios) pg("Dominios");
		clicar(p.getJCheckBox_Dom_2Sim());
		p.getJTextArea_Fundamenta().setText("Inserção no domínio");
		fmeFrame.jMenuAccoes_ValidarPagina.doClick();
		assertEquals("[Não foram encontrados erros.]", frame.validacao.linhas.toString());
	}

	@Test
	public void escolher_mensagem_mostra_a_pagina()
	{
		// Only area_form on row 0 leaves that row incomplete; selecting its message in the list
		// must switch the shown page to its tag.
		CBData.QuadrosTecn.Clear();
		celula(CBData.QuadrosTecn, "area_form", 0, "Gestão");
		frame.show_page("Params");
		fmeFrame.jMenuAccoes_Validar.doClick();
		int i = java.util.Arrays.asList(janela().split("\n")).indexOf("QuadrosTecn_2:Erro: Linha 1 incompleta: Área Funcional - " + O);
		frame.validacao.jList_Msgs.setSelectedIndex(i);
		assertEquals("QuadrosTecn_2", frame.tag_actual);
	}

	@Test
	public void iva_so_202_203_e_pro_rata()
	{
		Frame_IdProm_A p = (Frame_IdProm_A) pg("IdProm_A");
		// The IVA rules follow cj: with 202 a regime is required, pro rata needs its rate, and
		// with Geral the rate must stay empty; with 100 nothing is reported and 203 acts like 202.
		p.clear_page();
		escrever(cj, "202");
		assertEquals("|Regime - " + O, val(p.validar_pg()));
		clicar(p.getJCheckBox_IVAPro());
		assertEquals("|Taxa do regime \"pro rata\" - " + O, val(p.validar_pg()));
		escrever(p.getJTextField_TaxaPro(), "30");
		assertEquals("", val(p.validar_pg()));
		clicar(p.getJCheckBox_IVAGeral());
		String n = "|Taxa do regime \"pro rata\" - Neste Caso Não Preenche";
		assertEquals(n, val(p.validar_pg()));
		escrever(cj, "100");
		assertEquals("", val(p.validar_pg()));
		escrever(cj, "203");
		assertEquals(n, val(p.validar_pg()));
	}

	@Test
	public void major_empreendedorismo_e_cooperacao()
	{
		Frame_Major p = (Frame_Major) pg("Major");
		p.clear_page();
		clicar(p.getJCheckBox_MajorEmpreendJovem());
		// d, c and n are reused message parts; the young-entrepreneur bonus requires detem, a
		// partner list and the commitment box, and unticking it makes each of those filled items
		// report that it must not be filled.
		String d = "|Detém participação igual ou superior a 50% - ", c = "|Compromete(m)-se a manter as funções executivas... - ", n = "Neste Caso Não Preenche";
		assertEquals(d + O + "|Lista de sócios - Lista vazia" + c + O, val(p.validar_pg()));
		clicar(p.getJCheckBox_Indirecta());
		celula(CBData.MajorSocios, "nome", 0, "Ana");
		clicar(p.getJCheckBox_Declaracao());
		// Indirect holding then requires its text, and partner row 1 still needs birth date and
		// percentage.
		assertEquals("|Forma de Participação Indireta - " + O + "|Lista de sócios - Linha 1 incompleta: Data de Nascimento - " + O
				+ "|Lista de sócios - Linha 1 incompleta: % Participação - " + O, val(p.validar_pg()));
		clicar(p.getJCheckBox_MajorEmpreendJovem());
		assertEquals(d + n + "|Lista - " + n + c + n, val(p.validar_pg()));

		p.clear_page();
		clicar(p.getJCheckBox_MajorCoop());
		// With cooperation ticked, the empty list and empty justification each give an error;
		// unticking after filling both turns them into must-not-fill messages.
		assertEquals("|Lista de empresas com quem coopera - Lista vazia|" + O, val(p.validar_pg()));
		celula(CBData.MajorCoop, "nome", 0, "Beta");
		p.getJTextArea_Fundam().setText("Razões");
		clicar(p.getJCheckBox_MajorCoop());
		assertEquals("|" + n + "|" + n, val(p.validar_pg()));
	}

	@Test
	public void cae_ordem_100_e_repetidas()
	{
		CBTabela_ProjCae t = CBData.ProjCae;
		t.Clear();
		celula(t, "cae", 0, "10110");
		celula(t, "perc", 0, "30");
		celula(t, "cae", 1, "10110");
		celula(t, "perc", 1, "70");
		// Duplicates are reported first, then the descending order (30 before 70 fails); in the
		// second case 80 + 10 leaves row 3 without a % and the total short of 100.
		assertEquals("|Não podem existir CAE's repetidas|Deve indicar as CAE's por ordem decrescente de % (30,00 < 70,00)", val(t.validar(null)));
		celula(t, "cae", 1, "62010");
		celula(t, "perc", 0, "80");
		celula(t, "perc", 1, "10");
		celula(t, "cae", 2, "25110");
		assertEquals("|Linha 3 incompleta: % - Preenchimento obrigatório|Deve indicar as CAE's correspondentes a 100% da atividade", val(t.validar(null)));

		CBTabela_PromCae c = CBData.PromCae;
		c.Clear();
		// Rows are code, pre % and post %: row 2 has neither, and row 1 pre 40 is below row 3 pre
		// 60; with row 1 post at 100 the post total passes, and at 90 its 100% message comes
		// before the row-2 message.
		String[][] l = { { "10110", "40", "100" }, { "62010", "", "" }, { "10110", "60", "" } };
		for (int i = 0; i < 3; i++) {
			celula(c, "cae", i, l[i][0]);
			celula(c, "perc_pre", i, l[i][1]);
			celula(c, "perc_pos", i, l[i][2]);
		}
		String r = "|Não podem existir CAE's repetidas|Linha 2 - Deve indicar pelo menos uma das % (pré ou pós)|Deve indicar as CAE's por ordem decrescente de % (pré) - (40,00 < 60,00)";
		assertEquals(r, val(c.validar(null, "")));
		celula(c, "perc_pos", 0, "90");
		assertEquals(r.replace("|Linha", "|Deve indicar as CAE's correspondentes a 100% da atividade (pós-projeto)|Linha"), val(c.validar(null, "")));
	}

	@Test
	public void qinv_mascaras_calendario_elegivel_e_nuts()
	{
		// The project runs from 2026-01-01 to 2027-06-30; row 1 is dated 2024-05 with elegible
		// above investment, row 2 falls after the project end and after 2029-12-31 in a
		// non-eligible class, row 3 leaves most fields empty.
		escrever(ini, "2026-01-01");
		escrever(fim, "2027-06-30");
		escrever(exe, "2026-01");
		escrever(p1.getJTextField_Nome(), "Alfa");
		String[] m = { "Lisboa", "Faro", "Estrangeiro" };
		CBTabela_QInv q = CBData.QInv;
		q.Clear();
		String[][] l = { { "2024-05", "100", "200", "Participação em feiras e exposições no exterior" }, { "2030-01", "10", "5", "Despesas não elegíveis" },
				{ "", "1", "", "" } };
		for (int i = 0; i < 3; i++) {
			celula(CBData.PromLocal, "concelho_d", i, m[i]);
			celula(q, "empresa", i, "0 - Alfa");
			celula(q, "estab", i, "" + (i + 1));
			celula(q, "calendario", i, l[i][0]);
			celula(q, "investimento", i, l[i][1]);
			celula(q, "elegivel", i, l[i][2]);
			celula(q, "classe_d", i, l[i][3]);
		}
		celula(q, "tipologia_d", 0, "Internacionalização");
		Frame_QInv p = (Frame_QInv) pg("QInv");
		String s = val(p.validar_pg());
		for (String e : new String[] { "|Linha 1 incompleta: Mercado - ", "|Linha 1: Calendarização Ano-Mês - ano anterior a 2025 (",
				"|Linha 1: o Elegível não pode ser superior", "|Linha 1: Tipologia de Investimento não", "|Linha 2: Calendarização Ano-Mês - posterior à Data de Fim do Projeto (2027-06-30)",
				"|W:Linha 2: Calendarização Ano-Mês - posterior a 2029-12-31", "|W:Linha 2: despesa classificada", "|Linha 3: Não pode apresentar" })
			assertTrue(e, s.contains(e));
		celula(CBData.Tipologia, "select", 10, Boolean.TRUE);
		assertFalse(val(p.validar_pg()).contains("não selecionada"));

		// Saves nuts_invest and tries four settings, marking E for the error and A and L for the
		// two warning texts; expected E, A, L, then nothing for the dash.
		Object n0 = CParseConfig.hconfig.get("nuts_invest");
		String r = "";
		for (String k : new String[] { "n_deve_lx_alg", "n_deve_alg", "n_pode_lisboa", "-" }) {
			CParseConfig.hconfig.put("nuts_invest", k);
			s = val(p.validar_pg());
			r += (s.contains("|Nos termos") ? "E" : "") + (s.contains("|W:Nos projetos") ? "A" : "") + (s.contains("|W:Nos termos") ? "L" : "") + ",";
		}
		// With all rows on establishment 1 the n_deve_lx_alg error no longer appears; the setting
		// is restored before the assertions, so their failure leaves it intact.
		celula(q, "estab", 1, "1");
		celula(q, "estab", 2, "1");
		CParseConfig.hconfig.put("nuts_invest", "n_deve_lx_alg");
		s = val(p.validar_pg());
		CParseConfig.hconfig.put("nuts_invest", n0);
		assertEquals("E,A,L,,", r);
		assertFalse(s.contains("|Nos termos"));
	}

	@Test
	public void execucao_100_e_semestres_fora_do_projeto()
	{
		// Semesters 1 and 3 at 50 each make 100 with no message; 10 more in sem_4 exceeds 100 and
		// falls after the project, and with exe empty only the total rule remains.
		escrever(ini, "2026-01-01");
		escrever(fim, "2026-12-31");
		escrever(exe, "2026-01");
		CBTabela_Execucao e = CBData.Execucao;
		e.Clear();
		celula(e, "sem_1", 1, "50");
		celula(e, "sem_3", 1, "50");
		assertEquals("", val(e.validar(null)));
		celula(e, "sem_4", 1, "10");
		assertEquals("|até 2027-12 - fora da calendarização do projeto|O total de Execução Semestral % tem de perfazer 100,00%", val(e.validar(null)));
		escrever(exe, "");
		assertEquals("|O total de Execução Semestral % tem de perfazer 100,00%", val(e.validar(null)));
	}

	@Test
	public void ptrabalho_total_contra_niveis()
	{
		// With activity from 2010, the 2025 PTrabalho total must equal the NivQual total, so row 5
		// at 3 fails against 5 and 5 passes; an activity start in 2026 removes the 2025 checks.
		escrever(ano, "2026");
		escrever(act, "2010-01-01");
		CBTabela_PTrabalho t = CBData.PTrabalho;
		t.Clear();
		CBData.NivQual.Clear();
		String[] c = { "area_d", "Produção", "nivel_d", "Nível 6", "val_pre", "5", "val_0", "5", "val_pos", "6", "val_emp_jov", "1" };
		for (int i = 0; i < c.length; i += 2)
			celula(t, c[i], 0, c[i + 1]);
		celula(CBData.NivQual, "total", 5, "3");
		String s = val(t.validar(null, ""));
		assertTrue(s, s.startsWith("|2025 (total = 5) - deve totalizar") && s.endsWith("(total = 3)"));
		celula(CBData.NivQual, "total", 5, "5");
		assertEquals("", val(t.validar(null, "")));
		celula(t, "val_pre", 0, "");
		assertTrue(val(t.validar(null, "")).startsWith("|Linha 1 incompleta: 2025 - " + O + "|2025 (total = 0)"));
		escrever(act, "2026-03-01");
		assertEquals("", val(t.validar(null, "")));
	}

	@Test
	public void condacesso_limiares()
	{
		// With elegible 100, Balanco 1000, markets 2000 pre and post and DR_SNC 1000, the
		// international volume message appears twice, then the 15% warning.
		escrever(ano, "2026");
		escrever(act, "2010-01-01");
		CBData.Tipologia.Clear();
		CBData.QInv.Clear();
		celula(CBData.QInv, "elegivel", 0, "100");
		celula(CBData.QInv, "classe_d", 0, "Máquinas e equipamentos");
		celula(CBData.Balanco_SNC, "val_p1", 0, "1000");
		CBTabela m = CBData.Mercados, d = CBData.DR_SNC;
		m.Clear();
		celula(m, "tipo_d", 0, "Exportação");
		celula(m, "pais_d", 0, "Espanha");
		celula(m, "val_pre", 0, "2000");
		celula(m, "val_pos", 0, "2000");
		celula(d, "val_p1", 0, "1000");
		celula(d, "val_pos", 0, "1000");
		Frame_CondAcesso p = (Frame_CondAcesso) pg("CondAcesso");
		String w = "|W:Deverá ser igual ou superior a ";
		assertTrue(val(p.validar_pg()).matches("(\\|O Volume de Negócios Internacional não pode ser superior ao [^|]*){2}\\" + w + "15,00%"));
		// Raising elegible and DR_SNC gives the 20% and 30% warnings; 10000 and 5000 clear both.
		celula(CBData.QInv, "elegivel", 0, "150");
		celula(d, "val_p1", 0, "100000");
		celula(d, "val_pos", 0, "100000");
		assertEquals(w + "20,00%" + w + "30,00%", val(p.validar_pg()));
		celula(d, "val_p1", 0, "10000");
		celula(d, "val_pos", 0, "5000");
		assertEquals("", val(p.validar_pg()));
		// An activity start in 2026 clears them; selecting Tipologia row 10 brings a 50% warning,
		// and adding row 0 gives the either-or message instead.
		escrever(act, "2026-02-01");
		celula(d, "val_p1", 0, "100000");
		assertEquals("", val(p.validar_pg()));
		celula(CBData.Tipologia, "select", 10, Boolean.TRUE);
		assertEquals(w + "50,00%", val(p.validar_pg()));
		celula(CBData.Tipologia, "select", 0, Boolean.TRUE);
		assertEquals("|W:Se o seu projeto for de 'Internacionalização', deverá ser igual ou superior a 50,00%. Caso contrário, deverá ser igual ou superior a 30,00%.",
				val(p.validar_pg()));
	}

	@Test
	public void limpar_pergunta_e_esvazia_a_pagina() throws Exception
	{
		frame.show_page("IdProm_A");
		Frame_IdProm_A p = (Frame_IdProm_A) pg("IdProm_A");
		clicar(p.getJCheckBox_IVAReal());
		assertEquals("Limpar todos os dados desta página?", dialogo(() -> fmeFrame.jMenuAccoes_Limpar.doClick()));
		assertEquals("2", CBData.IVA.getByName("regime").v);
		// The Timer fires on the event thread while doClick waits in the modal dialog and answers
		// YES; the earlier click through dialogo leaves regime at 2.
		javax.swing.Timer sim = new javax.swing.Timer(200, e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (find(w, JOptionPane.class) != null) ((JOptionPane) find(w, JOptionPane.class)).setValue(JOptionPane.YES_OPTION);
		});
		sim.start();
		fmeFrame.jMenuAccoes_Limpar.doClick();
		sim.stop();
		assertFalse(p.getJCheckBox_IVAReal().isSelected());
		assertEquals("", CBData.IVA.getByName("regime").v);

		Frame_CondAcesso c = (Frame_CondAcesso) pg("CondAcesso");
		c.getJTextArea_FundamInternac().setText("Estratégia");
		celula(CBData.ProjCae, "cae", 0, "62010");
		// clear_page empties the text, but the CAE field still shows 62010 from ProjCae.
		c.clear_page();
		assertEquals("", c.getJTextArea_FundamInternac().getText());
		assertEquals("62010", c.getJTextField_CaeProj().getText());
	}
}
