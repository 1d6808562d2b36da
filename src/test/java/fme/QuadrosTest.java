/*
 * Exercises the table pages: value formats in fields and cells, the row buttons and keys, combo
 * and checkbox cell editors, computed totals and numbering, column layout, header painting,
 * clipboard export and the reference code tables. The helpers find buttons by tooltip through the
 * whole container tree and read the shown value straight from the JTable model. Tests can then
 * compare the stored form, from getColValue, with the displayed one. Assertions look at
 * CBTabela.dados, the JTable and the CBData records that totals feed.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class QuadrosTest extends FmeTest
{
	static Object pg(String t) { return fmeFrame.Paginas.getPage(t); }

	/**
	 * Depth-first walk that adds to v every AbstractButton whose tooltip equals tip, in component
	 * order; it descends into every Container, buttons too, because Swing buttons are containers.
	 */
	static Vector botoes(Container c, String tip, Vector v)
	{
		for (Component x : c.getComponents()) {
			if (x instanceof AbstractButton && tip.equals(((AbstractButton) x).getToolTipText())) v.add(x);
			if (x instanceof Container) botoes((Container) x, tip, v);
		}
		return v;
	}

	/**
	 * Takes the first match only; with no matching button, Vector.get(0) throws and the test
	 * fails.
	 */
	static AbstractButton botao(Container c, String tip) { return (AbstractButton) botoes(c, tip, new Vector()).get(0); }

	/**
	 * Value the table model gives the view, the formatted form, unlike getColValue which returns
	 * the stored string; getColIndex supplies the model column.
	 */
	static Object mostra(CBTabela t, int r, String c) { return t.handler.j.getModel().getValueAt(r, t.getColIndex(c)); }

	/**
	 * Calls keyPressed on each listener directly, so the table's key handling runs without focus
	 * or the event queue; no typed or released events are sent.
	 */
	static void tecla(JTable j, int k)
	{
		for (KeyListener l : j.getKeyListeners())
			l.keyPressed(new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, 0, k, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void formatos_mostram_e_guardam_a_forma_simples() throws Exception
	{
		Frame_Proj_1 p = (Frame_Proj_1) pg("Proj_1");
		// Each row holds the field, record, field name, a valid input, its stored form, its shown
		// form, then bad inputs split by |. No bad input may change either form, e.g. after 100,01
		// the rate stays stored as 12.5 and shown as 12,50.
		Object[][] f = {
			{ ((Frame_Params) pg("Params")).getJTextField_AnoCand(), CBData.Params, "ano_cand", "2030", "2030", "2030", "2031|2023|20x5" },
			{ p.getJTextField_DtInicio(), CBData.DadosProjecto, "dt_inicio", "2027-3-5", "2027-03-05", "2027-03-05", "2027-02-30|05-03-2027" },
			{ p.getJTextField_DtInicioExec(), CBData.DadosProjecto, "dt_inicio_exec", "2027-4", "2027-04", "2027-04", "2027-13|2027" },
			{ p.getJTextField_Email(), CBData.Responsavel, "email", "ana@vouga.pt", "ana@vouga.pt", "ana@vouga.pt", "ana@vouga|ana vouga.pt" },
			{ ((Frame_IdProm_A) pg("IdProm_A")).getJTextField_TaxaPro(), CBData.IVA, "taxa_pro_rata", "12,5", "12.5", "12,50", "100,01|-1|abc" } };
		for (Object[] x : f) {
			JTextField t = (JTextField) x[0];
			CHCampo c = ((CBRegisto) x[1]).getByName((String) x[2]);
			escrever(t, (String) x[3]);
			for (String s : ((String) x[6]).split("\\|")) {
				escrever(t, s);
				assertEquals(s, x[4], c.v);
				assertEquals(s, x[5], t.getText());
			}
		}
		// valueAsDouble parses the stored form with a dot.
		assertEquals(12.5, CBData.IVA.getByName("taxa_pro_rata").valueAsDouble(), 0);

		// Same scheme for cells, with the row index third: 1.234,5 is stored as 1234.5 and shown
		// as 1.234,50, and rejected entries such as -5 or 1,2,3 leave it unchanged. Zero in Finan
		// val_2 shows blank, while QInv elegivel shows 0,00.
		Object[][] q = {
			{ CBData.Finan, "val_1", 0, "1.234,5", "1234.5", "1.234,50", "-5|1,2,3" },
			{ CBData.DR_SNC, "val_pos", 1, "-1234.5", "-1234.5", "-1.234,50", "abc" },
			{ CBData.PTrabalho, "val_pre", 9, "1.234", "1234", "1.234", "1,5|-1" },
			{ CBData.Finan, "val_2", 1, "0", "0", "", "x" },
			{ CBData.QInv, "elegivel", 13, "0", "0", "0,00", "x" } };
		for (Object[] x : q) {
			CBTabela t = (CBTabela) x[0];
			int r = (Integer) x[2];
			String c = (String) x[1];
			celula(t, c, r, x[3]);
			for (String s : ((String) x[6]).split("\\|"))
				celula(t, c, r, s);
			assertEquals(x[4], t.getColValue(c, r));
			assertEquals(x[5], mostra(t, r, c));
			// _lib.to_double must agree with Java's parse of the stored form.
			assertEquals(Double.parseDouble((String) x[4]), _lib.to_double(t.getColValue(c, r)), 0);
		}
	}

	@Test
	public void botoes_nova_inserir_apagar_em_todas_as_listas() throws Exception
	{
		int n = 0;
		// Visits every Nova Linha button on every page; the JTable is the one in the button's
		// parent, and its CBTabela is found by scanning CBData's static fields for the one whose
		// handler owns that table.
		for (Object tg : fmeFrame.Paginas.tags)
			for (Object b : botoes((Container) pg((String) tg), "Nova Linha", new Vector())) {
				Container p = ((Component) b).getParent();
				JTable j = (JTable) find(p, JTable.class);
				CBTabela t = null;
				for (Field f : CBData.class.getDeclaredFields())
					if (f.get(null) instanceof CBTabela && ((CBTabela) f.get(null)).handler != null && ((CBTabela) f.get(null)).handler.j == j) t = (CBTabela) f.get(null);
				int k = t.dados.size();
				// Nova appends a row at the end and selects it, index k.
				clicar((Component) b);
				assertEquals(tg + "", k + 1, t.dados.size());
				assertEquals(k, j.getSelectedRow());
				j.setRowSelectionInterval(0, 0);
				Object r0 = t.dados.get(0);
				// Inserir with row 0 selected puts an all-empty row before it, moving the old
				// first row to index 1; Apagar then removes the blank row so r0 is first again.
				clicar(botao(p, "Inserir Linha"));
				assertEquals(k + 2, t.dados.size());
				assertSame(r0, t.dados.get(1));
				assertEquals("", String.join("", (String[]) t.dados.get(0)));
				clicar(botao(p, "Apagar Linha"));
				assertSame(r0, t.dados.get(0));
				// Deleting row k, the one Nova added, restores the original size, leaving each
				// table as it was for later tests.
				j.setRowSelectionInterval(k, k);
				clicar(botao(p, "Apagar Linha"));
				assertEquals(k, t.dados.size());
				n++;
			}
		// Twelve Nova Linha buttons exist across all pages.
		assertEquals(12, n);
	}

	@Test
	public void ptrabalho_copiar_e_trocar_linhas() throws Exception
	{
		CBTabela_PTrabalho t = CBData.PTrabalho;
		Frame_PTrabalho p = (Frame_PTrabalho) pg("PTrabalho");
		// Copiar duplicates selected row 10 into row 11 with its derived area code, adds its 4 to
		// the val_pre sum and pushes the new sum into CondAcesso vol_emp_pre.
		int k = t.dados.size();
		celula(t, "area_d", 10, "Produção");
		celula(t, "val_pre", 10, "4");
		double tt = t.getSum("val_pre");
		t.handler.j.setRowSelectionInterval(10, 10);
		clicar(botao(p, "Copiar Linha"));
		assertEquals(k + 1, t.dados.size());
		assertEquals("12", t.getColValue("area", 11));
		assertEquals(tt + 4, t.getSum("val_pre"), 0);
		assertEquals(_lib.to_string(tt + 4), CBData.CondAcesso.getByName("vol_emp_pre").v);
		celula(t, "val_pre", 11, "5");
		// Trocar swaps the selected row with the next one and keeps the selection on row 10.
		clicar(botao(p, "Trocar Linhas"));
		assertEquals("5", t.getColValue("val_pre", 10));
		assertEquals("4", t.getColValue("val_pre", 11));
		assertEquals(10, t.handler.j.getSelectedRow());
	}

	@Test
	public void combos_escolhem_da_tabela_e_preenchem_o_id() throws Exception
	{
		CBTabela t = CBData.PTrabalho;
		JTable j = t.handler.j;
		// editCellAt opens the combo editor, which has one item per AreasFunc row plus one;
		// picking an item ends editing and fills both the description and the hidden code column.
		j.editCellAt(3, 0);
		JComboBox c = (JComboBox) j.getEditorComponent();
		assertEquals(CTabelas.AreasFunc.data_table.size() + 1, c.getItemCount());
		c.setSelectedItem("Produção");
		assertFalse(j.isEditing());
		assertEquals("Produção", t.getColValue("area_d", 3));
		assertEquals("12", t.getColValue("area", 3));
		celula(t, "nivel_d", 3, "Nível 6");
		assertEquals("6", t.getColValue("nivel", 3));
		// Blanking the description blanks the code too.
		celula(t, "area_d", 3, "");
		assertEquals("", t.getColValue("area", 3));

		t = CBData.PromCae;
		j = t.handler.j;
		j.editCellAt(1, 0);
		c = (JComboBox) j.getEditorComponent();
		// PromCae items read as code, dash, description; selecting one splits it into cae and
		// cae_d, and column 1 is read-only.
		assertEquals("62010 - Atividades de programação informática", c.getItemAt(11));
		c.setSelectedIndex(11);
		assertEquals("62010", t.getColValue("cae", 1));
		assertEquals("Atividades de programação informática", t.getColValue("cae_d", 1));
		assertFalse(j.isCellEditable(1, 1));
	}

	@Test
	public void coluna_check_marca_e_desmarca() throws Exception
	{
		CBTabela t = CBData.Tipologia;
		JTable j = t.handler.j;
		// The first click stores 1, the second stores an empty value, and the renderer's checkbox
		// must follow the stored value each time.
		for (String v : new String[] { "1", "" }) {
			j.editCellAt(2, 1);
			((JCheckBox) j.getEditorComponent()).doClick();
			assertEquals(v, t.getColValue("select", 2));
			assertEquals(v.length() > 0, ((JCheckBox) j.prepareRenderer(j.getCellRenderer(2, 1), 2, 1)).isSelected());
		}
	}

	@Test
	public void numerar_ordena_as_linhas_preenchidas() throws Exception
	{
		// n_ordem numbers filled rows in row order: row 3 gets 1 first, then filling row 1 gives
		// it 1 and moves row 3 to 2, while empty row 2 gets no number.
		CBTabela t = CBData.PropIndustrial;
		celula(t, "dominio_d", 3, "Marca");
		assertEquals("04", t.getColValue("dominio", 3));
		assertEquals("1", t.getColValue("n_ordem", 3));
		celula(t, "pais_d", 1, "Espanha");
		assertEquals("ES", t.getColValue("pais", 1));
		assertEquals("1", t.getColValue("n_ordem", 1));
		assertEquals("2", t.getColValue("n_ordem", 3));
		assertEquals("", t.getColValue("n_ordem", 2));
	}

	@Test
	public void colunas_escondidas_e_larguras() throws Exception
	{
		CBTabela t = CBData.PTrabalho;
		JTable j = t.handler.j;
		// The ano_cand update leaves model columns 0 and 2 out of the view, so
		// convertColumnIndexToView returns -1 for them and 6 columns remain.
		CBData.Params.on_update("ano_cand");
		assertEquals(6, j.getColumnCount());
		assertEquals(-1, j.convertColumnIndexToView(0));
		assertEquals(-1, j.convertColumnIndexToView(2));
		assertEquals(484, t.handler.width);
		// Preferred widths are the handler width times each fraction, truncated: .34 * 484 gives
		// 164, .14 * 484 gives 67, .12 * 484 gives 58.
		double[] w = { .34, .14, .12, .12, .12, .12 };
		for (int i = 0; i < 6; i++)
			assertEquals((int) (w[i] * 484), j.getColumnModel().getColumn(i).getPreferredWidth());
		// ProjCae column 1 takes 70% of its handler width.
		assertEquals((int) (.7 * CBData.ProjCae.handler.width), CBData.ProjCae.handler.j.getColumnModel().getColumn(1).getPreferredWidth());
	}

	@Test
	public void cabecalho_agrupado_do_ptrabalho() throws Exception
	{
		// Sizes and lays out table and header by hand so they paint into an image without a
		// visible window.
		JTable j = CBData.PTrabalho.handler.j;
		j.setSize(j.getPreferredSize());
		j.doLayout();
		JTableHeader h = j.getTableHeader();
		h.setSize(h.getPreferredSize());
		BufferedImage im = new BufferedImage(h.getWidth(), h.getHeight(), BufferedImage.TYPE_INT_RGB);
		h.paint(im.getGraphics());
		// x0 is the right edge of column 0 and x4 of column 4, and y is near the header's bottom;
		// a grey line is expected at x0 top and bottom but at x4 only at the bottom, so the upper
		// band spans that border.
		int x0 = j.getColumnModel().getColumn(0).getWidth(), x4 = 0, y = h.getHeight() - 5;
		for (int i = 0; i < 5; i++)
			x4 += j.getColumnModel().getColumn(i).getWidth();
		assertEquals(0x808080, im.getRGB(x0 - 1, 0) & 0xffffff);
		assertEquals(0x808080, im.getRGB(x0 - 1, y) & 0xffffff);
		assertNotEquals(0x808080, im.getRGB(x4 - 1, 0) & 0xffffff);
		assertEquals(0x808080, im.getRGB(x4 - 1, y) & 0xffffff);
	}

	@Test
	public void botao_excel_copia_a_tabela() throws Exception
	{
		CBTabela t = CBData.PTrabalho;
		celula(t, "area_d", 5, "Logística");
		celula(t, "val_pos", 5, "1234");
		botao((Container) pg("PTrabalho"), "Copiar para Excel").doClick();
		String[] l = ((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).split("\n");
		assertEquals(t.dados.size() + 1, l.length);
		assertTrue(l[0], l[0].startsWith("Área Funcional\tNível de Qualificação\t"));
		assertEquals(6, l[0].split("\t").length);
		assertEquals("Logística\t\t\t\t1.234\t", l[6]);
	}

	@Test
	public void teclas_delete_e_insert_na_tabela() throws Exception
	{
		CBTabela t = CBData.PTrabalho;
		JTable j = t.handler.j;
		// Delete empties the selected row's cells, hidden code included, but keeps the row; Insert
		// adds an empty row before the selected one.
		celula(t, "area_d", 7, "Comercial e marketing");
		j.changeSelection(7, 0, false, false);
		tecla(j, KeyEvent.VK_DELETE);
		assertEquals("", t.getColValue("area_d", 7));
		assertEquals("", t.getColValue("area", 7));
		int k = t.dados.size();
		Object r = t.dados.get(7);
		tecla(j, KeyEvent.VK_INSERT);
		assertEquals(k + 1, t.dados.size());
		assertSame(r, t.dados.get(8));
		// Removes the inserted row so later tests see the original row count.
		t.del_row_at(7);

		// On NivQual, Insert with the total row 8 selected adds no row, and the size stays 9.
		t = CBData.NivQual;
		j = t.handler.j;
		j.changeSelection(8, 1, false, false);
		tecla(j, KeyEvent.VK_INSERT);
		assertEquals(9, t.dados.size());
	}

	@Test
	public void quadros_fixos_mantem_linhas_e_calculam_totais() throws Exception
	{
		CBTabela d = CBData.DR_SNC;
		// Fills each editable row with its 1-based index; computed rows are read-only and skipped,
		// and each pair in r is a computed row with its expected value for these inputs.
		for (int i = 0; i < 30; i++)
			if (d.handler.j.isCellEditable(i, 0)) celula(d, "val_p1", i, "" + (i + 1));
		String[] r = { "20", "60", "23", "105", "26", "104", "28", "132" };
		for (int i = 0; i < r.length; i += 2) {
			int k = Integer.parseInt(r[i]);
			assertEquals(r[i + 1], d.getColValue("val_p1", k));
			assertFalse(d.handler.j.isCellEditable(k, 0));
		}
		assertTrue(CBData.DR_SNCFixed.getColValue("conta_d", 20).startsWith(" Resultado antes de depreciações"));
		assertEquals(" Resultado líquido do período", CBData.DR_SNCFixed.getColValue("conta_d", 28));

		CBTabela_Finan f = CBData.Finan;
		// Total row f.h(4) sums the first three rows: 100 + 50,5 + 25 gives 175.5, stored with a
		// dot, with val_6 left empty.
		celula(f, "val_p1", 0, "100");
		celula(f, "val_p1", 1, "50,5");
		celula(f, "val_p1", 2, "25");
		assertEquals("175.5", f.getColValue("val_p1", f.h(4)));
		assertEquals("", f.getColValue("val_6", f.h(4)));
		assertEquals("Total das fontes", f.getColValue("design", f.h(4)));

		CBTabela n = CBData.NivQual;
		// Levels 1 to 8 sum to 36 in row 8, which is read-only; clear_page then empties the values
		// but keeps the 9 rows with their labels and codes.
		for (int i = 0; i < 8; i++)
			celula(n, "total", i, "" + (i + 1));
		assertEquals("36", n.getColValue("total", 8));
		assertFalse(n.handler.j.isCellEditable(8, 1));
		((Pagina_Base) pg("NivQual")).clear_page();
		assertEquals(9, n.dados.size());
		assertEquals("Nível 1", n.getColValue("nivel_d", 0));
		assertEquals("T", n.getColValue("nivel", 8));
		assertEquals("", n.getColValue("total", 8));
	}

	@Test
	public void tabelas_de_referencia_tem_os_codigos_das_regras() throws Exception
	{
		// Each array starts with a reference table name, followed by codes that must have a
		// non-empty description.
		String[][] c = { { "TipoProj", "08", "11" },
			{ "TipoDesp", "305", "306", "307", "315", "316a", "316b", "316c", "316d", "401", "405", "601", "999" },
			{ "Concelhos", "9999" }, { "NUTS_II", "101", "102", "103", "104", "105" }, { "AreasFunc", "11", "21" },
			{ "EEC", "13" }, { "EECProvere", "01" }, { "Cae", "55111", "62010" }, { "Pais", "PT" }, { "NiveisQual", "8" },
			{ "NivelEtario", "1" }, { "RubricasSNC", "431" }, { "ImpCustos", "03" }, { "TipoRPI", "01" }, { "Dimensoes", "4" },
			{ "TipoMercado", "02" } };
		for (String[] r : c)
			for (int i = 1; i < r.length; i++)
				assertNotEquals(r[0] + r[i], "", CTabelas.getTabela(r[0]).getDesign(r[i]));
		// Concelhos maps column 0 to column 2, so 9999 gives 999; each concelho's column 2 must be
		// 999 or start with three characters found as a NUTS_II code.
		assertEquals("999", CTabelas.Concelhos.lookup(0, "9999", 2));
		for (Object o : CTabelas.Concelhos.data_table) {
			String s = ((String[]) o)[2];
			assertTrue(s, s.equals("999") || CTabelas.NUTS_II.lookup(0, s.substring(0, 3), 1) != null);
		}
		assertEquals(8, CTabelas.NiveisQual.data_table.size());
		assertEquals("Nacional", CTabelas.EEC.getRegiao("13"));
	}
}
