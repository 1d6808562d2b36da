/*
 * Shows a fixed-layout page of two bordered check-box panels: four size classes, and two questions
 * that each have their own Sim and Não boxes. The constructor calls initialize, which builds the
 * whole component tree through lazy getters, so every widget exists once construction ends. Each
 * print_page call prints through a fresh CHPrint. Clearing and validation act on the shared
 * CBData.Dimensao and CBData.ParamProj records, not on the widgets.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_IdProm_3 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced on each print_page call and read by print, so print depends on print_page having
	 * run first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Dimensao = null;
	private JCheckBox jCheckBox_Micro = null;
	private JCheckBox jCheckBox_Pequena = null;
	private JCheckBox jCheckBox_Media = null;
	private JCheckBox jCheckBox_NaoPME = null;
	public JCheckBox jCheckBox_DimensaoClear = new JCheckBox();

	private JPanel jPanel_ParamProj = null;
	private JCheckBox jCheckBox_Sim_1 = null;
	private JCheckBox jCheckBox_Nao_1 = null;
	private JCheckBox jCheckBox_Sim_2 = null;
	private JCheckBox jCheckBox_Nao_2 = null;
	public JCheckBox jCheckBox_1Clear = new JCheckBox();
	public JCheckBox jCheckBox_2Clear = new JCheckBox();

	/**
	 * Stays empty until set_params runs; print_page and validar_pg both use it to look up the page
	 * caption.
	 */
	String tag = "";

	public Frame_IdProm_3()
	{
		super();
		initialize();
	}

	/**
	 * The fixed height 250 is the lower panel's bottom edge (130 + 110 = 240) plus 10. It does not
	 * follow the 670 by 1000 size set in initialize.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 250);
	}

	/**
	 * Lifts a component n pixels and keeps its x and size. getBounds hands back a copy, so the
	 * change only takes effect through setBounds.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Hides the title and logo and lifts both panels 40 pixels, moving Dimensao from y 50 to 10
	 * and ParamProj from 130 to 90. Each further call lifts them another 40.
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_Dimensao, 40);
		up_component(jPanel_ParamProj, 40);
	}

	/**
	 * Only the tag is kept; params is ignored.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * Built on the first call only. The title spans x 15 to 570 and the logo starts at 578, both
	 * above the first panel at y 50.
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Dimensao(), null);
			jContentPane.add(getJPanel_ParamProj(), null);
		}
		return jContentPane;
	}

	private JLabel label(String text, int x, int y, int w, int h)
	{
		JLabel l = new JLabel(text);
		l.setBounds(new Rectangle(x, y, w, h));
		l.setFont(fmeFrame.letra);
		return l;
	}

	private JCheckBox check(String text, int x, int y, int w)
	{
		JCheckBox c = new JCheckBox(text);
		c.setBounds(new Rectangle(x, y, w, 20));
		c.setFont(fmeFrame.letra);
		return c;
	}

	/**
	 * The four boxes sit 150 pixels apart (x 30, 180, 330, 480). No ButtonGroup joins them, so
	 * this class does not stop several from being ticked.
	 */
	private JPanel getJPanel_Dimensao()
	{
		if (jPanel_Dimensao == null)
		{
			JLabel l = label("Escalão dimensional do Promotor", 12, 10, 400, 18);
			l.setFont(fmeFrame.letra_bold);
			jPanel_Dimensao = new JPanel();
			jPanel_Dimensao.setLayout(null);
			jPanel_Dimensao.setBounds(new Rectangle(15, 50, 640, 70));
			jPanel_Dimensao.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Dimensao.add(l, null);
			jPanel_Dimensao.add(getJCheckBox_Micro(), null);
			jPanel_Dimensao.add(getJCheckBox_Pequena(), null);
			jPanel_Dimensao.add(getJCheckBox_Media(), null);
			jPanel_Dimensao.add(getJCheckBox_NaoPME(), null);
		}
		return jPanel_Dimensao;
	}

	/**
	 * Public and lazy: whichever caller comes first, this panel or other code, creates the one
	 * instance both then share.
	 */
	public JCheckBox getJCheckBox_Micro()
	{
		if (jCheckBox_Micro == null) jCheckBox_Micro = check("Micro", 30, 38, 100);
		return jCheckBox_Micro;
	}

	public JCheckBox getJCheckBox_Pequena()
	{
		if (jCheckBox_Pequena == null) jCheckBox_Pequena = check("Pequena", 180, 38, 100);
		return jCheckBox_Pequena;
	}

	public JCheckBox getJCheckBox_Media()
	{
		if (jCheckBox_Media == null) jCheckBox_Media = check("Média", 330, 38, 100);
		return jCheckBox_Media;
	}

	public JCheckBox getJCheckBox_NaoPME()
	{
		if (jCheckBox_NaoPME == null) jCheckBox_NaoPME = check("Não PME", 480, 38, 100);
		return jCheckBox_NaoPME;
	}

	/**
	 * Each HTML question label wraps within x 12 to 492. Its answer boxes at x 505 and 565 sit 5
	 * pixels lower than the label (39 against 34, 75 against 70).
	 */
	private JPanel getJPanel_ParamProj()
	{
		if (jPanel_ParamProj == null)
		{
			JLabel l = label("Outros dados de caracterização", 12, 10, 400, 18);
			l.setFont(fmeFrame.letra_bold);
			jPanel_ParamProj = new JPanel();
			jPanel_ParamProj.setLayout(null);
			jPanel_ParamProj.setBounds(new Rectangle(15, 130, 640, 110));
			jPanel_ParamProj.setBorder(BorderFactory.createEtchedBorder());
			jPanel_ParamProj.add(l, null);
			jPanel_ParamProj.add(label("<html>Possui ou pertence a um grupo empresarial com faturação anual consolidada superior a 75 milhões de Euros ?</html>", 12, 34, 480, 30), null);
			jPanel_ParamProj.add(getJCheckBox_Sim_1(), null);
			jPanel_ParamProj.add(getJCheckBox_Nao_1(), null);
			jPanel_ParamProj.add(label("<html>Pretende candidatar-se aos benefícios fiscais previstos no DL 249/2009 ?</html>", 12, 70, 480, 30), null);
			jPanel_ParamProj.add(getJCheckBox_Sim_2(), null);
			jPanel_ParamProj.add(getJCheckBox_Nao_2(), null);
		}
		return jPanel_ParamProj;
	}

	public JCheckBox getJCheckBox_Sim_1()
	{
		if (jCheckBox_Sim_1 == null) jCheckBox_Sim_1 = check("Sim", 505, 39, 55);
		return jCheckBox_Sim_1;
	}

	public JCheckBox getJCheckBox_Nao_1()
	{
		if (jCheckBox_Nao_1 == null) jCheckBox_Nao_1 = check("Não", 565, 39, 55);
		return jCheckBox_Nao_1;
	}

	public JCheckBox getJCheckBox_Sim_2()
	{
		if (jCheckBox_Sim_2 == null) jCheckBox_Sim_2 = check("Sim", 505, 75, 55);
		return jCheckBox_Sim_2;
	}

	public JCheckBox getJCheckBox_Nao_2()
	{
		if (jCheckBox_Nao_2 == null) jCheckBox_Nao_2 = check("Não", 565, 75, 55);
		return jCheckBox_Nao_2;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		// The header and the footer page text both come from the caption through _lib. The scale
		// width is 1.05 times the 640 pixel panel, which gives 672.
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_ParamProj.getWidth()));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates to the handler created by print_page; before any print_page call that field is
	 * null.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the shared CBData records behind the page; the check boxes themselves are not touched
	 * here.
	 */
	public void clear_page()
	{
		CBData.Dimensao.Clear();
		CBData.ParamProj.Clear();
	}

	/**
	 * Both records are validated under one group named by the caption. The empty suffix argument
	 * contrasts with the per-company suffix used on the cooperation page.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Dimensao.validar(null, ""));
		grp.add_grp(CBData.ParamProj.validar(null, ""));
		return grp;
	}
}
