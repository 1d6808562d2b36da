/*
 * Drives the company list page (ListaCoop) through its row buttons, the way a user would. Each
 * added company gets its own tab, its own copies of the dimension and establishment records, and a
 * numbered entry in the companies lookup table. The test then runs validation, picks
 * establishments for a QInv row, and saves, deletes and reopens the form. It also inserts a row
 * before the others and deletes a company that rows in QInv and QuadrosTecn point to. Every step
 * works on the one frame started by FmeTest, so later assertions depend on the data entered
 * earlier.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CooperacaoTest extends FmeTest
{
	/**
	 * Depth-first search in component order; returns the first JButton whose tooltip equals tip,
	 * or null if none matches; tip must not be null.
	 */
	static Component botao(Container c, String tip)
	{
		for (Component x : c.getComponents()) {
			if (x instanceof JButton && tip.equals(((JButton) x).getToolTipText())) return x;
			if (x instanceof Container && botao((Container) x, tip) != null) return botao((Container) x, tip);
		}
		return null;
	}

	/**
	 * Joins column 1 of every Empresas row, each followed by ";", e.g. "0 - Promotor SA;1 - A;";
	 * an empty table gives "".
	 */
	static String empresas()
	{
		String s = "";
		for (Object r : CTabelas.Empresas.data_table)
			s += ((String[]) r)[1] + ";";
		return s;
	}

	@Test
	public void empresas_com_registos_separadores_validacao_gravacao_e_qinv() throws Exception
	{
		// The promoter and its two establishments are set up first, so the promoter becomes
		// company 0 in the lookup.
		escrever(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), "Promotor SA");
		celula(CBData.PromLocal, "concelho_d", 0, "Lisboa");
		celula(CBData.PromLocal, "concelho_d", 1, "Porto");
		Frame_ListaCoop p = (Frame_ListaCoop) fmeFrame.Paginas.getPage("ListaCoop");
		CBTabela_ListaCoop l = CBData.ListaCoop;
		// Two clicks add two rows, which become companies 1 and 2.
		clicar(botao(p.getContentPane(), "Nova Linha"));
		clicar(botao(p.getContentPane(), "Nova Linha"));
		celula(l, "nome", 0, "A");
		celula(l, "nome", 1, "B");
		// Picking the description fills the code column: "Pequena" stores "2".
		celula(l, "dimensao_d", 1, "Pequena");
		assertEquals("2", l.getColValue("dimensao", 1));
		JTabbedPane tabs = p.getJTabbedPane_Empresas();
		assertEquals(2, tabs.getTabCount());
		assertEquals("B", tabs.getTitleAt(1));
		assertEquals("0 - Promotor SA;1 - A;2 - B;", empresas());
		assertEquals("B", ((CBRegisto_Promotor) l.Lista_Promotor.get(1)).getByName("nome").v);

		// registos próprios da empresa B, na sua cópia das páginas
		CBRegisto_Dimensao d = (CBRegisto_Dimensao) l.Lista_Dimensao.get(1);
		// Company B's IdProm_3 page is a separate copy placed inside B's tab.
		assertTrue(SwingUtilities.isDescendingFrom(d.IdProm_3.getJCheckBox_Micro(), tabs.getComponentAt(1)));
		clicar(d.IdProm_3.getJCheckBox_Micro());
		CBTabela_PromLocal pl = (CBTabela_PromLocal) l.Lista_PromLocal.get(1);
		celula(pl, "concelho_d", 0, "Faro");
		frame.show_page("ListaCoop");
		// B's Micro box disagrees with "Pequena", so only B gets the dimension error and A gets
		// none.
		frame.mostrar_validacao(frame.validar(true));
		assertTrue(frame.validacao.linhas.toString().matches(
				"(?s).*Escalão dimensional do Promotor - B, +Erro: Dimensão - difere da selecionada na Lista de Empresas.*"));
		assertFalse(frame.validacao.linhas.toString().contains("Promotor - A"));

		// linha do QInv da empresa 2: só os seus estabelecimentos; o 1 é o de Faro, não o de Lisboa do promotor
		CBTabela_QInv q = CBData.QInv;
		// With row 0 assigned to company 2, the establishment list holds only B's entries, and
		// estab 1 resolves to Faro's codes and marks B's establishment.
		celula(q, "empresa", 0, "2 - B");
		q._filter_populate_estabs(q.cboEstabs, 0);
		assertEquals(2, q.cboEstabs.getItemCount());
		celula(q, "estab", 0, "1");
		assertEquals("0805", q.getColValue("concelho", 0));
		assertEquals("105", q.getColValue("nuts_ii", 0));
		assertEquals("1", pl.getColValue("interv_proj", 0));

		// The file is written before the delete so that reopening can restore B.
		File f = File.createTempFile("coop", ".xml");
		f.deleteOnExit();
		frame.save(f);
		// Deleting B removes its tab, its per-company records and its rows from EstabsF1.
		l.handler.j.setRowSelectionInterval(1, 1);
		clicar(botao(p.getContentPane(), "Apagar Linha"));
		assertEquals(1, tabs.getTabCount());
		assertEquals(1, l.Lista_PromLocal.size());
		assertEquals(1, l.Lista_Dimensao.size());
		assertEquals("0 - Promotor SA;1 - A;", empresas());
		for (Object r : CTabelas.EstabsF1.data_table)
			assertNotEquals("2", ((String[]) r)[3]);

		// Reopening rebuilds B's tab and records, including the checkbox state and the QInv estab
		// link.
		assertTrue(frame.open(f));
		assertEquals(2, tabs.getTabCount());
		assertEquals("B", tabs.getTitleAt(1));
		assertEquals("0 - Promotor SA;1 - A;2 - B;", empresas());
		d = (CBRegisto_Dimensao) l.Lista_Dimensao.get(1);
		assertEquals("1", d.getByName("dimensao").v);
		assertTrue(d.IdProm_3.getJCheckBox_Micro().isSelected());
		assertTrue(SwingUtilities.isDescendingFrom(d.IdProm_3.getJCheckBox_Micro(), tabs.getComponentAt(1)));
		assertEquals("0805", ((CBTabela_PromLocal) l.Lista_PromLocal.get(1)).getColValue("concelho", 0));
		assertEquals("1", q.getColValue("estab", 0));
		assertEquals("0805", q.getColValue("concelho", 0));

		// inserir uma empresa antes das outras: os registos de B passam a ser da empresa 3
		l.handler.j.setRowSelectionInterval(0, 0);
		// A blank company is inserted at row 0, so A becomes company 2 and B becomes company 3.
		// The same record object d moves to index 2 and its tab_index becomes 3.
		clicar(botao(p.getContentPane(), "Inserir Linha"));
		assertEquals("Empresa 1;A;B", tabs.getTitleAt(0) + ";" + tabs.getTitleAt(1) + ";" + tabs.getTitleAt(2));
		assertEquals("0 - Promotor SA;1 - ;2 - A;3 - B;", empresas());
		assertSame(d, l.Lista_Dimensao.get(2));
		assertEquals(3, d.tab_index);
		assertTrue(SwingUtilities.isDescendingFrom(d.IdProm_3.getJCheckBox_Micro(), tabs.getComponentAt(2)));
		// B's establishments are filed under the new number "3" in EstabsF1.
		CTabelas.EstabsF1.set_filter(3, "3");
		assertEquals("0805", CTabelas.EstabsF1.lookup(0, "1", 2));

		// apagar a empresa A (2) que uma linha do 13 usa: as linhas seguem a sua empresa e o ficheiro volta a abrir
		assertEquals("3 - B", q.getColValue("empresa", 0));
		// Row 0 points to A and row 1 points to B. When A is deleted, the first row is cleared and
		// the B references are renumbered from "3 - B" to "2 - B".
		CBTabela_QuadrosTecn t = CBData.QuadrosTecn;
		celula(t, "empresa", 0, "2 - A");
		celula(t, "empresa", 1, "3 - B");
		l.handler.j.setRowSelectionInterval(1, 1);
		clicar(botao(p.getContentPane(), "Apagar Linha"));
		assertEquals("2 - B;;2 - B", q.getColValue("empresa", 0) + ";" + t.getColValue("empresa", 0) + ";" + t.getColValue("empresa", 1));
		frame.save(f);
		assertTrue(frame.open(f));
		assertEquals(2, tabs.getTabCount());
		assertEquals("2 - B;1;0805", q.getColValue("empresa", 0) + ";" + q.getColValue("estab", 0) + ";" + q.getColValue("concelho", 0));
		assertEquals("2 - B", t.getColValue("empresa", 0));	// a linha sem dados não é gravada

		// apagar a linha do 12 tira o visto do estabelecimento
		pl = (CBTabela_PromLocal) l.Lista_PromLocal.get(1);
		// Deleting the QInv row that used the establishment clears its interv_proj mark.
		assertEquals("1", pl.getColValue("interv_proj", 0));
		q.handler.j.setRowSelectionInterval(0, 0);
		clicar(botao(fmeFrame.Paginas.getPage("QInv").getContentPane(), "Apagar Linha"));
		assertEquals("", pl.getColValue("interv_proj", 0));
	}
}
