/*
 * Checks that saving writes exactly CBData.xml(), with XML escaping, codes next to their
 * descriptions, and decimal points in place of commas. The test then reads the file back in a
 * fresh JVM through main, which prints the version read, the investment, the NUTS II 103 share and
 * the XML. A second test opens an old-version file and checks the after-open corrections. It also
 * checks that malformed XML, a wrong root and a missing version are rejected without changing the
 * form, and that Save writes back to the open file.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class FicheiroTest extends FmeTest
{
	// noutro arranque: abre a[0] e escreve versão lida, investimento, NUTS II 103 e o XML
	public static void main(String[] a) throws Exception
	{
		try {
			// Startup and open run on the event thread, as in the application.
			SwingUtilities.invokeAndWait(() -> {
				try {
					fmeApp.init().open(new File(a[0]));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// The output format is vs_old|investimento|nuts_ii_103|xml; the parent test compares
			// it as a whole.
			System.out.write((CBData.vs_old + "|" + CBData.investimento + "|" + CBData.nuts_ii_103 + "|" + CBData.xml()).getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) {
			// Failures go to stdout so they appear in the parent's assertion message.
			e.printStackTrace(System.out);
		}
		System.out.flush();
		// The exit is needed because the open Swing frame would keep the JVM alive.
		System.exit(0);
	}

	static File tmp(String s) throws Exception
	{
		File f = File.createTempFile("fme", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void gravar_e_abrir_noutro_arranque_da_os_mesmos_valores() throws Exception
	{
		Frame_Params pp = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		clicar(pp.getJCheckBox_EnqEstrategias_Sim());
		// Index 6 is saved as eec 06 with its description.
		pp.getJComboBox_Estrategia().setSelectedIndex(6);
		pp.getJTextArea_Fundam().setText("Razões: <a> & \"b\"");
		clicar(((Frame_IdProm_A) fmeFrame.Paginas.getPage("IdProm_A")).getJCheckBox_IVAPro());
		// The comma input "12,5" is saved as "12.5".
		escrever(((Frame_IdProm_A) fmeFrame.Paginas.getPage("IdProm_A")).getJTextField_TaxaPro(), "12,5");
		escrever(pp.getJTextField_AnoCand(), "2026");
		String nome = "Açores & <Filhos>, Lda";
		escrever(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), nome);
		celula(CBData.PromLocal, "concelho_d", 0, "Lisboa");
		CBTabela q = CBData.QInv;
		celula(q, "design", 0, "Máquina <CNC>");
		celula(q, "calendario", 0, "2026-03");
		celula(q, "investimento", 0, "1000");
		celula(q, "elegivel", 0, "800");
		celula(q, "empresa", 0, "0 - " + nome);
		celula(q, "estab", 0, "1");
		// Totals of 3 and 2 in rows 1 and 4 add up to 5 in row 8.
		celula(CBData.NivQual, "total", 1, "3");
		celula(CBData.NivQual, "total", 4, "2");
		celula(CBData.Tipologia, "select", 10, Boolean.TRUE);
		clicar(((Frame_Major) fmeFrame.Paginas.getPage("Major")).getJCheckBox_Indirecta());
		((Frame_Major) fmeFrame.Paginas.getPage("Major")).getJTextArea_Texto().setText("Via «holding»");
		assertEquals("5", CBData.NivQual.getColValue("total", 8));

		File f = tmp("");
		frame.save(f);
		assertTrue(frame.getTitle().endsWith(f.getName()));
		String xml = Files.readString(f.toPath());
		assertEquals(CBData.xml(), xml);
		for (String s : new String[] { "<eec>06</eec>\n<eec_d>Pólo de Competitividade Engineering &amp; Tooling</eec_d>",
				"<regime>3</regime>\n<geral>0</geral>\n<afect_real>0</afect_real>\n<pro_rata>1</pro_rata>",
				"<taxa_pro_rata>12.5</taxa_pro_rata>", "<nome>Açores &amp; &lt;Filhos&gt;, Lda</nome>",
				"<concelho_d>Lisboa</concelho_d>\n<nuts_ii>103</nuts_ii>", "<forma_ind>Via «holding»</forma_ind>" })
			assertTrue(s, xml.contains(s));

		// A child JVM with the same classpath runs main on the saved file; its stderr goes to this
		// process.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "fme.FicheiroTest", f.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor());
		// The version read is the current one. All 1000 of investment is in Lisboa (103), which
		// gives 100.
		assertEquals(CBData.versao + "|1000|100|" + xml, out);
	}

	@Test(timeout = 60000)
	public void abrir_le_versao_corre_after_open_e_recusa_o_que_nao_e_formulario() throws Exception
	{
		// An old file whose establishment 7 does not exist and whose CAE "62" is short.
		File f = tmp("<fme versao=\"0.9\"><Major><detem>1</detem><forma_ind>x</forma_ind></Major>"
				+ "<Inv><linha><empresa>0 - A</empresa><estab>7</estab></linha></Inv><CondAcesso><cae>62</cae></CondAcesso></fme>");
		assertTrue(frame.open(f));
		assertEquals("Não enquadrável", CBData.CondAcesso.P07.jLabel_NotaCaeProj.getText());	// CAE curta
		assertEquals("0.9", CBData.vs_old);
		assertFalse(CBData.reading_xml);
		assertEquals("", CBData.QInv.getColValue("estab", 0));	// estabelecimento inexistente, só ao ler
		assertEquals("0 - A", CBData.QInv.getColValue("empresa", 0));
		assertEquals("", CBData.Major.getByName("forma_ind").v);
		assertFalse(((Frame_Major) fmeFrame.Paginas.getPage("Major")).getJTextArea_Texto().isEnabled());
		assertTrue(frame.getTitle().endsWith(f.getName()));

		String antes = CBData.xml(), titulo = frame.getTitle();
		// The three rejected inputs are malformed XML, a wrong root element and a missing versao
		// attribute.
		assertFalse(frame.open(tmp("isto não é <xml")));
		assertFalse(frame.open(tmp("<outro versao=\"1\"><Major><detem>0</detem></Major></outro>")));
		assertFalse(frame.open(tmp("<fme><Major><detem>0</detem></Major></fme>")));
		assertEquals(antes, CBData.xml());
		assertEquals(titulo, frame.getTitle());
		assertEquals("0.9", CBData.vs_old);
		assertEquals(f, frame.ficheiro);

		// Gravar: no ficheiro aberto, sem perguntar
		escrever(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), "Outro");
		fmeFrame.jMenuFile_Save.doClick();
		assertTrue(CBData.xml().contains("<nome>Outro</nome>"));
		assertEquals(CBData.xml(), Files.readString(f.toPath()));
	}
}
