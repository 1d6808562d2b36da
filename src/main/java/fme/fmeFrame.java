/*
 * Runs the main window: a list of page captions on the left and the selected page in a scroll pane
 * on the right. It also holds the File and Actions menus. Static fields hold the shared page
 * registry, title, fonts, blank icons and the menu items that start disabled; the pages read them,
 * so Paginas and title must be set before the constructor runs. Menu actions route to the shown
 * page through Pagina_Base, or through all pages for full validation. Data goes through CBData
 * when saving, opening and building the XML that enviar sends by HTTP POST.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Janela principal: lista das páginas à esquerda, página escolhida à direita
 */
public class fmeFrame extends JFrame
{
	private static final long serialVersionUID = 1L;

	/**
	 * Page registry: tags gives the list order, and getPage and getCaption map a tag to its page
	 * and caption. The constructor reads it, so it must be set first.
	 */
	static Paginas Paginas;
	static String title = "";

	static Font letra = new Font("Arial", Font.PLAIN, 11);
	static Font letra_bold = new Font("Arial", Font.BOLD, 11);
	static Font letra_italico = new Font("Arial", Font.ITALIC, 11);
	static Font letra_pequena = new Font("Arial", Font.PLAIN, 9);
	static Font letra_titulo = new Font("Arial", Font.BOLD, 14);

	/**
	 * Shared colours for labels.
	 */
	static Color color_1 = Color.black;	// etiqueta ativa
	static Color color_2 = Color.gray;	// etiqueta inativa

	// imagens em branco (sem arte)
	static ImageIcon logoPagina = icone(76, 35), novaLinha = icone(16, 16), inserirLinha = icone(16, 16),
			apagarLinha = icone(16, 16), copiarLinha = icone(16, 16), subirLinha = icone(16, 16);

	// ativados pelo CBRegisto_Params
	static JMenuItem jMenuFile_Save = item("Gravar"), jMenuFile_SaveAs = item("Gravar Como..."),
			jMenuFile_Imprimir = item("Imprimir"), jMenuAccoes_ValidarPagina = item("Validar Página"),
			jMenuAccoes_Validar = item("Validar"), jMenuAccoes_Limpar = item("Limpar Página"),
			jMenuAccoes_Enviar = item("Enviar");

