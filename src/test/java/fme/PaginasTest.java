/*
 * Drives single form pages through their Swing controls and checks that each action reaches the
 * matching CBData record, read back with v, and sometimes its to_xml text. Each test gets a page
 * from fmeFrame.Paginas by tag, acts on its checkboxes, combos or text components, then asserts on
 * both the stored values and the widget state. A recurring rule is the option toggle: clicking an
 * already chosen option a second time empties the field and selects the page's clear checkbox, so
 * a yes/no pair holds three states.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class PaginasTest extends FmeTest
{
	/**
	 * Reads the raw stored string of field c in record r, which is the form the assertions
	 * compare, not the widget text.
	 */
	static String v(CBRegisto r, String c) { return r.getByName(c).v; }

	@Test
	public void params_eec_nota_combo_e_aviso_do_ano() throws Exception
	{
		Frame_Params p = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		CBRegisto_Params d = CBData.Params;
		// Sim stores 1 and shows the EEC note, Nao stores 0 and hides it, and Nao clicked again
		// stores an empty value and selects the clear box.
		clicar(p.getJCheckBox_EnqEstrategias_Sim());
		assertEquals("1", v(d, "ef_colectiva"));
		assertTrue(p.jLabel_notaEEC.isVisible());
		clicar(p.getJCheckBox_EnqEstrategias_Nao());
		assertEquals("0", v(d, "ef_colectiva"));
		assertFalse(p.getJCheckBox_EnqEstrategias_Sim().isSelected() || p.jLabel_notaEEC.isVisible());
		clicar(p.getJCheckBox_EnqEstrategias_Nao());
		assertEquals("", v(d, "ef_colectiva"));
		assertTrue(p.jCheckBox_EnqEstrategias_Clear.isSelected());

		JComboBox c = p.getJComboBox_Estrategia();
		assertEquals(CTabelas.EEC.data_table.size() + 1, c.getItemCount());
		c.setSelectedItem(CTabelas.EEC.getDesign("13"));
		assertEquals("13", v(d, "eec"));
		// Choosing by description still stores the code, and to_xml writes the code and its
		// description as consecutive elements.
		assertTrue(d.to_xml().contains("<eec>13</eec>\n<eec_d>Pólo de Competitividade das Indústrias da Mobilidade</eec_d>"));
		c.setSelectedIndex(0);
		// Empty values are written as self-closing tags.
		assertTrue(d.to_xml().contains("<eec/>\n<eec_d/>"));

		p.getJTextArea_Fundam().setText("Enquadra-se no aviso");
		assertEquals("Enquadra-se no aviso", v(d, "fundamento"));

		JTextField a = p.getJTextField_AnoCand();
		// Calls the field's key listeners directly with a typed character, so its key handling
		// runs without a real keyboard event.
		for (KeyListener l : a.getKeyListeners())
			l.keyTyped(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '9'));
		// The first year written opens an information dialog whose text dialogo returns, and the
		// value is still stored; the change to 2030 right after opens no dialog.
		String m = dialogo(() -> escrever(a, "2029"));
		assertTrue(m, m.startsWith("Este Ano serve de referência"));
		assertEquals("2029", v(d, "ano_cand"));
		assertNull(dialogo(() -> escrever(a, "2030")));
		assertEquals("2030", v(d, "ano_cand"));
	}

	@Test
	public void major_detem_indireta_ativa_texto_direta_limpa() throws Exception
	{
		Frame_Major p = (Frame_Major) fmeFrame.Paginas.getPage("Major");
		CBRegisto_Major d = CBData.Major;
		JTextArea t = p.getJTextArea_Texto();
		// empreend_feminino is switched on only around the Indirecta click and reset in finally,
		// so later tests see 0 even if the click throws.
		CParseConfig.hconfig.put("empreend_feminino", "1");
		try {
			clicar(p.getJCheckBox_Indirecta());
		} finally {
			CParseConfig.hconfig.put("empreend_feminino", "0");
		}
		// Choosing indirect stores detem 0 and, with the config flag on, also sets empreend_fem
		// and ticks its checkbox.
		assertEquals("0", v(d, "detem"));
		assertEquals("1", v(d, "empreend_fem"));
		assertTrue(p.getJCheckBox_MajorEmpreendFem().isSelected());
		assertTrue(t.isEnabled() && t.isEditable());
		assertEquals(fmeFrame.color_1, p.jLabel_FormaInd.getForeground());
		t.setText("Através de uma SGPS");
		assertEquals("Através de uma SGPS", v(d, "forma_ind"));

		// Switching to direct unticks indirect, empties both the text area and forma_ind, makes
		// the area neither enabled nor editable and sets the label colour to color_2.
		clicar(p.getJCheckBox_Directa());
		assertEquals("1", v(d, "detem"));
		assertFalse(p.getJCheckBox_Indirecta().isSelected());
		assertEquals("", t.getText());
		assertEquals("", v(d, "forma_ind"));
		assertFalse(t.isEnabled() || t.isEditable());
		assertEquals(fmeFrame.color_2, p.jLabel_FormaInd.getForeground());
		clicar(p.getJCheckBox_Directa());
		assertEquals("", v(d, "detem"));
		assertTrue(p.jCheckBox_Detem_Clear.isSelected());
	}

	@Test
	public void dominios_sub_dominio_marca_e_desmarca_dominio_1() throws Exception
	{
		Frame_Dominios p = (Frame_Dominios) fmeFrame.Paginas.getPage("Dominios");
		CBRegisto_Dominios d = CBData.Dominios;
		// Ticking sub-domain 1.2 also sets parent domain 1, and the parent stays set while any
		// sub-domain is ticked: unticking 1.2 keeps dom_1 because 1.4 is still on, and unticking
		// 1.4 clears it.
		clicar(p.getJCheckBox_Dom_1_2Sim());
		assertEquals("1", v(d, "dom_1"));
		assertTrue(p.getJCheckBox_Dom_1Sim().isSelected());
		clicar(p.getJCheckBox_Dom_1_4Sim());
		clicar(p.getJCheckBox_Dom_1_2Sim());
		assertEquals("", v(d, "dom_1_2"));
		assertEquals("1", v(d, "dom_1"));
		clicar(p.getJCheckBox_Dom_1_4Sim());
		assertEquals("", v(d, "dom_1"));
		assertFalse(p.getJCheckBox_Dom_1Sim().isSelected());
		assertTrue(p.jCheckBox_Dom_1Clear.isSelected());
		// Domain 2 is set on its own and leaves the cleared domain 1 empty.
		clicar(p.getJCheckBox_Dom_2Sim());
		assertEquals("1", v(d, "dom_2"));
		assertEquals("", v(d, "dom_1"));
	}

	@Test
	public void iva_regime_unico_e_xml() throws Exception
	{
		Frame_IdProm_A p = (Frame_IdProm_A) fmeFrame.Paginas.getPage("IdProm_A");
		CBRegisto_IVA d = CBData.IVA;
		// The IVA boxes are exclusive: Isento unticks Pro and stores regime 4, and to_xml lists
		// the option flags as 0 except isento as 1.
		clicar(p.getJCheckBox_IVAPro());
		clicar(p.getJCheckBox_IVAIsento());
		assertEquals("4", v(d, "regime"));
		assertFalse(p.getJCheckBox_IVAPro().isSelected());
		assertTrue(d.to_xml().contains("<regime>4</regime>\n<geral>0</geral>\n<afect_real>0</afect_real>\n<pro_rata>0</pro_rata>\n<isento>1</isento>"));
		clicar(p.getJCheckBox_IVAIsento());
		assertEquals("", v(d, "regime"));
		assertTrue(p.jCheckBox_IVAClear.isSelected());
		// Clearing empties only regime, while the option flags are still written as 0.
		assertTrue(d.to_xml().contains("<regime/>\n<geral>0</geral>"));
	}

	@Test
	public void promotor_campos_de_texto_livre() throws Exception
	{
		Frame_IdProm_1 p = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		// Free text fields are stored exactly as typed, and the field keeps showing the same text.
		escrever(p.getJTextField_Nome(), "Metalúrgica do Vouga, Lda");
		escrever(p.getJTextField_CaracJur(), "202");
		assertEquals("Metalúrgica do Vouga, Lda", v(CBData.Promotor, "nome"));
		assertEquals("202", v(CBData.Promotor, "carac_jur"));
		assertEquals("Metalúrgica do Vouga, Lda", p.getJTextField_Nome().getText());
	}

	@Test
	public void dimensao_e_parametros_uma_opcao_limpa_com_segundo_clique() throws Exception
	{
		Frame_IdProm_3 p = (Frame_IdProm_3) fmeFrame.Paginas.getPage("IdProm_3");
		CBRegisto_Dimensao d = CBData.Dimensao;
		// Micro counts as PME; NaoPME stores 4 and makes is_pme false, and NaoPME again clears the
		// field.
		clicar(p.getJCheckBox_Micro());
		assertTrue(d.is_pme());
		clicar(p.getJCheckBox_NaoPME());
		assertEquals("4", v(d, "dimensao"));
		assertFalse(p.getJCheckBox_Micro().isSelected() || d.is_pme());
		clicar(p.getJCheckBox_NaoPME());
		assertEquals("", v(d, "dimensao"));
		assertTrue(p.jCheckBox_DimensaoClear.isSelected());
		// Sim_1 and Nao_2 write separate ParamProj fields, and within parameter 1 Sim and Nao
		// exclude each other.
		clicar(p.getJCheckBox_Sim_1());
		clicar(p.getJCheckBox_Nao_2());
		assertEquals("1", v(CBData.ParamProj, "param_1"));
		assertEquals("0", v(CBData.ParamProj, "param_2"));
		clicar(p.getJCheckBox_Nao_1());
		assertEquals("0", v(CBData.ParamProj, "param_1"));
		assertFalse(p.getJCheckBox_Sim_1().isSelected());
	}

	@Test
	public void textos_das_paginas_guardam_o_escrito() throws Exception
	{
		// Pairs each free-text area with the record it feeds; c holds the matching field names in
		// the same order, so both arrays must stay aligned.
		Object[][] t = {
			{ ((Frame_EntExt) fmeFrame.Paginas.getPage("EntExt")).getJTextArea_Fundam2(), CBData.EquipaCoordTxt },
			{ ((Frame_Transportes) fmeFrame.Paginas.getPage("Transportes")).getJTextArea_Accoes(), CBData.FrotaTxt },
			{ ((Frame_PropIndustrial) fmeFrame.Paginas.getPage("PropIndustrial")).getJTextArea_Accoes(), CBData.PropIndustrialTxt },
			{ ((Frame_Dominios) fmeFrame.Paginas.getPage("Dominios")).getJTextArea_Fundamenta(), CBData.Dominios },
			{ ((Frame_ListaCoop) fmeFrame.Paginas.getPage("ListaCoop")).getJTextArea_Fundam(), CBData.Coop },
			{ ((Frame_Major) fmeFrame.Paginas.getPage("Major")).getJTextArea_Fundam(), CBData.Major } };
		String[] c = { "texto", "texto", "texto", "texto", "fundamento", "fund_coop" };
		for (int i = 0; i < t.length; i++) {
			JTextArea a = (JTextArea) t[i][0];
			// The append checks that later edits reach the record too, and the ampersand checks
			// that to_xml escapes it as &amp;.
			a.setText("Texto " + i);
			a.append(" & mais");
			assertEquals("Texto " + i + " & mais", v((CBRegisto) t[i][1], c[i]));
			assertTrue(((CBRegisto) t[i][1]).to_xml().contains("<" + c[i] + ">Texto " + i + " &amp; mais</"));
		}
	}
}
