/*
 * Builds the promoter identification page with three stacked panels: name and legal data text
 * fields, an activity (CAE) table, and an establishments table. Each table has add, insert and
 * delete row buttons. Small helpers (label, text_field, panel, button) produce components with the
 * shared font, borders and fixed heights. The CAE buttons act on cae(), which picks this copy's
 * cbd_cae or falls back to CBData.PromCae. The establishment buttons call cbd_local directly.
 * tirar_titulo lifts every panel into the title band. Printing scales to the CAE panel plus any
 * extra table width, and clearing and validation go to the CBData tables.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Promotor = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_CaracJur = null;
	private JTextField jTextField_DtInicioAct = null;

	private JPanel jPanel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;

	private JPanel jPanel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;

	// tabelas desta cópia da página (as empresas da Lista Coop têm a sua)
	CBTabela_PromCae cbd_cae;
	/**
	 * This class never assigns cbd_cae or cbd_local. cbd_local must be set from outside before an
	 * establishment button is clicked, while cbd_cae may stay null.
	 */
	CBTabela_PromLocal cbd_local;

	String tag = "";

	public Frame_IdProm_1()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Fixed height of 510: the last panel spans y=320 to 500, plus 10.
		return new Dimension(660, 510);
	}

	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * All three panels move up 40, so they start at 10, 120 and 280 instead of 50, 160 and 320.
	 * Their 10-pixel gaps are kept.
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_Promotor, 40);
		up_component(jPanel_CAE, 40);
		up_component(jPanel_PromLocal, 40);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept, to look up the caption; params is ignored.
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

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   IDENTIFICAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_PromLocal(), null);
		}
		return jContentPane;
	}

	/**
	 * Every label is 18 high, the same as text_field, so a label and its field line up when given
	 * the same y.
	 */
	private JLabel label(String text, int x, int y, int w)
	{
		JLabel l = new JLabel(text);
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setFont(fmeFrame.letra);
		return l;
	}

	/**
	 * The black line border sets these fields apart from the etched panel borders. The height
	 * matches label.
	 */
	private JTextField text_field(int x, int y, int w)
	{
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 18));
		t.setFont(fmeFrame.letra);
		t.setBorder(BorderFactory.createLineBorder(Color.black));
		return t;
	}

	private JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			// The panel spans y=50 to 150. The two field rows sit at y=36 and 66, below the bold
			// title that panel places at y=10.
			jPanel_Promotor = panel("Identificação do Promotor", 50, 100);
			// Labels end at x=192 (12 + 180), and the fields start at 195. The name field is 430
			// wide and ends at 625.
			jPanel_Promotor.add(label("Nome ou Designação Social", 12, 36, 180), null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(label("Natureza Jurídica (código)", 12, 66, 180), null);
			jPanel_Promotor.add(getJTextField_CaracJur(), null);
			// This label spans 320 to 490, and its field starts at 495 with width 90.
			jPanel_Promotor.add(label("Data de início de atividade", 320, 66, 170), null);
			jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
		}
		return jPanel_Promotor;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null)
			jTextField_Nome = text_field(195, 36, 430);
		return jTextField_Nome;
	}

	public JTextField getJTextField_CaracJur()
	{
		if (jTextField_CaracJur == null)
			jTextField_CaracJur = text_field(195, 66, 60);
		return jTextField_CaracJur;
	}

	public JTextField getJTextField_DtInicioAct()
	{
		if (jTextField_DtInicioAct == null)
			jTextField_DtInicioAct = text_field(495, 66, 90);
		return jTextField_DtInicioAct;
	}

	/**
	 * Every panel is 640 wide at x=15 with an etched border. Only y and height vary, and the bold
	 * title label sits at (12, 10).
	 */
	private JPanel panel(String titulo, int y, int h)
	{
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(15, y, 640, h));
		p.setBorder(BorderFactory.createEtchedBorder());
		JLabel l = label(titulo, 12, 10, 370);
		l.setFont(fmeFrame.letra_bold);
		p.add(l, null);
		return p;
	}

	/**
	 * Each button is 30x22 at y=9, level with the panel title. Buttons are placed 35 pixels apart
	 * by their x values.
	 */
	private JButton button(Icon icon, String tip, int x, MouseAdapter a)
	{
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		b.addMouseListener(a);
		b.setBounds(new Rectangle(x, 9, 30, 22));
		return b;
	}

	/**
	 * Evaluated on each click, not when the listener is built, so a cbd_cae assigned later is used
	 * from then on.
	 */
	private CBTabela cae()
	{
		return cbd_cae != null ? cbd_cae : CBData.PromCae;
	}

	private JPanel getJPanel_CAE()
	{
		if (jPanel_CAE == null)
		{
			jPanel_CAE = panel("Atividade(s) Económica(s) do Promotor", 160, 150);
			// The buttons sit at 524, 559 and 594. The last ends at 624, which matches the right
			// edge of the CAE scroll pane (16 + 608).
			jPanel_CAE.add(button(fmeFrame.novaLinha, "Nova Linha", 524, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cae().on_add_row(); }
			}), null);
			jPanel_CAE.add(button(fmeFrame.inserirLinha, "Inserir Linha", 559, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cae().on_ins_row(); }
			}), null);
			jPanel_CAE.add(button(fmeFrame.apagarLinha, "Apagar Linha", 594, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cae().on_del_row(); }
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
			// Bounds come before setViewportView because getJTable_CAE reads this pane's width.
			// The pane fits y=36 to 138 inside the 150-high panel.
			jScrollPane_CAE.setBounds(new Rectangle(16, 36, 608, 102));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE()
	{
		if (jTable_CAE == null)
		{
			// Needs jScrollPane_CAE to be assigned already; getJScrollPane_CAE ensures this by
			// assigning the field before calling here.
			jTable_CAE = new JTable_Tip(25, jScrollPane_CAE.getWidth());
			jTable_CAE.setFont(fmeFrame.letra);
			jTable_CAE.setRowHeight(18);
			jTable_CAE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_CAE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_CAE;
	}

	private JPanel getJPanel_PromLocal()
	{
		if (jPanel_PromLocal == null)
		{
			jPanel_PromLocal = panel("Estabelecimentos do Promotor", 320, 180);
			// The buttons sit at 390, 425 and 460. The last ends at 490, the right edge of the
			// 474-wide establishments pane that starts at x=16.
			jPanel_PromLocal.add(button(fmeFrame.novaLinha, "Nova Linha", 390, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cbd_local.on_add_row(); }
			}), null);
			jPanel_PromLocal.add(button(fmeFrame.inserirLinha, "Inserir Linha", 425, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cbd_local.on_ins_row(); }
			}), null);
			jPanel_PromLocal.add(button(fmeFrame.apagarLinha, "Apagar Linha", 460, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { cbd_local.on_del_row(); }
			}), null);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
		}
		return jPanel_PromLocal;
	}

	public JScrollPane getJScrollPane_PromLocal()
	{
		if (jScrollPane_PromLocal == null)
		{
			jScrollPane_PromLocal = new JScrollPane();
			// Narrower than the CAE pane (474 against 608), with the vertical bar always shown,
			// and it fits y=36 to 166 inside the 180-high panel.
			jScrollPane_PromLocal.setBounds(new Rectangle(16, 36, 474, 130));
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
			jScrollPane_PromLocal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PromLocal;
	}

	public JTable getJTable_PromLocal()
	{
		if (jTable_PromLocal == null)
		{
			// The width comes from jScrollPane_PromLocal, which must already exist and have
			// bounds.
			jTable_PromLocal = new JTable_Tip(32, jScrollPane_PromLocal.getWidth());
			jTable_PromLocal.setFont(fmeFrame.letra);
			jTable_PromLocal.setRowHeight(18);
			jTable_PromLocal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PromLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PromLocal;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Only the CAE table's overflow is measured. For example, a 700-wide table gives dx_expand
		// 92, w = 732 and a scale width of 768.
		print_handler.dx_expand = jTable_CAE.getWidth() - jScrollPane_CAE.getWidth();
		int w = jPanel_CAE.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Requires print_page to have created print_handler first.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Clears the three shared CBData tables, not cbd_cae or cbd_local.
		CBData.Promotor.Clear();
		CBData.PromCae.Clear();
		CBData.PromLocal.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Validates CBData.PromCae with a null first argument and an empty string. The result is
		// nested under this page's caption.
		grp.add_grp(CBData.PromCae.validar(null, ""));
		return grp;
	}
}
