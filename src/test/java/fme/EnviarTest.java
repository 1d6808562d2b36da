/*
 * Checks submission over HTTP against a stub service that runs as a separate java process and
 * writes into a temporary directory. An invalid form sends nothing and shows the validation
 * window. A valid one returns a receipt, and the service stores the same XML that CBData.xml()
 * produces. A wrong path gives an HTTP 404 error, and a server that never answers gives a socket
 * timeout.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnviarTest extends FmeTest
{
	// um formulário mais pequeno: a configuração só com estas páginas, antes do arranque
	@BeforeClass
	public static void arrancar() throws Exception
	{
		// Must run before FmeTest.arrancar, because the pages are built from this list at startup;
		// the three entries kept give the three pages asserted below.
		CParseConfig.paginas.removeIf(p -> !((Object[]) p)[0].toString().matches("Params|IdProm_1|IdProm_A"));
		FmeTest.arrancar();
	}

	@Test(timeout = 120000)
	public void enviar_so_o_formulario_valido_e_o_servico_guarda_o_xml() throws Exception
	{
		File dir = Files.createTempDirectory("fme").toFile();
		// Binding port 0 gets a free port; it is closed so the stub process can bind it.
		ServerSocket ss = new ServerSocket(0);
		int port = ss.getLocalPort();
		ss.close();
		// Runs the stub source file directly with the java launcher; the working directory is the
		// project root so the relative path resolves.
		Process s = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ServicoSubmissao.java", "" + port,
				dir.getPath()).directory(new File(System.getProperty("user.dir"))).start();
		// The configured URL is restored in finally.
		Object url = CParseConfig.hconfig.get("url_envio");
		try {
			// Polls every 100 ms until the stub accepts a connection; once i exceeds 200 (about 20
			// s) the last failure is rethrown.
			for (int i = 0;; i++)
				try {
					new Socket("localhost", port).close();
					break;
				} catch (IOException e) {
					if (i > 200) throw e;
					Thread.sleep(100);
				}
			CParseConfig.hconfig.put("url_envio", "http://localhost:" + port + "/candidatura");
			assertEquals(3, frame.jList_Paginas.getModel().getSize());
			Frame_Params pp = (Frame_Params) fmeFrame.Paginas.getPage("Params");
			// Fills the required fields except the justification text, so the first attempt fails
			// validation.
			clicar(pp.getJCheckBox_EnqEstrategias_Sim());
			pp.getJComboBox_Estrategia().setSelectedIndex(1);
			celula(CBData.PromCae, "cae", 0, "10110");
			celula(CBData.PromCae, "perc_pre", 0, "100");
			celula(CBData.PromCae, "perc_pos", 0, "100");

			// falta a fundamentação: nada é enviado, mostra-se a validação
			assertNull(frame.enviar());
			assertTrue(frame.validacao.isVisible());
			assertTrue(frame.validacao.linhas.toString().contains("Erro: Preenchimento obrigatório"));
			assertEquals(0, dir.list().length);

			pp.getJTextArea_Fundam().setText("Inovação & <exportação>");
			// Runs the menu action on the event thread and returns the message of the dialog it
			// shows.
			String m = dialogo(() -> fmeFrame.jMenuAccoes_Enviar.doClick());
			assertTrue(m, m.startsWith("Candidatura enviada.\nN.º de recibo: FME-"));
			// The stored file is named after the receipt, from "FME-" to the end, plus ".xml".
			assertEquals(CBData.xml(), Files.readString(new File(dir, m.substring(m.indexOf("FME-")) + ".xml").toPath()));

			// o serviço recusa (aqui: outro caminho): erro, nada guardado
			CParseConfig.hconfig.put("url_envio", "http://localhost:" + port + "/outro");
			m = dialogo(() -> fmeFrame.jMenuAccoes_Enviar.doClick());
			assertTrue(m, m.startsWith("Não foi possível enviar a candidatura:\nHTTP 404"));
			// After the 404, the directory still holds only the first file.
			assertEquals(1, dir.list().length);

			// o serviço não responde: erro ao fim do tempo de espera
			try (ServerSocket mudo = new ServerSocket(0)) {
				CParseConfig.hconfig.put("url_envio", "http://localhost:" + mudo.getLocalPort() + "/candidatura");
				frame.enviar();
				fail();
			} catch (SocketTimeoutException e) {
			}
		} finally {
			CParseConfig.hconfig.put("url_envio", url);
			s.destroy();
		}
	}
}
