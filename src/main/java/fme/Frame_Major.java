/*
 * Builds the MAJORAÇÕES page in two stacked panels. The cooperation panel has a check box, a
 * company table and a justification text area. The entrepreneurship panel has two check boxes,
 * Direta and Indireta boxes, a read-only text area, a partners table and a closing declaration
 * box. Both tables get add, insert and delete buttons that call row operations on CBData.MajorCoop
 * and CBData.MajorSocios, plus a button placed by addExcelButton. Printing widens the scale by
 * however far the cooperation table overflows its viewport, and clearing and validation go to
 * CBData.Major and the two table records.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Layout is absolute throughout, and each position below is relative to the panel that encloses
 * it.
 */
public class Frame_Major extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and read by print, so print needs print_page first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Coop = null;
	private JCheckBox jCheckBox_MajorCoop = null;
	/**
	 * This box and the other public boxes ending in Clear are created with the frame rather than
	 * lazily, and no panel in this class adds them.
	 */
	public JCheckBox jCheckBox_MajorCoopClear = new JCheckBox();
	private JLabel jLabel_MajorCoop = null;
	private JScrollPane jScrollPane_MajorCoop = null;
	private JTable_Tip jTable_MajorCoop = null;
	private JButton jButton_MajorCoopAdd = null;
	private JButton jButton_MajorCoopIns = null;
	private JButton jButton_MajorCoopDel = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	private JPanel jPanel_Empreend = null;
	private JLabel jLabel_Empreend = null;
	private JCheckBox jCheckBox_MajorEmpreendJovem = null;
	public JCheckBox jCheckBox_MajorEmpreendJovemClear = new JCheckBox();
	private JCheckBox jCheckBox_MajorEmpreendFem = null;
	public JCheckBox jCheckBox_MajorEmpreendFemClear = new JCheckBox();
	private JLabel jLabel_Detem = null;
	private JCheckBox jCheckBox_Directa = null;
	private JCheckBox jCheckBox_Indirecta = null;
	public JCheckBox jCheckBox_Detem_Clear = new JCheckBox();
	public JLabel jLabel_FormaInd = null;
	private JScrollPane jScrollPane_Texto = null;
	private JTextArea jTextArea_Texto = null;
	private JLabel jLabel_MajorSocios = null;
	private JScrollPane jScrollPane_MajorSocios = null;
	private JTable_Tip jTable_MajorSocios = null;
	private JButton jButton_MajorSociosAdd = null;
	private JButton jButton_MajorSociosIns = null;
	private JButton jButton_MajorSociosDel = null;
	private JCheckBox jCheckBox_Declaracao = null;
	public JCheckBox jCheckBox_Declaracao_Clear = new JCheckBox();

	/**
	 * Set by set_params; it picks the caption used for printing and validation.
	 */
	String tag = "";

	public Frame_Major()
	{
		super();
		initialize();
	}

	/**
	 * The height 822 is the lower panel's bottom edge (420 + 392 = 812) plus 10.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 822);
	}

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
	 * Built once. Both panels sit at fixed y positions, 50 and 420, so the order in which they are
	 * added does not move them.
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
			jLabel_P01.setText("   MAJORAÇÕES");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Coop(), null);
			jContentPane.add(getJPanel_Empreend(), null);
		}
		return jContentPane;
	}

	/**
	 * Rows inside the 360 pixel panel: the check box at y 10, the table title and buttons at 38 to
	 * 40, the table from 64 to 174, the text title at 184 and the text area from 206 to 346.
	 * jPanel_Coop is assigned before getJScrollPane_MajorCoop runs, because building the table
	 * hands this panel to addExcelButton; swapping those steps would pass null.
	 */
	private JPanel getJPanel_Coop()
	{
		if (jPanel_Coop == null)
		{
			jLabel_MajorCoop = new JLabel();
			jLabel_MajorCoop.setBounds(new Rectangle(12, 40, 330, 18));
			jLabel_MajorCoop.setText("Lista de empresas com quem coopera");
			jLabel_MajorCoop.setFont(fmeFrame.letra_bold);
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 184, 616, 18));
			jLabel_Fundam.setText("Fundamentação da cooperação");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);
			jButton_MajorCoopAdd = new JButton(fmeFrame.novaLinha);
			jButton_MajorCoopAdd.setBorder(BorderFactory.createEtchedBorder());
			// Fires on a mouse click and hands the row work to CBData.MajorCoop.
			jButton_MajorCoopAdd.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorCoop.on_add_row(); }
			});
			jButton_MajorCoopAdd.setToolTipText("Nova Linha");
			// The three buttons step 35 pixels (390, 425, 460), so the last one ends at x 490, the
			// table's right edge (16 + 474).
			jButton_MajorCoopAdd.setBounds(new Rectangle(390, 38, 30, 22));
			jButton_MajorCoopIns = new JButton(fmeFrame.inserirLinha);
			jButton_MajorCoopIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_MajorCoopIns.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorCoop.on_ins_row(); }
			});
			jButton_MajorCoopIns.setToolTipText("Inserir Linha");
			jButton_MajorCoopIns.setBounds(new Rectangle(425, 38, 30, 22));
			jButton_MajorCoopDel = new JButton(fmeFrame.apagarLinha);
			jButton_MajorCoopDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_MajorCoopDel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorCoop.on_del_row(); }
			});
			jButton_MajorCoopDel.setToolTipText("Apagar Linha");
			jButton_MajorCoopDel.setBounds(new Rectangle(460, 38, 30, 22));
			jPanel_Coop = new JPanel();
			jPanel_Coop.setLayout(null);
			jPanel_Coop.setBounds(new Rectangle(15, 50, 640, 360));
			jPanel_Coop.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Coop.add(getJCheckBox_MajorCoop(), null);
			jPanel_Coop.add(jLabel_MajorCoop, null);
			jPanel_Coop.add(jButton_MajorCoopAdd, null);
			jPanel_Coop.add(jButton_MajorCoopIns, null);
			jPanel_Coop.add(jButton_MajorCoopDel, null);
			jPanel_Coop.add(getJScrollPane_MajorCoop(), null);
			jPanel_Coop.add(jLabel_Fundam, null);
			jPanel_Coop.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Coop;
	}

	/**
	 * Public and lazy: the first caller, whether this panel or other code, creates the shared
	 * instance.
	 */
	public JCheckBox getJCheckBox_MajorCoop()
	{
		if (jCheckBox_MajorCoop == null)
		{
			jCheckBox_MajorCoop = new JCheckBox();
			jCheckBox_MajorCoop.setBounds(new Rectangle(12, 10, 616, 20));
			jCheckBox_MajorCoop.setText("Majoração de Cooperação: o projeto é desenvolvido em cooperação com outras empresas");
			jCheckBox_MajorCoop.setFont(fmeFrame.letra);
		}
		return jCheckBox_MajorCoop;
	}

	/**
	 * Bounds come before setViewportView because the table constructor reads this pane's width,
	 * 474. Horizontal scrolling is off, and any extra table width shows up in print_page as
	 * dx_expand.
	 */
	public JScrollPane getJScrollPane_MajorCoop()
	{
		if (jScrollPane_MajorCoop == null)
		{
			jScrollPane_MajorCoop = new JScrollPane();
			jScrollPane_MajorCoop.setBounds(new Rectangle(16, 64, 474, 110));
			jScrollPane_MajorCoop.setViewportView(getJTable_MajorCoop());
			jScrollPane_MajorCoop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MajorCoop.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_MajorCoop.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_MajorCoop;
	}

	/**
	 * Depends on jScrollPane_MajorCoop already existing with its bounds, so reach it through
	 * getJScrollPane_MajorCoop first. addExcelButton receives jPanel_Coop and the position x 350,
	 * y 42, which falls between the title (ending at x 342) and the row buttons at 390.
	 */
	public JTable getJTable_MajorCoop()
	{
		if (jTable_MajorCoop == null)
		{
			jTable_MajorCoop = new JTable_Tip(30, jScrollPane_MajorCoop.getWidth());
			jTable_MajorCoop.addExcelButton(jPanel_Coop, 350, 42, 14);
			jTable_MajorCoop.setFont(fmeFrame.letra);
			jTable_MajorCoop.setRowHeight(18);
			jTable_MajorCoop.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_MajorCoop.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_MajorCoop;
	}

	/**
	 * It is 612 wide, four pixels wider than the cooperation page's version, with a black line
	 * border and a vertical bar that is always shown.
	 */
	public JScrollPane getJScrollPane_Fundam()
	{
		if (jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(16, 206, 612, 140));
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
			jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Fundam;
	}

	/**
	 * Wraps at word boundaries, with a 5 pixel margin inside the scroll pane.
	 */
	public JTextArea getJTextArea_Fundam()
	{
		if (jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	/**
	 * Rows inside the 392 pixel panel: the title at 10, the two entrepreneurship boxes at 32, the
	 * 50% question with Direta and Indireta at 59 to 60, and the indirect-form label at 88. Below
	 * them come the read-only text from 110 to 190, the partners title and buttons at 200 to 202,
	 * the table from 226 to 336 and the declaration from 344 to 380. As in the Coop panel,
	 * jPanel_Empreend is assigned before getJScrollPane_MajorSocios runs, so addExcelButton gets a
	 * non-null panel.
	 */
	private JPanel getJPanel_Empreend()
	{
		if (jPanel_Empreend == null)
		{
			jLabel_Empreend = new JLabel();
			jLabel_Empreend.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Empreend.setText("Majoração de Empreendedorismo");
			jLabel_Empreend.setFont(fmeFrame.letra_bold);
			jLabel_Detem = new JLabel();
			jLabel_Detem.setBounds(new Rectangle(12, 60, 330, 18));
			jLabel_Detem.setText("Detém participação igual ou superior a 50%:");
			jLabel_Detem.setFont(fmeFrame.letra);
			// Public, unlike the other labels, and coloured with fmeFrame.color_2, so other code
			// can reach it directly.
			jLabel_FormaInd = new JLabel();
			jLabel_FormaInd.setBounds(new Rectangle(12, 88, 616, 18));
			jLabel_FormaInd.setText("Forma de Participação Indireta");
			jLabel_FormaInd.setFont(fmeFrame.letra);
			jLabel_FormaInd.setForeground(fmeFrame.color_2);
			jLabel_MajorSocios = new JLabel();
			jLabel_MajorSocios.setBounds(new Rectangle(12, 202, 330, 18));
			jLabel_MajorSocios.setText("Lista de sócios");
			jLabel_MajorSocios.setFont(fmeFrame.letra_bold);
			// Each click has CBData.MajorSocios handle the partner rows.
			jButton_MajorSociosAdd = new JButton(fmeFrame.novaLinha);
			jButton_MajorSociosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_MajorSociosAdd.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorSocios.on_add_row(); }
			});
			jButton_MajorSociosAdd.setToolTipText("Nova Linha");
			jButton_MajorSociosAdd.setBounds(new Rectangle(390, 200, 30, 22));
			jButton_MajorSociosIns = new JButton(fmeFrame.inserirLinha);
			jButton_MajorSociosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_MajorSociosIns.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorSocios.on_ins_row(); }
			});
			jButton_MajorSociosIns.setToolTipText("Inserir Linha");
			jButton_MajorSociosIns.setBounds(new Rectangle(425, 200, 30, 22));
			jButton_MajorSociosDel = new JButton(fmeFrame.apagarLinha);
			jButton_MajorSociosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_MajorSociosDel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.MajorSocios.on_del_row(); }
			});
			jButton_MajorSociosDel.setToolTipText("Apagar Linha");
			jButton_MajorSociosDel.setBounds(new Rectangle(460, 200, 30, 22));
			jPanel_Empreend = new JPanel();
			jPanel_Empreend.setLayout(null);
			jPanel_Empreend.setBounds(new Rectangle(15, 420, 640, 392));
			jPanel_Empreend.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Empreend.add(jLabel_Empreend, null);
			jPanel_Empreend.add(getJCheckBox_MajorEmpreendJovem(), null);
			jPanel_Empreend.add(getJCheckBox_MajorEmpreendFem(), null);
			jPanel_Empreend.add(jLabel_Detem, null);
			jPanel_Empreend.add(getJCheckBox_Directa(), null);
			jPanel_Empreend.add(getJCheckBox_Indirecta(), null);
			jPanel_Empreend.add(jLabel_FormaInd, null);
			jPanel_Empreend.add(getJScrollPane_Texto(), null);
			jPanel_Empreend.add(jLabel_MajorSocios, null);
			jPanel_Empreend.add(jButton_MajorSociosAdd, null);
			jPanel_Empreend.add(jButton_MajorSociosIns, null);
			jPanel_Empreend.add(jButton_MajorSociosDel, null);
			jPanel_Empreend.add(getJScrollPane_MajorSocios(), null);
			jPanel_Empreend.add(getJCheckBox_Declaracao(), null);
		}
		return jPanel_Empreend;
	}

	/**
	 * Jovem and Feminino sit side by side at x 12 and 270, and nothing here makes them exclusive.
	 */
	public JCheckBox getJCheckBox_MajorEmpreendJovem()
	{
		if (jCheckBox_MajorEmpreendJovem == null)
		{
			jCheckBox_MajorEmpreendJovem = new JCheckBox();
			jCheckBox_MajorEmpreendJovem.setBounds(new Rectangle(12, 32, 250, 20));
			jCheckBox_MajorEmpreendJovem.setText("Empreendedorismo Jovem");
			jCheckBox_MajorEmpreendJovem.setFont(fmeFrame.letra);
		}
		return jCheckBox_MajorEmpreendJovem;
	}

	public JCheckBox getJCheckBox_MajorEmpreendFem()
	{
		if (jCheckBox_MajorEmpreendFem == null)
		{
			jCheckBox_MajorEmpreendFem = new JCheckBox();
			jCheckBox_MajorEmpreendFem.setBounds(new Rectangle(270, 32, 250, 20));
			jCheckBox_MajorEmpreendFem.setText("Empreendedorismo Feminino");
			jCheckBox_MajorEmpreendFem.setFont(fmeFrame.letra);
		}
		return jCheckBox_MajorEmpreendFem;
	}

	/**
	 * Direta and Indireta share no ButtonGroup, so this class lets both be ticked at once.
	 */
	public JCheckBox getJCheckBox_Directa()
	{
		if (jCheckBox_Directa == null)
		{
			jCheckBox_Directa = new JCheckBox();
			jCheckBox_Directa.setBounds(new Rectangle(350, 59, 90, 20));
			jCheckBox_Directa.setText("Direta");
			jCheckBox_Directa.setFont(fmeFrame.letra);
		}
		return jCheckBox_Directa;
	}

	public JCheckBox getJCheckBox_Indirecta()
	{
		if (jCheckBox_Indirecta == null)
		{
			jCheckBox_Indirecta = new JCheckBox();
			jCheckBox_Indirecta.setBounds(new Rectangle(450, 59, 90, 20));
			jCheckBox_Indirecta.setText("Indireta");
			jCheckBox_Indirecta.setFont(fmeFrame.letra);
		}
		return jCheckBox_Indirecta;
	}

	/**
	 * It is 36 pixels high so the HTML text can wrap onto a second line within its 616 pixel
	 * width.
	 */
	public JCheckBox getJCheckBox_Declaracao()
	{
		if (jCheckBox_Declaracao == null)
		{
			jCheckBox_Declaracao = new JCheckBox();
			jCheckBox_Declaracao.setBounds(new Rectangle(12, 344, 616, 36));
			jCheckBox_Declaracao.setText("<html>O(s) sócio(s) acima identificado(s) compromete(m)-se a manter as funções executivas na empresa durante a execução do projeto</html>");
			jCheckBox_Declaracao.setFont(fmeFrame.letra);
		}
		return jCheckBox_Declaracao;
	}

	/**
	 * Holds the read-only text area from y 110 to 190, under the indirect-form label.
	 */
	public JScrollPane getJScrollPane_Texto()
	{
		if (jScrollPane_Texto == null)
		{
			jScrollPane_Texto = new JScrollPane();
			jScrollPane_Texto.setBounds(new Rectangle(16, 110, 612, 80));
			jScrollPane_Texto.setViewportView(getJTextArea_Texto());
			jScrollPane_Texto.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Texto.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Texto;
	}

	/**
	 * Disabled, not editable and not focusable, with a grey background, so the user can neither
	 * type into it nor tab to it. Its text can only change through code, for instance via this
	 * public getter.
	 */
	public JTextArea getJTextArea_Texto()
	{
		if (jTextArea_Texto == null)
		{
			jTextArea_Texto = new JTextArea();
			jTextArea_Texto.setFont(fmeFrame.letra);
			jTextArea_Texto.setLineWrap(true);
			jTextArea_Texto.setWrapStyleWord(true);
			jTextArea_Texto.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Texto.setEnabled(false);
			jTextArea_Texto.setEditable(false);
			jTextArea_Texto.setFocusable(false);
			jTextArea_Texto.setBackground(new Color(238, 238, 238));
		}
		return jTextArea_Texto;
	}

	/**
	 * Follows the same pattern as the cooperation table: bounds are set first, because the table
	 * reads this pane's width.
	 */
	public JScrollPane getJScrollPane_MajorSocios()
	{
		if (jScrollPane_MajorSocios == null)
		{
			jScrollPane_MajorSocios = new JScrollPane();
			jScrollPane_MajorSocios.setBounds(new Rectangle(16, 226, 474, 110));
			jScrollPane_MajorSocios.setViewportView(getJTable_MajorSocios());
			jScrollPane_MajorSocios.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MajorSocios.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_MajorSocios.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_MajorSocios;
	}

	/**
	 * Needs jScrollPane_MajorSocios to exist already. The extra button goes to x 350, y 204 in
	 * jPanel_Empreend, in line with the partners title and the row buttons.
	 */
	public JTable getJTable_MajorSocios()
	{
		if (jTable_MajorSocios == null)
		{
			jTable_MajorSocios = new JTable_Tip(32, jScrollPane_MajorSocios.getWidth());
			jTable_MajorSocios.addExcelButton(jPanel_Empreend, 350, 204, 14);
			jTable_MajorSocios.setFont(fmeFrame.letra);
			jTable_MajorSocios.setRowHeight(18);
			jTable_MajorSocios.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_MajorSocios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_MajorSocios;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		// The caption feeds both the header and the page footer, and a new CHPrint is created on
		// every call.
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how far the cooperation table overflows its 474 pixel viewport. For a 560
		// pixel table, dx_expand is 86, w is 640 + 86 = 726 and the scale width is (int)(1.05 *
		// 726) = 762. A table narrower than the viewport makes dx_expand negative, and the
		// partners table is not measured.
		print_handler.dx_expand = jTable_MajorCoop.getWidth() - jScrollPane_MajorCoop.getWidth();
		int w = jPanel_Coop.getWidth() + print_handler.dx_expand;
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
	 * Delegates to the handler created in print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the Major record and both table records in CBData.
	 */
	public void clear_page()
	{
		CBData.Major.Clear();
		CBData.MajorCoop.Clear();
		CBData.MajorSocios.Clear();
	}

	/**
	 * Adds validar_1, validar_2 and validar_3 of CBData.Major to the caption's group in that
	 * order.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Major.validar_1(null));
		grp.add_grp(CBData.Major.validar_2(null));
		grp.add_grp(CBData.Major.validar_3(null));
		return grp;
	}
}