	static ImageIcon icone(int w, int h) { return new ImageIcon(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)); }

	static JMenuItem item(String s)
	{
		JMenuItem m = new JMenuItem(s);
		m.setEnabled(false);
		return m;
	}

	/**
	 * Tag of the page now shown. show_page uses it to skip a redundant reload, and pagina() and
	 * validar(true) use it to pick the current page.
	 */
	String tag_actual;	// página mostrada
	/**
	 * File last saved or opened; it stays null until then.
	 */
	File ficheiro;		// ficheiro gravado / aberto
	JList jList_Paginas;
	JScrollPane jScrollPane_Pagina = new JScrollPane();
	Frame_Validar validacao;

	fmeFrame()
	{
		setTitle(title);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(960, 720);

		JMenuItem abrir = new JMenuItem("Abrir..."), sair = new JMenuItem("Sair");
		JMenu file = new JMenu("Ficheiro"), accoes = new JMenu("Ações");
		file.add(abrir);
		file.add(jMenuFile_Save);
		file.add(jMenuFile_SaveAs);
		file.addSeparator();
		file.add(jMenuFile_Imprimir);
		file.addSeparator();
		file.add(sair);
		accoes.add(jMenuAccoes_ValidarPagina);
		accoes.add(jMenuAccoes_Validar);
		accoes.add(jMenuAccoes_Limpar);
		accoes.addSeparator();
		accoes.add(jMenuAccoes_Enviar);
		JMenuBar bar = new JMenuBar();
		bar.add(file);
		bar.add(accoes);
		setJMenuBar(bar);

		abrir.addActionListener(e -> menu_abrir());
		// ficheiro is read when the item is clicked. While it is still null, Save behaves like
		// Save As and opens the chooser.
		jMenuFile_Save.addActionListener(e -> menu_gravar(ficheiro));
		jMenuFile_SaveAs.addActionListener(e -> menu_gravar(null));
		jMenuFile_Imprimir.addActionListener(e -> pagina().print_page());
		sair.addActionListener(e -> System.exit(0));
		jMenuAccoes_ValidarPagina.addActionListener(e -> mostrar_validacao(validar(true)));
		jMenuAccoes_Validar.addActionListener(e -> mostrar_validacao(validar(false)));
		jMenuAccoes_Limpar.addActionListener(e -> {
			if (JOptionPane.showConfirmDialog(this, "Limpar todos os dados desta página?", "Limpar",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				pagina().clear_page();
		});
		jMenuAccoes_Enviar.addActionListener(e -> menu_enviar());

		Object[] captions = new Object[Paginas.tags.size()];
		for (int i = 0; i < captions.length; i++)
			captions[i] = Paginas.getCaption((String) Paginas.tags.get(i));
		jList_Paginas = new JList(captions);
		jList_Paginas.setFont(letra);
		jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A selection change calls show_page. show_page then sets the selection itself, which
		// fires this listener again, but the tag_actual check there ends that second call at once.
		jList_Paginas.addListSelectionListener(e -> {
			if (jList_Paginas.getSelectedIndex() >= 0)
				show_page((String) Paginas.tags.get(jList_Paginas.getSelectedIndex()));
		});
		JScrollPane lista = new JScrollPane(jList_Paginas);
		lista.setPreferredSize(new Dimension(250, 0));
		getContentPane().add(lista, BorderLayout.WEST);
		getContentPane().add(jScrollPane_Pagina, BorderLayout.CENTER);

		// Shows the first page at start-up when any page exists.
		if (captions.length > 0) show_page((String) Paginas.tags.get(0));
	}

	/**
	 * mostra a página: sem barra de título, num JDesktopPane do tamanho da página
	 */
	void show_page(String tag)
	{
		JInternalFrame p = Paginas.getPage(tag);
		// Stops on an unknown tag, and on the page already shown. Without that check the list's
		// own selection event would rebuild the desktop again.
		if (p == null || tag.equals(tag_actual)) return;
		tag_actual = tag;
		((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
		JDesktopPane d = new JDesktopPane();
		// Uses the page's own getSize, for example 660x430 for the investment page, so the
		// right-hand scroll pane scrolls over the whole page.
		d.setPreferredSize(p.getSize());
		d.add(p);
		p.setLocation(0, 0);
		p.setVisible(true);
		jScrollPane_Pagina.setViewportView(d);
		jList_Paginas.setSelectedIndex(Paginas.tags.indexOf(tag));
	}

	Pagina_Base pagina() { return (Pagina_Base) Paginas.getPage(tag_actual); }

	/**
	 * validação da página mostrada (pagina) ou de todas; cada grupo de página fica com a sua tag
	 */
	CHValid_Grp validar(boolean pagina)
	{
		// The root group takes the window title. Each page contributes one group; for example,
		// validar(true) with tags A and B while B is shown adds only B's group.
		CHValid_Grp v = new CHValid_Grp(title);
		for (int i = 0; i < Paginas.tags.size(); i++) {
			String tag = (String) Paginas.tags.get(i);
			if (pagina && !tag.equals(tag_actual)) continue;
			CHValid_Grp g = ((Pagina_Base) Paginas.getPage(tag)).validar_pg();
			// A page whose group has an empty name gets its tag instead, so every group can be
			// traced back to a page.
			if (g.pagina.length() == 0) g.pagina = tag;
			v.add_grp(g);
		}
		return v;
	}

	void mostrar_validacao(CHValid_Grp v)
	{
		// Disposes of any earlier validation window, so only one is open at a time.
		if (validacao != null) validacao.dispose();
		validacao = new Frame_Validar(this, v);
		validacao.setVisible(true);
	}

	void save(File f) throws IOException
	{
		// If CBData.save throws, ficheiro and the title keep their previous values.
		CBData.save(f);
		ficheiro = f;
		setTitle(title + " - " + f.getName());
	}

	boolean open(File f)
	{
		// When CBData.open refuses the file, the current file and title are left as they were.
		if (!CBData.open(f)) return false;
		ficheiro = f;
		setTitle(title + " - " + f.getName());
		return true;
	}

	/**
	 * valida tudo; com erros mostra a validação e não envia (null);
	 * sem erros envia o XML ao serviço de submissão e devolve a resposta (n.º de recibo)
	 */
	String enviar() throws IOException
	{
		CHValid_Grp v = validar(false);
		// With any validation error nothing is sent: the errors are shown and null tells
		// menu_enviar to stay silent.
		if (v.n_erros() > 0) {
			mostrar_validacao(v);
			return null;
		}
		// Timeouts are 10 s to connect and 30 s to read; a missing "url_envio" entry makes the URL
		// constructor fail.
		HttpURLConnection c = (HttpURLConnection) new URL((String) CParseConfig.hconfig.get("url_envio")).openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(30000);
		try {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/xml");
			c.getOutputStream().write(CBData.xml().getBytes(StandardCharsets.UTF_8));
			c.getOutputStream().close();
			// Any status other than 200 becomes an IOException. Its message carries the code and,
			// when available, the error body.
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
				InputStream es = c.getErrorStream();
				throw new IOException("HTTP " + c.getResponseCode() + (es == null ? "" : ": " + new String(es.readAllBytes(), StandardCharsets.UTF_8)));
			}
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		} finally {
			// Runs after both a return and a thrown exception, releasing the connection.
			c.disconnect();
		}
	}

	//-----------------------
	// diálogos dos menus
	//-----------------------
	File escolher(boolean gravar)
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
		if (ficheiro != null) fc.setSelectedFile(ficheiro);
		if ((gravar ? fc.showSaveDialog(this) : fc.showOpenDialog(this)) != JFileChooser.APPROVE_OPTION) return null;
		File f = fc.getSelectedFile();
		// Only when saving is ".xml" added, and the check ignores case: "cand" becomes "cand.xml",
		// while "CAND.XML" is kept as it is.
		if (gravar && !f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
		return f;
	}

	void menu_gravar(File f)
	{
		// A null file, from Save As or from a first Save, opens the chooser; cancelling it returns
		// without saving.
		if (f == null) f = escolher(true);
		if (f == null) return;
		try {
			save(f);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Não foi possível gravar o ficheiro:\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	void menu_abrir()
	{
		File f = escolher(false);
		// A cancelled chooser gives null and no message. Only a file that open rejects triggers
		// the error dialog.
		if (f != null && !open(f))
			JOptionPane.showMessageDialog(this, "O ficheiro " + f.getName() + " não é um formulário deste programa.", "Erro", JOptionPane.ERROR_MESSAGE);
	}

	void menu_enviar()
	{
		try {
			String r = enviar();
			// r is null when validation failed; the validation window is already showing, so no
			// message is added.
			if (r != null)
				JOptionPane.showMessageDialog(this, "Candidatura enviada.\nN.º de recibo: " + r, "Enviar", JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Não foi possível enviar a candidatura:\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
