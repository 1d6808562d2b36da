/*
 * Builds the project data page as five stacked bordered panels: dates and amounts, the technical
 * lead, an activity table, a typology table and an execution table. They sit at absolute bounds on
 * a null-layout content pane. Each table is created inside its scroll pane's getter and takes its
 * width from the pane bounds already set. repaint_panels fits the typology area to a row count,
 * shifts the execution panel and grows altura, which getSize returns. Printing scales to the
 * execution panel width plus the table's overflow. Clearing empties five CBData blocks, and
 * validation gathers four groups.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class Frame_Proj_1 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Projecto = null;
	private JTextField jTextField_DtInicio = null;
	private JTextField jTextField_DtFim = null;
	private JTextField jTextField_DtInicioExec = null;
	private JTextField jTextField_Investimento = null;
	private JTextField jTextField_Elegivel = null;
	private JCheckBox jCheckBox_Tipologia5 = null;
	public JCheckBox jCheckBox_Tipologia5Clear = null;

	private JPanel jPanel_Responsavel = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_Funcao = null;
	private JTextField jTextField_Telemovel = null;
	private JTextField jTextField_Email = null;

	private JPanel jPanel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;

	private JPanel jPanel_Tipologia = null;
	private JScrollPane jScrollPane_Tipologia = null;
	private JTable_Tip jTable_Tipologia = null;

	private JPanel jPanel_Execucao = null;
	private JScrollPane jScrollPane_Execucao = null;
	private JTable_Tip jTable_Execucao = null;

	String tag = "";
	/**
	 * Height reported by getSize: 740 is the bottom of the execution panel (602 + 128 = 730) plus
	 * 10, and repaint_panels adds each height change to it.
	 */
	int altura = 740;

	public Frame_Proj_1()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		return new Dimension(660, altura);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	// altura do quadro das tipologias para n linhas; os painéis seguintes descem
	public void repaint_panels(int n)
	{
		// Sets the pane to 20 pixels plus 18 per row plus 4, then applies the same change dy to
		// the panel height, the execution panel's y and altura. For n = 5 the target is 114, so
		// from the starting 96, dy is 18: the panel becomes 160 high, the execution panel moves to
		// y 620 and altura becomes 758. Because dy is measured from the current pane height, a
		// repeat call with the same n gives 0, and fewer rows give a negative dy that shrinks and
		// lifts everything.
		Rectangle r = jScrollPane_Tipologia.getBounds();
		int dy = 20 + n*18 + 4 - r.height;
		r.height += dy;
		jScrollPane_Tipologia.setBounds(r);
		r = jPanel_Tipologia.getBounds();
		r.height += dy;
		jPanel_Tipologia.setBounds(r);
		r = jPanel_Execucao.getBounds();
		r.y += dy;
		jPanel_Execucao.setBounds(r);
		// altura feeds getSize, so the reported page height follows the resize; the panels above
		// the typology panel do not move.
		altura += dy;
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

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   DADOS DO PROJETO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Responsavel(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_Tipologia(), null);
			jContentPane.add(getJPanel_Execucao(), null);
		}
		return jContentPane;
	}

	/**
	 * Helper for single-line labels: a fixed 18 pixel height, with the bold font when bold is true
	 * and the plain font otherwise.
	 */
	private JLabel label(String text, int x, int y, int w, boolean bold)
	{
		JLabel l = new JLabel(text);
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setFont(bold ? fmeFrame.letra_bold : fmeFrame.letra);
		return l;
	}

	/**
	 * Editable text field, 18 pixels high, with a black line border; callers change alignment or
	 * editability where needed.
	 */
	private JTextField campo(int x, int y, int w)
	{
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 18));
		t.setFont(fmeFrame.letra);
		t.setBorder(BorderFactory.createLineBorder(Color.black));
		return t;
	}

	/**
	 * Row-button helper: a 30 by 22 icon button at y 11 within its panel, which runs m on a mouse
	 * click.
	 */
	private JButton botao(javax.swing.Icon icon, String tip, int x, java.awt.event.MouseAdapter m)
	{
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.addMouseListener(m);
		b.setToolTipText(tip);
		b.setBounds(new Rectangle(x, 11, 30, 22));
		return b;
	}

	/**
	 * Builds a panel with a null layout and an etched border at r, and sets its component name.
	 */
	private JPanel painel(String name, Rectangle r)
	{
		JPanel p = new JPanel();
		p.setName(name);
		p.setLayout(null);
		p.setBounds(r);
		p.setBorder(BorderFactory.createEtchedBorder());
		return p;
	}

	private JPanel getJPanel_Projecto()
	{
		if (jPanel_Projecto == null)
		{
			// Created here, but not added to jPanel_Projecto or to any other container in this
			// class.
			jCheckBox_Tipologia5Clear = new JCheckBox();
			jPanel_Projecto = painel("Projecto_Dados", new Rectangle(15, 50, 640, 110));
			// Labels sit at x 12 or 330 and fields at 165 or 485, forming two columns; each row is
			// 24 pixels below the last (12, 36, 60, 84).
			jPanel_Projecto.add(label("Data de início do projeto", 12, 12, 150, false), null);
			jPanel_Projecto.add(getJTextField_DtInicio(), null);
			jPanel_Projecto.add(label("Data de fim do projeto", 330, 12, 150, false), null);
			jPanel_Projecto.add(getJTextField_DtFim(), null);
			jPanel_Projecto.add(label("Início da execução", 12, 36, 150, false), null);
			jPanel_Projecto.add(getJTextField_DtInicioExec(), null);
			jPanel_Projecto.add(label("Investimento total", 12, 60, 150, false), null);
			jPanel_Projecto.add(getJTextField_Investimento(), null);
			jPanel_Projecto.add(label("Investimento elegível", 330, 60, 150, false), null);
			jPanel_Projecto.add(getJTextField_Elegivel(), null);
			jPanel_Projecto.add(getJCheckBox_Tipologia5(), null);
		}
		return jPanel_Projecto;
	}

	public JTextField getJTextField_DtInicio()
	{
		if (jTextField_DtInicio == null) jTextField_DtInicio = campo(165, 12, 80);
		return jTextField_DtInicio;
	}
	public JTextField getJTextField_DtFim()
	{
		if (jTextField_DtFim == null) jTextField_DtFim = campo(485, 12, 80);
		return jTextField_DtFim;
	}
	public JTextField getJTextField_DtInicioExec()
	{
		if (jTextField_DtInicioExec == null) jTextField_DtInicioExec = campo(165, 36, 80);
		return jTextField_DtInicioExec;
	}
	public JTextField getJTextField_Investimento()
	{
		if (jTextField_Investimento == null)
		{
			// Read-only and right-aligned, as an amount that is shown rather than typed.
			jTextField_Investimento = campo(165, 60, 110);
			jTextField_Investimento.setEditable(false);
			jTextField_Investimento.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Investimento;
	}
	public JTextField getJTextField_Elegivel()
	{
		if (jTextField_Elegivel == null)
		{
			jTextField_Elegivel = campo(485, 60, 110);
			jTextField_Elegivel.setEditable(false);
			jTextField_Elegivel.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Elegivel;
	}
	public JCheckBox getJCheckBox_Tipologia5()
	{
		if (jCheckBox_Tipologia5 == null)
		{
			jCheckBox_Tipologia5 = new JCheckBox("Projeto da tipologia 5 (regime especial)");
			jCheckBox_Tipologia5.setBounds(new Rectangle(8, 84, 400, 18));
			jCheckBox_Tipologia5.setFont(fmeFrame.letra);
		}
		return jCheckBox_Tipologia5;
	}

	private JPanel getJPanel_Responsavel()
	{
		if (jPanel_Responsavel == null)
		{
			// Rows at y 36, 60 and 84 put the bottom of the last field at 102, inside the panel's
			// 112 pixel height.
			jPanel_Responsavel = painel("Responsavel_Dados", new Rectangle(15, 170, 640, 112));
			jPanel_Responsavel.add(label("Responsável Técnico pelo Projeto", 12, 10, 400, true), null);
			jPanel_Responsavel.add(label("Nome", 12, 36, 120, false), null);
			jPanel_Responsavel.add(getJTextField_Nome(), null);
			jPanel_Responsavel.add(label("Função no promotor", 12, 60, 120, false), null);
			jPanel_Responsavel.add(getJTextField_Funcao(), null);
			jPanel_Responsavel.add(label("Telefone", 12, 84, 120, false), null);
			jPanel_Responsavel.add(getJTextField_Telemovel(), null);
			jPanel_Responsavel.add(label("E-mail", 300, 84, 60, false), null);
			jPanel_Responsavel.add(getJTextField_Email(), null);
		}
		return jPanel_Responsavel;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null) jTextField_Nome = campo(135, 36, 485);
		return jTextField_Nome;
	}
	public JTextField getJTextField_Funcao()
	{
		if (jTextField_Funcao == null) jTextField_Funcao = campo(135, 60, 485);
		return jTextField_Funcao;
	}
	public JTextField getJTextField_Telemovel()
	{
		if (jTextField_Telemovel == null) jTextField_Telemovel = campo(135, 84, 120);
		return jTextField_Telemovel;
	}
	public JTextField getJTextField_Email()
	{
		if (jTextField_Email == null) jTextField_Email = campo(365, 84, 255);
		return jTextField_Email;
	}

	private JPanel getJPanel_CAE()
	{
		if (jPanel_CAE == null)
		{
			jPanel_CAE = painel("CAE_Quadro", new Rectangle(15, 292, 640, 148));
			jPanel_CAE.add(label("<html>Atividade(s) Económica(s) do Projeto</html>", 12, 10, 330, true), null);
			// Buttons at 390, 425 and 460 are 30 wide with 5 pixel gaps, so the last one ends at
			// 490, the right edge of the 474 pixel pane at x 16. Each click acts on CBData.ProjCae
			// as it is at that moment.
			jPanel_CAE.add(botao(fmeFrame.novaLinha, "Nova Linha", 390, new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ProjCae.on_add_row(); }
			}), null);
			jPanel_CAE.add(botao(fmeFrame.inserirLinha, "Inserir Linha", 425, new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ProjCae.on_ins_row(); }
			}), null);
			jPanel_CAE.add(botao(fmeFrame.apagarLinha, "Apagar Linha", 460, new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.ProjCae.on_del_row(); }
			}), null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
		}
		return jPanel_CAE;
	}

	public JScrollPane getJScrollPane_CAE()
	{
		if (jScrollPane_CAE == null)
		{
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setName("CAE_ScrollPane");
			// Bounds are set before the table is made because getJTable_CAE sizes the table from
			// this pane's width of 474.
			jScrollPane_CAE.setBounds(new Rectangle(16, 36, 474, 100));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_CAE.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE()
	{
		if (jTable_CAE == null)
		{
			// Needs jScrollPane_CAE to have its bounds and jPanel_CAE to exist already, since the
			// export button is added to that panel; both hold when this is reached from
			// getJPanel_CAE during construction.
			jTable_CAE = new JTable_Tip(20, jScrollPane_CAE.getWidth());
			jTable_CAE.addExcelButton(jPanel_CAE, 360, 11, 14);
			jTable_CAE.setFont(fmeFrame.letra);
			jTable_CAE.setName("CAE_Tabela");
			jTable_CAE.setRowHeight(18);
			jTable_CAE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_CAE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_CAE;
	}

	private JPanel getJPanel_Tipologia()
	{
		if (jPanel_Tipologia == null)
		{
			// The panel starts 142 high, which is 36 + 96 + 10 around the pane; repaint_panels
			// changes its height by the same amount as the pane.
			jPanel_Tipologia = painel("Tipologia_Quadro", new Rectangle(15, 450, 640, 142));
			jPanel_Tipologia.add(label("<html>Tipologia do Projeto</html>", 12, 10, 330, true), null);
			jPanel_Tipologia.add(getJScrollPane_Tipologia(), null);
		}
		return jPanel_Tipologia;
	}

	public JScrollPane getJScrollPane_Tipologia()
	{
		if (jScrollPane_Tipologia == null)
		{
			jScrollPane_Tipologia = new JScrollPane();
			jScrollPane_Tipologia.setName("Tipologia_ScrollPane");
			// The starting height of 96 is later replaced by repaint_panels; with the vertical bar
			// off, the pane is sized to its rows rather than scrolled.
			jScrollPane_Tipologia.setBounds(new Rectangle(16, 36, 608, 96));
			jScrollPane_Tipologia.setViewportView(getJTable_Tipologia());
			jScrollPane_Tipologia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tipologia.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Tipologia.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Tipologia;
	}

	public JTable getJTable_Tipologia()
	{
		if (jTable_Tipologia == null)
		{
			// The table width comes from the pane (608), and the export button is added to
			// jPanel_Tipologia, which already exists when this runs from getJPanel_Tipologia.
			jTable_Tipologia = new JTable_Tip(20, jScrollPane_Tipologia.getWidth());
			jTable_Tipologia.addExcelButton(jPanel_Tipologia, 610, 11, 14);
			jTable_Tipologia.setFont(fmeFrame.letra);
			jTable_Tipologia.setName("Tipologia_Tabela");
			jTable_Tipologia.setRowHeight(18);
			jTable_Tipologia.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Tipologia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Tipologia;
	}

	private JPanel getJPanel_Execucao()
	{
		if (jPanel_Execucao == null)
		{
			// Starts at y 602, 10 pixels under the typology panel (450 + 142 = 592);
			// repaint_panels moves it by the same amount.
			jPanel_Execucao = painel("Execucao_Quadro", new Rectangle(15, 602, 640, 128));
			jPanel_Execucao.add(label("<html>Objetivos de Execução Semestral</html>", 12, 10, 330, true), null);
			jPanel_Execucao.add(getJScrollPane_Execucao(), null);
		}
		return jPanel_Execucao;
	}

	public JScrollPane getJScrollPane_Execucao()
	{
		if (jScrollPane_Execucao == null)
		{
			jScrollPane_Execucao = new JScrollPane();
			jScrollPane_Execucao.setName("Execucao_ScrollPane");
			jScrollPane_Execucao.setBounds(new Rectangle(16, 36, 608, 80));
			jScrollPane_Execucao.setViewportView(getJTable_Execucao());
			// The horizontal bar is always on and the vertical bar off, so a table wider than the
			// 608 pixel pane is scrolled sideways; print_page accounts for that extra width.
			jScrollPane_Execucao.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Execucao.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Execucao.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Execucao;
	}

	public JTable getJTable_Execucao()
	{
		if (jTable_Execucao == null)
		{
			jTable_Execucao = new JTable_Tip(20, jScrollPane_Execucao.getWidth());
			jTable_Execucao.addExcelButton(jPanel_Execucao, 610, 11, 14);
			jTable_Execucao.setFont(fmeFrame.letra);
			jTable_Execucao.setName("Execucao_Tabela");
			jTable_Execucao.setRowHeight(18);
			jTable_Execucao.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Execucao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Execucao;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is the execution table's width beyond its 608 pixel pane. With a table 800
		// wide it is 192, so w is 640 + 192 = 832 and the scale width is (int)(1.05 * 832) = 873.
		print_handler.dx_expand = jTable_Execucao.getWidth() - jScrollPane_Execucao.getWidth();
		int w = jPanel_Execucao.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Uses the handler from the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the five data blocks in the order of the panels.
	 */
	public void clear_page()
	{
		CBData.DadosProjecto.Clear();
		CBData.Responsavel.Clear();
		CBData.ProjCae.Clear();
		CBData.Tipologia.Clear();
		CBData.Execucao.Clear();
		// investimento e elegível vêm do Quadro de Investimentos
		if (CBData.QInv.started) CBData.QInv.calc_dados_projecto();
	}

	public CHValid_Grp validar_pg()
	{
		// Checks are added in panel order: technical lead, activities, typology, execution; the
		// project data block gets no check here.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Responsavel.validar(null));
		grp.add_grp(CBData.ProjCae.validar(null));
		grp.add_grp(CBData.Tipologia.validar(null));
		grp.add_grp(CBData.Execucao.validar(null));
		return grp;
	}
}
