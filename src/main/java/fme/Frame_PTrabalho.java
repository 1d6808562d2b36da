/*
 * Swing page that shows and edits the promoter's job posts in a table inside a fixed-layout
 * internal frame. The lazy getters build the component tree as a chain: initialize asks for the
 * content pane, which builds the bordered panel, which builds the scroll pane, which builds the
 * table. The five row buttons pass their clicks to the external cbd_ptrabalho table handler. Page
 * parameters come in through set_params, and the caption lookups in printing and validation depend
 * on the tag it stores. print_page must run before print, because it creates the CHPrint object
 * that print then uses.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Descrição Caracterização do Promotor
 * 
 */
public class Frame_PTrabalho extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created fresh on each print_page call and used by print, so print throws a
   * NullPointerException if no print_page call has come before it.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;

  private JLabel jLabel_P01 = null;

  private JLabel jLabel_QREN = null;

  private JPanel jPanel_PTrabalho = null;

  private JLabel jLabel_PTrabalho = null;

  private JScrollPane jScrollPane_PTrabalho = null;

  private JTable_Tip jTable_PTrabalho = null;

  private JButton jButton_PTrabalhoCopy = null;
  private JButton jButton_PTrabalhoUp = null;
  private JButton jButton_PTrabalhoAdd = null;
  private JButton jButton_PTrabalhoIns = null;
  private JButton jButton_PTrabalhoDel = null;
  private JLabel jLabel_PTrabalho_nota = null;

  /**
   * Stays empty until set_params runs, and it is the key passed to fmeFrame.Paginas.getCaption
   * when printing and validating.
   */
  String tag = ""; // tag da página

  /**
   * This is the default constructor
   */
  public Frame_PTrabalho() {
    initialize();
  }

  @Override
  public Dimension getSize() {
    // The reported size is fixed at 660x410, whatever size initialize gave the frame with setSize.
    return new Dimension(660, 410);
  }

  /**
   * Moves a component up by n pixels while keeping its x, width and height; a negative n would
   * move it down.
   */
  void up_component(Component c, int n) {
    Rectangle r = c.getBounds();
    r.y -= n;
    c.setBounds(r);
  }  
  
  /**
   * retira títulos
   */
  public void tirar_titulo() {
    jLabel_P01.setVisible(false);
    jLabel_QREN.setVisible(false);
    
    // Closes the gap left by the hidden title row, so the panel moves from y=50 to y=10.
    up_component(jPanel_PTrabalho, 40);
  }

  //-----------------------
  // Parâmetros da página
  //-----------------------
  int n_anos = 4; // número total de anos
  boolean val_0 = false; // ano corrente
  boolean emp_jov = false; // criação de emprego jovem
  
  /**
   * Must be assigned from outside before any row button is clicked, since every click handler
   * calls it without a null check.
   */
  public CBTabela_PTrabalho cbd_ptrabalho;

  /**
   * define parâmetros próprios da página
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
    
    // A value that is not a whole number makes parseInt throw NumberFormatException. For example
    // "5" gives n_anos = 5, and a missing key keeps the default of 4.
    if(params.get("n_anos") != null)
      n_anos = Integer.parseInt((String)params.get("n_anos"));
    
    // These flags are only ever switched on, so a later call without "1" does not turn them back
    // off.
    if(params.get("val_0") != null && params.get("val_0").equals("1"))
      val_0 = true;
    
    // Showing the footnote depends on getJPanel_PTrabalho having created the label already, which
    // the constructor ensures.
    if(params.get("emp_jov") != null && params.get("emp_jov").equals("1")) {
      emp_jov = true;
      jLabel_PTrabalho_nota.setVisible(emp_jov);    
    }
  }
  
  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize() {
    // With the absolute (null) layout, each child is placed by its own setBounds rectangle.
    this.setSize(670, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_QREN = new JLabel();
      jLabel_QREN.setIcon(fmeFrame.logoPagina);
      jLabel_QREN.setBounds(new java.awt.Rectangle(578, 5, 76, 35));
      jLabel_P01 = new JLabel();
      jLabel_P01.setBounds(new java.awt.Rectangle(15, 10, 555, 30));
      jLabel_P01.setText("   CARACTERIZAÇÃO DO PROMOTOR");
      jLabel_P01.setFont(fmeFrame.letra_titulo);
      jLabel_P01.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
          0, 0, 0));
      jContentPane.add(jLabel_P01, null);
      jContentPane.add(jLabel_QREN, null);
      jContentPane.add(getJPanel_PTrabalho(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_PTrabalho() {
    if (jPanel_PTrabalho == null) {
      // The buttons sit on the top row of the panel at x = 308, 348, 388, 428 and 468, each 30x22
      // and 40 pixels apart, and the Excel button sits at x=268.
      jButton_PTrabalhoCopy = new JButton(fmeFrame.copiarLinha);
      jButton_PTrabalhoCopy.setBorder(javax.swing.BorderFactory
          .createEtchedBorder());
      jButton_PTrabalhoCopy
          .addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoCopy_mouseAdapter(this));
      jButton_PTrabalhoCopy.setToolTipText("Copiar Linha");
      jButton_PTrabalhoCopy.setBounds(new Rectangle(308, 11, 30, 22));
      jButton_PTrabalhoUp = new JButton(fmeFrame.subirLinha);
      jButton_PTrabalhoUp.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jButton_PTrabalhoUp
          .addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoUp_mouseAdapter(this));
      jButton_PTrabalhoUp.setToolTipText("Trocar Linhas");
      jButton_PTrabalhoUp.setBounds(new Rectangle(348, 11, 30, 22));
      jButton_PTrabalhoAdd = new JButton(fmeFrame.novaLinha);
      jButton_PTrabalhoAdd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jButton_PTrabalhoAdd
          .addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoAdd_mouseAdapter(this));
      jButton_PTrabalhoAdd.setToolTipText("Nova Linha");
      jButton_PTrabalhoAdd.setBounds(new Rectangle(388, 11, 30, 22));
      jButton_PTrabalhoIns = new JButton(fmeFrame.inserirLinha);
      jButton_PTrabalhoIns.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jButton_PTrabalhoIns
          .addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoIns_mouseAdapter(this));
      jButton_PTrabalhoIns.setToolTipText("Inserir Linha");
      jButton_PTrabalhoIns.setBounds(new Rectangle(428, 11, 30, 22));
      jButton_PTrabalhoDel = new JButton(fmeFrame.apagarLinha);
      jButton_PTrabalhoDel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jButton_PTrabalhoDel
          .addMouseListener(new Frame_PTrabalho_jButton_PTrabalhoDel_mouseAdapter(this));
      jButton_PTrabalhoDel.setToolTipText("Apagar Linha");
      jButton_PTrabalhoDel.setBounds(new Rectangle(468, 11, 30, 22));
      jLabel_PTrabalho = new JLabel();
      jLabel_PTrabalho.setBounds(new java.awt.Rectangle(12, 10, 280, 18));
      jLabel_PTrabalho.setText("<html>Postos de Trabalho do Promotor</html>");
      jLabel_PTrabalho.setFont(fmeFrame.letra_bold);
      jLabel_PTrabalho_nota = new JLabel();
      jLabel_PTrabalho_nota.setBounds(new Rectangle(17, 334, 576, 16));
      jLabel_PTrabalho_nota.setText("<html>(*) Criação de Emprego Jovem: criação de posto de trabalho altamente qualificado e idade até 34 anos</html>");
      jLabel_PTrabalho_nota.setFont(fmeFrame.letra_pequena);
      // Hidden by default, and shown only when set_params receives emp_jov = "1".
      jLabel_PTrabalho_nota.setVisible(false);
      // The panel is assigned before getJScrollPane_PTrabalho is called below, because building
      // the table adds its Excel button to this panel.
      jPanel_PTrabalho = new JPanel();
      jPanel_PTrabalho.setName("PTrabalho_Quadro");
      jPanel_PTrabalho.setLayout(null);
      jPanel_PTrabalho.setBounds(new java.awt.Rectangle(15, 50, 640, 352));
      jPanel_PTrabalho.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      jPanel_PTrabalho.add(jLabel_PTrabalho, null);
      jPanel_PTrabalho.add(jButton_PTrabalhoCopy, null);
      jPanel_PTrabalho.add(jButton_PTrabalhoUp, null);
      jPanel_PTrabalho.add(jButton_PTrabalhoAdd, null);
      jPanel_PTrabalho.add(jButton_PTrabalhoIns, null);
      jPanel_PTrabalho.add(jButton_PTrabalhoDel, null);
      jPanel_PTrabalho.add(getJScrollPane_PTrabalho(), null);
      jPanel_PTrabalho.add(jLabel_PTrabalho_nota, null);
    }
    return jPanel_PTrabalho;
  }

  /**
   * @category getJScrollPane_PTrabalho
   * 
   * This method initializes jScrollPane_PTrabalho
   * 
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_PTrabalho() {
    if (jScrollPane_PTrabalho == null) {
      jScrollPane_PTrabalho = new JScrollPane();
      jScrollPane_PTrabalho.setName("PTrabalho_ScrollPane");
      // The bounds are set before the table is built, so getJTable_PTrabalho reads a width of 484
      // from this scroll pane.
      jScrollPane_PTrabalho.setBounds(new Rectangle(16, 36, 484, 300));
      jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
      jScrollPane_PTrabalho
          .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_PTrabalho.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    }
    return jScrollPane_PTrabalho;
  }

  /**
   * @category getJTable_PTrabalho
   * 
   * This method initializes jTable_PTrabalho
   * 
   * @return javax.swing.JTable
   */
  public JTable getJTable_PTrabalho() {
    if (jTable_PTrabalho == null) {

      // Relies on jScrollPane_PTrabalho and jPanel_PTrabalho already existing, so it is safe to
      // call only through the getter chain or after it has run.
      jTable_PTrabalho = new JTable_Tip(45, jScrollPane_PTrabalho.getWidth());
      
      jTable_PTrabalho.addExcelButton(jPanel_PTrabalho, 268, 11, 14);
      jTable_PTrabalho.setFont(fmeFrame.letra);
      jTable_PTrabalho.setName("PTrabalho_Tabela");
      jTable_PTrabalho.setRowHeight(18);
      // With AUTO_RESIZE_OFF the columns keep their own widths and the scroll pane scrolls
      // sideways, and single selection makes each row button act on exactly one row.
      jTable_PTrabalho.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_PTrabalho.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_PTrabalho;
  }

  /** * Eventos ** */

  void jButton_PTrabalhoCopy_mouseClicked(MouseEvent e) {
    // The access conditions of the three value columns are recomputed only when the copy succeeds,
    // which keeps editability in step with the new row.
    if(cbd_ptrabalho.on_copy_row()) {
      
      cbd_ptrabalho.upd_cond_acesso("val_pre");
      cbd_ptrabalho.upd_cond_acesso("val_0");
      cbd_ptrabalho.upd_cond_acesso("val_pos");
    }
  }

  void jButton_PTrabalhoUp_mouseClicked(MouseEvent e) {
    // Unlike copy and delete, swapping, adding and inserting rows do not trigger any recomputation
    // of access conditions.
    cbd_ptrabalho.on_up_row();
  }

  void jButton_PTrabalhoAdd_mouseClicked(MouseEvent e) {
    cbd_ptrabalho.on_add_row();
  }

  void jButton_PTrabalhoDel_mouseClicked(MouseEvent e) {
    if(cbd_ptrabalho.on_del_row()) {
      
      cbd_ptrabalho.upd_cond_acesso("val_pre");
      cbd_ptrabalho.upd_cond_acesso("val_0");
      cbd_ptrabalho.upd_cond_acesso("val_pos");
    }
  }

  void jButton_PTrabalhoIns_mouseClicked(MouseEvent e) {
    cbd_ptrabalho.on_ins_row();
  }

  /**
   * preparar a impressão
   */
  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption(tag);

    print_handler = new CHPrint(this);
    print_handler.start();
    // dx_expand is the amount by which the table is wider than its visible viewport, so the
    // printout can include the hidden columns.
    print_handler.dx_expand = jTable_PTrabalho.getWidth()
        - jScrollPane_PTrabalho.getWidth();

    int w = jPanel_PTrabalho.getWidth() + print_handler.dx_expand;
    // For example, a 600-wide table in the 484-wide scroll pane gives dx_expand = 116, so w = 640
    // + 116 = 756 and the page is scaled to (int) 793.8 = 793.
    print_handler.scaleToWidth((int) (1.05 * w));

    print_handler.margem_x = 10;
    print_handler.margem_y = 50;

    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeFrame.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  /**
   * imprimir
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Delegates every page request to the handler that print_page prepared.
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * limpar tabela do postos de trabalho
   */
  public void clear_page() {
    // Empties the shared job-post data held in CBData, not the Swing table directly.
    CBData.PTrabalho.Clear();
  }

  /**
   * retorna o estado da validações
   */
  public CHValid_Grp validar_pg() {
    // Results are grouped under the page caption, and the group holds only the job-post table's
    // own validation.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
    grp.add_grp(CBData.PTrabalho.validar(null, ""));

    return grp;
  }
} // @jve:decl-index=0:visual-constraint="10,10"
